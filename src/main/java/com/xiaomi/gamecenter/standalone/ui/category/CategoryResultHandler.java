/*
 * Applies game pages, posted by CategoryGameFragment.onDataLoaded, to the owner fragment's adapter
 * on the handler's thread.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

import android.os.Handler;
import android.os.Message;

import unnamed.GameInfoHolder;

class CategoryResultHandler extends Handler {

	final CategoryGameFragment owner;

	CategoryResultHandler(CategoryGameFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		GameInfoHolder info = (GameInfoHolder) msg.obj;
		// A 1001 page goes to updateData and, the first time only, triggers loadRecommend.
		if (msg.what == 1001) {
			owner.adapter.updateData(info);
			if (!owner.recommendShown) {
				owner.loadRecommend();
				owner.recommendShown = true;
			}
		} else if (msg.what == 2001) {
			if (owner.adapter == null) {
				owner.adapter = new CategoryGameAdapter(owner.getActivity());
				owner.listView.setAdapter(owner.adapter);
			}
			if (owner.adapter.getItems() != null) {
				owner.adapter.getItems().clear();
			}
			owner.adapter.updateData(info);
		}

	}

}
