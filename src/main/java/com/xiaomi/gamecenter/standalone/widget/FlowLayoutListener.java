/*
 * Applies a ViewFlow's saved selection after layout, removing the listener stored in
 * flow.layoutListener first so later layout passes don't reapply it.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.ViewTreeObserver;

class FlowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ViewFlow flow;

	FlowLayoutListener(ViewFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onGlobalLayout() {
		flow.getViewTreeObserver().removeGlobalOnLayoutListener(flow.layoutListener);
		flow.setSelection(flow.currentAdapterIndex);
	}
}
