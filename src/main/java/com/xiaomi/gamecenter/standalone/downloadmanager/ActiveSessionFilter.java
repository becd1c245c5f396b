/*
 * Session filter that accepts a session only when its status enum ordinal is greater than the
 * ordinal of DownloadFail.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

class ActiveSessionFilter implements SessionFilter {
    final DownloadSessionManager manager;

    ActiveSessionFilter(DownloadSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(OperationSession session) {
        if (session.getStatus().ordinal() > SessionStatus.DownloadFail.ordinal())
            return true;
        return false;
    }
}
