/*
 * Runs when the grid scrolls to its end and requests the next page of subjects only if the loader
 * is not already loading.
 */
package com.xiaomi.gamecenter.standalone.ui.subject;

class SubjectLoadMoreRunnable implements Runnable {
    
    final SubjectFragment fragment;
    
    SubjectLoadMoreRunnable(SubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.loader.isLoading()) {
            fragment.loader.loadNextPage();
        }
    }
    
}
