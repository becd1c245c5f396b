/*
 * Click handler for UpdateGamesActivity's list that opens the detail of a tapped UpdateGameItem.
 */
package com.xiaomi.gamecenter.standalone.ui.account;

import android.view.View;
import android.widget.AdapterView;

import com.xiaomi.gamecenter.standalone.widget.UpdateGameItem;

class UpdateGameClickListener implements AdapterView.OnItemClickListener {
	final UpdateGamesActivity activity;
	UpdateGameClickListener(UpdateGamesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Other view types are ignored, and the position is not passed on.
		if(view instanceof UpdateGameItem) {
			((UpdateGameItem) view).openDetail();
		}
	}
}
