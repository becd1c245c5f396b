/*
 * Opens the subject at a fixed position on the clicked recommend grid item, just as the item click
 * listener does.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

/**
 * 
 * 编辑推荐主题表格项标签点击监听器。
 * 
 *
 */
class RecommendGridTagClickListener implements View.OnClickListener {
	final RecommendGrid grid;
	private final int position;
	
	
	RecommendGridTagClickListener(RecommendGrid grid, int p) {
		this.grid = grid;
		position = p;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must be a RecommendGridItem.
		RecommendGridItem gridView = (RecommendGridItem) v;
		gridView.openSubject(this.position);
	}

}
