/*
 * Positive-button handler of InstallSignDialog: it starts a new install of the game, keyed by game
 * id, with the UninstallInstall strategy, then finishes the host activity.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.DialogInterface;

import com.xiaomi.gamecenter.standalone.downloadmanager.InstallStrategy;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

class RemoveGameListener implements DialogInterface.OnClickListener {
   final InstallSignDialog dialog;
   private final GameInfo gameInfo;

   RemoveGameListener(InstallSignDialog dialog, GameInfo gameInfo) {
      this.dialog = dialog;
      this.gameInfo = gameInfo;
   }

   @Override
   public void onClick(DialogInterface dialogInterface, int which) {
      OperationSessionManager.getInstance().startInstall(this.gameInfo.getGameId(), InstallStrategy.UninstallInstall);
      this.dialog.getActivity().finish();
   }
}
