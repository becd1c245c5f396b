/*
 * Reacts to adapter changes in a ViewFlow by finding the adapter position of the view currently
 * shown, then having the flow rebuild its views.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.database.DataSetObserver;
import android.view.View;

class FlowDataObserver extends DataSetObserver {

	final ViewFlow flow;

	FlowDataObserver(ViewFlow flow) {
		this.flow = flow;
	}

	@Override
	public void onChanged() {
		// Keep the adapter index of the view currently shown
		View selectedView = flow.getChildAt(flow.currentBufferIndex);

		// Matching uses equals against each adapter item; when no item matches,
		// currentAdapterIndex keeps its old value.
		if (selectedView != null) {
			for (int i = 0; i < flow.adapter.getCount(); i++) {
				if (selectedView.equals(flow.adapter.getItem(i))) {
					flow.currentAdapterIndex = i;
					break;
				}
			}
		}
		flow.refreshViews();
	}

	@Override
	public void onInvalidated() {
	}
}
