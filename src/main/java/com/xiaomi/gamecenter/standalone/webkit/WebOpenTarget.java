/*
 * Whether links stay in this view or, for blank, open new activities.
 */
package com.xiaomi.gamecenter.standalone.webkit;

public enum WebOpenTarget {
	self, blank
}
