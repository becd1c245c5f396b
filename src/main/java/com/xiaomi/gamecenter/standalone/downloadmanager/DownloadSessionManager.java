/*
 * Drives the install queue for download sessions held in an OperationSessionManager and in the
 * download table. It starts its own HandlerThread, and all queue work runs there through
 * DownloadMessageHandler. A cleanup runs at start, then passes move downloaded sessions into the
 * install queue and pick one session to install. Each install ends by posting 10001 again, which
 * repeats the pass until no candidate remains.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.HandlerThread;

import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.DownloadUri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

final class DownloadSessionManager {
    Context context;
    private DownloadMessageHandler handler;
    OperationSessionManager sessionStore;

    public DownloadSessionManager(Context context, OperationSessionManager store) {
        sessionStore = store;
        this.context = context;
        HandlerThread thread = new HandlerThread("");
        thread.start();
        handler = new DownloadMessageHandler(this, thread.getLooper());
        // The first task on the new thread clears completed sessions and then dispatches any
        // pending install.
        handler.sendEmptyMessage(10000);
    }

    /**
     * NameNotFoundException means the package is absent, which counts as false. For example, an
     * installed versionCode of 12 against a required 10 gives true, and 9 gives false.
     */
    private boolean hasVersionAtLeast(String packageName, int versionCode) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException nameNotFound) {
            return false;
        }

        if (pi != null && pi.versionCode >= versionCode) return true;
        return false;
    }

    final void cleanupCompletedSessions() {
        for (OperationSession op : sessionStore.findSessions(new ActiveSessionFilter(this))) {
            // A session is removed when it reached Success or when its package is already
            // installed at the session's version code or newer; every other candidate is kept.
            if (op.getStatus() != SessionStatus.Success
                    && !hasVersionAtLeast(op.getPackageName(), op.getVersionCode()))
                continue;
            context.getContentResolver().delete(DownloadUri.CONTENT_URI, "app_id=?", new String[]{op.getGameId()});
            sessionStore.removeSession(op.getGameId());
        }
        dispatchNextInstall();
    }

    final void queueInstalls() {
        // Each finished download moves to InstallQueue and start is called on it, so
        // dispatchNextInstall below can pick it.
        for (OperationSession op : sessionStore.findSessionsByStatus(new SessionStatus[]{SessionStatus.DownloadSuccess})) {
            op.setStatus(SessionStatus.InstallQueue);
            op.start(context);
        }
        dispatchNextInstall();
    }

    private void dispatchNextInstall() {
        OperationSession[] sessions = sessionStore.findSessions(new PendingSessionFilter(this));
        if (sessions.length == 0) return;

        ArrayList list = new ArrayList();
        OperationSession[] arr = sessions;
        for (OperationSession element : arr) {
            list.add(element);
        }
        // Sorting puts the highest status ordinal first, so the first surviving entry is the one
        // installed.
        Collections.sort(list, new SessionStatusComparator(this));
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            OperationSession op = (OperationSession) iter.next();
            // A paused install with a nonzero reason is left out of this pass; resumeInstall is
            // what moves such a session to InstallNext.
            if (op.getStatus() == SessionStatus.InstallPause
                    && op.getReason() != 0) {
                iter.remove();
            }
        }
        if (list.size() == 0) return;

        // A pending 10001 is removed because the 10002 handling posts 10001 itself after the
        // install; keeping both would run two passes.
        if (handler.hasMessages(10001))
            handler.removeMessages(10001);
        handler.sendMessage(handler.obtainMessage(10002, list.get(0)));
    }

    /**
     * Posts a queue pass to the manager's thread, so the work never runs on the caller's thread.
     */
    void requestInstallQueue() {
        handler.sendEmptyMessage(10001);
    }

    void resumeInstall(String appId, InstallStrategy strategy) {
        Cursor cursor = null;
        OperationSession session = sessionStore.getSession(appId);
        // A session missing from the store is rebuilt from the first matching database row and
        // added to the store. No row, a null cursor or any query exception ends the call with
        // nothing resumed.
        if (session == null) {
            try {
                ContentResolver cr = context.getContentResolver();
                Uri uri = DownloadUri.CONTENT_URI;
                String[] columns = DbColumns.downloadColumns;
                String str = "app_id=?";
                String[] args = new String[]{appId};

                cursor = cr.query(uri, columns, str, args, null);
                if (cursor.moveToFirst()) {
                    session = new OperationSession(sessionStore, cursor);
                    sessionStore.putSession(session);
                } else
                    return;
            } catch (Exception retriveException) {
                // query failures are ignored
                return;
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        // Only a paused install is resumed; it moves to InstallNext with the strategy it was
        // given. start queues it on the install thread, which dispatches it there (a dispatch from
        // this thread too could post it twice).
        if (session.getStatus() == SessionStatus.InstallPause) {
            session.setStatus(SessionStatus.InstallNext);
            session.setInstallStrategy(strategy);
            session.start(context);
        }
    }
}
