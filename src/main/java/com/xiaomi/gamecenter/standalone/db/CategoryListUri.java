/*
 * Content URI for the provider's category_list path, which query serves from category_list_view.
 */
package com.xiaomi.gamecenter.standalone.db;

import android.net.Uri;

public final class CategoryListUri
{
	public static final Uri CONTENT_URI;

	static
	{
		CONTENT_URI = Uri.parse("content://com.xiaomi.gamecenter.standalone.dbcache/category_list");
	}
}
