/*
 * Callback reporting a clicked item view together with its position.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

public interface ItemClickListener {
	public void onItemClick(View view, int position);
}
