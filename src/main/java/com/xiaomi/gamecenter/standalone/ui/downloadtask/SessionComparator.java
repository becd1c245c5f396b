/*
 * Orders OperationSession objects ascending by getOrder for the activity's sortSessions.
 */
package com.xiaomi.gamecenter.standalone.ui.downloadtask;

import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSession;

import java.util.Comparator;

class SessionComparator implements Comparator {
    final DownloadManagerActivity activity;

    SessionComparator(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    public int compareSessions(OperationSession session, OperationSession session2) {
        // Difference of orders: 3 against 5 gives -2, so the order-3 session sorts first.
        return session.getOrder() - session2.getOrder();
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Casts both arguments, so only OperationSession lists may be sorted with it.
        return compareSessions((OperationSession) o1, (OperationSession) o2);
    }
}
