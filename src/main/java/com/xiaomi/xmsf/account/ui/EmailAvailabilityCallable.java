/*
 * Validates an email address and asks AccountApi whether it is still free, packing the outcome
 * into a Bundle. The "result" key holds -1, with the address under "data", when the address is
 * free, 2 when it is malformed, and 1 when it is taken or the network or server fails. Each
 * failure also posts an error to the owner's email field through showError.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;
import android.util.Patterns;

import java.io.IOException;
import java.util.concurrent.Callable;

import unnamed.StringIds;
import unnamed.AccountApi;
import unnamed.StateException;

class EmailAvailabilityCallable implements Callable<Bundle> {
    final EmailInputFragment owner;
    private String email;

    EmailAvailabilityCallable(EmailInputFragment owner, String email) {
        this.owner = owner;
        this.email = email;
    }

    @Override
    public Bundle call() {
        Bundle result = new Bundle();
        // The format is checked locally first, so a malformed address never reaches the network
        // call.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            result.putInt("result", 2);
            owner.showError(owner.emailInput, owner.getString(StringIds.micloud_error_email));
        } else {
            try {
                boolean res = AccountApi.isEmailAvailable(email);
                if (res) {
                    result.putInt("result", -1);
                    result.putString("data", email);
                } else {
                    result.putInt("result", 1);
                    owner.showError(owner.emailInput, owner.getString(StringIds.email_already_be_used));
                }
            } catch (IOException e) {
                e.printStackTrace();
                result.putInt("result", 1);
                owner.showError(owner.emailInput, owner.getString(StringIds.error_network));
            } catch (StateException e) {
                e.printStackTrace();
                result.putInt("result", 1);
                owner.showError(owner.emailInput, owner.getString(StringIds.error_server));
            }
        }
        return result;
    }
}
