/*
 * Routes a tap on a category row to the row view itself, which is cast to CategoryItem and asked
 * to open its category, so every row the adapter produces must be a CategoryItem.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;
import android.widget.AdapterView;

import com.xiaomi.gamecenter.standalone.widget.CategoryItem;

class CategoryItemClickListener implements AdapterView.OnItemClickListener{

    final CategoryListFragment categoryFragment;

    CategoryItemClickListener(CategoryListFragment categoryListFragment) {
        this.categoryFragment = categoryListFragment;
    }

    @Override
    public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        ((CategoryItem) paramView).openCategory();
    }
}
