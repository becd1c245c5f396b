/*
 * Runs a stored action when an editor action with the configured id arrives and reports the event
 * as consumed. Any other id returns false, so default handling continues.
 */
package com.xiaomi.xmsf.account.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public class EditorActionListener implements TextView.OnEditorActionListener {
    private Runnable action;
    private int actionId;

    public EditorActionListener(int i, Runnable runnable) {
        this.actionId = i;
        this.action = runnable;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean consumed = false;
        if (this.actionId == i) {
            // A null action still consumes the matching id.
            if (this.action != null) {
                this.action.run();
            }
            consumed = true;
        }
        return consumed;
    }
}
