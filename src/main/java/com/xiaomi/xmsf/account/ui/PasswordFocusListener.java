/*
 * When the password field loses focus, flags it as empty or invalid using the same rules as
 * PasswordCheckCallable. A valid password leaves any existing error in place.
 */
package com.xiaomi.xmsf.account.ui;

import android.text.TextUtils;
import android.view.View;

import unnamed.StringIds;
import unnamed.AccountHelper;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final PasswordInputFragment owner;

    PasswordFocusListener(PasswordInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing.
        if (!hasFocus) {
            String text = owner.passwordInput.getText().toString();
            if (TextUtils.isEmpty(text)) {
                owner.passwordInput.setError(owner.getString(StringIds.micloud_error_empty_pwd));
            } else if (!AccountHelper.isValidPassword(text)) {
                owner.passwordInput.setError(owner.getString(StringIds.micloud_error_illegal_pwd));
            }
        }
    }
}
