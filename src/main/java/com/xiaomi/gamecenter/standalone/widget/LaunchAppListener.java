/*
 * Launches the installed game behind an ActionArea through the package manager's launch intent,
 * and shows a short toast naming the game when it can't.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.xiaomi.gamecenter.standalone.R;

class LaunchAppListener implements View.OnClickListener {
	final ActionArea actionArea;

	LaunchAppListener(ActionArea actionArea) {
		this.actionArea = actionArea;
	}

	private void showLaunchFailure() {
		Toast.makeText(
				actionArea.getContext(),
				actionArea.getContext().getString(R.string.launch_failed_text,
						actionArea.gameInfo.getDisplayName()), Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public void onClick(View v) {
		Intent intent = actionArea.getContext().getPackageManager()
				.getLaunchIntentForPackage(actionArea.gameInfo.getPackageName());
		// The package manager returns null when the package has no launchable activity, and
		// startActivity can still throw ActivityNotFoundException; both paths end in the same
		// toast.
		if (intent == null) {
			showLaunchFailure();
		} else {
			try {
				actionArea.getContext().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				showLaunchFailure();
			}
		}
	}
}
