/*
 * Hosts one GameCenterWebView with the bar shown and JavaScript on, and acts as its callback. The
 * only callback with behavior is the back-key check. The page and chrome callbacks are empty, so
 * the screen ignores titles, progress and icons, and leaves dialogs to the WebView.
 */
package com.xiaomi.gamecenter.standalone.webkit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.xiaomi.gamecenter.standalone.ui.BaseActivity;

/**
 * Full-screen web page for the "Url" extra (the start advertisement puts its link under "modUrl"),
 * with the navigation bar. The back key walks back through the page history before it closes the
 * screen.
 */
public class GameCenterWebKitActiviy extends BaseActivity implements WebViewCallback {

	private GameCenterWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments are: this screen as the callback, the navigation bar shown, and JavaScript
		// on.
		webView = new GameCenterWebView(this, this, true, true);
		setContentView(webView, new ViewGroup.LayoutParams(-1, -1));
		String url = getIntent().getStringExtra("Url");
		// "Url" wins; "modUrl" is read only when "Url" is null.
		webView.loadContent(url != null ? url : getIntent().getStringExtra("modUrl"));
	}

	@Override
	public void onBackPressed() {
		// With no page history left, the default back behavior closes the activity.
		if (!handleBackPress()) {
			super.onBackPressed();
		}
	}

	@Override
	public boolean handleBackPress() {
		if (webView.browser.canGoBack()) {
			webView.browser.goBack();
			return true;
		}
		return false;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
	}

	@Override
	public void onPageBegin(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onPageDone(WebView view, String url) {
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// Returning false leaves the alert to the WebView's own handling.
		return false;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		// Returning false leaves the confirm to the WebView's own handling.
		return false;
	}

	@Override
	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
	}
}
