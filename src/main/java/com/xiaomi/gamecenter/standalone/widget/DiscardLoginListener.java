/*
 * On click, stores a flag in the shared settings store marking login as declined and saves it. It
 * then sends a local broadcast announcing the manual discard to receivers in the app process.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Intent;
import android.view.View;

import com.xiaomi.gamecenter.standalone.data.SettingsStore;

import android.support.v4.content.LocalBroadcastManager;

class DiscardLoginListener implements View.OnClickListener {
    final RequestLoginLayout layout;

    DiscardLoginListener(RequestLoginLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        final SettingsStore store = SettingsStore.getInstance();
        store.put("com.xiaomi.gamecenter.standalone.global.config.discard_login", "true");
        store.save();

        Intent intent = new Intent("com.xiaomi.gamecenter.standalone.discard_login_manual");
        // The layout's context only serves to reach the process-wide local broadcast manager.
        LocalBroadcastManager registry = LocalBroadcastManager.getInstance(layout.getContext());
        if (registry != null)
            registry.sendBroadcast(intent);
    }
}
