/*
 * Waits on a background thread for a registration check and posts the follow-up to the UI thread,
 * choosing PasswordDialogRunnable for reg_sms and EmailCheckRunnable for reg_email; other reg
 * types do nothing.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.Bundle;

import java.util.concurrent.Future;

import unnamed.AccountSession;

class RegistrationResultWaiter implements Runnable {
   final RegisterFragmentListener listener;
   private final Future pendingResult;
   private final PasswordInputFragment registration;

   RegistrationResultWaiter(RegisterFragmentListener listener, PasswordInputFragment registration, Future pendingResult) {
      this.listener = listener;
      this.registration = registration;
      this.pendingResult = pendingResult;
   }

   public void run() {
      String regType = this.registration.getRegType();
      String password = this.registration.getPasswordText();
      // The password is stored in AccountSession before the wait, so it is set even if the wait
      // fails.
      AccountSession.setPassword(password);
      if("reg_sms".equals(regType)) {
         try {
            Bundle result = (Bundle)this.pendingResult.get();
            this.listener.activity.runOnUiThread(new PasswordDialogRunnable(this, result, password));
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else if("reg_email".equals(regType)) {
         try {
            Bundle result = (Bundle)this.pendingResult.get();
            this.listener.activity.runOnUiThread(new EmailCheckRunnable(this, this.registration, result));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
