/*
 * Opens the preference activity's save-flow dialog when the attached view is clicked, with no
 * logic of its own.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final GamecenterPreferenceActivity activity;

    SettingClickListener(GamecenterPreferenceActivity gamecenterPreferenceActivity) {
        this.activity = gamecenterPreferenceActivity;
    }

    @Override
    public void onClick(View paramView) {
        activity.showSaveFlowDialog();
    }
}
