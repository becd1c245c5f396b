/*
 * Measures an image at a fixed width, the owning item's group item width, and derives the height
 * from the drawable's aspect ratio; without a drawable the normal ImageView measuring applies.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

class AspectImageView extends ImageView {
    final RecommendImageItem owner;

    public AspectImageView(RecommendImageItem layout, Context context) {
        super(context);
        owner = layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The drawable must be a BitmapDrawable or null, since the cast fails for any other kind.
        BitmapDrawable dr = (BitmapDrawable) getDrawable();
        if (dr == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // fixed width, height follows the drawable's aspect ratio
        int width = owner.group.itemWidth;
        int preferWidth = dr.getIntrinsicWidth();
        int preferHeight = dr.getIntrinsicHeight();
        // Example: itemWidth 300 and a 600x400 drawable give a scale of 0.5 and a height of 200.
        int height = (int) (preferHeight * (1.0f * width / preferWidth));
        setMeasuredDimension(width, height);
    }
}
