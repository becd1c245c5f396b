/*
 * Completes OperationSessionManager start-up: when the initial downloads query returns, it loads
 * sessions from the cursor, which loadSessions also closes, and then creates the install
 * dispatcher and session store.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

class SessionQueryHandler extends AsyncQueryHandler {

    final OperationSessionManager manager;

    public SessionQueryHandler(OperationSessionManager manager, ContentResolver resolver) {
        super(resolver);
        this.manager = manager;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);
        manager.loadSessions(cursor);
        // Assigned after loading, so both fields stay null until the initial query has finished.
        manager.installDispatcher = new DownloadSessionManager(
                manager.context, manager);
        manager.sessionStore = new SessionStore(manager.context, manager);

    }

}
