/*
 * Item click handler for GameListFragment's list: a CommonGameItem row is asked to openDetail with
 * the clicked position, and any other view is ignored. The position comes straight from the
 * ListView, so it counts header views too.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;
import android.widget.AdapterView;

import com.xiaomi.gamecenter.standalone.widget.CommonGameItem;

class GameItemClickListener implements AdapterView.OnItemClickListener {
   final GameListFragment fragment;

   GameItemClickListener(GameListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      if(view instanceof CommonGameItem) {
         ((CommonGameItem)view).openDetail(position);
      }

   }
}
