package com.xiaomi.gamecenter.standalone;

/**
 * Attribute arrays of the custom views (res/values/attrs.xml). The views read the values by
 * position, and obtainStyledAttributes needs the ids in ascending order, which attrs.xml gives by
 * declaring them in this order.
 */
public final class StyleableIds {
    /** 0 panel layout, 1 in animation, 2 out animation. */
    public static final int[] ExtendedGridView = {
            R.attr.scrollBarPanel, R.attr.scrollBarPanelInAnimation, R.attr.scrollBarPanelOutAnimation
    };
    /** 0 indicator style (0 dots, else text), 1 page and 2 total text appearance. */
    public static final int[] PageIndicator = {
            R.attr.indicatorStyle, R.attr.pageTextAppearance, R.attr.totalTextAppearance
    };
}
