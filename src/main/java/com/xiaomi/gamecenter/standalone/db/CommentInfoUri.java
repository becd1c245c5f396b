/*
 * Content URI for the provider's commentInfo path and table.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.net.Uri;

public final class CommentInfoUri {
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.xiaomi.gamecenter.standalone.dbcache/commentInfo");
}
