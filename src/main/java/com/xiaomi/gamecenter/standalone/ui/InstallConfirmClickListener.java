/*
 * Handles the confirm button of the install dialog. For each game in the dialog, it collects the
 * package name when that package is already installed, and it reports a download event tagged with
 * the dialog's source. For a confirmation that is not an update, the collected names are submitted
 * to IntegralManager. Then, if InstallHelper recorded that control should return to the caller, it
 * either starts the stored return intent and finishes, or just finishes with a fade and push-down
 * exit animation.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.DialogInterface;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.LocalGameManager;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.ui.account.integral.IntegralManager;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

class InstallConfirmClickListener implements DialogInterface.OnClickListener {
    final InstallConfirmDialog dialog;

    InstallConfirmClickListener(InstallConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Object key;
        ArrayList keys = new ArrayList();
        Iterator iterator = this.dialog.games.iterator();
        while (iterator.hasNext()) {
            GameInfo game = (GameInfo)iterator.next();
            OperationSessionManager.getInstance().findSession(game.getGameId());
            // Only games whose package is already installed contribute a key, and null keys are
            // dropped.
            if(LocalGameManager.getInstance().getInstalled(game.getPackageName()) != null) {
                game.getPackageName();
                if (this.dialog.isUpdate) {
                    key = game.getPackageName();
                } else {
                    key = game.getPackageName();
                }
                if (key != null) {
                    keys.add(key);
                }
            }
            ReportManager reportManager = ReportManager.getInstance();
            // A download event is reported for every game, whether or not it is installed.
            reportManager.reportEvent(ReportEvent.create(ReportType.download, this.dialog.source, null, null, null, game.getGameId(), null, null));
        }
        if (!this.dialog.isUpdate)
        {
            IntegralManager.getInstance().submitItems(this.dialog.getActivity(), null, keys);
        }
        // returnToCaller and returnIntent are static values that InstallHelper set when this
        // dialog was shown.
        if (!InstallHelper.returnToCaller)
            return;
        if (InstallHelper.returnIntent != null)
        {
            this.dialog. getActivity().startActivity(InstallHelper.returnIntent);
            this.dialog. getActivity().finish();
            return;
        }

        this.dialog. getActivity().finish();
        // Called after finish so that this transition becomes the exit animation.
        this.dialog. getActivity().overridePendingTransition(android.R.anim.fade_in, R.anim.push_down_out);
    }
}
