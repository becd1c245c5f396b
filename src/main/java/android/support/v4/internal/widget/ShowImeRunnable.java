/*
 * Looks up the input method manager from the search view's context each time it runs and passes it
 * to ImeUtils.showSoftInput with 0 and null.
 */
package android.support.v4.internal.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import unnamed.ImeUtils;

/**
 * Posted by setImeVisibility(true) to show the soft keyboard after the current message.
 */
class ShowImeRunnable implements Runnable {
    final SearchViewBase searchView;

    ShowImeRunnable(SearchViewBase searchViewBase) {
        this.searchView = searchViewBase;
    }

    @Override
    public void run() {
        ImeUtils.showSoftInput((InputMethodManager) this.searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE), 0, null);
    }
}
