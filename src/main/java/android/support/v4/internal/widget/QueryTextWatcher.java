/*
 * Forwards only onTextChanged to the search view; the before and after callbacks are empty.
 */
package android.support.v4.internal.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports every change of the query text to the search view.
 */
class QueryTextWatcher implements TextWatcher {
    final SearchViewBase searchView;

    QueryTextWatcher(SearchViewBase searchViewBase) {
        this.searchView = searchViewBase;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, not the changed range, so typing "abc" reports "a", then
        // "ab", then "abc".
        this.searchView.notifyQueryChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
