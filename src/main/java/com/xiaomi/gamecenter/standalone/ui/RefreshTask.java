/*
 * Scroll-end task: asks the recommend loader for its next page only when no load is running.
 */
package com.xiaomi.gamecenter.standalone.ui;

class RefreshTask implements Runnable {
   final GameListFragment fragment;

   RefreshTask(GameListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      if(!this.fragment.loader.isLoading()) {
         this.fragment.loader.loadMore();
      }

   }
}
