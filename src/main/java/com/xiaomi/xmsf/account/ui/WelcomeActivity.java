/*
 * Entry screen for signing in, registering or skipping, which also answers an account
 * authenticator response kept in AccountSession. handleIntent stores the incoming response and
 * finishes at once when an account already exists or an unactivated one is waiting; otherwise
 * WelcomeFragment calls back onLogin, onRegister or onSkip. sendAccountResult passes the stored
 * response either the account's name and type or code 4 with canceled, then clears it. finish and
 * onDestroy call it with null so that a response still pending gets the canceled answer. Login and
 * registration run as child activities, and their RESULT_OK closes this screen.
 */
package com.xiaomi.xmsf.account.ui;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import braneto.accounts.AccountAuthenticatorResponse;
import braneto.app.V5Activity;

import unnamed.AccountHelper;
import unnamed.AccountSession;
import unnamed.FragmentHelper;
import unnamed.StringIds;

public class WelcomeActivity extends V5Activity implements WelcomeListener {
   private boolean disableBackKey;

    private void handleIntent(Intent intent) {
        // Unless the intent comes from back navigation, an older response still stored gets code 4
        // and canceled before the new one replaces it.
        if(!intent.getBooleanExtra("flag_from_back_nav", false)) {
            this.sendAccountResult((Account)null);
        }

        AccountAuthenticatorResponse response = (AccountAuthenticatorResponse)intent.getParcelableExtra("accountAuthenticatorResponse");
        if(response != null) {
            AccountSession.setAuthenticatorResponse(response);
        }

        android.accounts.Account account = braneto.net.XiaomiAccountManager.getInstance(this).getXiaomiAccount();
        if(account != null) {
            this.sendAccountResult(account);
            this.finish();
        } else {
            android.accounts.Account unactivatedAccount = AccountHelper.getUnactivatedAccount(this);
            if(unactivatedAccount != null) {
                this.sendAccountResult((Account)null);
                this.finish();
            }
        }

    }

    /**
     * Clearing after answering makes later calls do nothing until a new response is stored; for
     * example, handleIntent's success path answers with the account, and the null call from finish
     * then does nothing.
     */
    private void sendAccountResult(Account account) {
        AccountAuthenticatorResponse response = AccountSession.getAuthenticatorResponse();
        if(response != null) {
            if(account != null) {
                Bundle result = new Bundle();
                result.putString("authAccount", account.name);
                result.putString("accountType", account.type);
                response.a(result);
            } else {
                response.a(4, "canceled");
            }

            AccountSession.setAuthenticatorResponse((AccountAuthenticatorResponse)null);
        }

    }

    public void finish() {
        this.sendAccountResult((Account)null);
        super.finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, for both login (request 1) and registration (request 2); any
        // other result leaves this screen open.
        if(resultCode == -1) {
            this.setResult(-1, data);
            AccountAuthenticatorResponse response = AccountSession.getAuthenticatorResponse();
            if(response != null) {
                // The response gets a null bundle here and is then cleared, so finish does not
                // answer it again.
                response.a((Bundle)null);
                AccountSession.setAuthenticatorResponse((AccountAuthenticatorResponse)null);
            }

            this.finish();
        }

    }

    public void onBackPressed() {
        if(!this.disableBackKey) {
            super.onBackPressed();
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(StringIds.micloud_account);
        Intent intent = this.getIntent();
        boolean disableBack;
        if(!intent.getBooleanExtra("extra_disable_back_key", false)) {
            disableBack = false;
        } else {
            disableBack = true;
        }

        this.disableBackKey = disableBack;
        // A screen rebuilt after a configuration change carries on with the stored response.
        if(savedInstanceState == null) {
            this.handleIntent(intent);
        }
        WelcomeFragment welcomeFragment = new WelcomeFragment();
        // The fragment gets the launching intent's extras as its arguments.
        welcomeFragment.setArguments(intent.getExtras());
        welcomeFragment.setListener(this);
        FragmentHelper.showFragment(this.getSupportFragmentManager(), android.R.id.content, welcomeFragment);
        this.i().a(true);
    }

    /**
     * Backstop for destruction without finish(), such as a system kill. A configuration change
     * leaves the response to the rebuilt screen.
     */
    protected void onDestroy() {
        if(!this.isChangingConfigurations()) {
            this.sendAccountResult((Account)null);
        }
        super.onDestroy();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the extras copied in onLogin and
        // onRegister, use this newer intent.
        this.setIntent(intent);
        this.handleIntent(intent);
    }

    @Override
    public void onLogin(String value) {
        Intent intent = new Intent(this, LoginActivity.class);
        // The caller's extras, including any authenticator response, go along to the login screen.
        intent.putExtras(this.getIntent());
        this.startActivityForResult(intent, 1);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch(item.getItemId()) {
        // Home finishes directly instead of going through onBackPressed, so extra_disable_back_key
        // does not block it.
        case android.R.id.home:
            this.finish();
            handled = true;
            break;
        default:
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onRegister() {
        Intent intent = new Intent(this, RegisterAccountActivity.class);
        intent.putExtras(this.getIntent());
        this.startActivityForResult(intent, 2);
    }

    @Override
    public void onSkip() {
        // Skipping still reports success, with key_skipped set to true in the response bundle.
        this.setResult(-1);
        AccountAuthenticatorResponse response = AccountSession.getAuthenticatorResponse();
        if(response != null) {
            Bundle result = new Bundle();
            result.putBoolean("key_skipped", true);
            response.a(result);
            AccountSession.setAuthenticatorResponse((AccountAuthenticatorResponse)null);
        }

        this.finish();
    }
}
