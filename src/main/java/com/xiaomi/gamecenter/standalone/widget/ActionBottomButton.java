/*
 * Single-label bottom button that shows a game's state from ActionArea. Each bind method sets the
 * background, the label text and colour, the enabled state, and which of ActionArea's listeners
 * handles clicks. Install, price, update, start and retry use white text on the normal background.
 * Pending, downloading, unzipping, installing and paused use grey text on the grey background with
 * the no-op listener.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSession;
import com.xiaomi.gamecenter.standalone.downloadmanager.SessionStatus;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

public class ActionBottomButton extends ActionArea {
	
	private TextView label;
	
	private Context context;
	public ActionBottomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Kept for the package manager lookup in bindInstalled.
		this.context = context;
		
		label = new TextView(context);
		label.setTextAppearance(getContext(), R.style.TextAppearance_Button_BottomAction);
		// The label takes the button's pressed and enabled state, so its state-based styling
		// follows the button.
		label.setDuplicateParentStateEnabled(true);
		addView(label);
	}

	@Override
	protected void bindSession(OperationSession session) {
		setEnabled(true);
		// Only an InstallPause session with a retryable or paused reason gets an action, and retry
		// is checked first.
		if (session.getStatus() == SessionStatus.InstallPause) {
			if (isRetryable(session)) {
		        setBackgroundResource(R.drawable.bottom_middle_btn);
		        label.setText(R.string.downloadmanager_retry);
		        label.setTextColor(0xFFFFFFFF);
                setOnClickListener(retryClickListener);
				return;
			} else if (isPaused(session)) {
			    label.setText(R.string.cancel);
                setOnClickListener(cancelClickListener);
				return;
			}
		}
		// Every other case, including DownloadPause and DownloadFail sessions, shows paused with
		// the no-op listener.
		setBackgroundResource(R.drawable.bottom_middle_btn_grey);
		setEnabled(true);
        setOnClickListener(noopClickListener);
        label.setText(getContext().getString(R.string.paused));
        label.setTextColor(0xFF9A9A9A);
	}

	@Override
	protected void bindDownloadable(GameInfo gameInfo) {
        setBackgroundResource(R.drawable.bottom_middle_btn);
        setEnabled(true);
        this.label.setText(getContext().getString(R.string.install));
        this.label.setTextColor(0xFFFFFFFF);
        setOnClickListener(installClickListener);
	}

	@Override
	protected void bindProgress(String progress) {
	    setBackgroundResource(R.drawable.bottom_middle_btn_grey);
	    setEnabled(true);
        setOnClickListener(noopClickListener);
        // progress is the percent text from progressText, e.g. 25, filled into the progress
        // string.
        label.setText(getContext().getString(R.string.progress, progress));
        label.setTextColor(0xFF9A9A9A);
	}

	@Override
	protected void bindPrice(GameInfo gameInfo) {
		setBackgroundResource(R.drawable.bottom_middle_btn);
		setEnabled(true);
		// The price string is formatted with the raw price text from gameInfo.
		this.label.setText(getContext().getString(R.string.price, gameInfo.getPrice()));
		this.label.setTextColor(0xFFFFFFFF);
		setOnClickListener(installClickListener);
	}
	
    @Override
    protected void bindUnzipping(String progress) {
        setBackgroundResource(R.drawable.bottom_middle_btn_grey);
        setEnabled(true);
        setOnClickListener(noopClickListener);
        // Unzip progress comes from the session as plain number text.
        label.setText(getContext().getString(R.string.unzipping, progress));
        label.setTextColor(0xFF9A9A9A);
    }
    
	@Override
	protected void bindUpdate(GameInfo gameInfo) {
        setBackgroundResource(R.drawable.bottom_middle_btn);
        setEnabled(true);
        this.label.setText(getContext().getString(R.string.update));
        this.label.setTextColor(0xFFFFFFFF);
        setOnClickListener(installClickListener);
	}

	@Override
	protected void bindInstalled(GameInfo gameInfo) {
	    PackageManager pm = context.getPackageManager();
	    // A null launch intent, e.g. for a package with no launcher activity, disables the button
	    // with the installed label; otherwise the button offers start.
	    Intent intent = pm.getLaunchIntentForPackage(gameInfo.getPackageName());
	    if (intent == null) {
	        setEnabled(false);
	        this.label.setText(getContext().getString(R.string.installed));   
	    } else {
            setBackgroundResource(R.drawable.bottom_middle_btn);
            setEnabled(true);
            setOnClickListener(startClickListener);
            this.label.setText(getContext().getString(R.string.start_game));
            this.label.setTextColor(0xFFFFFFFF);
	        
	    }
	}

	@Override
	protected void bindInstalling(GameInfo gameInfo) {
        setBackgroundResource(R.drawable.bottom_middle_btn_grey);
        setEnabled(true);
        this.label.setText(getContext().getString(R.string.installing));
        this.label.setTextColor(0xFF9A9A9A);
        setOnClickListener(noopClickListener);
	}
	
    @Override
    protected void bindPending(GameInfo gameInfo) {
        setBackgroundResource(R.drawable.bottom_middle_btn_grey);
        setEnabled(true);
        setOnClickListener(noopClickListener);
        this.label.setText(getContext().getString(R.string.pending));
        this.label.setTextColor(0xFF9A9A9A);
    }

    @Override
    protected void bindInstallQueued(GameInfo gameInfo) {
        setBackgroundResource(R.drawable.bottom_middle_btn_grey);
        setEnabled(true);
        setOnClickListener(noopClickListener);
        // Uses the same installing text as bindInstalling, so queued and installing look the same.
        this.label.setText(getContext().getString(R.string.installing));
        this.label.setTextColor(0xFF9A9A9A);
    }

}
