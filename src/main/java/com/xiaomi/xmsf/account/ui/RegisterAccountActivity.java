/*
 * Hosts the multi-step account registration flow: onCreate shows SelectAccountTypeFragment, and
 * RegisterFragmentListener, held in stepsListener, moves between steps by calling showFragment,
 * showDialog and the submit methods. Managed dialogs are keyed by number: 1 and 2 are alerts, 3 to
 * 5 are progress dialogs whose instances are kept in fields so dismissProgressDialogs can remove
 * them, and 6 and 7 are failure alerts. Background work lives in two AsyncTasks and the shared
 * pendingRequest future; each is cancelled before it is replaced, and all are cancelled in
 * onDestroy. A successful submission becomes an account of type com.xiaomi.unactivated whose
 * bundle carries the encrypted registration data.
 */
package com.xiaomi.xmsf.account.ui;

import android.accounts.Account;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Future;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import braneto.accounts.AccountManager;
import braneto.app.ActionBar;
import braneto.app.V5Activity;

import unnamed.AccountHelper;
import unnamed.FragmentHelper;
import unnamed.StringIds;

public class RegisterAccountActivity extends V5Activity {
   /**
    * Future from a step's submitCheck; RegisterFragmentListener cancels the previous one before
    * storing a new one, and onDestroy cancels whatever is left.
    */
   Future pendingRequest;
   StepsListener stepsListener = new RegisterFragmentListener(this);
   private CheckAccountTask checkAccountTask;
   private DeviceVerifyTask deviceVerifyTask;
   /**
    * Read from extra_disable_back_key; when true, both the back key and the action bar home button
    * do nothing, since home routes through onBackPressed.
    */
   private boolean disableBackKey;
   private ProgressDialog activateProgressDialog;
   private ProgressDialog checkProgressDialog;
   private ProgressDialog verifyProgressDialog;

   /**
    * Hands the account, a null second argument and the registration bundle to AccountManager.a for
    * this context.
    */
   private void addAccount(Account account, Bundle data) {
      AccountManager.a(this).a(account, (String)null, data);
   }

   /**
    * Returns null when CryptoUtils.encrypt throws any of the three caught exceptions, so callers
    * test the result with TextUtils.isEmpty and log instead of adding an account.
    */
   private String encryptPassword(String plainText, String key) {
      String encrypted = null;

      try {
         encrypted = braneto.net.CryptoUtils.encrypt(plainText, key);
      } catch (IllegalBlockSizeException e) {
         e.printStackTrace();
      } catch (BadPaddingException e) {
         e.printStackTrace();
      } catch (UnsupportedEncodingException e) {
         e.printStackTrace();
      }

      return encrypted;
   }

   /**
    * Cancels any earlier DeviceVerifyTask before starting a new one with the single argument, so
    * at most one runs through this field; startTwoArgTask does the same for CheckAccountTask with
    * two arguments.
    */
   void startOneArgTask(String arg, Runnable callback) {
      if(this.deviceVerifyTask != null) {
         this.deviceVerifyTask.cancel(true);
      }

      this.deviceVerifyTask = new DeviceVerifyTask(this, callback);
      this.deviceVerifyTask.execute(new String[]{arg});
   }

   void startTwoArgTask(String first, String second, Runnable callback) {
      if(this.checkAccountTask != null) {
         this.checkAccountTask.cancel(true);
      }

      this.checkAccountTask = new CheckAccountTask(this, callback);
      this.checkAccountTask.execute(new String[]{first, second});
   }

   /**
    * Registration data is part1 and part2 joined by a colon, so "a" and "b" give "a:b"; a null
    * part becomes the text null. The joined text is both encrypted into reg_pwd and stored plain
    * as reg_data_key.
    */
   void submitSmsRegistration(String part1, String part2, String key) {
      String regData = new StringBuilder(String.valueOf(part1)).append(":").append(part2).toString();
      String encrypted = this.encryptPassword(regData, key);
      if(TextUtils.isEmpty(encrypted)) {
         Log.e("RegisterAccountActivity", "failed to encrypt reg info for sms reg");
      } else {
         // The account name is a fixed resource string, not anything the user entered.
         Account account = new Account(this.getString(StringIds.unactivated_user), "com.xiaomi.unactivated");
         Bundle data = new Bundle();
         data.putString("reg_type", "reg_sms");
         data.putString("reg_pwd", encrypted);
         data.putString("reg_data_key", regData);
         this.addAccount(account, data);
      }
   }

   public void onBackPressed() {
      if(!this.disableBackKey) {
         super.onBackPressed();
      }
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActionBar actionBar = this.i();
      if(actionBar != null) {
         actionBar.a(StringIds.title_reg);
         actionBar.a(true);
      }

      this.disableBackKey = this.getIntent().getBooleanExtra("extra_disable_back_key", false);
      SelectAccountTypeFragment selectFragment = new SelectAccountTypeFragment();
      selectFragment.setStepsListener(this.stepsListener);
      FragmentHelper.showFragment(this.getSupportFragmentManager(), android.R.id.content, selectFragment);
   }

   /**
    * showDialog calls this only the first time an id is shown or after removeDialog, so the args
    * seen here are those of that call.
    */
   protected Dialog onCreateDialog(int id, Bundle args) {
      switch(id) {
      // Cases 1 and 7 read args without a null check, so they must be shown with a bundle; case 6
      // falls back to an empty reason.
      case 1:
         String password = args.getString("password");
         AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
         confirmBuilder.setMessage(StringIds.micloud_val_sms_alert);
         confirmBuilder.setNegativeButton(android.R.string.cancel, null);
         confirmBuilder.setPositiveButton(android.R.string.ok, new EmailConfirmClickListener(this, password));
         return confirmBuilder.create();
      case 2:
         AlertDialog.Builder noSmsBuilder = new AlertDialog.Builder(this);
         noSmsBuilder.setMessage(this.getString(StringIds.error_no_sms_service));
         noSmsBuilder.setNeutralButton(android.R.string.ok, null);
         return noSmsBuilder.create();
      case 3:
         this.activateProgressDialog = new ProgressDialog(this);
         this.activateProgressDialog.setMessage(this.getResources().getString(StringIds.micloud_active_sms_status_wait));
         this.activateProgressDialog.setCancelable(false);
         return this.activateProgressDialog;
      // Unlike 3 and 5, this check dialog can be cancelled, and its dismiss listener is
      // CancelTaskOnDismissListener.
      case 4:
         this.checkProgressDialog = new ProgressDialog(this);
         this.checkProgressDialog.setMessage(this.getResources().getString(StringIds.micloud_active_sms_status_wait));
         this.checkProgressDialog.setOnDismissListener(new CancelTaskOnDismissListener(this));
         return this.checkProgressDialog;
      case 5:
         this.verifyProgressDialog = new ProgressDialog(this);
         this.verifyProgressDialog.setMessage(this.getResources().getString(StringIds.micloud_active_sms_status_wait));
         this.verifyProgressDialog.setCancelable(false);
         return this.verifyProgressDialog;
      case 6:
         AlertDialog.Builder emailFailureBuilder = new AlertDialog.Builder(this);
         String reason = args != null ? args.getString("reason") : "";
         emailFailureBuilder.setMessage(this.getString(StringIds.reg_by_email_failure, new Object[]{reason}));
         emailFailureBuilder.setNeutralButton(android.R.string.ok, null);
         return emailFailureBuilder.create();
      case 7:
         AlertDialog.Builder failedBuilder = new AlertDialog.Builder(this);
         failedBuilder.setTitle(StringIds.reg_failed);
         failedBuilder.setMessage(args.getString("reason"));
         failedBuilder.setNeutralButton(android.R.string.ok, null);
         return failedBuilder.create();
      default:
         return super.onCreateDialog(id, args);
      }
   }

   /**
    * Cancels both tasks and the pending future with interruption so that no result arrives after
    * the screen is gone.
    */
   protected void onDestroy() {
      if(this.checkAccountTask != null) {
         this.checkAccountTask.cancel(true);
      }

      if(this.deviceVerifyTask != null) {
         this.deviceVerifyTask.cancel(true);
      }

      if(this.pendingRequest != null) {
         this.pendingRequest.cancel(true);
      }

      super.onDestroy();
   }

   public boolean onOptionsItemSelected(MenuItem item) {
      boolean handled;
      switch(item.getItemId()) {
      case android.R.id.home:
         this.onBackPressed();
         handled = true;
         break;
      default:
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   final void openMiCloudSettings() {
      this.startActivity(new Intent(this, MiCloudSettingsActivity.class));
   }

   final void returnToLogin() {
      AccountHelper.startActivationQuery(this);
   }

   /**
    * Progress dialogs are removed first so that an open check, verify or activate spinner does not
    * stay over the new step.
    */
   void showFragment(Fragment fragment, boolean clearBackStack) {
      this.dismissProgressDialogs();
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      // popBackStack is asynchronous, so the count is read once and one pop is queued per entry;
      // for example, three entries queue three pops before the replace.
      if(clearBackStack) {
         FragmentManager manager = this.getSupportFragmentManager();
         int count = manager.getBackStackEntryCount();
         int index = 0;

         // pop every entry currently on the back stack
         while(true) {
            if(index >= count) {
               break;
            }

            manager.popBackStack();
            ++index;
         }
      }

      transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
      transaction.replace(android.R.id.content, fragment);
      // A step that clears the stack is not added to it, so back from there leaves the activity;
      // other steps can be undone by back or onPrevious.
      if(!clearBackStack) {
         transaction.addToBackStack((String)null);
      }

      // commitAllowingStateLoss lets results delivered after onSaveInstanceState still switch
      // steps, at the cost of the change being lost if state is restored.
      transaction.commitAllowingStateLoss();
   }

   /**
    * Codes 1 to 4 map to duplicate phone, network, server and SIM-not-ready messages; any other
    * code, such as 0, shows the unknown error.
    */
   final void showRegError(int errorCode) {
      String reason;
      switch(errorCode) {
      case 1:
         reason = this.getString(StringIds.error_dup_phone);
         break;
      case 2:
         reason = this.getString(StringIds.error_network);
         break;
      case 3:
         reason = this.getString(StringIds.error_server);
         break;
      case 4:
         reason = this.getString(StringIds.error_sim_not_ready);
         break;
      default:
         reason = this.getString(StringIds.error_unknown);
      }

      Bundle args = new Bundle();
      args.putString("reason", reason);
      // removeDialog forces onCreateDialog to run again, so dialog 7 shows this reason instead of
      // the one it was first built with.
      this.removeDialog(7);
      this.showDialog(7, args);
   }

   /**
    * Unlike SMS registration, the account is named by userId, and the email alone is encrypted and
    * kept as reg_data_key.
    */
   final void submitEmailRegistration(String userId, String email, String key) {
      String encrypted = this.encryptPassword(email, key);
      if(TextUtils.isEmpty(encrypted)) {
         Log.e("RegisterAccountActivity", "failed to encrypt reg info for sms reg");
      } else {
         Account account = new Account(userId, "com.xiaomi.unactivated");
         Bundle data = new Bundle();
         data.putString("reg_type", "reg_email");
         data.putString("user_id", userId);
         data.putString("reg_email", email);
         data.putString("reg_pwd", encrypted);
         data.putString("reg_data_key", email);
         this.addAccount(account, data);
      }
   }

   /**
    * Each progress dialog is removed only while it is showing, and every field is cleared either
    * way so a later call cannot act on an old instance.
    */
   final void dismissProgressDialogs() {
      if(this.checkProgressDialog != null && this.checkProgressDialog.isShowing()) {
         this.removeDialog(4);
      }

      this.checkProgressDialog = null;
      if(this.verifyProgressDialog != null && this.verifyProgressDialog.isShowing()) {
         this.removeDialog(5);
      }

      this.verifyProgressDialog = null;
      if(this.activateProgressDialog != null && this.activateProgressDialog.isShowing()) {
         this.removeDialog(3);
      }

      this.activateProgressDialog = null;
   }

}
