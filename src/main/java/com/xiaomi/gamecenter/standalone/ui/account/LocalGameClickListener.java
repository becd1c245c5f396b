/*
 * Click handler for LocalGameActivity's list that opens the detail of a tapped CommonGameItem,
 * passing its list position.
 */
package com.xiaomi.gamecenter.standalone.ui.account;

import android.view.View;
import android.widget.AdapterView;

import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;

class LocalGameClickListener implements AdapterView.OnItemClickListener {

	final LocalGameActivity activity;

	LocalGameClickListener(LocalGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Clicks on views of any other type do nothing.
		if (view instanceof CommonGameItem) {
			((CommonGameItem) view).openDetail(position);
		}
	}

}
