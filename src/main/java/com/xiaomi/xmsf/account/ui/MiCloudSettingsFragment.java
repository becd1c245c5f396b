/*
 * Settings screen for one account. onCreateView inflates the layout and keeps the account label,
 * the Mi center row and the logout button; onActivityCreated then reads the account from the
 * "account" argument, fills the label and attaches click listeners. Those listeners call back into
 * this fragment: logout goes through showLogoutDialog, whose OK button removes the account with
 * logoutCallback.
 */
package com.xiaomi.xmsf.account.ui;

import android.accounts.Account;
import android.accounts.AccountManagerCallback;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.IdResources;
import unnamed.LayoutResources;
import unnamed.StringIds;

public class MiCloudSettingsFragment extends android.support.v4.app.Fragment {
	/**
	 * Package-private so LogoutConfirmListener can read it; null until onActivityCreated finds it.
	 */
	Account account;
	private TextView accountText;
	private LinearLayout miCenterLayout;
	private Button logoutButton;
	
	/**
	 * Created with this fragment and passed to the account removal in LogoutConfirmListener.
	 */
	AccountManagerCallback logoutCallback = new LogoutCallback(this);

	void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

		builder.setTitle(StringIds.micloud_logout_account);
		builder.setMessage(StringIds.micloud_confirm_logout_account);
		// Cancel has no listener, so it only closes the dialog.
		builder.setNegativeButton(android.R.string.cancel, null);
		builder.setPositiveButton(android.R.string.ok, new LogoutConfirmListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void finishActivity() {
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container,
	                         Bundle savedInstanceState) {
		View miCloudSettings = inflater.inflate(LayoutResources.micloud_settings, container, false);

		accountText = (TextView) miCloudSettings.findViewById(IdResources.account);
		miCenterLayout = (LinearLayout) miCloudSettings.findViewById(IdResources.milicenter_settings);
		// The Mi center row starts hidden, though onActivityCreated still gives it a click
		// listener.
		miCenterLayout.setVisibility(View.GONE);
		logoutButton = (Button) miCloudSettings.findViewById(IdResources.btn_logout_account);

		return miCloudSettings;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();

		// Missing arguments or a missing account finish the activity and return before the label
		// and listeners are set.
		if (args == null) {
			Log.e("MiCloudSettingsFragment",
			      "no args provided when starting intent. EXTRA_ACCOUNT needed.");
			finishActivity();
			return;
		}

		account = (Account) args.getParcelable("account");
		if (account == null) {
			Log.e("MiCloudSettingsFragment", "no account contained");
			finishActivity();
			return;
		}

		accountText.setText(getString(StringIds.micloud_account_label, account.name));
		miCenterLayout.setOnClickListener(new MiCenterClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}
}
