/*
 * Clears the search history when the attached view is clicked, passing the work entirely to the
 * preference activity's clearSearchHistory.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;

class PreferenceActionBClickListener implements View.OnClickListener {

    final GamecenterPreferenceActivity activity;

    PreferenceActionBClickListener(GamecenterPreferenceActivity gamecenterPreferenceActivity) {
        this.activity = gamecenterPreferenceActivity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSearchHistory();
    }

}
