/*
 * Paged data holder bound to the search fragment. Like SearchHistoryAdapter, it adds only a raw
 * items list, which is null until assigned.
 */
package com.xiaomi.gamecenter.standalone.ui;

import com.xiaomi.gamecenter.standalone.widget.PageData;

import java.util.ArrayList;

class SearchResultAdapter2 extends PageData {
    ArrayList items;
    final CommonSearchFragment fragment;

    SearchResultAdapter2(CommonSearchFragment commonSearchFragment) {
        super();
        this.fragment = commonSearchFragment;
    }
}
