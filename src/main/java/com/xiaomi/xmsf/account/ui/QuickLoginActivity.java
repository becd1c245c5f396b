/*
 * Asks for the password of the first "com.xiaomi" account, runs QuickLoginTask with that name and
 * password, and shows an error dialog for a failure reason code. The AccountAuthenticatorResponse
 * from the launch intent is answered at most once through sendResult, which clears the field after
 * use. finish and onDestroy both call it with null, so a caller that got no result is told the
 * request was canceled.
 */
package com.xiaomi.xmsf.account.ui;

import android.accounts.Account;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import braneto.accounts.AccountAuthenticatorResponse;
import braneto.accounts.AccountManager;
import braneto.app.V5Activity;

import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.StringIds;

public class QuickLoginActivity extends V5Activity implements View.OnClickListener {
    private Button cancelButton;
    private Button confirmButton;
    private EditText passwordInput;
    
    /**
     * Read from "extra_service_url" and may be null, since the authenticator's password-check path
     * sends none.
     */
    String serviceUrl;
    Account account;
	/**
	 * Kept so a second tap on confirm does not start another task while one is still running, and
	 * so onDestroy can cancel it.
	 */
	private QuickLoginTask loginTask;
    private AccountAuthenticatorResponse authenticatorResponse;

	/**
	 * Reasons 1 to 4 pick a specific message, and anything else gets the generic one. The old
	 * dialog is removed first because managed dialogs are built by onCreateDialog only once and
	 * would otherwise keep the earlier message.
	 */
	final void showErrorDialog(int reason) {
        String errorMsg;
        switch (reason) {
        case 1:
            errorMsg = getString(StringIds.bad_authentication);
            break;
        case 2:
            errorMsg = getString(StringIds.error_network);
            break;
        case 3:
            errorMsg = getString(StringIds.error_server);
            break;
        case 4:
            errorMsg = getString(StringIds.access_denied);
            break;
        default:
            errorMsg = getString(StringIds.error_unknown);
            break;
        }
        Bundle bundle = new Bundle();
        bundle.putString("reason", errorMsg);
        removeDialog(1);
        showDialog(1, bundle);
    }

    /**
     * A null result answers with error code 4 and "canceled". Either way the response is dropped
     * afterwards, so later calls do nothing.
     */
    protected void sendResult(Bundle result) {
        if (this.authenticatorResponse != null) {
            if (result != null) {
                authenticatorResponse.a(result);
            } else {
                authenticatorResponse.a(4, "canceled");
            }
            authenticatorResponse = null;
        }
    }

    @Override
    public void finish() {
        sendResult(null);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (cancelButton == v) {
            finish();
        } else if (confirmButton == v) {
            String password = passwordInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                passwordInput.setError(getString(StringIds.micloud_error_empty_pwd));
            } else if (this.loginTask == null || AsyncTask.Status.FINISHED.equals(loginTask.getStatus())) {
                loginTask = new QuickLoginTask(this, account.name, password);
                loginTask.execute(new Void[0]);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.micloud_quick_login);
        cancelButton = (Button) findViewById(IdResources.cancel);
        confirmButton = (Button) findViewById(IdResources.confirm);
        passwordInput = (EditText) findViewById(IdResources.password);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        Intent intent = getIntent();
        this.serviceUrl = intent.getStringExtra("extra_service_url");
        AccountManager am = AccountManager.a(this);
        Account[] accounts = am.a("com.xiaomi");
        // Only the first account is used; with none, the screen finishes at once.
        if (accounts.length > 0) {
            this.account = accounts[0];
            ((TextView) findViewById(IdResources.account_name))
                    .setText(getString(StringIds.account_name, new Object[]{this.account.name}));
        } else {
            finish();
        }
        this.authenticatorResponse = (AccountAuthenticatorResponse) intent.getParcelableExtra("accountAuthenticatorResponse");
        if (this.authenticatorResponse != null) {
            this.authenticatorResponse.a();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog;
        switch (id) {
        case 1:
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            // Null args give an empty message.
            String reason = args != null ? args.getString("reason") : "";
            b.setTitle(StringIds.login_failed);
            b.setMessage(reason);
            b.setNeutralButton(android.R.string.ok, null);
            dialog = b.create();
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        // A running task is cancelled with interruption allowed, and the reference is dropped.
        if (this.loginTask != null) {
            loginTask.cancel(true);
            this.loginTask = null;
        }
        // A configuration change leaves the response to the rebuilt screen, which reads it again.
        if (!isChangingConfigurations()) {
            sendResult(null);
        }
        super.onDestroy();
    }
}
