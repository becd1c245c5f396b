/*
 * Reads the search view's queryListener at click time, so a listener set after construction is
 * used; with none set the click is ignored, and onClose's result is dropped.
 */
package android.support.v4.internal.widget;

import android.view.View;

/**
 * The home button asks the query listener to close the search.
 */
class HomeClickListener implements View.OnClickListener {
    final SearchViewBase searchView;

    HomeClickListener(SearchViewBase searchViewBase) {
        this.searchView = searchViewBase;
    }

    @Override
    public void onClick(View v) {
        if (this.searchView.queryListener != null) {
            this.searchView.queryListener.onClose();
        }
    }
}
