/*
 * Runs when deletion is confirmed: evicts the download session of each selected task by its game
 * id, schedules a list refresh, then leaves edit mode.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import android.content.DialogInterface;

import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;

import java.util.ArrayList;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DownloadManagerActivity activity;
    private final ArrayList selectedItems;

    DeleteConfirmListener(DownloadManagerActivity activity, ArrayList selectedItems) {
        this.activity = activity;
        this.selectedItems = selectedItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Any exception stops the remaining evictions and the refresh and is dropped; edit
            // mode is still left below.
            for (ListEntry entry : (ArrayList<ListEntry>) selectedItems) {
                if (EntryType.TASK_ITEM == entry.type) {
                    OperationSessionManager.getInstance().evictSession(((GameEntry) entry).gameInfo.getGameId());
                }
            }
            // Message 10000 makes RefreshHandler call refreshSessions two seconds later.
            activity.handler.sendEmptyMessageDelayed(10000, 2000);
        } catch (Exception ignored) {
        }
        //恢复原始状态
        activity.toggleEditMode();
    }
}
