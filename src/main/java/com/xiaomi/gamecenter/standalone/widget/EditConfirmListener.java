/*
 * Forwards a click to the edit view's listener as onConfirm, doing nothing while no listener is
 * set.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

class EditConfirmListener implements View.OnClickListener {
	final ActionBarEditView editView;

	EditConfirmListener(ActionBarEditView editView) {
		this.editView = editView;
	}

	@Override
	public void onClick(View v) {
		if (editView.editListener != null) {
			editView.editListener.onConfirm();
		}
	}
}
