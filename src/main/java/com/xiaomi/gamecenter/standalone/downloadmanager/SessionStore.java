/*
 * Bridges game sessions and Android's DownloadManager. findSession makes a session by enqueuing
 * the game's apk, and evictSession removes the session's system downloads and its row.
 * refreshSessions copies each downloading session's system progress and state into it, then saves
 * it, or starts it once the download succeeded. The session map belongs to
 * OperationSessionManager; this class only reads and changes it through getSession, putSession,
 * findSessionsByStatus and removeSession.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.db.DownloadUri;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

/**
 * Finds or creates the session of a game, whose apk the system download service fetches, and keeps
 * the downloading sessions in step with that service: their system rows are read again whenever it
 * reports a change or a finished download (ACTION_DOWNLOAD_COMPLETE, received here).
 */
final class SessionStore extends BroadcastReceiver {
    private Context context;
    private OperationSessionManager manager;
    private DownloadManager downloadManager;

    SessionStore(Context context, OperationSessionManager manager) {
        this.context = context;
        this.manager = manager;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        context.registerReceiver(this, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Registered for the whole subtree (true), so a change to any single download's row
        // reaches the observer, which is given this store.
        context.getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true, new DownloadChangeObserver(this));
        // Downloads that ended while the app was not running are taken up here.
        refreshSessions();
    }

    /**
     * Returns the game's session, queuing its apk with the system download service when it has
     * none yet; null when the game or its download url is unknown.
     */
    OperationSession findSession(String gameId) {
        // An existing session wins, so repeated calls never enqueue a second download for the same
        // game.
        OperationSession session = manager.getSession(gameId);
        if (session != null) {
            return session;
        }
        GameInfo info = GameInfo.query(context, gameId);
        if (info == null || TextUtils.isEmpty(info.getDownloadUrl())) {
            return null;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.getDownloadUrl()));
        request.setTitle(info.getName());
        // The apk is saved in the app's external Downloads directory as the game id plus ".apk".
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, gameId + ".apk");
        // enqueue returns the system download id that the session keeps for later queries and
        // removal.
        session = new OperationSession(manager, info, downloadManager.enqueue(request));
        // The session is put into the manager before its status change is dispatched and before
        // save inserts its row.
        manager.putSession(session);
        session.setStatus(SessionStatus.Downloading);
        session.save(context);
        return session;
    }

    /**
     * Cancels the game's session: its system downloads and its row go, and the session ends as
     * Remove with the manual cancel code.
     */
    void evictSession(String gameId) {
        OperationSession session = manager.getSession(gameId);
        if (session == null) {
            return;
        }
        // -1 marks "no download", so only real ids are handed to remove.
        if (session.getDownloadId() > -1L) downloadManager.remove(session.getDownloadId());
        if (session.getSecondaryDownloadId() > -1L) downloadManager.remove(session.getSecondaryDownloadId());
        // Deletes by app_id, so every row stored for this game goes, not only the session's own
        // row.
        context.getContentResolver().delete(DownloadUri.CONTENT_URI, "app_id=?", new String[]{gameId});
        // The reason is set before removeSession, so the session carries it when the manager drops
        // it.
        session.setReason(50006);
        manager.removeSession(gameId);
    }

    /**
     * Gives each downloading session the bytes and state of its system download and stores it; a
     * finished one goes on to the install queue.
     */
    void refreshSessions() {
        // Only these three states still follow a system download; sessions in any other state are
        // left alone.
        OperationSession[] sessions = manager.findSessionsByStatus(new SessionStatus[]{
                SessionStatus.DownloadQueue, SessionStatus.Downloading, SessionStatus.DownloadPause});
        for (OperationSession session : sessions) {
            SystemDownloadRecord record = queryRecord(session.getDownloadId());
            // Once the apk is in, the data package's download decides.
            if (record != null && record.status == SessionStatus.DownloadSuccess
                    && session.getSecondaryDownloadId() > -1L) {
                record = queryRecord(session.getSecondaryDownloadId());
            }
            // A session with no system row, or whose system state was not mapped to a status, is
            // skipped and keeps its old values.
            if (record == null || record.status == null) {
                continue;
            }
            session.currentBytes = record.bytesSoFar;
            session.totalBytes = record.totalSize;
            // Reasons are taken only for pause and failure; a running or successful download keeps
            // whatever code was set last.
            if (record.status == SessionStatus.DownloadPause || record.status == SessionStatus.DownloadFail) {
                session.setReason(record.reason);
            }
            // The status is set before saving, so the stored row holds the new state.
            session.setStatus(record.status);
            if (record.status == SessionStatus.DownloadSuccess) {
                // start saves the session as well, then hands it to the manager.
                session.start(context);
            } else {
                session.save(context);
            }
        }
    }

    private SystemDownloadRecord queryRecord(long downloadId) {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            // The query filters by id, so at most one row is read, and the cursor is closed on
            // every path.
            return cursor != null && cursor.moveToFirst() ? new SystemDownloadRecord(cursor) : null;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast's own download id is not used; every downloading session is read again.
        refreshSessions();
    }
}
