/*
 * Lets a component report whether it is ready for use.
 */
package com.xiaomi.gamecenter.standalone.widget;

public interface ReadyCheck {
	public boolean isReady();
}
