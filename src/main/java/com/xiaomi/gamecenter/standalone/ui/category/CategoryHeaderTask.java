/*
 * Scroll-end action that loads the activity's next list page unless a load is already running.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

class CategoryHeaderTask implements Runnable {
	final CategoryGameActivity activity;

	CategoryHeaderTask(CategoryGameActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (!activity.listLoader.isLoading()) {
			activity.listLoader.loadNextPage();
		}
	}
}
