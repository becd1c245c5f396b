/*
 * Bottom bar of four image buttons that drive the shared browser inside GameCenterWebView. Each
 * button's small integer id selects its action in onClick. updateButtonStates enables the buttons
 * from the browser history, the loading state and whether currentUrl equals homeUrl. It runs after
 * each click and from GameWebViewClient on every page start and finish.
 */
package com.xiaomi.gamecenter.standalone.webkit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.R;

class WebNavigationBar extends LinearLayout implements View.OnClickListener {

	ImageView backButton;
	ImageView forwardButton;
	ImageView refreshButton;
	ImageView homeButton;

	final GameCenterWebView webView;

	public WebNavigationBar(GameCenterWebView webView, Context context) {
		super(context);
		this.webView = webView;

		LinearLayout.LayoutParams parms;
		// One params object with weight 1 is shared by all four buttons, so they split the width
		// equally.
		parms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		
		this.setBackgroundColor(0xFF2F3237);
		this.setGravity(Gravity.CENTER);
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setVisibility(View.VISIBLE);

		backButton = new ImageView(context);
		backButton.setId(0);
		backButton.setImageResource(R.drawable.v4_bottom_arrow_back);
		backButton.setOnClickListener(this);

		forwardButton = new ImageView(context);
		forwardButton.setId(1);
		forwardButton.setImageResource(R.drawable.v4_bottom_arrow_forward);
		forwardButton.setOnClickListener(this);

		homeButton = new ImageView(context);
		homeButton.setId(2);
		homeButton.setImageResource(R.drawable.v4_bottom_arrow_home);
		homeButton.setOnClickListener(this);

		refreshButton = new ImageView(context);
		refreshButton.setId(3);
		refreshButton.setImageResource(R.drawable.v4_bottom_arrow_refresh);
		refreshButton.setOnClickListener(this);

		// Display order is back, forward, refresh, home, which differs from the creation order;
		// ids, not positions, pick the action.
		addView(backButton, parms);
		addView(forwardButton, parms);
		addView(refreshButton, parms);
		addView(homeButton, parms);
	}

	public void updateButtonStates() {
		backButton.setEnabled(webView.browser.canGoBack());
		forwardButton.setEnabled(webView.browser.canGoForward());
		refreshButton.setEnabled(!webView.isLoading());
		// Needs homeUrl to be non-null; a currentUrl equal to it disables home.
		homeButton.setEnabled(!webView.homeUrl.equals(webView.currentUrl));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == 0) { // go back page
			webView.browser.goBack();
		} else if (view.getId() == 1) { // go forward page
			webView.browser.goForward();
		} else if (view.getId() == 2) { // load home URL
			// Marked before loading so GameWebViewClient clears history when home finishes,
			// leaving no back entry behind it.
			webView.webViewClient.setClearHistoryUrl(webView.homeUrl);
			webView.browser.loadUrl(webView.homeUrl);
		} else if (view.getId() == 3) { // refresh page
			webView.hideErrorPage();
			webView.browser.reload();
		}

		updateButtonStates();
	}
}
