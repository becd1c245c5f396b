/*
 * Builds a fixed recommendation grid of seven tiles in three stacked rows: one full-width tile, a
 * pair of half-width tiles, and a row of four small tiles. The constructor measures tile sizes
 * from the screen width before building the rows, because every tile's layout params read those
 * sizes. bindResult later fills the tiles by position from a result's modules array, and each
 * tile's click listener is handed the grid itself with a slot number.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;

import java.util.HashMap;

import unnamed.RecommendResult;

public class RecommendGrid extends LinearLayout {

    Context context;

    private RelativeLayout singleContainer;
    private RelativeLayout pairContainer;
    private RelativeLayout bottomContainer;

    private RecommendGridItem[] pairItems = new RecommendGridItem[2];
    private RecommendGridItem[] bottomItems = new RecommendGridItem[4];
    RecommendGridItem singleItem;

    private int gap = 0;
    private int padding;

    private float bigWidth, bigHeight;
    private float smallWidth, smallHeight;

    /**
     * Filled by putReportProperties and returned as the same live map by getReportProperty.
     */
    HashMap reportProperty = new HashMap();

    int fullWidth, singleHeight;
    int pairWidth, pairHeight;
    int bottomWidth, bottomHeight;

    private RecommendResult result;

    public RecommendGrid(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        computeSizes();
        buildLayout();
    }

    /**
     * Keeps each tile at a fixed aspect ratio, 338:204 for the pair and 162:120 for the bottom
     * row. With a 1080-pixel display, 20-pixel padding and a 10-pixel gap, pairWidth is (1080 - 40
     * - 10) / 2 = 515 and pairHeight is 515 * 204 / 338, truncated to 310; bottomWidth is (1080 -
     * 40 - 30) / 4 = 252 and bottomHeight is truncated to 186.
     */
    private void computeSizes() {
        padding = getResources().getDimensionPixelSize(
                R.dimen.recommend_grid_padding);
        gap = getResources().getDimensionPixelSize(R.dimen.recommend_grid_gap);
        bigWidth = 338;
        bigHeight = 204;
        int w = getResources().getDisplayMetrics().widthPixels;
        pairWidth = (w - padding * 2 - gap) / 2;
        // The ratio uses float fields, so it keeps its fraction; integer division would give zero.
        pairHeight = (int) (pairWidth * (bigHeight / bigWidth));
        smallWidth = 162;
        smallHeight = 120;
        bottomWidth = (w - padding * 2 - gap * 3) / 4;
        bottomHeight = (int) (bottomWidth * (smallHeight / smallWidth));

        fullWidth = w - padding * 2;
        singleHeight = pairHeight;
    }

    /**
     * Adds the containers top to bottom as single, pair, bottom, each inset by the side padding
     * and pushed down by one gap, then fills them.
     */
    private void buildLayout() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding, gap, padding, 0);
        singleContainer = new RelativeLayout(context);
        this.addView(singleContainer, lp);

        pairContainer = new RelativeLayout(context);
        lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding, gap, padding, 0);
        this.addView(pairContainer, lp);

        lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding, gap, padding, 0);
        bottomContainer = new RelativeLayout(context);
        this.addView(bottomContainer, lp);

        initSingleItem();
        initPairItems();
        initBottomItems();
    }

    /**
     * The single tile spans the full row at the pair height and alone uses
     * RecommendGridMoreClickListener.
     */
    private void initSingleItem() {
        singleItem = new RecommendGridItem(this, context);
        singleItem.setSubject(null);
        singleItem.setMode(3);
        singleItem.setOnClickListener(new RecommendGridMoreClickListener(this));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, pairHeight);
        singleContainer.addView(singleItem, lp);
        ImageLoader.getInstance().showPlaceholder(singleItem.switcher,
                R.drawable.place_holder_recommend_single);

    }

    /**
     * The first tile sits at the left by RelativeLayout default and the second is pinned right, so
     * the leftover width between them forms the gap. Listeners get slots 1 and 2.
     */
    private void initPairItems() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(pairWidth, pairHeight);
        for (int i = 0; i < 2; i++) {
            pairItems[i] = new RecommendGridItem(this, context);
            pairItems[i].setSubject(null);
            pairItems[i].setMode(1);
            pairItems[i]
                    .setOnClickListener(new RecommendGridItemClickListener(
                            this, i + 1));
            lp = new RelativeLayout.LayoutParams(pairWidth, pairHeight);
            if (i != 0) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            pairContainer.addView(pairItems[i], lp);
            ImageLoader.getInstance().showPlaceholder(pairItems[i].switcher,
                    R.drawable.place_holder_subject);
        }
    }

    /**
     * Chains four tiles left to right: tile i gets view id i + 2, and each later tile is placed
     * RIGHT_OF id i + 1, the previous tile's id, with the gap as left margin. Listeners get slots
     * 3 to 6, after the pair's 1 and 2.
     */
    private void initBottomItems() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(bottomWidth,
                bottomHeight);
        for (int i = 0; i < 4; i++) {
            bottomItems[i] = new RecommendGridItem(this, context);
            bottomItems[i].setSubject(null);
            bottomItems[i].setId(i + 2);
            bottomItems[i].setMode(2);
            bottomItems[i].setOnClickListener(new RecommendGridTagClickListener(
                    this, i + 3));
            lp = new RelativeLayout.LayoutParams(bottomWidth, bottomHeight);
            if (i != 0) {
                lp.setMargins(gap, 0, 0, 0);
                lp.addRule(RelativeLayout.RIGHT_OF, i + 1);
            }
            bottomContainer.addView(bottomItems[i], lp);
            ImageLoader.getInstance().showPlaceholder(bottomItems[i].switcher,
                    R.drawable.place_holder_recommend_bottom);
        }
    }

    /**
     * Maps modules 0 and 1 to the pair, 2 to 5 to the bottom row, and 6, only when present, to the
     * single tile. A null result or modules array leaves every tile unchanged.
     */
    public void bindResult(RecommendResult result) {
        if (result == null || result.modules == null) {
            return;
        }
        // Indexes 0 to 5 are read without a length check, so modules must hold at least six
        // entries.
        for (int i = 0; i < 2; i++) {
            pairItems[i].setSubject(result.modules[i]);
            pairItems[i].invalidate();
        }
        for (int i = 0; i < 4; i++) {
            bottomItems[i].setSubject(result.modules[i + 2]);
            bottomItems[i].invalidate();
        }
        if (result.modules.length > 6) {
            singleItem.setSubject(result.modules[6]);
            singleItem.invalidate();
        }
    }

    /**
     * Overwrites earlier values under fixed keys; the position gets a "T" prefix, so "2" is stored
     * as "T2".
     */
    public void putReportProperties(String src, String srcId, String ll,
            String position) {
        reportProperty.put("from", src);
        reportProperty.put("fromid", srcId);
        reportProperty.put("fromlabel", ll);
        reportProperty.put("position", "T" + position);
    }

    public HashMap getReportProperty() {
        return reportProperty;
    }

    public void setResult(RecommendResult result) {
        this.result = result;
    }
}
