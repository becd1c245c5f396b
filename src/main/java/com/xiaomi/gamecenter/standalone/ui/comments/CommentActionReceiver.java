/*
 * Turns the two local broadcasts that GameCommentsActivity registers for into actions on that
 * activity. A login result either opens the comment editor or shows a not-activated toast. An edit
 * request starts the login-state check, which can lead back here through a later login broadcast.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.R;

class CommentActionReceiver extends BroadcastReceiver {
  final GameCommentsActivity activity;

  CommentActionReceiver(final GameCommentsActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (TextUtils.equals("intent_action_app_market_login", action)) {
      // A missing extra reads as false, so a login broadcast without it shows the not-activated
      // toast.
      boolean isActived = intent.getBooleanExtra("intent_extra_app_market_login_code",
              false);
      if (isActived) {
        activity.openEditComment();
      } else {
        GamecenterApp.showToast(
                R.string.comment_upload_account_not_activitied,
                Toast.LENGTH_SHORT
        );
      }
    } else if (TextUtils.equals("intent_action_edit_comment", action)) {
      activity.checkLoginState();
    }
  }
}
