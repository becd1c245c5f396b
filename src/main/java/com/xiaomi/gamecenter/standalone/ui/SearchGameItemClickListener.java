/*
 * Opens the detail of a tapped search result. It casts the row view to CommonGameItem and passes
 * it the clicked position, so every row in that list must be a CommonGameItem.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;
import android.widget.AdapterView;

import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;

class SearchGameItemClickListener implements AdapterView.OnItemClickListener {

    final CommonSearchFragment fragment;

  SearchGameItemClickListener(CommonSearchFragment commonSearchFragment) {
        this.fragment = commonSearchFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View paramView, int paramInt, long paramLong) {
        ((CommonGameItem)paramView).openDetail(paramInt);
    }
}
