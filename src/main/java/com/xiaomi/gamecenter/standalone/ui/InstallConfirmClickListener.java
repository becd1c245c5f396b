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

/**
 * On confirm, collects keys for installed games, reports a download event per game, and may return
 * to the caller.
 */
class InstallConfirmClickListener implements DialogInterface.OnClickListener {
    final InstallConfirmDialog dialog;

    InstallConfirmClickListener(InstallConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        Object localObject2;
        Iterator localIterator;
        ArrayList localArrayList = new ArrayList();
        localIterator = this.dialog.games.iterator();
        while (localIterator.hasNext()) {
            GameInfo localGameInfo = (GameInfo)localIterator.next();
            // The session lookup result is not used.
            OperationSessionManager.getInstance().findSession(localGameInfo.getGameId());
            // Keys are gathered only for games whose package is already installed.
            if(LocalGameManager.getInstance().getInstalled(localGameInfo.getPackageName()) != null) {
                localGameInfo.getPackageName();
                if (this.dialog.isUpdate) {
                    localObject2 = localGameInfo.getPackageName();
                } else {
                    localObject2 = localGameInfo.getPackageName();
                }
                // Null keys are skipped so the submitted list holds only real keys.
                if (localObject2 != null) {
                    localArrayList.add(localObject2);
                }
            }
            ReportManager localReportManager = ReportManager.getInstance();

            ReportType localReportType = ReportType.download;

            String strSource = this.dialog.source;

            // One download report is sent per game, installed or not.
            ReportEvent localReportEvent = ReportEvent.create(localReportType, strSource, null, null, null, localGameInfo.getGameId(), null, null);

            localReportManager.reportEvent(localReportEvent);
        }
        // Keys are submitted only for new installs, not for updates.
        if (!this.dialog.isUpdate)
        {
            IntegralManager localIntegralManager = IntegralManager.getInstance();
            localIntegralManager.submitItems(this.dialog.getActivity(), null, localArrayList);
        }
        if (!InstallHelper.returnToCaller)
            return;
        // With a return intent, it is started before this activity finishes; otherwise the
        // activity just closes with a fade and slide-down animation.
        if (InstallHelper.returnIntent != null)
        {
            this.dialog. getActivity().startActivity(InstallHelper.returnIntent);
            this.dialog. getActivity().finish();
            return;
        }

        this.dialog. getActivity().finish();
        this.dialog. getActivity().overridePendingTransition(android.R.anim.fade_in, R.anim.push_down_out);
    }
}
