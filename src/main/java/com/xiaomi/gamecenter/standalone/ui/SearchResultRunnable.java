/*
 * Switches the search screen to its result state by hiding the hint list and showing the result
 * list, then starts or stops the loading view.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;

class SearchResultRunnable implements Runnable {
    private final boolean expanded;
    private final boolean visible;

    final CommonSearchFragment fragment;

    SearchResultRunnable(CommonSearchFragment commonSearchFragment, boolean expanded, boolean visible) {
        this.fragment = commonSearchFragment;
        this.expanded = expanded;
        this.visible = visible;
    }

    @Override
    public void run() {
        fragment.hintList.setVisibility(View.GONE);
        fragment.searchList.setVisibility(View.VISIBLE);
        // A true expanded starts the loading view and a false one stops it. visible is passed on
        // unchanged in both cases.
        if (expanded)
            fragment.loadingView.startLoading(visible);
        else
            fragment.loadingView.stopLoading(visible, false);
    }
}
