/*
 * Click handler for the detail view's rating button. It opens the comments screen with the game
 * and comment data as extras, then reports a statistics event for the visit.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.content.Intent;
import android.view.View;

import com.xiaomi.gamecenter.standalone.ui.comments.GameCommentsActivity;

import unnamed.ReportEvent;
import unnamed.ReportManager;
import unnamed.ReportType;

class CommentsClickListener implements View.OnClickListener {
	
	final GameDetailView view;
	
	CommentsClickListener(GameDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Both objects must be present. Comment info is set on the view separately from game info,
		// so clicks made before it is set do nothing.
		if (view.gameInfo != null && null != view.commentInfo) {
			Intent intent = new Intent(view.getContext(), GameCommentsActivity.class);
			intent.putExtra("intent_extra_key_xiaomi_gamecenter_gameinfo", view.gameInfo);
			intent.putExtra("intent_extra_key_xiaomi_gamecenter_commentinfo", view.commentInfo);
			view.getContext().startActivity(intent);
			// The event is reported only after startActivity returns and is tagged with the game
			// id.
			ReportManager.getInstance().reportEventWithParams(ReportEvent.create(ReportType.statistics, null, null, null, "game_detail", view.gameInfo.getGameId(), null), "xm_client", "visit_comment");
		}
	}

}
