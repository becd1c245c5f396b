/*
 * Click handler for the detail view's permission button. When the bound game declares any
 * permissions, it opens the permission list screen with the game id as "gameId".
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.content.Intent;
import android.view.View;

import com.xiaomi.gamecenter.standalone.ui.PermissionActivity;

class GameDetailPermissionListener implements View.OnClickListener {
	final GameDetailView view;
	
	GameDetailPermissionListener(GameDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The view's game info must be bound before the button can be clicked.
		if (!view.gameInfo.permissions.isEmpty()) {
			Intent intent = new Intent(view.context, PermissionActivity.class);
			intent.putExtra("gameId", view.gameInfo.getGameId());
			view.context.startActivity(intent);
		}
	}

}
