/*
 * Handles the positive button of the login-required dialog in GameCommentsActivity by asking
 * LoginManager to check the login; the dialog and the button index are ignored.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import android.content.DialogInterface;

import unnamed.LoginManager;

class LoginDialogListener implements DialogInterface.OnClickListener {
  final GameCommentsActivity activity;

  LoginDialogListener(final GameCommentsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    LoginManager.getInstance().checkLogin();
  }
}
