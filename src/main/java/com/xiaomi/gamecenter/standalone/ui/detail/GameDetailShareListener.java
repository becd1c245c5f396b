/*
 * Share handler for the detail view. It builds a plain-text send intent whose subject and body
 * come from string resources filled with the game's data, and shows it in the system chooser.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.content.Intent;
import android.view.View;

import com.xiaomi.gamecenter.standalone.R;

class GameDetailShareListener implements View.OnClickListener {
	final GameDetailView view;
	
	GameDetailShareListener(GameDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, view.context.getString(R.string.share_subject, view.gameInfo.getDisplayName()));
		// Here share_text is formatted with the display name and the game id as its two arguments.
		intent.putExtra(Intent.EXTRA_TEXT, view.context.getString(R.string.share_text, view.gameInfo.getDisplayName(), view.gameInfo.getGameId()));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		view.context.startActivity(android.content.Intent.createChooser(intent, view.context.getString(R.string.share_button)));
	}

}
