/*
 * Applies loader results for CategoryGameActivity on this handler's looper. Message 1001 appends a
 * page, or replaces the list if the sort order changed since the last fill; message 2001 replaces
 * the list with a refreshed first page. Either way it then asks the activity to load its header
 * banners.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

import android.os.Handler;
import android.os.Message;

import unnamed.GameInfoHolder;

class CategoryGameHandler extends Handler {

	final CategoryGameActivity activity;

	CategoryGameHandler(CategoryGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		GameInfoHolder holder = (GameInfoHolder) msg.obj;
		if (1001 == msg.what) {
            if (activity.lastSortType == activity.sortType) {
                activity.adapter.updateData(holder);
            } else {
                // After a sort change the old items belong to another order, so they are cleared
                // before adding and lastSortType is updated to match.
                if (activity.adapter.getItems() != null) {
                    activity.adapter.getItems().clear();
                }
                activity.adapter.updateData(holder);
                activity.lastSortType = activity.sortType;
            }
        } else if (2001 == msg.what) {
            // Builds and attaches an adapter if the activity has none yet, so a refresh always has
            // a target.
            if (activity.adapter == null) {
                activity.adapter = new CategoryGameAdapter(activity);
                activity.listView.setAdapter(activity.adapter);
            }
            if (activity.adapter.getItems() != null) {
                activity.adapter.getItems().clear();
            }
            activity.adapter.updateData(holder);
        }
		activity.loadHeaderImages();
	}
}
