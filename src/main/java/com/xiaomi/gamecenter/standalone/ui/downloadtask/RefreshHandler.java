/*
 * Main-thread handler for the download list: message 11000 recounts the selection and updates the
 * edit titles, and message 10000 rebuilds the list through refreshSessions.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import android.os.Handler;
import android.os.Message;

import com.xiaomi.gamecenter.standalone.R;

import java.util.List;

class RefreshHandler extends Handler {
    final DownloadManagerActivity activity;

    RefreshHandler(DownloadManagerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {

        if (11000 == message.what) {
            // Reset before the empty check, so an empty list leaves a count of zero.
            activity.selectedCount = 0;
            if (null == activity.adapter.getItems() || 0 == activity.adapter.getItems().size()) {
                return;
            }
            for (ListEntry e : (List<ListEntry>) activity.adapter.getItems()) {
                if (e.selected && e.type == EntryType.TASK_ITEM) {
                    activity.selectedCount++;
                }
            }
            // Zero selected shows the plain edit title; otherwise the title carries the count.
            if (activity.selectedCount <= 0) {
                activity.actionBar2.setEditTitle(activity.getResources().getString(R.string.messagecenter_custom_action_bar_title1));

            } else {
                activity.actionBar2.setEditTitle(String.format(activity.getResources().getString(
                        R.string.messagecenter_custom_action_bar_title2), activity.selectedCount));
            }
            // All tasks selected, e.g. 3 of 3: the button offers select nothing and allSelected
            // becomes false so that press clears them; 2 of 3 offers select all.
            if (activity.selectedCount == activity.adapter.countTasks()) {
                activity.actionBar2.setEditSelectTitle(activity.getResources().getString(
                        R.string.messagecenter_custom_action_bar_btn_select_nonthing));
                activity.allSelected = false;
            } else {
                activity.actionBar2.setEditSelectTitle(activity.getResources().getString(
                        R.string.messagecenter_custom_action_bar_btn_selectall));
                activity.allSelected = true;
            }
        } else if (10000 == message.what) {
            // Sent by DeleteConfirmListener two seconds after evicting sessions.
            activity.refreshSessions();
        }

    }
}
