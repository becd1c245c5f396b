/*
 * Resends the activation email for ResendEmailFragment in the background. onPreExecute disables
 * the resend button, and doInBackground returns 0 on success, 1 on IOException and 2 on
 * StateException. onPostExecute then either records the send time and calls access$100 with 30000
 * ms, or shows a failure toast and enables the button again.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.IOException;

import braneto.accounts.AccountManager;

import unnamed.StringIds;
import unnamed.AccountApi;
import unnamed.StateException;

class SendActivationEmailTask extends AsyncTask<Void, Void, Integer> {
    final ResendEmailFragment owner;
    private final String email;
    private final String serviceToken;

    SendActivationEmailTask(ResendEmailFragment owner, String email, String serviceToken) {
        this.owner = owner;
        this.email = email;
        this.serviceToken = serviceToken;
    }

    protected Integer sendEmail(Void... p1) {
        try {
            AccountApi.sendActivateEmail(this.email, this.serviceToken);
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        } catch (StateException e) {
            e.printStackTrace();
            return 2;
        }
    }

    protected void onSendResult(Integer result) {
        switch (result) {
            case 0:
                // The time is saved in the account's "last_activate_time" user data as the decimal
                // string of System.currentTimeMillis.
                AccountManager.get(owner.getActivity())
                        .setUserData(owner.account, "last_activate_time", String.valueOf(System.currentTimeMillis()));
                ResendEmailFragment.access$100(owner, 30000L);
                break;
            // Both error codes take this path, so the button is re-enabled only on failure; after
            // a success it stays disabled here.
            default:
                Toast.makeText(owner.getActivity(), StringIds.failed_to_send_activate_email, Toast.LENGTH_SHORT)
                        .show();
                owner.resendButton.setEnabled(true);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return sendEmail(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onSendResult(result);
    }

    @Override
    protected void onPreExecute() {
        owner.resendButton.setEnabled(false);
    }
}
