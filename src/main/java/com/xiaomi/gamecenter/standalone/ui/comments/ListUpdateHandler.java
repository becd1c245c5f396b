/*
 * Applies loaded comment pages to a CommentListFragment's adapter on the thread that created this
 * handler. Message 1002, a first-page update, creates and attaches an adapter if none exists and
 * clears the current items before setting the new data. Message 1001 sets the data directly.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import android.os.Handler;
import android.os.Message;

import unnamed.CommentHolder;

class ListUpdateHandler extends Handler {
  final CommentListFragment fragment;

  ListUpdateHandler(final CommentListFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    CommentHolder holder = (CommentHolder) msg.obj;
    if (msg.what == 1001) {
      fragment.adapter.setData(holder);
    } else if (msg.what == 1002) {
      if (fragment.adapter == null) {
        fragment.adapter = new CommentListAdapter(fragment.getActivity());
        fragment.listView.setAdapter(fragment.adapter);
      }
      if(fragment.adapter.getItems() != null) {
        fragment.adapter.getItems().clear();
      }
      fragment.adapter.setData(holder);
    }
  }
}
