/*
 * Callback reporting a selected item view together with its position.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

public interface ItemSelectListener {
	public void onItemSelected(View view, int position);
}
