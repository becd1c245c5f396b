package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSession;
import com.xiaomi.gamecenter.standalone.downloadmanager.SessionStatus;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

/**
 * Install, update or launch button of a game row. Like the detail page's bottom button, a state
 * the user can act on gets the bright button, a waiting state the grey one.
 */
public class ActionButton extends ActionArea {

	private TextView label;

	public ActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		label = new TextView(context);
		label.setTextAppearance(context, R.style.TextAppearance_Button_BottomAction);
		label.setDuplicateParentStateEnabled(true);
		addView(label);
	}

	private void show(boolean active, String text, View.OnClickListener listener) {
		setBackgroundResource(active ? R.drawable.bottom_middle_btn : R.drawable.bottom_middle_btn_grey);
		label.setTextColor(active ? 0xFFFFFFFF : 0xFF9A9A9A);
		label.setText(text);
		setEnabled(true);
		setOnClickListener(listener);
	}

	@Override
	protected void bindSession(OperationSession session) {
		if (session.getStatus() == SessionStatus.InstallPause && isRetryable(session)) {
			show(true, getContext().getString(R.string.downloadmanager_retry), retryClickListener);
		} else if (session.getStatus() == SessionStatus.InstallPause && isPaused(session)) {
			show(false, getContext().getString(R.string.cancel), cancelClickListener);
		} else {
			show(false, getContext().getString(R.string.paused), noopClickListener);
		}
	}

	@Override
	protected void bindDownloadable(GameInfo gameInfo) {
		show(true, getContext().getString(R.string.install), installClickListener);
	}

	@Override
	protected void bindInstalling(GameInfo gameInfo) {
		show(false, getContext().getString(R.string.installing), noopClickListener);
	}

	/**
	 * A game without a launcher activity shows a disabled "installed".
	 */
	@Override
	protected void bindInstalled(GameInfo gameInfo) {
		Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(gameInfo.getPackageName());
		if (intent == null) {
			show(false, getContext().getString(R.string.installed), null);
			setEnabled(false);
		} else {
			show(true, getContext().getString(R.string.start_game), startClickListener);
		}
	}

	@Override
	protected void bindUpdate(GameInfo gameInfo) {
		show(true, getContext().getString(R.string.update), installClickListener);
	}

	@Override
	protected void bindPrice(GameInfo gameInfo) {
		show(true, getContext().getString(R.string.price, gameInfo.getPrice()), installClickListener);
	}

	@Override
	protected void bindInstallQueued(GameInfo gameInfo) {
		show(false, getContext().getString(R.string.installing), noopClickListener);
	}

	@Override
	protected void bindPending(GameInfo gameInfo) {
		show(false, getContext().getString(R.string.pending), noopClickListener);
	}

	@Override
	protected void bindProgress(String progress) {
		show(false, getContext().getString(R.string.progress, progress), noopClickListener);
	}

	@Override
	protected void bindUnzipping(String progress) {
		show(false, getContext().getString(R.string.unzipping, progress), noopClickListener);
	}
}
