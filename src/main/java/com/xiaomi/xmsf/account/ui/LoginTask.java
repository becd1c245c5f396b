/*
 * Runs a sign-in through AccountApi on a background thread and returns a LoginResult to the
 * LoginFragment that started it. On the UI thread, onPreExecute detaches the input watcher, calls
 * access$300 when resetOnLogin is set and calls access$400 with false. It then shows the login
 * notice and fires onLoginStart. doInBackground maps the outcome to a code, and onPostExecute
 * hands the result back through access$000.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.IOException;

import unnamed.ColorResources;
import unnamed.StringIds;
import unnamed.AccountInfo;
import unnamed.AccountLoginException;
import unnamed.AccountApi;
import unnamed.InitException;
import unnamed.LoginFailureException;
import unnamed.StateException;

class LoginTask extends AsyncTask<String, Void, LoginResult> {
    final LoginFragment owner;
    private String email;
    private String password;
    private String serviceId;

    LoginTask(LoginFragment owner, String email, String password, String serviceId) {
        this.owner = owner;
        this.email = email;
        this.password = password;
        this.serviceId = serviceId;
    }

    /**
     * The varargs are ignored because the credentials come from the constructor. Codes: -1 means
     * success, 1 an AccountLoginException, 2 an IOException, 4 an InitException, and 3 a null
     * account, cancellation, StateException or LoginFailureException. Only -1 carries the account.
     */
    protected LoginResult login(String... p1) {
        try {
            AccountInfo account;

            account = AccountApi.login(this.email, this.password, serviceId);

            // A cancel that lands while the request is in flight is reported as code 3, so a
            // cancelled task never returns an account.
            if (account == null || this.isCancelled()) {
                Log.w("LoginInputFragment", "login failure");
                Log.w("LoginInputFragment", "failed to get service token");
                return new LoginResult(owner, null, 3, false, serviceId, this.email, this.password);
            } else {
                return new LoginResult(owner, account, -1, true, this.serviceId, this.email, this.password);
            }
        } catch (AccountLoginException e) {
            e.printStackTrace();
            return new LoginResult(owner, null, 1, false, this.serviceId, this.email, this.password);
        } catch (StateException e) {
            e.printStackTrace();
            return new LoginResult(owner, null, 3, false, this.serviceId, this.email, this.password);
        } catch (IOException e) {
            e.printStackTrace();
            return new LoginResult(owner, null, 2, false, this.serviceId, this.email, this.password);
        } catch (InitException e) {
            e.printStackTrace();
            return new LoginResult(owner, null, 4, false, this.serviceId, this.email, this.password);
        } catch (LoginFailureException e) {
            return new LoginResult(owner, null, 3, false, this.serviceId, this.email, this.password);
        }
    }

    protected void deliverResult(LoginResult result) {
        LoginFragment.access$000(owner, result);
    }

    @Override
    protected LoginResult doInBackground(String... params) {
        return login(params);
    }

    @Override
    protected void onPostExecute(LoginResult result) {
        deliverResult(result);
    }

    @Override
    protected void onPreExecute() {
        // Both fields stop notifying inputWatcher before the UI changes below are made.
        owner.usernameInput.removeTextChangedListener(owner.inputWatcher);
        owner.passwordInput.removeTextChangedListener(owner.inputWatcher);
        if (owner.resetOnLogin) {
            LoginFragment.access$300(owner);
        }
        LoginFragment.access$400(owner, false);
        owner.noticeText.setVisibility(View.VISIBLE);
        owner.noticeText.setText(StringIds.login_notice);
        owner.noticeText.setTextColor(owner.getResources().getColor(ColorResources.text_color_notice));
        if (owner.loginCallback != null) {
            owner.loginCallback.onLoginStart();
        }
    }
}
