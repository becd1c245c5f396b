package android.support.v4.internal.widget;

import android.view.inputmethod.InputMethodManager;

import unnamed.ImeUtils;

/**
 * Posted by setImeVisibility(true) to show the soft keyboard after the current message.
 */
class c implements Runnable {
    final SearchViewBase searchView;

    c(SearchViewBase searchViewBase) {
        this.searchView = searchViewBase;
    }

    @Override
    public void run() {
        ImeUtils.showSoftInput((InputMethodManager) this.searchView.getContext().getSystemService("input_method"), 0, null);
    }
}
