/*
 * Opens the tapped RecommendImageItem at the index given at construction; a tap on a view of
 * another type is ignored.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

class GroupItemTapListener implements View.OnClickListener {
    private final int index;
    final RecommendImageGroup group;

    GroupItemTapListener(RecommendImageGroup group, int index) {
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
