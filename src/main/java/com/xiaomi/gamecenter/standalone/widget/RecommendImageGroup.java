/*
 * Lays out picture tiles whose size and arrangement depend on the picture count: one tile alone,
 * or an even count as rows of two. bindItems, or bindModel which passes a PicList's pictures to
 * it, clears the old views, recomputes sizes for the new count and rebuilds the tiles, while
 * applyModelSize recomputes sizes alone. Each tile's click listener gets the group and a 1-based
 * slot number.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.data.ImageLoader;
import com.xiaomi.gamecenter.standalone.model.PicList;

import java.util.HashMap;

public class RecommendImageGroup extends LinearLayout {

    Context context;

    private int padding, gap;
    private float baseWidth;
    private float baseHeight;

    int itemWidth, itemHeight;

    private RecommendImageItem[] items;

    HashMap reportProperty = new HashMap();

    public RecommendImageGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendImageGroup(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Applies the padding on all sides and sizes tiles from the display width. Even counts use two
     * columns at 338:204; odd counts use one full-width column where baseWidth equals itemWidth,
     * so the ratio cancels and the height stays near 204 pixels whatever the width.
     */
    private void computeSizes(int count) {
        int w = getResources().getDisplayMetrics().widthPixels;
        padding = getResources().getDimensionPixelSize(
                R.dimen.recommend_grid_padding);
        gap = getResources().getDimensionPixelSize(R.dimen.recommend_grid_gap);
        this.setPadding(padding, padding, padding, padding);
        if (count % 2 == 0) {
            baseWidth = 338;
            baseHeight = 204;
            itemWidth = (w - padding * 2 - gap) / 2;
            itemHeight = (int) (itemWidth * (baseHeight / baseWidth));
        } else {
            itemWidth = w - padding * 2;
            baseWidth = itemWidth;
            baseHeight = 204;
            itemHeight = (int) (itemWidth * (baseHeight / baseWidth));
        }
    }

    /**
     * instanceof is false for null, so a null model is skipped.
     */
    public void applyModelSize(PicList model) {
        if (model instanceof PicList) {
            PicList pl = (PicList) model;
            computeSizes(pl.getPics().length);
        }
    }

    /**
     * Overwrites earlier values under fixed keys; unlike RecommendGrid, the position is stored
     * without a prefix.
     */
    public void putReportProperties(String src, String srcId, String ll,
            String position) {
        reportProperty.put("from", src);
        reportProperty.put("fromid", srcId);
        reportProperty.put("fromlabel", ll);
        reportProperty.put("position", position);
    }

    /**
     * Null or empty input returns early and keeps the current views.
     */
    public void bindItems(Object[] models) {
        if (models == null || models.length == 0) {
            return;
        }
        int count = models.length;
        removeAllViews();
        computeSizes(count);
        items = new RecommendImageItem[count];
        LinearLayout.LayoutParams lp = null;
        // A lone tile wraps its content and keeps the group's orientation. Odd counts above one
        // match neither branch, so after removeAllViews the group is left empty.
        if (count == 1) {
            lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < count; i++) {
                items[i] = new RecommendImageItem(this, context);
                ImageLoader.getInstance().showPlaceholder(items[i].switcher,
                        R.drawable.place_holder_subject);
                items[i].loadImage(models[i], 1);
                items[i].setOnClickListener(new GroupItemClickListener(this,
                        i + 1));
                this.addView(items[i], lp);
            }
        } else if (count % 2 == 0) {
            this.setOrientation(LinearLayout.VERTICAL);
            // Each row is a horizontal LinearLayout holding two tiles, and only rows after the
            // first get a top margin of one gap. With four pictures, tiles 0 and 1 go to row 0 and
            // tiles 2 and 3 to row 1.
            int c = count / 2;
            LinearLayout[] lineContainers = new LinearLayout[c];
            lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < c; i++) {
                lineContainers[i] = new LinearLayout(context);
                if (i > 0) {
                    lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, gap, 0, 0);
                }
                this.addView(lineContainers[i], lp);
            }
            for (int i = 0; i < count; i++) {
                items[i] = new RecommendImageItem(this, context);
                items[i].setId(i + 1);
                ImageLoader.getInstance().showPlaceholder(items[i].switcher,
                        R.drawable.place_holder_subject);
                items[i].loadImage(models[i], 2);
                items[i].setOnClickListener(new GroupItemTapListener(this, i + 1));
                // Odd indexes are the right-hand tile of a row and take the gap as left margin; i
                // / 2 picks the row.
                if (i % 2 == 1) {
                    lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    lp.setMargins(gap, 0, 0, 0);
                } else {
                    lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                }
                lineContainers[i / 2].addView(items[i], lp);
            }
        }
    }

    /**
     * Same null skip as applyModelSize; bindItems recomputes sizes itself.
     */
    public void bindModel(PicList model) {
        if (model instanceof PicList) {
            PicList pl = (PicList) model;
            bindItems(pl.getPics());
        }
    }

    public HashMap getReportProperty() {
        return this.reportProperty;
    }
}
