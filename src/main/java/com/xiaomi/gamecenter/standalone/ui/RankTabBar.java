/*
 * Horizontal bar of ranking tabs. The constructor builds an inner container inset on both sides by
 * the indicator height. addRankTabs then creates one equal-width tab button per Rank, tags it with
 * that Rank and its position, and wires each to its own click listener. setTabSelected marks one
 * tab as selected by its position in the order the tabs were added.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.Rank;

import java.util.ArrayList;

public class RankTabBar extends LinearLayout {
    private LinearLayout tabContainer;
    private int tabHeight;

    /**
     * Tab buttons in the order they were added; setTabSelected indexes into this list.
     */
    ArrayList tabs;
    Context context;
    RankTabSelectListener tabClickListener;

    public RankTabBar(Context context, AttributeSet attr) {
        super(context, attr);
        this.tabs = new ArrayList();
        this.context = context;
        initTabContainer();
    }


    private void initTabContainer() {
        tabHeight = getResources().getDimensionPixelSize(R.dimen.rank_tab_height);
        tabContainer = new LinearLayout(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.tab_indicator_height);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(padding, 0, padding, 0);
        addView(tabContainer, layoutParams);
    }



    public void addRankTabs(Rank[] list) {
        // A null or empty array adds no tabs.
        if (list != null && list.length > 0) {
            LayoutParams layoutParams = new LayoutParams(
                    0, tabHeight, 1.0f);
            for (int i = 0; i < list.length; i++) {
                RankTabButton tabItem = new RankTabButton(this, context);
                tabItem.setTitle(list[i].getRankName());
                tabItem.setTag(list[i]);
                tabItem.setIndex(i);
                tabItem.setOnClickListener(new RankTabClickListener(this, tabItem));
                tabContainer.addView(tabItem, layoutParams);
                tabs.add(tabItem);
            }
        }
    }


    public int getRankTabHeight() {
        return this.tabHeight;
    }

    public void setOnRankTabClickListener(RankTabSelectListener listener) {
        tabClickListener = listener;
    }


    public void setTabSelected(int index) {
        // If the target tab is already selected the loop is skipped entirely; an index outside the
        // list throws IndexOutOfBoundsException.
        if (!((RankTabButton) tabs.get(index)).selected) {
            for (int i = 0; i < tabs.size(); i++) {
                if (i == index) {
                    ((RankTabButton) tabs.get(index)).setSelected(true);
                } else {
                    ((RankTabButton) tabs.get(i)).setSelected(false);
                }
            }

        }
    }

}
