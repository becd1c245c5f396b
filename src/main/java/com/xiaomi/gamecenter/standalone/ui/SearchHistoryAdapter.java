/*
 * Paged data holder tied to the search fragment. Its raw items list stays null until assigned.
 */
package com.xiaomi.gamecenter.standalone.ui;

import com.xiaomi.gamecenter.standalone.widget.PageData;

import java.util.ArrayList;

class SearchHistoryAdapter extends PageData{

    ArrayList items;
    final CommonSearchFragment fragment;

   SearchHistoryAdapter(CommonSearchFragment commonSearchFragment) {
        super();
        this.fragment = commonSearchFragment;
    }
}
