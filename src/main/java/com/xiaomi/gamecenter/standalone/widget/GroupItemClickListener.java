/*
 * Passes a click on a RecommendImageItem to its openItem, using the index fixed at construction;
 * clicks on any other view do nothing.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

class GroupItemClickListener implements View.OnClickListener {
    private final int index;
    final RecommendImageGroup group;

    GroupItemClickListener(RecommendImageGroup group, int index) {
        this.group = group;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof RecommendImageItem) {
            ((RecommendImageItem) view).openItem(index);
        }
    }
}
