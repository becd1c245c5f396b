/*
 * Click handler for the Mi center row that starts a login through the PaymentManager2 instance for
 * the fragment's activity.
 */
package com.xiaomi.xmsf.account.ui;

import android.content.Context;
import android.view.View;

import braneto.net.PaymentManager2;

class MiCenterClickListener implements View.OnClickListener {

	final MiCloudSettingsFragment fragment;

	MiCenterClickListener(MiCloudSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		PaymentManager2.getInstance((Context) fragment.getActivity()).login(fragment.getActivity());
	}

}
