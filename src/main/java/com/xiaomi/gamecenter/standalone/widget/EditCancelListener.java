/*
 * Forwards a click to the edit view's listener as onCancel, doing nothing while no listener is
 * set.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

class EditCancelListener implements View.OnClickListener {
	final ActionBarEditView editView;

	EditCancelListener(ActionBarEditView editView) {
		this.editView = editView;
	}

	@Override
	public void onClick(View v) {
		if (editView.editListener != null) {
			editView.editListener.onCancel();
		}
	}
}
