package com.xiaomi.gamecenter.standalone.db;

import android.net.Uri;

/**
 * The Uri of the query history in game center.
 */
public final class QueryHistoryUri {

    /**
     * Points at the query_history table created by the database helper, served under the dbcache
     * authority shared by every Uri class in this package.
     */
    public static final Uri uri = Uri
            .parse("content://com.xiaomi.gamecenter.standalone.dbcache/query_history");
}
