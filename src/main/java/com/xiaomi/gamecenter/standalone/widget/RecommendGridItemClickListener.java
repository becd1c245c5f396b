/*
 * Opens the subject at the listener's fixed position on the clicked recommend grid item.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

/**
 * 
 * 编辑推荐主题表格项点击监听器。
 * 
 *
 */
class RecommendGridItemClickListener implements View.OnClickListener {
	final RecommendGrid grid;
	private final int position;
	
	RecommendGridItemClickListener(RecommendGrid grid, int p) {
		this.grid = grid;
		this.position = p;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must itself be a RecommendGridItem, or the cast fails.
		RecommendGridItem gridView = (RecommendGridItem) v;
		gridView.openSubject(this.position);
	}

}
