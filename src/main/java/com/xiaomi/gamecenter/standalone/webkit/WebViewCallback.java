/*
 * Events a GameCenterWebView host receives: page, progress, title, icon, JavaScript dialogs, file
 * chooser and back presses.
 */
package com.xiaomi.gamecenter.standalone.webkit;

import android.graphics.Bitmap;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public interface WebViewCallback {
	
	public abstract void onReceivedTitle(WebView view, String title);
	
	/**
	 * GameWebViewClient calls this before it touches its own loading state.
	 */
	public abstract void onPageBegin(WebView view, String url, Bitmap favicon);
	
	/**
	 * Called first in onPageFinished, before history clearing and the navigation bar update.
	 */
	public abstract void onPageDone(WebView view, String url);

	public abstract void onProgressChanged(WebView view, int newProgress);

	public abstract boolean onJsAlert(WebView view, String url, String message, JsResult result);

	public abstract boolean onJsConfirm(WebView view, String url, String message, JsResult result);

	public abstract void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture);
	
	public abstract boolean handleBackPress();
	
	public abstract void onReceivedIcon(WebView view, Bitmap icon);
}
