/*
 * Reads screen metrics and dimension and color resources once at init, and keeps them in a
 * process-wide singleton. It also computes a scale factor against a reference density and width
 * from DimenAdapter, which sets the square card size. Other values are stored as resolved pixel
 * sizes or color ints. Resources are not read again after init, so a configuration change keeps
 * the old values unless init is called again.
 */
package com.xiaomi.gamecenter.standalone;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import unnamed.DimenAdapter;

public class DisplayConfig {
    private int screenWidth;
    private int screenHeight;
    private int cardWidth;
    private int cardHeight;
    private float density;
    private int listItemHeight;
    private int listItemHeightSmall;
    private int listItemHeightMedium;
    private int itemLeftMargin;
    private int itemRightMargin;
    private double scale;
    private int iconSize;
    private int commonPadding;
    private int commonPaddingMedium;
    private int mainPadding;
    private int mainGridPadding;
    private int rankGridPadding;
    private int headTextColor;
    private int inverseTextColor;
    private int primaryTextColor;
    private int accountItemMinHeight;
    private int listItemHeightAccount;
    /**
     * Null until init runs; getInstance does not create it.
     */
    private static DisplayConfig instance;

    private DisplayConfig(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        this.density = resources.getDisplayMetrics().density;
        this.mainPadding = resources.getDimensionPixelSize(R.dimen.main_padding);
        this.mainGridPadding = resources.getDimensionPixelSize(R.dimen.main_grid_padding);
        this.rankGridPadding = resources.getDimensionPixelSize(R.dimen.rank_grid_padding);
        // Width and height are in pixels, as measured for the orientation at init time.
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        float refDensity = DimenAdapter.getRefDensity();
        int refWidth = DimenAdapter.getRefWidth();
        // Scale rule: an exact match with the reference gives 1.0, a lower density scales by the
        // density ratio, and anything else scales by the width ratio. Example: density 2.0 against
        // a reference of 3.0 gives about 0.667, so cards are 72 px. Density 3.0 and width 1080
        // against a reference of 3.0 and 720 gives 1.5, so cards are 162 px.
        if ((this.density == refDensity) && (this.screenWidth == refWidth)) {
            this.scale = 1.0D;
        } else if (this.density < refDensity) {
            this.scale = (this.density / refDensity);
        } else {
            this.scale = (1.0D * this.screenWidth / refWidth);
        }
        // The int cast truncates, so fractional pixels are dropped.
        this.cardWidth = ((int) (108.0D * this.scale));
        this.cardHeight = ((int) (108.0D * this.scale));

        this.accountItemMinHeight = resources.getDimensionPixelSize(R.dimen.account_item_min_heigth);
        this.listItemHeight = resources.getDimensionPixelSize(R.dimen.list_item_height);
        this.listItemHeightSmall = resources.getDimensionPixelSize(R.dimen.list_item_height_small);
        this.listItemHeightAccount = resources.getDimensionPixelSize(R.dimen.list_item_height_account);
        this.listItemHeightMedium = resources.getDimensionPixelSize(R.dimen.list_item_height_medium);
        this.iconSize = resources.getDimensionPixelSize(R.dimen.icon_size);
        this.commonPadding = resources.getDimensionPixelSize(R.dimen.common_padding);
        this.commonPaddingMedium = resources.getDimensionPixelSize(R.dimen.common_padding_medium);
        // Colors are stored as resolved ARGB ints, not resource ids.
        this.headTextColor = resources.getColor(R.color.text_color_head_item);
        this.inverseTextColor = resources.getColor(R.color.text_color_inverse);
        this.primaryTextColor = resources.getColor(R.color.text_color_primary);
        this.itemLeftMargin = resources.getDimensionPixelSize(R.dimen.item_left_margin);
        this.itemRightMargin = resources.getDimensionPixelSize(R.dimen.item_right_margin);
    }

    public static DisplayConfig getInstance() {
        return instance;
    }

    public static void init(Context paramContext) {
        instance = new DisplayConfig(paramContext);
    }

    public int getMainGridPadding()
    {
        return this.mainGridPadding;
    }

    public float getDensity()
    {
        return this.density;
    }

    public int getScreenWidth()
    {
        return this.screenWidth;
    }

    public int getListItemHeightAccount() {
        return this.listItemHeightAccount;
    }
}
