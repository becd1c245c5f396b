/*
 * A long press on a row outside edit mode starts edit mode and selects that row; in edit mode the
 * press is left unconsumed.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DownloadManagerActivity activity;

    ItemLongClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        boolean flag = false;

        if (activity.editMode) {
            return false;
        } else {
            activity.toggleEditMode();
            // toggleEditMode has already flagged the entries, so this click checks the row instead
            // of opening its details.
            activity.itemClickListener.onItemClick(parent, view, position, id);
            flag = true;
        }
        return flag;
    }

}
