package com.xiaomi.xmsf.account.ui;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.util.Log;

/**
 * Closes the settings screen once its account is removed; a refused or failed removal is only
 * logged.
 */
class LogoutCallback implements AccountManagerCallback {
	final MiCloudSettingsFragment fragment;

	LogoutCallback(MiCloudSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run(AccountManagerFuture future) {
		try {
			if (Boolean.TRUE.equals(future.getResult())) {
				fragment.getActivity().finish();
				return;
			}
			Log.w("MiCloudSettingsFragment", "account not removed");
		} catch (Exception e) {
			Log.w("MiCloudSettingsFragment", "failed to remove account", e);
		}
	}
}
