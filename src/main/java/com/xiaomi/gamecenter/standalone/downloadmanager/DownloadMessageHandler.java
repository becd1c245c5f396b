/*
 * Runs the install steps on the session manager's background thread. Message 10000 cleans up
 * finished sessions, 10001 queues newly downloaded sessions, and 10002 installs one session and
 * then posts 10001. Installs therefore run one at a time in a loop until nothing is left to
 * dispatch.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.gamecenter.standalone.db.DownloadUri;

class DownloadMessageHandler extends Handler {
    final DownloadSessionManager manager;

    public DownloadMessageHandler(DownloadSessionManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        if (10000 == message.what) {
            manager.cleanupCompletedSessions();
        } else if (10001 == message.what) {
            manager.queueInstalls();
        } else if (10002 == message.what) {
            DownloadInstaller installer = new DownloadInstaller(manager.context, (OperationSession) message.obj);
            OperationSession session = installer.execute();
            // On success the session's database row, its store entry and both system download
            // entries are dropped; an id of -1 or lower is treated as absent.
            if (session.getStatus() == SessionStatus.Success) {
                manager.context.getContentResolver().delete(DownloadUri.CONTENT_URI, "app_id=?", new String[]{session.getGameId()});
                manager.sessionStore.removeSession(session.getGameId());
                DownloadManager dm = (DownloadManager) manager.context.getSystemService(Context.DOWNLOAD_SERVICE);
                // Returning here also skips the 10001 post below.
                if (dm == null) return;
                long primary = session.getDownloadId();
                if (primary > -1L) dm.remove(primary);

                long secondary = session.getSecondaryDownloadId();
                if (secondary > -1L) dm.remove(secondary);
            }
            sendEmptyMessage(10001);
        }
    }
}
