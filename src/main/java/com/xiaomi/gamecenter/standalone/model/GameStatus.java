/*
 * Install states of a game, stored as ordinals and turned back by fromValue, which throws
 * IllegalArgumentException for any integer outside 0 to 2.
 */
package com.xiaomi.gamecenter.standalone.model;

public enum GameStatus {
	STATUS_NORMAL, STATUS_INSTALLED, STATUS_INSTALLING;
	@Override
	public String toString() {
		if (this == STATUS_NORMAL) {
			return "STATUS_NORMAL";
		}
		if (this == STATUS_INSTALLED) {
			return "STATUS_INSTAILLED";
		}
		if (this == STATUS_INSTALLING) {
			return "STATUS_INSTALLING";
		}
		return "STATUS_NONE";
	}

	public static GameStatus fromValue(int value) {
		if (STATUS_NORMAL.ordinal() == value) {
			return STATUS_NORMAL;
		}
		if (STATUS_INSTALLED.ordinal() == value) {
			return STATUS_INSTALLED;
		}
		if (STATUS_INSTALLING.ordinal() == value) {
			return STATUS_INSTALLING;
		}
		throw new IllegalArgumentException("Invalid value for tab state: "
				+ value);
	}

}
