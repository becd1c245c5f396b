/*
 * Checks the password step's two fields and returns the verdict in a Bundle. "result" is 2 for an
 * empty or invalid password and 1 when the confirmation differs. It is -1, with the password under
 * "data", when all checks pass.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.Callable;

import unnamed.StringIds;
import unnamed.AccountHelper;

class PasswordCheckCallable implements Callable<Bundle> {
    final PasswordInputFragment owner;

    PasswordCheckCallable(PasswordInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public Bundle call() {
        Bundle result = new Bundle();
        String password = owner.passwordInput.getText().toString();
        String repeat = owner.confirmInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            owner.passwordInput.setError(owner.getString(StringIds.micloud_error_empty_pwd));
            owner.passwordInput.requestFocus();
            result.putInt("result", 2);
        } else if (!AccountHelper.isValidPassword(password)) {
            owner.passwordInput.setError(owner.getString(StringIds.micloud_error_illegal_pwd));
            owner.passwordInput.requestFocus();
            result.putInt("result", 2);
        } else if (!password.equals(repeat)) {
            owner.confirmInput.setError(owner.getString(StringIds.micloud_password_error_inconsistent));
            // On a mismatch, the error marks the confirm field while focus goes back to the first
            // password field.
            owner.passwordInput.requestFocus();
            result.putInt("result", 1);
        } else {
            result.putInt("result", -1);
            result.putString("data", password);
        }
        return result;
    }
}
