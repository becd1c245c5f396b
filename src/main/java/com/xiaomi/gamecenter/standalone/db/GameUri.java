/*
 * Content URI for the provider's game path, backed by the game table.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.net.Uri;

public final class GameUri {

	public static final Uri CONTENT_URI;


	static {
		CONTENT_URI = Uri
				.parse("content://com.xiaomi.gamecenter.standalone.dbcache/game");
	}
}
