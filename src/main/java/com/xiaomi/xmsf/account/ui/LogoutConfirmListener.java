/*
 * Positive-button handler of the logout dialog: removes the fragment's account through
 * AccountManager, passing the fragment's logoutCallback to the removal call.
 */
package com.xiaomi.xmsf.account.ui;

import android.content.DialogInterface;

import braneto.accounts.AccountManager;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final MiCloudSettingsFragment fragment;

	LogoutConfirmListener(MiCloudSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		AccountManager.get(fragment.getActivity()).removeAccount(fragment.account, fragment.logoutCallback, null);
	}
}
