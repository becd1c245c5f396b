/*
 * Holds the state of one game's download and install job and carries it three ways: as a row of
 * the download table, through a Parcel, and to OperationSessionManager. The manager is told of
 * every status change and is handed the session by start. A session is built fresh from a GameInfo
 * and a system download id, read back from a stored row, or rebuilt from a parcel. It has no row
 * until save gives it a row id. Status and install strategy are kept as enum ordinals in the table
 * and in parcels alike.
 */
package com.xiaomi.gamecenter.standalone.downloadmanager;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.xiaomi.gamecenter.standalone.db.DbColumns;
import com.xiaomi.gamecenter.standalone.db.DownloadUri;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

/**
 * One download and install job, a row of the download table keyed by the game id (column app_id).
 */
public class OperationSession implements Parcelable {
    public static final Parcelable.Creator<OperationSession> CREATOR = new SessionCreator();

    private OperationSessionManager manager;
    private String gameId;
    /**
     * -1 means no system download has been queued for the apk.
     */
    private long downloadId = -1L;
    private String hash;
    private SessionStatus status = SessionStatus.None;
    /**
     * Package-visible so SessionStore can copy the system download's byte counts straight in.
     */
    long totalBytes;
    long currentBytes;
    private int reason;
    private long timestamp;
    private int versionCode;
    private String packageName;
    /**
     * -1 until the first save inserts the row; save uses it to choose between insert and update.
     */
    private long rowId = -1L;
    private long dataDownloadId = -1L;
    private boolean hasData;
    /**
     * Like installStrategy, this lives only in memory and in parcels; save writes neither of them.
     */
    int unzipProgress;
    private InstallStrategy installStrategy = InstallStrategy.None;

    /**
     * A new session for the game's apk, queued in the system download service under downloadId.
     */
    OperationSession(OperationSessionManager manager, GameInfo info, long downloadId) {
        this.manager = manager;
        gameId = info.getGameId();
        packageName = info.getPackageName();
        versionCode = info.getVersionCode();
        hash = info.getApkHash();
        this.downloadId = downloadId;
        // The creation time; it is stored with the row, and no method here ever changes it
        // afterwards.
        timestamp = System.currentTimeMillis();
    }

    /**
     * Reads a row queried with DbColumns.downloadColumns, in that order.
     */
    OperationSession(OperationSessionManager manager, Cursor cursor) {
        this.manager = manager;
        gameId = cursor.getString(0);
        downloadId = cursor.getLong(1);
        hash = cursor.getString(2);
        // The stored number indexes SessionStatus.values(), so reordering that enum changes the
        // meaning of existing rows, and an out-of-range number throws
        // ArrayIndexOutOfBoundsException.
        status = SessionStatus.values()[cursor.getInt(3)];
        totalBytes = cursor.getLong(4);
        currentBytes = cursor.getLong(5);
        reason = cursor.getInt(6);
        timestamp = cursor.getLong(7);
        versionCode = cursor.getInt(8);
        packageName = cursor.getString(9);
        rowId = cursor.getLong(11);
        dataDownloadId = cursor.getLong(12);
        hasData = cursor.getInt(13) != 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so the two must always
     * change together.
     */
    OperationSession(Parcel in) {
        // The manager is not written to the parcel, so a session read from one is bound to the
        // shared instance.
        manager = OperationSessionManager.getInstance();
        gameId = in.readString();
        downloadId = in.readLong();
        hash = in.readString();
        status = SessionStatus.values()[in.readInt()];
        totalBytes = in.readLong();
        currentBytes = in.readLong();
        reason = in.readInt();
        timestamp = in.readLong();
        versionCode = in.readInt();
        packageName = in.readString();
        rowId = in.readLong();
        dataDownloadId = in.readLong();
        hasData = in.readInt() != 0;
        unzipProgress = in.readInt();
        // The same ordinal rule as status applies to InstallStrategy.
        installStrategy = InstallStrategy.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameId);
        dest.writeLong(downloadId);
        dest.writeString(hash);
        dest.writeInt(status.ordinal());
        dest.writeLong(totalBytes);
        dest.writeLong(currentBytes);
        dest.writeInt(reason);
        dest.writeLong(timestamp);
        dest.writeInt(versionCode);
        dest.writeString(packageName);
        dest.writeLong(rowId);
        dest.writeLong(dataDownloadId);
        dest.writeInt(hasData ? 1 : 0);
        dest.writeInt(unzipProgress);
        dest.writeInt(installStrategy.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGameId() {
        return gameId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public SessionStatus getStatus() {
        return status;
    }

    /**
     * The manager sees the change while the old status is still set.
     */
    public void setStatus(SessionStatus status) {
        manager.dispatchStatusChange(this, status);
        this.status = status;
    }

    /**
     * The code of the last pause, failure or cancel (50000 + the system reason, or 4000x).
     */
    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public long getDownloadId() {
        return downloadId;
    }

    /**
     * The system download of the game's data package, -1 when there is none.
     */
    public long getSecondaryDownloadId() {
        return dataDownloadId;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public int getUnzipProgress() {
        return unzipProgress;
    }

    /**
     * Sessions sort in the order their rows were first written.
     */
    public int getOrder() {
        // Gives -1 for a session that has never been saved; the long row id is cut to an int.
        return (int) rowId;
    }

    public InstallStrategy getInstallStrategy() {
        return installStrategy;
    }

    public void setInstallStrategy(InstallStrategy strategy) {
        installStrategy = strategy;
    }

    public boolean needsUnzip() {
        return hasData;
    }

    /**
     * Updates the session's row, inserting it the first time.
     */
    public void save(Context context) {
        // unzipProgress and installStrategy are not among these values, so a session read back
        // from its row starts with their defaults.
        ContentValues values = new ContentValues();
        values.put(DbColumns.APP_ID, gameId);
        values.put(DbColumns.DOWNLOAD_ID, downloadId);
        values.put(DbColumns.HASH, hash);
        values.put(DbColumns.STATUS, status.ordinal());
        values.put(DbColumns.DOWNLOAD_TOTAL_BYTES, totalBytes);
        values.put(DbColumns.DOWNLOAD_CUR_BYTES, currentBytes);
        values.put(DbColumns.ERR_CODE, reason);
        values.put(DbColumns.TIME_STAMP, timestamp);
        values.put(DbColumns.VERSION_CODE, versionCode);
        values.put(DbColumns.INT_APK_PATH, packageName);
        values.put(DbColumns.DATA_DOWNLOAD_ID, dataDownloadId);
        values.put(DbColumns.DATA_HAS_DATA, hasData ? 1 : 0);
        // The first save keeps the new row's id, parsed from the returned uri, so every later save
        // updates that same row by _id.
        if (rowId < 0) {
            rowId = ContentUris.parseId(context.getContentResolver().insert(DownloadUri.CONTENT_URI, values));
        } else {
            context.getContentResolver().update(DownloadUri.CONTENT_URI, values, "_id=?",
                    new String[]{String.valueOf(rowId)});
        }
    }

    /**
     * Stores the session and lets the manager run its install queue.
     */
    public void start(Context context) {
        // Saving first means the row exists, and getOrder has a real id, before the manager sees
        // the session.
        save(context);
        manager.scheduleSession(this);
    }
}
