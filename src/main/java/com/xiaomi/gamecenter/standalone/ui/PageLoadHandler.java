package com.xiaomi.gamecenter.standalone.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import unnamed.RankResult;

/**
 * Applies rank results to the fragment on the given looper. 1001 merges a page into the list, and
 * 1002 replaces the whole list.
 */
class PageLoadHandler extends Handler {
   final RankListFragment fragment;

   PageLoadHandler(RankListFragment fragment, Looper looper) {
      super(looper);
      this.fragment = fragment;
   }

   @Override
   public void dispatchMessage(Message msg) {
      // Both message codes expect a RankResult in obj. Any other type throws ClassCastException
      // here.
      RankResult result = (RankResult)msg.obj;
      if(msg.what == 1001) {
         // Tabs are taken from the first result that has them. Later pages never reset them once
         // tabsLoaded is set.
         if(!this.fragment.tabsLoaded) {
            if(result.ranks != null) {
               this.fragment.setTabs(result.ranks);
               this.fragment.tabsLoaded = true;
            } else {
               // When the result has no tabs, the loading view's state is updated instead and
               // tabsLoaded stays false, so a later result can still supply the tabs.
               this.fragment.loadingView.updateLoadingState(true, false);
            }
         }

         if(result.gameInfos != null) {
            this.fragment.adapter.setResult(result);
         }
      } else if(1002 == msg.what) {
         // A replacing result may arrive before any adapter exists, so one is created and attached
         // here.
         if(this.fragment.adapter == null) {
            this.fragment.adapter = new RankListAdapter(this.fragment.i());
            this.fragment.listView.setAdapter(this.fragment.adapter);
         }

         // The old items are cleared before setResult so the new first page is not mixed with
         // earlier pages.
         if(this.fragment.adapter.getItems() != null) {
            this.fragment.adapter.getItems().clear();
         }

         this.fragment.adapter.setResult(result);
      }

   }
}
