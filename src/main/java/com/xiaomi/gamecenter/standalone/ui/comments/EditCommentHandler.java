/*
 * Processes EditCommentActivity's submission messages on the looper it is built with. Message 0
 * carries a text and rating pair and submits it. Message 1 quits the activity's handler thread
 * looper and clears the activity's handler reference.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

class EditCommentHandler extends Handler {
  final EditCommentActivity activity;

  public EditCommentHandler(EditCommentActivity activity, Looper loop) {
    super(loop);
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        @SuppressWarnings("unchecked")
        Pair<String, Integer> comment = (Pair<String, Integer>) msg.obj;
        // The Integer rating is narrowed to a byte for submitComment.
        activity.submitComment(comment.first, comment.second.byteValue());
        break;
      case 1:
        // Once the looper quits, no further messages on this handler are processed.
        activity.handlerThread.getLooper().quit();
        activity.commentHandler = null;
        break;
      default:
        break;
    }
  }
}
