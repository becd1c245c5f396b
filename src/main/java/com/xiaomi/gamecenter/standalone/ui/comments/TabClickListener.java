/*
 * Switches GameCommentsActivity between its all, good and bad comment tabs. For the clicked
 * button, one transaction hides the other two fragments and shows the chosen one, and only then is
 * it committed. Hiding instead of replacing keeps each fragment's loaded list and scroll position.
 */
package com.xiaomi.gamecenter.standalone.ui.comments;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.xiaomi.gamecenter.standalone.R;

class TabClickListener implements View.OnClickListener {
  final GameCommentsActivity activity;

  TabClickListener(final GameCommentsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    FragmentTransaction transation = activity.fragmentManager.beginTransaction();
    switch (v.getId()) {
      case R.id.all_comments:
        // The disabled button marks the current tab, and a further click on it is ignored; the
        // other two buttons are enabled again so they can be chosen.
        activity.allButton.setEnabled(false);
        activity.goodButton.setEnabled(true);
        activity.badButton.setEnabled(true);
        transation.hide(activity.goodFragment);
        transation.hide(activity.badFragment);
        transation.show(activity.allFragment);
        break;
      case R.id.good_comments:
        activity.goodButton.setEnabled(false);
        activity.allButton.setEnabled(true);
        activity.badButton.setEnabled(true);
        transation.hide(activity.allFragment);
        transation.hide(activity.badFragment);
        transation.show(activity.goodFragment);
        break;
      case R.id.bad_comments:
        activity.badButton.setEnabled(false);
        activity.allButton.setEnabled(true);
        activity.goodButton.setEnabled(true);
        transation.hide(activity.goodFragment);
        transation.hide(activity.allFragment);
        transation.show(activity.badFragment);
        break;
      // Any other view id commits an empty transaction.
      default:
    }
    transation.commit();
  }
}
