package com.xiaomi.gamecenter.standalone.widget;

/**
 * A marker interface.
 */
public interface Markable {
}
