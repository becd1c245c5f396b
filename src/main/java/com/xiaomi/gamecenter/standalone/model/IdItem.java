/*
 * A plain item whose equality and hash depend on id alone. Null and empty ids both hash to 0, so
 * equal items always get equal hashes.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.text.TextUtils;

public class IdItem {
	public String id;
	public String name;
	public String tag;

	@Override
	public boolean equals(Object o) {
		if (o instanceof IdItem) {
			return TextUtils.equals(id, ((IdItem) o).id);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return TextUtils.isEmpty(id) ? 0 : id.hashCode();
	}
}
