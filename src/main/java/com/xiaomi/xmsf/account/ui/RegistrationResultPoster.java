/*
 * Applies a finished registration check on the activity: it clears the progress dialogs, then
 * shows the prepared password step when the bundle's result is -1, or an error dialog otherwise.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;

class RegistrationResultPoster implements Runnable {
   final ResultWaitRunnable poster;
   private final Bundle result;
   private final PasswordInputFragment registration;

   RegistrationResultPoster(ResultWaitRunnable poster, Bundle result, PasswordInputFragment registration) {
      this.poster = poster;
      this.result = result;
      this.registration = registration;
   }

   public void run() {
      this.poster.listener.activity.dismissProgressDialogs();
      // A missing result key reads as 0, which showRegError shows as an unknown error.
      int resultCode = this.result.getInt("result");
      if(resultCode == -1) {
         this.poster.listener.activity.showFragment(this.registration, false);
      } else {
         this.poster.listener.activity.showRegError(resultCode);
      }

   }
}
