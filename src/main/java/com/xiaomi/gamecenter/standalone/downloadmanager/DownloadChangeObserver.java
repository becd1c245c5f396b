/*
 * Calls refreshSessions on its SessionStore each time the observed content reports a change.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Reads the sessions again whenever the system download service changes its rows (progress, pauses).
 */
class DownloadChangeObserver extends ContentObserver {
    final SessionStore store;

    DownloadChangeObserver(SessionStore store) {
        // new Handler() binds to the constructing thread's looper, so onChange runs on that
        // thread; a thread without a looper throws here.
        super(new Handler());
        this.store = store;
    }

    @Override
    public void onChange(boolean selfChange) {
        store.refreshSessions();
    }
}
