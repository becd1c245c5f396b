/*
 * Switches the search screen to its hint state: the hint list is shown, while the result list and
 * the loading view are hidden.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;

class SearchLoadingRunnable implements Runnable {
    final CommonSearchFragment fragment;

    SearchLoadingRunnable(CommonSearchFragment commonSearchFragment) {
        this.fragment = commonSearchFragment;
    }

    @Override
    public void run() {
        fragment.hintList.setVisibility(View.VISIBLE);
        fragment.searchList.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.GONE);
    }

}
