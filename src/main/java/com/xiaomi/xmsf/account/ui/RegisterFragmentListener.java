/*
 * Routes step events from the registration fragments back to RegisterAccountActivity. onNext picks
 * the next step by the fragment's type. Each path that needs a server check cancels the activity's
 * pendingRequest, stores the fragment's submitCheck future there, shows progress dialog 4 and
 * starts a thread that waits on the future with the next step prepared. onPrevious pops the back
 * stack, and onFinish opens the cloud settings screen and closes the activity with success.
 */
package com.xiaomi.xmsf.account.ui;

import android.util.Log;

import java.util.concurrent.Future;

class RegisterFragmentListener implements StepsListener {
   final RegisterAccountActivity activity;

   RegisterFragmentListener(RegisterAccountActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFinish(StepsFragment basicFragment) {
      Log.v("RegisterAccountActivity", "on button finish clicked");
      this.activity.openMiCloudSettings();
      // -1 is Activity.RESULT_OK.
      this.activity.setResult(-1);
      this.activity.finish();
   }

   @Override
   public void onNext(StepsFragment basicFragment) {
      if (basicFragment instanceof SelectAccountTypeFragment) {
         SelectAccountTypeFragment selectFragment = (SelectAccountTypeFragment) basicFragment;
         // Type 0 is the SMS path, which checks the selection before moving on; type 1 goes
         // straight to email entry with no check; other types are ignored.
         switch (selectFragment.getRegType()) {
            case 0:
               PasswordInputFragment smsFragment = new PasswordInputFragment();
               smsFragment.setStepsListener(this);
               smsFragment.setRegType("reg_sms");
               if (this.activity.pendingRequest != null) {
                  this.activity.pendingRequest.cancel(true);
               }

               this.activity.pendingRequest = selectFragment.submitCheck();
               Future smsFuture = this.activity.pendingRequest;
               this.activity.showDialog(4);
               (new Thread(new ResultWaitRunnable(this, smsFuture, smsFragment))).start();
               break;
            case 1:
               EmailInputFragment emailFragment = new EmailInputFragment();
               emailFragment.setStepsListener(this.activity.stepsListener);
               this.activity.showFragment(emailFragment, false);
               break;
            default:
               break;
         }
      } else {
         if (basicFragment instanceof PasswordInputFragment) {
            PasswordInputFragment passwordFragment = (PasswordInputFragment) basicFragment;
            if (this.activity.pendingRequest != null) {
               this.activity.pendingRequest.cancel(true);
            }

            this.activity.pendingRequest = passwordFragment.submitCheck();
            Future passwordFuture = this.activity.pendingRequest;
            this.activity.showDialog(4);
            (new Thread(new RegistrationResultWaiter(this, passwordFragment, passwordFuture))).start();
         } else {
            if (basicFragment instanceof EmailInputFragment) {
               EmailInputFragment emailFragment = (EmailInputFragment) basicFragment;
               if (this.activity.pendingRequest != null) {
                  this.activity.pendingRequest.cancel(true);
               }

               this.activity.pendingRequest = emailFragment.submitCheck();
               Future emailFuture = this.activity.pendingRequest;
               PasswordInputFragment nextFragment = new PasswordInputFragment();
               nextFragment.setStepsListener(this);
               nextFragment.setRegType("reg_email");
               this.activity.showDialog(4);
               (new Thread(new FutureWaitRunnable(this, emailFuture, nextFragment))).start();
               // Returns so that the unhandled-fragment warning below is logged only for other
               // fragment types.
               return;
            }

            Log.w("RegisterAccountActivity", "unhandled fragment events:" + basicFragment);
         }

      }
   }

   @Override
   public void onPrevious(StepsFragment basicFragment) {
      this.activity.getSupportFragmentManager().popBackStack();
   }
}
