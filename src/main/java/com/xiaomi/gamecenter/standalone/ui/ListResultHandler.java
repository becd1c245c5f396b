package com.xiaomi.gamecenter.standalone.ui;

import android.os.Handler;
import android.os.Message;

import unnamed.RecommendResult;

/**
 * Applies recommend results on the main thread. 1001 updates the grid and/or the list, and 1002
 * replaces the list.
 */
class ListResultHandler extends Handler {
   final GameListFragment fragment;

   ListResultHandler(GameListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void handleMessage(Message message) {
      RecommendResult result = (RecommendResult)message.obj;
      if(1001 == message.what) {
         // Each part is applied only when present, so a page without grid items keeps the grid it
         // already shows.
         if(result.modules != null) {
            this.fragment.recommendGrid.bindResult(result);
         }

         if(result.recommends != null) {
            this.fragment.adapter.setData(result);
         }
      } else if(1002 == message.what && result.recommends != null) {
         if(this.fragment.adapter == null) {
            this.fragment.adapter = new GameItemAdapter(this.fragment.i());
            this.fragment.listView.setAdapter(this.fragment.adapter);
         }

         // The list is cleared before it is replaced so earlier pages do not remain.
         if(this.fragment.adapter.getItems() != null) {
            this.fragment.adapter.getItems().clear();
         }

         this.fragment.adapter.setData(result);
      }

   }
}
