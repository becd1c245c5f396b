/*
 * Deletes the local game rows for one package through the content resolver, and does nothing when
 * the context or package name is null.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.db.LocalGameUri;

public class GameDbHelper {

	public static void deleteByPackage(Context context, String packageName) {
		if (packageName != null && context != null) {
			try {
				context.getContentResolver().delete(LocalGameUri.CONTENT_URI,
						"package_name=?", new String[] { packageName });
			} catch (Exception e) {
				// Failures are only printed, so callers never see an exception from the delete.
				e.printStackTrace();
			}
		}
	}
}
