/*
 * Cancels its QuickLoginTask, allowing interruption, whenever the dialog it is attached to is
 * dismissed.
 */
package com.xiaomi.xmsf.account.ui;

import android.content.DialogInterface;

class TaskCancelOnDismissListener implements DialogInterface.OnDismissListener {
   final QuickLoginTask task;

   TaskCancelOnDismissListener(QuickLoginTask task) {
      this.task = task;
   }

   public void onDismiss(DialogInterface dialog) {
      this.task.cancel(true);
   }
}
