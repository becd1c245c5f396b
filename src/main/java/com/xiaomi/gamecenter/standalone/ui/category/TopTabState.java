/*
 * Top tab states, with ordinals used as tab indices.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

public enum TopTabState {
	HOT, NEW, ALL;

	/**
	 * Maps 0, 1 and 2 to HOT, NEW and ALL, and throws for any other index.
	 */
	public static TopTabState fromIndex(int index) {
		if (HOT.ordinal() == index) {
			return HOT;
		}
		if (NEW.ordinal() == index) {
			return NEW;
		}
		if (ALL.ordinal() == index) {
			return ALL;
		}
		throw new IllegalArgumentException("Invalid value for tab state: "
				+ index);
	}

}
