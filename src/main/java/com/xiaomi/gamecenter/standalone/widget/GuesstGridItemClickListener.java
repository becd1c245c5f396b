/*
 * Opens the detail page of a tapped guess-grid game if that game has a game id.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

/**
 * 
 * 猜你喜欢游戏表格项点击监听器。
 * 
 *
 */
class GuesstGridItemClickListener implements AdapterView.OnItemClickListener {

	final GuesstGridView grid;
	
	GuesstGridItemClickListener(GuesstGridView grid) {
		this.grid = grid;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		GuesstGridItemView itemView = (GuesstGridItemView) view;
		// Every item view must be a GuesstGridItemView; an item whose game id is empty or null is
		// ignored.
		if (!TextUtils.isEmpty(itemView.info.getGameId())) {
			itemView.openDetail();
		}
	}
}
