/*
 * Reacts on a looper thread to session status changes. sendSessionState packs the new status and
 * the session's current status into message 95550, and dispatchMessage decodes them and routes
 * each status to one helper. The helpers read the session's game id and return at once when it is
 * empty; otherwise they post notifications through DownloadNotifier, send analytics through
 * DownloadReporter, or open an activity. Both statuses travel as enum ordinals, so they are
 * rebuilt from SessionStatus.values() after a range check.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.ui.SignatureCheckActivity;

import unnamed.ContextUtils;

public class DownloadEventHandler extends Handler {
    private Context context;

    public DownloadEventHandler(Looper looper, Context context) {
        super(looper);
        this.context = context;
    }

    private void showUnzippingNotification(OperationSession session) {
        DownloadNotifier.showUnzippingNotification(session, context);
    }

    private void showInstallingNotification(OperationSession session) {
        String appId = session.getGameId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        DownloadNotifier.showInstallingNotification(appId, context);
    }

    private void startDownload(OperationSession session, SessionStatus previousStatus) {
        String appId = session.getGameId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // A move into Downloading straight from DownloadPause is reported as a resumed download;
        // any other previous status, including null, counts as a fresh start.
        if (previousStatus != null && previousStatus == SessionStatus.DownloadPause) {
            DownloadReporter.startDownload(appId, context, true);
            return;
        }
        DownloadReporter.startDownload(appId, context, false);
    }

    private void handleInstallResult(OperationSession session) {
        GameInfo gi;
        Intent it;
        String appId = session.getGameId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        // The session's reason picks the reaction. 40003 opens SignatureCheckActivity with the
        // GameInfo. 40002 shows the storage dialog and calls reportStorageChoice with true. 40009
        // shows the unzip-cancel notification and calls reportStorageChoice with false. Each of
        // these does nothing when no GameInfo is found, and any other reason shows the
        // install-failed notification.
        switch (session.getReason()) {
            case 40003:
                gi = GameInfo.query(context, appId);
                if (gi != null) {
                    it = new Intent(context, SignatureCheckActivity.class);
                    it.putExtra("game", gi);
                    it.setFlags(268435456);
                    context.startActivity(it);
                }
                break;

            case 40002:
                gi = GameInfo.query(context, appId);
                if (gi != null) {
                    ContextUtils.showStorageDialog(gi);
                    DownloadReporter.reportStorageChoice(appId, true);
                }
                break;

            case 40009:
                gi = GameInfo.query(context, appId);
                if (gi != null) {
                    DownloadNotifier.showUnzipCancelNotification(appId, context);
                    DownloadReporter.reportStorageChoice(appId, false);
                }
                break;

            default:
                DownloadNotifier.showInstallFailNotification(appId, context);
        }
    }

    private void onInstallSuccess(OperationSession session) {
        String appId = session.getGameId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        DownloadNotifier.showInstallSuccessNotification(appId, context);
        DownloadReporter.reportInstallSuccess(appId);
    }

    private void reportDownloadFinished(OperationSession session) {
        String appId = session.getGameId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        DownloadReporter.reportDownloadFinish(appId);
    }

    private void cancelDownload(OperationSession session) {
        int errorCode = session.getReason();
        String appId = session.getGameId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        // Only reasons 50005 and 50006 produce a cancel report, with false and true respectively;
        // a removal with any other reason reports nothing.
        if (errorCode == 50005) {
            DownloadReporter.cancelDownload(appId, false);
        } else if (errorCode == 50006) {
            DownloadReporter.cancelDownload(appId, true);
        }
    }

    public void sendSessionState(OperationSession session, SessionStatus status) {
        // arg2 takes session.getStatus() at the moment of the call, and dispatchMessage reads it
        // as the previous status. This must therefore be called before the session takes the new
        // status, or the previous status would equal the new one.
        Message message = obtainMessage(95550, status.ordinal(), session.getStatus().ordinal(), session);
        sendMessage(message);
    }

    @Override
    public void dispatchMessage(Message message) {
        // The base dispatch runs first, so any callback or handleMessage override still sees the
        // message before the 95550 handling below.
        super.dispatchMessage(message);
        if (95550 == message.what) {
            OperationSession operationSession = (OperationSession) message.obj;
            SessionStatus status = null;
            // Ordinals outside 0..Remove.ordinal() leave the value null instead of throwing. A
            // null status or a null session drops the message, while a null previous status only
            // affects startDownload.
            if (message.arg1 > -1 && message.arg1 <= SessionStatus.Remove.ordinal()) {
                status = SessionStatus.values()[message.arg1];
            }
            SessionStatus previousStatus = null;
            if (message.arg2 > -1 && message.arg2 <= SessionStatus.Remove.ordinal()) {
                previousStatus = SessionStatus.values()[message.arg2];
            }

            if (operationSession == null || status == null) {
                return;
            }
            // Statuses with no case here, such as DownloadPause or DownloadFail, are ignored.
            switch (status) {
                case DownloadSuccess:
                    reportDownloadFinished(operationSession);
                    return;
                case Unzipping:
                    showUnzippingNotification(operationSession);
                    return;
                case Installing:
                    showInstallingNotification(operationSession);
                    return;
                case InstallPause:
                    handleInstallResult(operationSession);
                    return;
                case Success:
                    onInstallSuccess(operationSession);
                    return;
                case Downloading:
                    startDownload(operationSession, previousStatus);
                    return;
                case Remove:
                    cancelDownload(operationSession);
                    return;
            }
        }
    }
}
