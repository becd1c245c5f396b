/*
 * Orders sessions by status ordinal, highest first. For ordinals 3 and 5, 5 - 3 = 2 is positive,
 * so the session with ordinal 5 sorts ahead.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import java.util.Comparator;

class SessionStatusComparator implements Comparator {
    final DownloadSessionManager manager;

    SessionStatusComparator(DownloadSessionManager manager) {
        this.manager = manager;
    }

    public int compareByStatus(OperationSession session1, OperationSession session2) {
        return session2.getStatus().ordinal() - session1.getStatus().ordinal();
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByStatus((OperationSession) lhs, (OperationSession) rhs);
    }
}
