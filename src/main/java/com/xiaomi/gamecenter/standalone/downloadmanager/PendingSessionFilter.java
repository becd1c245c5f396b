/*
 * Accepts the same sessions as ActiveSessionFilter, those whose status ordinal is above
 * DownloadFail's; dispatchNextInstall then sorts and filters them further.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

class PendingSessionFilter implements SessionFilter {
    final DownloadSessionManager manager;

    PendingSessionFilter(DownloadSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(OperationSession session) {
        if (session.getStatus().ordinal() > SessionStatus.DownloadFail.ordinal())
            return true;
        return false;
    }
}
