/*
 * Clickable text span that opens its URL in the game center web activity, tagging the launch as
 * coming from the game detail page.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.xiaomi.gamecenter.standalone.webkit.GameCenterWebKitActiviy;

class WebLinkSpan extends ClickableSpan {
	private String url;
	
	WebLinkSpan(String url) {
		this.url = url;
	}
	
	@Override
	public void onClick(View widget) {		
		// Starts the web activity from the clicked widget's own context.
		Intent intent = new Intent(widget.getContext(), GameCenterWebKitActiviy.class);
		intent.putExtra("report_from", "game_detail");
		intent.putExtra("Url", url);
		widget.getContext().startActivity(intent);
	}

}
