/*
 * Passes a tap on a rank list row to the row view itself, which opens the game's detail for that
 * position. Views that are not CommonGameItem are ignored.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;
import android.widget.AdapterView;

import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;

class RankItemClickListener implements AdapterView.OnItemClickListener {
    final RankListFragment fragment;

    RankItemClickListener(RankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof CommonGameItem) {
            ((CommonGameItem) view).openDetail(position);
        }
    }
}
