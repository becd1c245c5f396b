/*
 * Horizontal scroll direction, either left or right.
 */
package com.xiaomi.gamecenter.standalone.widget;

enum ScrollDirection {
	LEFT, RIGHT
}
