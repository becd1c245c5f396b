/*
 * Handles the edit action bar's two buttons for the download list: confirm leaves edit mode, and
 * the other button selects or clears every task row, flipping the activity's allSelected flag on
 * each press.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.widget.EditActionListener;

import java.util.List;

class ActionBarEditCallback implements EditActionListener {
    final DownloadManagerActivity activity;

    ActionBarEditCallback(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.toggleEditMode();
    }

    /**
     * 全选或者全部不选
     */
    @Override
    public void onCancel() {
        if (null == activity.adapter.getItems() || 0 == activity.adapter.getItems().size())
            return;

        // allSelected holds the value this press applies; header rows are skipped so only task
        // rows change.
        for (ListEntry e : (List<ListEntry>) activity.adapter.getItems()) {
            if (e.type == EntryType.TASK_ITEM) {
                e.selected = activity.allSelected;
            }
        }

        if (activity.allSelected) {
            activity.actionBar2.setEditSelectTitle(activity.getResources().getString(
                    R.string.messagecenter_custom_action_bar_btn_select_nonthing));
        } else {
            activity.actionBar2.setEditSelectTitle(activity.getResources().getString(
                    R.string.messagecenter_custom_action_bar_btn_selectall));
        }
        activity.adapter.notifyDataSetChanged();
        // Flipped after applying, so a press with true selects every task, shows the
        // select-nothing title, and the next press clears them all.
        activity.allSelected = !activity.allSelected;
    }
}
