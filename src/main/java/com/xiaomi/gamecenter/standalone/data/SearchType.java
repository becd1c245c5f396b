/*
 * Enumerates two search modes, HISTORY and AUTOCOMPLETE, with no extra data.
 */
package com.xiaomi.gamecenter.standalone.data;

public enum SearchType {
	HISTORY,
	AUTOCOMPLETE
}
