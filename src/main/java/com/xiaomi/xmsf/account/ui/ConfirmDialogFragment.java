package com.xiaomi.xmsf.account.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Dialog built by SimpleDialogBuilder from its arguments: "title", "msg_res_id" (the message
 * text), "cancelable" and "type", 1 for an alert with the buttons set here, 2 for a progress
 * dialog. The dismiss listener hears every dismissal.
 */
public class ConfirmDialogFragment extends DialogFragment {
	private int positiveText;
	private DialogInterface.OnClickListener positiveListener;
	private int negativeText;
	private DialogInterface.OnClickListener negativeListener;
	private DialogInterface.OnDismissListener dismissListener;

	public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		this.positiveText = textId;
		this.positiveListener = listener;
	}

	public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		this.negativeText = textId;
		this.negativeListener = listener;
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		setCancelable(args.getBoolean("cancelable", true));
		if (args.getInt("type") == 2) {
			ProgressDialog progress = new ProgressDialog(getActivity());
			progress.setMessage(args.getString("msg_res_id"));
			return progress;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(args.getString("title"));
		builder.setMessage(args.getString("msg_res_id"));
		if (this.positiveText != 0) {
			builder.setPositiveButton(this.positiveText, this.positiveListener);
		}
		if (this.negativeText != 0) {
			builder.setNegativeButton(this.negativeText, this.negativeListener);
		}
		return builder.create();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (this.dismissListener != null) {
			this.dismissListener.onDismiss(dialog);
		}
	}
}
