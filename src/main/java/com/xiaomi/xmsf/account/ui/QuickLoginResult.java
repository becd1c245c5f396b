/*
 * Immutable carrier of a quick-login outcome: the account and joined service token on success, or
 * a null account plus an error code.
 */
package com.xiaomi.xmsf.account.ui;

import unnamed.AccountInfo;

class QuickLoginResult {
   final QuickLoginActivity activity;
   final AccountInfo account;
   final int errorCode;
   final String serviceToken;

   QuickLoginResult(QuickLoginActivity activity, AccountInfo account, String serviceToken, int errorCode) {
      this.activity = activity;
      this.account = account;
      this.serviceToken = serviceToken;
      this.errorCode = errorCode;
   }
}
