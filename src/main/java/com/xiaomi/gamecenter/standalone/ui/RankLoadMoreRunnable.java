/*
 * Asks the fragment's rank search loader for the next page unless a load is already running, so
 * repeated scroll-end events do not stack requests.
 */
package com.xiaomi.gamecenter.standalone.ui;

class RankLoadMoreRunnable implements Runnable {
    final RankListFragment fragment;

    RankLoadMoreRunnable(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.loader.isLoading()) {
            fragment.loader.loadMore();
        }
    }
}
