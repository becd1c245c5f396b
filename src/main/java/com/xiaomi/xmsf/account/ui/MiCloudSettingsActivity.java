/*
 * Shows account settings for the first "com.xiaomi" account, falling back to the first
 * "com.xiaomi.unactivated" one, and closes when neither exists. onResume picks the fragment by
 * account type and adds it only when no fragment with its tag, "activated" or "unactivated", is
 * present, so repeated resumes do not replace it. While the account is unactivated,
 * AccountActivatedReceiver listens for the activation action from onResume until onPause.
 * onNewIntent repeats the account lookup.
 */
package com.xiaomi.xmsf.account.ui;

import android.accounts.Account;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MenuItem;

import braneto.accounts.AccountManager;
import braneto.app.ActionBar;
import braneto.app.V5Activity;

import unnamed.StringIds;

public class MiCloudSettingsActivity extends V5Activity {
	/**
	 * Package-visible and read by onResume to pick the fragment; it is also passed to each
	 * fragment as the "account" argument.
	 */
	Account account;
	private IntentFilter activationFilter;
	/**
	 * Tracks registration so onPause unregisters only a receiver that onResume registered.
	 */
	private boolean receiverRegistered;
	private BroadcastReceiver activationReceiver = new AccountActivatedReceiver(this);

	private void showUnactivatedFragment(FragmentManager fragmentManager) {
		ResendEmailFragment unactivatedFragment = new ResendEmailFragment();
		Bundle args = new Bundle();
		args.putParcelable("account", this.account);
		unactivatedFragment.setArguments(args);
		// Replacing the content container keeps a single settings fragment on screen, tagged for
		// the lookups in onResume.
		fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(android.R.id.content, unactivatedFragment, "unactivated").commit();
	}

	void showActivatedFragment(FragmentManager fragmentManager) {
		MiCloudSettingsFragment accountSettings = new MiCloudSettingsFragment();
		Bundle args = new Bundle();
		args.putParcelable("account", this.account);
		accountSettings.setArguments(args);
		fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).replace(android.R.id.content, accountSettings, "activated").commit();
	}

	private void loadXiaomiAccount() {
		this.account = findXiaomiAccount();
		if (this.account == null) {
			Log.w("MiCloudSettingsActivity", "no Xiaomi account");
			finish();
		}
	}

	private Account findXiaomiAccount() {
		AccountManager am = AccountManager.a(this);
		Account[] accounts = am.a("com.xiaomi");
		// Activated accounts are preferred; the unactivated type is queried only when there are
		// none.
		if (accounts.length == 0) {
			Log.e("MiCloudSettingsActivity", "no Xiaomi account in system");
			accounts = am.a("com.xiaomi.unactivated");
		}
		if (accounts.length > 0) {
			return accounts[0];
		}
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = i();
		if (actionBar != null) {
			actionBar.a(StringIds.micloud_account);
			actionBar.a(true);
		}
		loadXiaomiAccount();
		this.activationFilter = new IntentFilter();
		// The filter is built once here and reused at each registration in onResume.
		this.activationFilter.addAction("com.xiaomi.xmsf.pub.action.XIAOMI_ACCOUNT_ACTIVATED");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent becomes the current one and the account is looked up again, which
		// finishes the screen if no account is left.
		setIntent(intent);
		loadXiaomiAccount();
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
	protected void onPause() {
		if (this.receiverRegistered) {
			unregisterReceiver(this.activationReceiver);
			this.receiverRegistered = false;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		FragmentManager fragmentManager = getSupportFragmentManager();
		if ("com.xiaomi".equals(this.account.type)) {
			if (fragmentManager.findFragmentByTag("activated") == null) {
				showActivatedFragment(fragmentManager);
			}
		} else {
			// wait for the activation broadcast while the account is unactivated
			registerReceiver(this.activationReceiver, this.activationFilter);
			this.receiverRegistered = true;
			if (fragmentManager.findFragmentByTag("unactivated") == null) {
				showUnactivatedFragment(fragmentManager);
			}
		}
	}
}
