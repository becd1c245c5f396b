/*
 * Process-wide registry of download and install sessions keyed by game id, created once through
 * init. The constructor starts an asynchronous query of the downloads table; SessionQueryHandler
 * fills the map from it and only then creates the install dispatcher and session store. Methods
 * that delegate to those two therefore work only after that query completes. Status changes go out
 * as local broadcasts and to a main-looper handler, and reason codes resolve to localized messages
 * through a static table built in init.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.SparseArray;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.DownloadUri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import android.support.v4.content.LocalBroadcastManager;

/**
 * @brief 下载安装任务队列
 */
public class OperationSessionManager {

    /**
     * Map from game id to OperationSession; readers get new arrays, but the sessions in them are
     * the same objects.
     */
    private ConcurrentHashMap sessions = new ConcurrentHashMap();
    private static OperationSessionManager instance;
    SessionStore sessionStore;
    DownloadSessionManager installDispatcher;
    Context context;

    private DownloadEventHandler statusHandler;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Reason code to message string, filled once by init; getReasonText needs init to have run.
     */
    private static SparseArray reasonMessages;

    private OperationSessionManager(Context context) {
        statusHandler = new DownloadEventHandler(context.getMainLooper(), context);
        this.context = context;
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        AsyncQueryHandler queryHander = new SessionQueryHandler(this, context.getContentResolver());
        // Reads all rows of the downloads table off the main thread; the cursor arrives in
        // SessionQueryHandler.onQueryComplete.
        queryHander.startQuery(0, null, DownloadUri.CONTENT_URI,
                DbColumns.downloadColumns, null, null, null);
    }

    /**
     * Null until init has been called.
     */
    public static OperationSessionManager getInstance() {
        return instance;
    }

    public static String getReasonText(int reason) {
        String text = (String) reasonMessages.get(reason);
        // Unmapped codes give an empty string rather than null.
        return text == null ? "" : text;
    }


    public static void init(Context context) {
        // A second init is ignored, so the first context's resources stay in use.
        if (instance == null) {
            Resources res = context.getResources();
            instance = new OperationSessionManager(context);
            reasonMessages = new SparseArray();
            // 50xxx codes take download-reason texts and 40xxx codes install-failure texts,
            // matching the values DownloadInstaller writes; 50005 and 50006 share the manual-pause
            // text.
            reasonMessages.put(50003,
                    res.getString(R.string.download_manager_download_reason_queued_for_wifi));
            reasonMessages.put(50001,
                    res.getString(R.string.download_manager_download_reason_wait_to_retry));
            reasonMessages.put(50002,
                    res.getString(R.string.download_manager_download_reason_wait_for_network));
            reasonMessages.put(50004,
                    res.getString(R.string.download_manager_download_reason_paused_unknown));
            reasonMessages.put(50006,
                    res.getString(R.string.download_manager_download_reason_paused_manual));
            reasonMessages.put(50005,
                    res.getString(R.string.download_manager_download_reason_paused_manual));

            reasonMessages.put(
                    40001,
                    res.getString(R.string.download_manager_install_no_permission));
            reasonMessages
                    .put(40002,
                            res.getString(R.string.download_manager_install_insufficient_storage));
            reasonMessages
                    .put(40003,
                            res.getString(R.string.download_manager_install_inconsistent_certificates));
            reasonMessages.put(40004,
                    res.getString(R.string.download_manager_install_apk_not_exists));
            reasonMessages.put(40005,
                    res.getString(R.string.download_manager_install_apk_invalid));
            reasonMessages
                    .put(40006,
                            res.getString(R.string.download_manager_install_fail_unkown));
            reasonMessages.put(40007,
                    res.getString(R.string.download_manager_install_uninstall_fail));
            reasonMessages.put(40008,
                    res.getString(R.string.download_manager_install_cancel_manual));
            reasonMessages.put(40009,
                    res.getString(R.string.download_manager_install_cancel_unzipping));
        }
    }

    /**
     * Builds one session per row; a row that fails to construct is skipped, and a repeated game id
     * replaces the earlier session. A null cursor lands in the outer catch with nothing loaded.
     */
    void loadSessions(Cursor cursor) {
        try {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        OperationSession session = new OperationSession(this,
                                cursor);
                        sessions.put(session.getGameId(), session);
                    } catch (Exception e) {
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Delegates to sessionStore, which exists only after the initial query completes.
     */
    public OperationSession findSession(String gameId) {
        return sessionStore.findSession(gameId);
    }

    synchronized void dispatchStatusChange(OperationSession session,
                                           SessionStatus status) {
        Intent intent;

        // Compares the session's current status with the new one. A repeated Downloading status
        // sends only the per-game broadcast, a real change also sends the global broadcast and the
        // handler message, and any other repeat such as Installing to Installing sends nothing.
        // With game id 123, the per-game action is dim_status_change123.
        if (session.getStatus() == status && status == SessionStatus.Downloading) {

            intent = new Intent();
            intent.putExtra("session", session);
            intent.setAction("dim_status_change"
                    + session.getGameId());
            localBroadcastManager.sendBroadcast(intent);
        } else if (session.getStatus() != status) {
            intent = new Intent();
            intent.putExtra("session", session);
            intent.setAction("dim_status_change"
                    + session.getGameId());
            localBroadcastManager.sendBroadcast(intent);
            Intent intent2 = new Intent("dim_status_change");
            intent2.putExtra("session", session);
            localBroadcastManager.sendBroadcast(intent2);
            statusHandler.sendSessionState(session, status);

        }
    }

    /**
     * installDispatcher is likewise assigned only in onQueryComplete.
     */
    public void startInstall(String gameId, InstallStrategy strategy) {
        installDispatcher.resumeInstall(gameId, strategy);
    }

    /**
     * Asks the dispatcher to process its install queue; the return value is always false.
     */
    boolean scheduleSession(OperationSession session) {
        installDispatcher.requestInstallQueue();
        return false;
    }


    /**
     * A null filter returns every session; either way the array is a new snapshot.
     */
    synchronized OperationSession[] findSessions(SessionFilter filter) {
        if (filter != null) {
            List result = new ArrayList();
            for (Object obj : sessions.values()) {
                OperationSession session = (OperationSession) obj;
                if (filter.accept(session)) {
                    result.add(session);
                }
            }
            return (OperationSession[]) result.toArray(new OperationSession[0]);
        } else {
            return (OperationSession[]) new ArrayList(this.sessions.values())
                    .toArray(new OperationSession[0]);
        }
    }

    public synchronized OperationSession[] findSessionsByStatus(
            SessionStatus[] statusArr) {
        if (statusArr != null) {
            List result = new ArrayList();
            for (Object obj : sessions.values()) {
                OperationSession session = (OperationSession) obj;
                // break keeps a session from being added twice when statusArr repeats a status.
                for (SessionStatus status : statusArr) {
                    if (session.getStatus() == status) {
                        result.add(session);
                        break;
                    }
                }
            }
            return (OperationSession[]) result.toArray(new OperationSession[0]);
        } else {
            return (OperationSession[]) new ArrayList(this.sessions.values())
                    .toArray(new OperationSession[0]);
        }
    }

    synchronized OperationSession putSession(OperationSession session) {
        // Returns the session previously held under the same game id, or null.
        return (OperationSession) this.sessions.put(session.getGameId(), session);
    }

    public void evictSession(String gameId) {
        sessionStore.evictSession(gameId);
    }

    public synchronized OperationSession getSession(String gameId) {
        return (OperationSession) this.sessions.get(gameId);
    }

    synchronized OperationSession removeSession(String gameId) {
        // The removed session is marked Remove, the status DownloadInstaller.execute stops on
        // after its unzip check.
        OperationSession session = (OperationSession) this.sessions.remove(gameId);
        session.setStatus(SessionStatus.Remove);
        return session;
    }
}
