/*
 * Opens the detail screen of the game tapped in CategoryGameActivity's list.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

import android.view.View;
import android.widget.AdapterView;

import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final CategoryGameActivity activity;

	CategoryItemClickListener(CategoryGameActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Only CommonGameItem rows respond, and header views are ignored. The position passed to
		// openDetail is the adapter position, which counts any header rows.
		if (view instanceof CommonGameItem) {
			CommonGameItem item = (CommonGameItem) view;
			item.openDetail(position);
		}
	}
}
