/*
 * Adapts a list of Comment objects to AppCommentsItem rows for the comment list fragments.
 * createView inflates a row and attaches the shared expand listener. bindView fills a row that may
 * be reused. Each row's expandable text view is tagged with its current comment, so the listener
 * can record toggled comments and bindItemView can restore the expanded state from that record.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.Comment;
import com.xiaomi.gamecenter.standalone.widget.ExpandableTextView;
import com.xiaomi.gamecenter.standalone.widget.ExpandableTextViewListener;
import com.xiaomi.gamecenter.standalone.widget.ListItemAdapter;
import com.xiaomi.gamecenter.standalone.widget.UpdateCallback;

import java.util.ArrayList;

import unnamed.CommentHolder;

public class CommentListAdapter extends ListItemAdapter implements UpdateCallback {
  private LayoutInflater inflater = null;
  /**
   * Holds the comments whose text the user has toggled; ExpandListenerAdapter adds to it and
   * bindItemView reads it with contains(), so matching depends on Comment's equals.
   */
  ArrayList commentItems = new ArrayList();

  private ExpandableTextViewListener expandListener = new ExpandListenerAdapter(this);

  public CommentListAdapter(Context context) {
    super(context);
    inflater = LayoutInflater.from(context);
  }

  @Override
  public void onUpdate() {

  }

  public View createItemView(Context context, Comment dataItem, ViewGroup parent) {
    AppCommentsItem item = (AppCommentsItem) inflater.inflate(R.layout.app_comments_list_item,
            parent, false);
    item.prepare(dataItem);
    item.getCommentContentView().setExpandListener(expandListener);
    return item;
  }

  public void bindItemView(View view, int position, Comment dataItem) {
    AppCommentsItem item = (AppCommentsItem) view;
    ExpandableTextView tv = item.getCommentContentView();
    tv.setTag(dataItem);
    // A recycled row still carries the previous comment's state, so the expanded flag is set again
    // from commentItems on every bind.
    tv.setExpanded(commentItems.contains(dataItem));
    item.bindComment(dataItem);
  }

  @Override
  public void bindView(View view, int position, Object dataItem) {
    bindItemView(view, position, (Comment) dataItem);
  }

  @Override
  public View createView(Context context, Object dataItem, ViewGroup parent) {
    return createItemView(context, (Comment) dataItem, parent);
  }

  public void setData(CommentHolder commentHolder) {
    // A null holder clears the items, while a present one passes its comments list on as the new
    // item array.
    if (commentHolder == null) {
      super.setItemArray(null);
    } else {
      super.setItemArray(commentHolder.comments);
    }
  }
}
