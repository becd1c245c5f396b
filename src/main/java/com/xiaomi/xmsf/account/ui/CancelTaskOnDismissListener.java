/*
 * Cancels the activity's pending request when a dialog is dismissed, then clears the field, so a
 * second dismiss finds null and does nothing.
 */
package com.xiaomi.xmsf.account.ui;

import android.content.DialogInterface;

class CancelTaskOnDismissListener implements DialogInterface.OnDismissListener {
    final RegisterAccountActivity activity;

    CancelTaskOnDismissListener(RegisterAccountActivity registerAccountActivity) {
        this.activity = registerAccountActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (this.activity.pendingRequest != null) {
            this.activity.pendingRequest.cancel(true);
            // Clearing the field after cancel(true) stops later code from cancelling or reading a
            // finished request again.
            this.activity.pendingRequest = null;
        }
    }
}
