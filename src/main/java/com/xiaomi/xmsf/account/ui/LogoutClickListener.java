/*
 * Click handler for the logout button that asks its MiCloudSettingsFragment to show the logout
 * confirmation dialog.
 */
package com.xiaomi.xmsf.account.ui;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {

	final MiCloudSettingsFragment fragment;

	LogoutClickListener(MiCloudSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.showLogoutDialog();
	}

}
