/*
 * An item record whose identity is its title: equals and hashCode both use title only, and an
 * empty or null title hashes to 0.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.text.TextUtils;

public class KeyedItem {
	public String id;
	public String title;
	public String subtitle;
	public String typeName;
	public String iconUrl;
	public String url;
	public int count;

	// Matches an IdItem whose id equals this item's title.
	@Override
	public boolean equals(Object o) {
		// Two KeyedItems are equal when their titles match, whatever their other fields hold.
		if (o instanceof KeyedItem) {
			return TextUtils.equals(title, ((KeyedItem) o).title);
		}
		if (o instanceof IdItem) {
			return TextUtils.equals(title, ((IdItem) o).id);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return TextUtils.isEmpty(title) ? 0 : title.hashCode();
	}
}
