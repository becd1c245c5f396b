/*
 * Forwards a click on a local game to the list view's openGameDetail, together with the position
 * fixed when the listener was made.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

/**
 * 
 * 本地游戏项点击事件监听器。
 *
 */
class LocalGameClickListener implements View.OnClickListener {
	final LocalGameListView view;
	/**
	 * Fixed at construction, so a reused row view needs a new listener whenever its position
	 * changes.
	 */
	private final int position;
	
	LocalGameClickListener(LocalGameListView view, int p) {
		this.view = view;
		this.position = p;
	}
	
	
	
	@Override
	public void onClick(View v) {
		view.openGameDetail(this.position, v);
	}

}
