/*
 * Content URI for download; the provider notifies observers of it when download rows change.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.net.Uri;

public final class DownloadUri {
	public static final Uri CONTENT_URI;

	static {
		CONTENT_URI = Uri
				.parse("content://com.xiaomi.gamecenter.standalone.dbcache/download");
	}
}
