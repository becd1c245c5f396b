/*
 * Snapshot of one row from a system download cursor: id, reason, byte counts and a status mapped
 * onto SessionStatus.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.database.Cursor;

final class SystemDownloadRecord {
    SessionStatus status;
    String downloadId;

    long totalSize;
    int reason;
    long bytesSoFar;

    public SystemDownloadRecord(Cursor cursor) {
        int idColumn = cursor.getColumnIndexOrThrow("_id");
        int reasonColumn = cursor.getColumnIndexOrThrow("reason");
        int bytesColumn = cursor.getColumnIndexOrThrow("bytes_so_far");
        int totalColumn = cursor.getColumnIndexOrThrow("total_size");
        int statusColumn = cursor.getColumnIndexOrThrow("status");
        downloadId = cursor.getString(idColumn);
        reason = cursor.getInt(reasonColumn);
        bytesSoFar = cursor.getLong(bytesColumn);
        totalSize = cursor.getLong(totalColumn);
        int status = cursor.getInt(statusColumn);
        // Reasons are shifted by 50000, so a raw reason of 5 becomes 50005, one of the values
        // DownloadEventHandler.cancelDownload tests.
        reason = reason + 50000;
        // Codes 1 and 2 map to Downloading, 4 to DownloadPause, 16 to DownloadFail and 8 to
        // DownloadSuccess; any other code leaves status null.
        if (status == 2 || status == 1) {
            this.status = SessionStatus.Downloading;
        } else if (status == 4) {
            this.status = SessionStatus.DownloadPause;
        } else if(status == 16) {
            this.status = SessionStatus.DownloadFail;
        } else if (status == 8) {
            this.status = SessionStatus.DownloadSuccess;
        }
    }

    @Override
    public String toString() {
        return "SystemDownload: DownloadID:" + downloadId + "Status:" + status.toString();
    }
}
