/*
 * Runs a username and password login off the main thread and applies the outcome to
 * QuickLoginActivity. onPreExecute shows a progress dialog whose dismissal cancels the task,
 * doInBackground hands off to doLogin, and onPostExecute passes the QuickLoginResult to
 * handleResult. doLogin turns each failure into an error code and, on success, hands the joined
 * tokens to AccountManager's b. handleResult then either finishes the activity with an account
 * bundle or shows an error dialog for the code.
 */
package com.xiaomi.xmsf.account.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import braneto.accounts.AccountManager;

import unnamed.AccountInfo;
import unnamed.AccountLoginException;
import unnamed.InitException;
import unnamed.LoginHelper;
import unnamed.ServerErrorException;
import unnamed.StateException;
import unnamed.StringIds;

class QuickLoginTask extends AsyncTask {
   final QuickLoginActivity activity;
   private ConfirmDialogFragment progressDialog;
   private String username;
   private String password;

   QuickLoginTask(QuickLoginActivity activity, String username, String password) {
      this.activity = activity;
      this.username = username;
      this.password = password;
   }

   /**
    * Error codes produced here: IOException gives 2, AccountLoginException 1, InitException 4, and
    * StateException, ServerErrorException or a null login result all give 3; success carries -1
    * with the account and service token.
    */
   protected QuickLoginResult doLogin(Void ... voids) {
      AccountInfo info;

      try {
         // keeps the catch of ServerErrorException below legal for the compiler
         if (false) {
            throw (ServerErrorException) null;
         }
         info = LoginHelper.login(this.username, this.password, this.activity.serviceUrl);
      } catch (IOException e) {
         e.printStackTrace();
         return new QuickLoginResult(this.activity, (AccountInfo) null, (String) null, 2);
      } catch (StateException e) {
         e.printStackTrace();
         return new QuickLoginResult(this.activity, (AccountInfo) null, (String) null, 3);
      } catch (AccountLoginException e) {
         e.printStackTrace();
         return new QuickLoginResult(this.activity, (AccountInfo) null, (String) null, 1);
      } catch (InitException e) {
         e.printStackTrace();
         return new QuickLoginResult(this.activity, (AccountInfo) null, (String) null, 4);
      } catch (ServerErrorException e) {
         return new QuickLoginResult(this.activity, (AccountInfo) null, (String) null, 3);
      }

      QuickLoginResult result;
      if (null != info) {
         String rawServiceToken = info.getServiceToken();
         String serviceToken;
         // The service token stays null when the login returned none, which also skips the second
         // b call below and leaves authtoken null in the result bundle.
         if (null != rawServiceToken) {
            serviceToken = miui.util.StringPair.of(rawServiceToken, info.getServiceSecurity()).join();
         } else {
            serviceToken = null;
         }

         String passToken = miui.util.StringPair.of(info.getPassToken(), info.getPassSecurity()).join();
         AccountManager manager = AccountManager.a(this.activity);
         manager.b(this.activity.account, passToken);
         // The per-service call needs both a service token and the activity's serviceUrl;
         // otherwise only the pass token is handed over and the case is logged.
         if (null != serviceToken && null != this.activity.serviceUrl) {
            manager.b(this.activity.account, this.activity.serviceUrl, serviceToken);
         } else {
            Log.i("QuickLoginActivity", "account authenticated without service id");
         }

         result = new QuickLoginResult(this.activity, info, serviceToken, -1);
      } else {
         result = new QuickLoginResult(this.activity, (AccountInfo) null, (String) null, 3);
      }

      return result;
   }

   protected void handleResult(QuickLoginResult result) {
      // Dismissing fires TaskCancelOnDismissListener, but cancelling a task that has already
      // finished changes nothing.
      this.progressDialog.dismiss();
      AccountInfo info = result.account;
      if(info != null) {
         Log.i("QuickLoginActivity", "quick login success, account:" + info.getUserId());
         Bundle data = new Bundle();
         data.putString("authAccount", info.getUserId());
         data.putString("accountType", "com.xiaomi");
         data.putString("authtoken", result.serviceToken);
         data.putBoolean("booleanResult", true);
         this.activity.sendResult(data);
         // -1 is Activity.RESULT_OK.
         this.activity.setResult(-1);
         this.activity.finish();
      } else {
         Log.v("QuickLoginActivity", "login failure");
         this.activity.showErrorDialog(result.errorCode);
      }

   }

   protected Object doInBackground(Object ... params) {
      return this.doLogin((Void[])params);
   }

   protected void onPostExecute(Object result) {
      this.handleResult((QuickLoginResult)result);
   }

   /**
    * A user who dismisses this dialog cancels the task with interruption; AsyncTask then skips
    * onPostExecute, so handleResult never runs for that attempt.
    */
   protected void onPreExecute() {
      this.progressDialog = (new SimpleDialogBuilder(2)).setMessage(this.activity.getString(StringIds.checking_account)).build();
      this.progressDialog.setOnDismissListener(new TaskCancelOnDismissListener(this));
      this.progressDialog.show(this.activity.getSupportFragmentManager(), "LoginProgress");
   }
}
