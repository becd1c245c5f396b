/*
 * Three comment filters, each with a string form ("good", "bad") and an integer form equal to its
 * ordinal; unknown strings or integers fall back to CommentType_ALL.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.text.TextUtils;

public enum CommentType {
	CommentType_ALL, CommentType_GOOD, CommentType_BAD;

	public String getValue() {
		if (CommentType_GOOD == this) {
			return "good";
		}
		if (CommentType_BAD == this) {
			return "bad";
		}
		// CommentType_ALL maps to the empty string.
		return "";
	}

	public static CommentType fromValue(int value) {
		if (CommentType_GOOD.ordinal() == value) {
			return CommentType_GOOD;
		}
		if (CommentType_BAD.ordinal() == value) {
			return CommentType_BAD;
		}
		return CommentType_ALL;
	}

	public static CommentType fromString(String string) {
		if (TextUtils.equals(string, "good")) {
			return CommentType_GOOD;
		}
		if (TextUtils.equals(string, "bad")) {
			return CommentType_BAD;
		}
		return CommentType_ALL;
	}
}
