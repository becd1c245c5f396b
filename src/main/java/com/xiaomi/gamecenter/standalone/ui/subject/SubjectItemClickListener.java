/*
 * Opens the game list of a tapped subject card and passes its grid position; every clicked view is
 * cast to SubjectItem, so the grid may hold only SubjectItem views.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

import android.view.View;
import android.widget.AdapterView;

import com.xiaomi.gamecenter.standalone.widget.SubjectItem;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    
    final SubjectFragment fragment;
    
    SubjectItemClickListener(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubjectItem item = (SubjectItem) view;
        item.openSubjectGame(position);
    }
    
}
