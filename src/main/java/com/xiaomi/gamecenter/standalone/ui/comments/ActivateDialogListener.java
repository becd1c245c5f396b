/*
 * Handles the positive button of the account-activation dialog that GameCommentsActivity shows by
 * asking LoginManager to check the login, whichever dialog or button index is passed.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import android.content.DialogInterface;

import unnamed.LoginManager;

class ActivateDialogListener implements DialogInterface.OnClickListener {
  final GameCommentsActivity activity;

  ActivateDialogListener(final GameCommentsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    LoginManager.getInstance().checkLogin();
  }
}
