/*
 * Content URI for the report table of the game-center cache provider.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.net.Uri;

public final class ReportUri {

    public static final Uri uri = Uri.parse("content://com.xiaomi.gamecenter.standalone.dbcache/report");
}
