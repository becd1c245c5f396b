/*
 * Sort orders for a category list, whose ordinals match the sort dialog's item indices.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

public enum CategorySortType {
	SORT_TYPE_DEFAULT, SORT_TYPE_RANK, SORT_TYPE_FAVOURATE, SORT_TYPE_DOWNLOAD;

	/**
	 * Maps an ordinal to its constant; anything out of range, such as 7 or -1, falls back to
	 * SORT_TYPE_DEFAULT instead of throwing.
	 */
	public static CategorySortType fromIndex(int index) {
		if (SORT_TYPE_DEFAULT.ordinal() == index) {
			return SORT_TYPE_DEFAULT;
		}
		if (SORT_TYPE_RANK.ordinal() == index) {
			return SORT_TYPE_RANK;
		}
		if (SORT_TYPE_FAVOURATE.ordinal() == index) {
			return SORT_TYPE_FAVOURATE;
		}
		if (SORT_TYPE_DOWNLOAD.ordinal() == index) {
			return SORT_TYPE_DOWNLOAD;
		}
		return SORT_TYPE_DEFAULT;
	}

	/**
	 * Maps each constant to its request key; null, like SORT_TYPE_DEFAULT, gives "hot".
	 */
	public static String toKey(CategorySortType type) {
		String key = "hot";
		if (type == SORT_TYPE_DEFAULT) {
			key = "hot";
		} else if (type == SORT_TYPE_RANK) {
			key = "rank";
		} else if (type == SORT_TYPE_FAVOURATE) {
			key = "rating";
		} else if (type == SORT_TYPE_DOWNLOAD) {
			key = "down";
		}
		return key;
	}

}
