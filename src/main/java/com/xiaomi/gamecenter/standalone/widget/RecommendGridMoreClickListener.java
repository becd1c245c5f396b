/*
 * Handles the recommend grid's "more" click by opening a subject on the grid's single item.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

/**
 * 
 * 编辑推荐主题表格视图监听器。
 * 
 *
 */
class RecommendGridMoreClickListener implements View.OnClickListener {
	final RecommendGrid grid;
	
	RecommendGridMoreClickListener(RecommendGrid grid) {
		this.grid = grid;
	}

	@Override
	public void onClick(View v) {
		// Always passes 7, whatever view was clicked.
		grid.singleItem.openSubject(7);
	}

}
