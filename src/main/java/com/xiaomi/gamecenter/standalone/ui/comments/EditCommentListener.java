/*
 * Publishing reads the typed text and the whole-star rating and checks them with isRatingValid. A
 * valid pair shows a progress dialog and goes to the activity's background handler as message 0,
 * which EditCommentHandler passes to submitComment. An invalid pair only shows a toast. Closing
 * finishes the activity with a fade-in and push-down transition.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import android.app.ProgressDialog;
import android.util.Pair;
import android.widget.Toast;

import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.widget.EditActionListener;

/**
 * This handles the edit bar's buttons in EditCommentActivity. The bar calls onConfirm from its left
 * (cancel) button and onCancel from its right one, titled Publish here (ActionBarEditView).
 */
class EditCommentListener implements EditActionListener {
  final EditCommentActivity activity;

  EditCommentListener(final EditCommentActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    activity.finish();
    activity.overridePendingTransition(android.R.anim.fade_in, R.anim.push_down_out);
  }

  @Override
  public void onCancel() {
    String commentText = activity.commentEdit.getText().toString();
    // The float rating is truncated, so 3.5 stars becomes 3.
    int rating = (int) activity.ratingBar.getRating();
    if (activity.isRatingValid(commentText, rating)) {
      Pair comment = new Pair<String, Integer>(commentText, rating);
      activity.progressDialog = ProgressDialog.show(
              activity,
              "",
              activity.getString(R.string.comment_sending)
      );
      // commentHandler must be non-null here, since EditCommentHandler sets it to null after
      // message 1.
      activity.commentHandler.obtainMessage(0, comment)
              .sendToTarget();
      activity.submitting = true;
    } else {
      Toast.makeText(GamecenterApp.getAppContext(), R.string.comment_invalid, Toast.LENGTH_SHORT)
              .show();
    }
  }
}
