/*
 * Ignores both actionId and the key event, so every action the editor raises submits the same way.
 */
package android.support.v4.internal.widget;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Any editor action, including Enter, submits with type "input" and is always consumed.
 */
class SubmitOnEditorActionListener implements TextView.OnEditorActionListener {
    final SearchViewBase searchView;

    SubmitOnEditorActionListener(SearchViewBase searchViewBase) {
        this.searchView = searchViewBase;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        this.searchView.submitQuery("input");
        // Returning true tells the TextView the action is handled, so its default handling does
        // not run.
        return true;
    }
}
