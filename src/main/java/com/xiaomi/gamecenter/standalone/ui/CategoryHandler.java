/*
 * Applies loaded category data to the owning fragment's list on this handler's thread. Message
 * code 1001 passes the holder to the existing adapter. Code 1002 first makes sure an adapter
 * exists and is attached to the list, then empties its items, then sets the new data.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.os.Handler;
import android.os.Message;

import unnamed.CategoryHolder;

class CategoryHandler extends Handler {

    final CategoryListFragment categoryFragment;

    CategoryHandler(CategoryListFragment categoryListFragment) {
        super();
        this.categoryFragment = categoryListFragment;
    }

    @Override
    public void handleMessage(Message message) {
        CategoryHolder categoryHolder = (CategoryHolder) message.obj;
        // 1001 relies on the adapter that onActivityCreated created and attached.
        if (message.what == 1001) {
            categoryFragment.adapter.setData(categoryHolder);
        } else if (message.what == 1002) {
            if (categoryFragment.adapter == null) {
                categoryFragment.adapter = new CategoryAdapter(categoryFragment.getActivity());
                categoryFragment.listView.setAdapter(categoryFragment.adapter);
            }
            // Emptying first means only the new holder's data is shown after a 1002.
            if (categoryFragment.adapter.getItems() != null) {
                categoryFragment.adapter.getItems().clear();
            }
            categoryFragment.adapter.setData(categoryHolder);
        }
    }
}
