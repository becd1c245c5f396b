/*
 * Callback pair for the confirm and cancel actions of an edit bar.
 */
package com.xiaomi.gamecenter.standalone.widget;

public interface EditActionListener {
	
	public void onConfirm();
	public void onCancel();
}
