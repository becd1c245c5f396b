/*
 * Calls sendCloseAppStat on its GamecenterApp for every broadcast it receives; the intent is not
 * read, so only the registration filter decides when.
 */
package com.xiaomi.gamecenter.standalone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * System dialogs closed (the home key): the app is being left, so its close is reported.
 */
class SearchButtonListener extends BroadcastReceiver {
    final GamecenterApp app;

    SearchButtonListener(GamecenterApp app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        app.sendCloseAppStat();
    }
}
