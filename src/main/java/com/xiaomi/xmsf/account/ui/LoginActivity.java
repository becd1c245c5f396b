/*
 * Hosts LoginFragment and collects its outcome through the LoginCallback methods. Once an account
 * arrives, it answers the AccountAuthenticatorResponse held in AccountSession with the account
 * name, type and service token, then finishes with RESULT_OK. Finishing is held back after
 * onSaveInstanceState: stateSaved blocks finishIfLoggedIn, and onResume clears the flag and tries
 * again.
 */
package com.xiaomi.xmsf.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import braneto.accounts.AccountAuthenticatorResponse;
import braneto.app.ActionBar;
import braneto.app.V5Activity;

import unnamed.AccountInfo;
import unnamed.AccountSession;
import unnamed.FragmentHelper;
import unnamed.StringIds;

public class LoginActivity extends V5Activity implements LoginCallback {
	/**
	 * Kept apart from loginResult so that finish still reports RESULT_OK when the callback
	 * delivered a null result, which never triggers finishIfLoggedIn.
	 */
	private boolean hasLoginResult;
	private boolean stateSaved;
	private boolean backKeyDisabled;
	private AccountInfo loginResult;

	private void sendAccountResult() {
		AccountAuthenticatorResponse response = AccountSession.getAuthenticatorResponse();
		// Does nothing unless both a response and a result exist. The response is cleared after
		// sending, so a later back press or finish does not answer it twice.
		if (response != null && loginResult != null) {
			Bundle result = new Bundle();
			result.putString("authAccount", this.loginResult.getAccountName());
			result.putString("accountType", "com.xiaomi");
			result.putString("authtoken", this.loginResult.getServiceToken());
			response.a(result);
			AccountSession.setAuthenticatorResponse(null);
		}
	}

	private void finishIfLoggedIn() {
		AccountInfo loginResult = this.loginResult;
		if (!this.stateSaved && loginResult != null) {
			sendAccountResult();
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onAccountReady(AccountInfo result) {
		this.hasLoginResult = true;
		this.loginResult = result;
		finishIfLoggedIn();
	}

	@Override
	public void finish() {
		if (this.hasLoginResult) {
			setResult(Activity.RESULT_OK);
		}
		super.finish();
	}

	@Override
	public void onLoginStart() {
		// A new attempt drops any earlier result so a stale account is not delivered.
		this.loginResult = null;
		this.hasLoginResult = false;
	}

	@Override
	public void onCancelled() {
		finish();
	}

	@Override
	public void onBackPressed() {
		// When the launch intent disabled the back key, both the back key and the home button,
		// which calls this method, are ignored.
		if (!this.backKeyDisabled) {
			sendAccountResult();
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = i();
		if (actionBar != null) {
			actionBar.a(StringIds.micloud_account);
			actionBar.a(true);
		}
		Intent intent = getIntent();
		this.backKeyDisabled = intent.getBooleanExtra("extra_disable_back_key", false);
		LoginFragment loginFragment = new LoginFragment();
		// All launch extras are handed to the fragment as its arguments.
		loginFragment.setArguments(intent.getExtras());
		loginFragment.setLoginCallback(this);
		FragmentHelper.showFragment(getSupportFragmentManager(), android.R.id.content, loginFragment);
		// A stale session password is dropped each time this screen is created.
		AccountSession.setPassword(null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.stateSaved = false;
		finishIfLoggedIn();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.stateSaved = true;
	}
}
