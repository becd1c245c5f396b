/*
 * Builds a plain-text share intent for the bottom bar's game and shows it in the system chooser.
 * The subject uses the display name, and the body fills the share_text resource with a short
 * description and the game's share URL.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.xiaomi.gamecenter.standalone.R;

class BottomBarShareListener implements View.OnClickListener {

	final GameDetailBottomBar bottomBar;

	BottomBarShareListener(GameDetailBottomBar bottomBar) {
		this.bottomBar = bottomBar;
	}

	@Override
	public void onClick(View view) {
		if (this.bottomBar.gameInfo == null) {
       	 return;
        }
        // The description is the display name, then a full-width comma and the discount. Either
        // part is dropped when it is empty or the literal text "null". For example, name "Foo"
        // with discount "null" gives just "Foo", and an empty name with discount "10%" gives
        // "，10%".
        StringBuffer description = new StringBuffer();
        String discount = bottomBar.gameInfo.getDiscount();
        String version_title = bottomBar.gameInfo.getDisplayName();
        if (!TextUtils.isEmpty(version_title) && !"null".equals(version_title)) {
       	 description.append(version_title);
        }
        if (!TextUtils.isEmpty(discount) && !"null".equals(discount)) {
       	 description.append("，").append(discount);
        }
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("text/plain");
			// The subject takes the raw display name, even when the description above dropped it
			// as "null".
			intent.putExtra("android.intent.extra.SUBJECT", bottomBar.context.getString(R.string.share_subject, bottomBar.gameInfo.getDisplayName()));
			intent.putExtra(
					"android.intent.extra.TEXT",
					bottomBar.context.getString(R.string.share_text,
							description, bottomBar.gameInfo.getShareUrl()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.bottomBar.context.startActivity(Intent.createChooser(
					intent,
					bottomBar.context.getString(R.string.share_button)));
		
	}
}
