/*
 * Tab states whose ordinals are used as tab indices.
 */
package com.xiaomi.gamecenter.standalone.ui.category;

public enum CategoryTabState {
	HOT, NEW, BETA, GIFT;

	/**
	 * Any index outside 0 to 3 throws; for example, 2 maps to BETA and 3 to GIFT.
	 */
	public static CategoryTabState fromIndex(int index) {
		if (HOT.ordinal() == index) {
			return HOT;
		}
		if (NEW.ordinal() == index) {
			return NEW;
		}
		if (GIFT.ordinal() == index) {
			return GIFT;
		}
		if (BETA.ordinal() == index) {
			return BETA;
		}
		throw new IllegalArgumentException("Invalid value for tab state: "
				+ index);
	}
}
