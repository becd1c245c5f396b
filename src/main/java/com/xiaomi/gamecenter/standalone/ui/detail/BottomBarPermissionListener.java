/*
 * Click handler for the detail bottom bar that opens the permission list screen for the bar's
 * current game, passing the game id under the "gameId" extra.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.content.Intent;
import android.view.View;

import com.xiaomi.gamecenter.standalone.ui.PermissionActivity;

class BottomBarPermissionListener implements View.OnClickListener {

	final GameDetailBottomBar bottomBar;

	BottomBarPermissionListener(GameDetailBottomBar bottomBar) {
		this.bottomBar = bottomBar;
	}

	@Override
	public void onClick(View view) {
		// Nothing happens until game info has been bound, or when the game declares no
		// permissions, so an empty list never opens the screen.
		if ((bottomBar.gameInfo != null) && (!bottomBar.gameInfo.permissions.isEmpty())) {
			Intent intent = new Intent(bottomBar.context,
					PermissionActivity.class);
			intent.putExtra("gameId", this.bottomBar.gameInfo.getGameId());
			this.bottomBar.context.startActivity(intent);
		}
	}
}
