/*
 * Runs a callback when a list stops scrolling with its last item visible.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.widget.AbsListView;

public class ScrollEndListener implements android.widget.AbsListView.OnScrollListener {
	private boolean atBottom;
	private Runnable onEnd;
	
	public ScrollEndListener(Runnable r) {
		this.onEnd = r;
		this.atBottom = false;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With 20 items, where the first visible is 15 and 5 are visible, 15 + 5 equals 20, so
		// atBottom is true. An empty list also counts, since 0 equals 0 + 0.
		this.atBottom = totalItemCount == (firstVisibleItem + visibleItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && this.atBottom && onEnd != null) {
			this.onEnd.run();
		}
	}

}
