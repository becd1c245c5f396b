/*
 * Callback for a click on the tab that is already selected.
 */
package com.xiaomi.gamecenter.standalone.widget;

public interface TabReselectListener {
	public void onReselected(int index);
}
