/*
 * Requests the next comment page for its fragment when the list is scrolled to its end, and skips
 * the request while the loader is missing or already loading.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

class LoadMoreTask implements Runnable {
  final CommentListFragment fragment;

  LoadMoreTask(final CommentListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if (fragment.loader != null && !fragment.loader.isLoading()) {
      fragment.loader.load();
    }
  }
}
