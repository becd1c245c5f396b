/*
 * Opens the detail screen of the game row the user taps.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

import android.view.View;
import android.widget.AdapterView;

import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;

class CategoryItemClickListener2 implements AdapterView.OnItemClickListener {

	final CategoryGameFragment owner;

	CategoryItemClickListener2(CategoryGameFragment fragment) {
		super();
		owner = fragment;
	}

	/**
	 * Position is as ListView reports it, which counts the header view, and is passed on to
	 * openDetail.
	 */
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		((CommonGameItem) v).openDetail(position);
	}

}
