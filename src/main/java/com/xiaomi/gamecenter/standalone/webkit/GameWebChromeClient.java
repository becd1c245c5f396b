/*
 * Forwards each WebChromeClient event unchanged to one WebViewCallback and returns the callback's
 * answer where the WebView expects one.
 */
package com.xiaomi.gamecenter.standalone.webkit;

import android.graphics.Bitmap;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's title, progress, icon, JavaScript dialogs and file choosers to the callback.
 */
class GameWebChromeClient extends WebChromeClient {

	private WebViewCallback listener;

	GameWebChromeClient(WebViewCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		listener.onReceivedTitle(view, title);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		listener.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		listener.onReceivedIcon(view, icon);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// The callback's boolean decides whether the WebView shows its own dialog.
		return listener.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		return listener.onJsConfirm(view, url, message, result);
	}

	// the WebView's own (hidden) file chooser hook
	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
		// All three arguments are passed through as they came.
		listener.openFileChooser(uploadMsg, acceptType, capture);
	}
}
