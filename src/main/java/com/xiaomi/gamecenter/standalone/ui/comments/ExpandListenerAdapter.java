/*
 * Records the comment tagged on each expandable text view the user toggles by adding it to the
 * adapter's commentItems, which bindItemView reads to restore the expanded state when the row is
 * bound again.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import com.xiaomi.gamecenter.standalone.model.Comment;
import com.xiaomi.gamecenter.standalone.widget.ExpandableTextView;
import com.xiaomi.gamecenter.standalone.widget.ExpandableTextViewListener;

class ExpandListenerAdapter implements ExpandableTextViewListener {
  final CommentListAdapter adapter;

  ExpandListenerAdapter(final CommentListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onToggle(ExpandableTextView view) {
    Comment comment = (Comment) view.getTag();
    if (comment != null) {
      adapter.commentItems.add(comment);
    }
  }
}
