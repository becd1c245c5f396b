/*
 * Content URI for the sqlexecutor path of the game-center cache provider.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.net.Uri;

public final class SqlExecutorUri {

	public static final Uri uri = Uri.parse("content://com.xiaomi.gamecenter.standalone.dbcache/sqlexecutor");
}
