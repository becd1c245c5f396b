/*
 * A vertical layout: a FrameLayout holding the WebView with the overlay on top, then the
 * navigation bar. The loadFailed flag is shared by the view, its overlay and isLoading. Once set,
 * it holds the overlay in its error form until showError(false) clears it.
 */
package com.xiaomi.gamecenter.standalone.webkit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

/**
 * Web page view: a WebView under a loading overlay that turns into the error page when a load
 * fails, and a navigation bar below (hidden unless asked for).
 */
public class GameCenterWebView extends LinearLayout {

	public WebView browser;
	String currentUrl;
	String homeUrl;
	/**
	 * Defaults to self until setOpenMethod changes it.
	 */
	WebOpenTarget openTarget = WebOpenTarget.self;
	WebNavigationBar navigationBar;
	GameWebViewClient webViewClient;
	LoadingView loadingView;
	/**
	 * Set by markLoadFailed and showError(true), cleared by showError(false). isLoading and the
	 * overlay's visibility both read it.
	 */
	private boolean loadFailed;

	public GameCenterWebView(Context context, WebViewCallback callback, boolean showNavigationBar, boolean javaScriptEnabled) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		browser = new WebView(context);
		browser.getSettings().setJavaScriptEnabled(javaScriptEnabled);
		// The client gets this view as well as the callback.
		webViewClient = new GameWebViewClient(callback, this);
		browser.setWebViewClient(webViewClient);
		browser.setWebChromeClient(new GameWebChromeClient(callback));
		loadingView = new LoadingView(context);
		loadingView.setVisibility(View.GONE);
		FrameLayout content = new FrameLayout(context);
		content.addView(browser, -1, -1);
		content.addView(loadingView, -1, -1);
		// A height of 0 with weight 1 gives the page all the height the bar does not take.
		addView(content, new LinearLayout.LayoutParams(-1, 0, 1.0f));
		// The bar is always built, because the client updates its buttons on every page.
		navigationBar = new WebNavigationBar(this, context);
		navigationBar.setVisibility(showNavigationBar ? View.VISIBLE : View.GONE);
		addView(navigationBar, -1, -2);
	}

	/** Loads url and makes it the home page of the navigation bar. */
	public void loadContent(String url) {
		// homeUrl is the page the bar returns to.
		homeUrl = url;
		browser.loadUrl(url);
	}

	public void setOpenMethod(WebOpenTarget target) {
		openTarget = target;
	}

	public void setTopPending(int pending) {
		// Only the top padding changes, e.g. 48 moves the content 48 pixels down.
		setPadding(0, pending, 0, 0);
	}

	public boolean isLoading() {
		// A failed load counts as not loading, even while the client's pageLoading flag is still
		// true.
		return !loadFailed && webViewClient.pageLoading;
	}

	public void markLoadFailed() {
		loadFailed = true;
	}

	public void showErrorPage() {
		// showError(true) sets loadFailed first, so the overlay stays visible from then on.
		loadingView.showError(true);
		loadingView.setVisibility(View.VISIBLE);
	}

	public void hideErrorPage() {
		// Clearing the error first matters: while loadFailed is true, setVisibility(GONE) would
		// still show the overlay.
		loadingView.showError(false);
		loadingView.setVisibility(View.GONE);
	}

	/** Progress overlay shown while a page loads; in error mode it is the error page. */
	class LoadingView extends FrameLayout {
		private ProgressBar progress;
		private TextView error;

		LoadingView(Context context) {
			super(context);
			// The opaque white hides the page underneath while the overlay is up.
			setBackgroundColor(Color.WHITE);
			progress = new ProgressBar(context);
			error = new TextView(context);
			error.setText(R.string.error_network);
			addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
			addView(error, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
			// This also clears the outer loadFailed, so a new overlay starts in progress mode.
			showError(false);
		}

		void showError(boolean show) {
			// Writes the outer view's flag, which setVisibility and isLoading read.
			loadFailed = show;
			progress.setVisibility(show ? View.GONE : View.VISIBLE);
			error.setVisibility(show ? View.VISIBLE : View.GONE);
		}

		@Override
		public void setVisibility(int visibility) {
			// The error page stays up when the failed page finishes, until a new page starts or a
			// refresh hides it.
			super.setVisibility(loadFailed ? View.VISIBLE : visibility);
		}
	}
}
