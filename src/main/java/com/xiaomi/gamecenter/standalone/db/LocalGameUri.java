/*
 * Content URI for local_game; queries read local_game_view, and writes go to the local_game table.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.net.Uri;

public final class LocalGameUri
{
	public static final Uri CONTENT_URI;

	static
	{
		CONTENT_URI = Uri.parse("content://com.xiaomi.gamecenter.standalone.dbcache/local_game");
	}
}
