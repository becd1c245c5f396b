/*
 * Keeps the subject row's page indicator in step with the list by passing each selected position
 * to it.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

class HorizontalSelectListener implements ItemSelectListener {
    final Subject_Horizontal horizontal;

    HorizontalSelectListener(Subject_Horizontal subjectHorizontal) {
        horizontal = subjectHorizontal;
    }

    @Override
    public void onItemSelected(View view, int position) {
        horizontal.pageIndicator.setPosition(position);
    }

}
