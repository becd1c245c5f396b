/*
 * Registers an account by email and password off the UI thread and reports the outcome on the UI
 * thread. onPreExecute shows dialog 5, doInBackground passes both strings to checkAccount, and
 * onPostExecute closes progress dialogs. It then runs the success callback for -1 or shows a
 * registration error for any other code. Code 2 marks an I/O failure and 3 a StateException. On
 * success, the registration reply is handed to the activity together with the email and password.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.AsyncTask;

import java.io.IOException;

import unnamed.AccountHelper;
import unnamed.StateException;

class CheckAccountTask extends AsyncTask<String, Integer, Integer> {
    final RegisterAccountActivity activity;
    private Runnable onSuccess;

    CheckAccountTask(RegisterAccountActivity registerAccountActivity, Runnable runnable) {
        this.activity = registerAccountActivity;
        this.onSuccess = runnable;
    }

    protected Integer checkAccount(String... strArr) {
        Integer result;
        // At least two arguments are required: the email first, then the password.
        String email = strArr[0];
        String password = strArr[1];
        try {
            this.activity.submitEmailRegistration(AccountHelper.registerByEmail(email, password), email, password);
            result = -1;
        } catch (IOException e) {
            e.printStackTrace();
            result = 2;
        } catch (StateException e2) {
            e2.printStackTrace();
            result = 3;
        }
        return result;
    }

    protected void handleResult(Integer num) {
        this.activity.dismissProgressDialogs();
        if (num.intValue() == -1) {
            this.onSuccess.run();
        } else {
            this.activity.showRegError(num.intValue());
        }
    }

    @Override
    protected void onPreExecute() {
        this.activity.showDialog(5);
    }

    @Override
    protected Integer doInBackground(String... strArr) {
        return checkAccount(strArr);
    }

    @Override
    protected void onPostExecute(Integer num) {
        handleResult(num);
    }
}
