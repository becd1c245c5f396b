/*
 * When run, and only if the fragment's loading2 flag is false, sets the fragment's mode to 2 and
 * asks it to load the next page.
 */
package com.xiaomi.gamecenter.standalone.ui;

class SearchDelayRunnable implements Runnable {
    final CommonSearchFragment fragment;

  SearchDelayRunnable(CommonSearchFragment commonSearchFragment) {
        this.fragment = commonSearchFragment;
    }

    @Override
    public void run() {
        if (!fragment.loading2) {
            fragment.mode = 2;
            fragment.loadNextPage();
        }
    }
}
