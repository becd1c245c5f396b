/*
 * Builds the image views for a RecommendGridItem's switcher; each fills its parent and is
 * center-cropped, so a picture of any aspect covers the whole cell.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

class RecommendItemFactory implements ViewSwitcher.ViewFactory {
    final RecommendGridItem owner;

    RecommendItemFactory(RecommendGridItem layout) {
        owner = layout;
    }

    @Override
    public View makeView() {
        ImageView iv = new ImageView(owner.grid.context);
        // -1 is MATCH_PARENT for both width and height.
        FrameLayout.LayoutParams param1 = new FrameLayout.LayoutParams(-1, -1);
        iv.setLayoutParams(param1);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }
}
