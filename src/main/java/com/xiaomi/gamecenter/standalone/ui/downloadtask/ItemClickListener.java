/*
 * Row click handler that passes clicks on task rows to DownloadTaskItem.handleInstalled, which
 * toggles selection in edit mode or opens the game's detail screen otherwise.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadManagerActivity activity;

    ItemClickListener(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (view instanceof DownloadTaskItem) {
            ((DownloadTaskItem) view).handleInstalled();
        }
    }
}
