/*
 * Negative-button handler of InstallSignDialog: it cancels the pending install of the game's
 * package, sends the dialog's cancel-install report and then finishes the host activity.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.xiaomi.gamecenter.standalone.model.GameInfo;

import unnamed.ContextUtils;

class CancelInstallListener implements DialogInterface.OnClickListener {
   final InstallSignDialog dialog;
   private final GameInfo gameInfo;

   CancelInstallListener(InstallSignDialog dialog, GameInfo gameInfo) {
      this.dialog = dialog;
      this.gameInfo = gameInfo;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      ContextUtils.cancelInstall((Context)this.dialog.getActivity(), this.gameInfo.getPackageName());
      // Goes through the static access$000 because uninstallSignedGame is private to the dialog
      // class.
      InstallSignDialog.access$000(this.dialog, this.gameInfo);
      this.dialog.getActivity().finish();
   }
}
