/*
 * Runs when the list scrolls to its end and asks the fragment's loader for the next page.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

class RecommendLoadTask implements Runnable {

	final CategoryGameFragment owner;

	RecommendLoadTask(CategoryGameFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void run() {
		// Requires owner.loader to exist; a load already running is not started twice.
		if (!owner.loader.isLoading()) {
			owner.loader.load();
		}
	}

}
