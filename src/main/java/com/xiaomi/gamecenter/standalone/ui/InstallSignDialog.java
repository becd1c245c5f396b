/*
 * Builds a non-cancelable two-button alert about a game taken from the "game" Parcelable argument.
 * The positive button's RemoveGameListener restarts the install with an uninstall-first strategy.
 * The negative button's CancelInstallListener cancels it and reports through uninstallSignedGame.
 * Both finish the host activity.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

public class InstallSignDialog extends android.support.v4.app.DialogFragment {
   /**
    * Only sends a download report tagged "cancelinstall_sign" with the package name, and sends
    * nothing for a null game or an empty package name.
    */
   private void uninstallSignedGame(GameInfo gameInfo) {
      if(gameInfo != null) {
         String packageName = gameInfo.getPackageName();
         if(!TextUtils.isEmpty(packageName)) {
            ReportEvent event = ReportEvent.create(ReportType.download, (String)null, (String)null, (String)null, (String)null, packageName, (String)null);
            ReportManager.getInstance().reportEventWithParams(event, "downloadtask", "cancelinstall_sign");
         }
      }

   }

   /**
    * Static bridge so that CancelInstallListener, a separate class, can call the private method.
    */
   static void access$000(InstallSignDialog dialog, GameInfo gameInfo) {
      dialog.uninstallSignedGame(gameInfo);
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // setCancelable(false) is applied so the user has to pick one of the two buttons.
      this.setCancelable(false);
      // The caller must set the "game" argument; its display name fills the message's format
      // placeholder.
      GameInfo gameInfo = (GameInfo)this.getArguments().getParcelable("game");
      String title = this.getString(R.string.install_sign_not_same_title);
      String message = this.getString(R.string.install_sign_not_same_message, new Object[]{gameInfo.getDisplayName()});
      AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
      builder.setTitle(title).setMessage(message).setPositiveButton(R.string.install_sign_not_same_btn_remove, new RemoveGameListener(this, gameInfo)).setNegativeButton(R.string.install_btn_cancel, new CancelInstallListener(this, gameInfo));
      return builder.create();
   }
}
