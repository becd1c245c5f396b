/*
 * Records the option the user tapped in the mode choice dialog by storing the clicked index in the
 * activity's selectedMode field.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.DialogInterface;

class ModeChoiceListener implements DialogInterface.OnClickListener {
    final GamecenterPreferenceActivity activity;

    ModeChoiceListener(GamecenterPreferenceActivity gamecenterPreferenceActivity) {
        this.activity = gamecenterPreferenceActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        activity.selectedMode = paramInt;
    }
}
