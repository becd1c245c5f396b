/*
 * Runs when the list scrolls to its end and asks for the next page only if the loader is not
 * already loading, so repeated scroll-end events do not stack requests.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

class GameListLoadMoreRunnable implements Runnable {
    
    final GameListFragment fragment;
    
    GameListLoadMoreRunnable(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.loader.isLoading()) {
            fragment.loader.loadNextPage();
        }
    }
    
}
