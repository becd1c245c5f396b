/*
 * Drives a GameCenterWebView from WebView events: each page start or finish first notifies the
 * WebViewCallback, then updates the shared loading flag, current URL, loading overlay and
 * navigation bar. Every link is intercepted and then either opens a new GameCenterWebKitActiviy,
 * loads in this view, or, for the app schemes, goes out as a VIEW intent.
 */
package com.xiaomi.gamecenter.standalone.webkit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xiaomi.gamecenter.standalone.GamecenterApp;

class GameWebViewClient extends WebViewClient {

	private GameCenterWebView webView;
	private WebViewCallback listener;

	private int finishedPageCount = 0;
	boolean pageLoading;
	private String clearHistoryUrl;

	public GameWebViewClient(WebViewCallback listener, GameCenterWebView webView) {
		this.listener = listener;
		this.webView = webView;
	}

	private boolean isAppScheme(String url) {

		return url.startsWith("migame://") || url.startsWith("misubject://") || url.startsWith("miaccount://") || url.startsWith("mistartgame://")
				|| url.startsWith("micharge://") || url.startsWith("mihistory://") || url.startsWith("migameinstall://") || url.startsWith("mihttp://");
	}

	void setClearHistoryUrl(String url) {
		clearHistoryUrl = url;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		listener.onPageDone(view, url);

		pageLoading = false;
		// The home button sets this marker before loading home. Clearing history once that page
		// finishes, and then resetting the marker, makes home the new root of the back stack.
		if (TextUtils.equals(url, clearHistoryUrl)) {
			view.clearHistory();
			clearHistoryUrl = null;
		}

		webView.navigationBar.updateButtonStates();
		webView.loadingView.setVisibility(View.GONE);
		finishedPageCount++;
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap bitmap) {
		
		listener.onPageBegin(view, url, bitmap);

		pageLoading = true;
		// Stored before updateButtonStates, which enables home only while currentUrl differs from
		// homeUrl.
		webView.currentUrl = url;
		webView.navigationBar.updateButtonStates();
		webView.loadingView.setVisibility(View.VISIBLE);
		webView.loadingView.showError(false);
		super.onPageStarted(view, url, bitmap);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		webView.markLoadFailed();
		webView.showErrorPage();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		webView.showErrorPage();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		// With a blank target, a link opens a new activity only after more than one page has
		// finished. With a count of 1 (only the first page done) the link still loads here; at 2
		// it opens a new activity.
		if (webView.openTarget == WebOpenTarget.blank && finishedPageCount > 1) {
			Intent intent = new Intent(webView.getContext(), GameCenterWebKitActiviy.class);
			intent.putExtra("Url", url);
			webView.getContext().startActivity(intent);

		} else {
			if (!isAppScheme(url)) {
				view.loadUrl(url);
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				// The application context, not an activity, starts this intent, so a new task flag
				// is needed.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				GamecenterApp.getAppContext().startActivity(intent);
			}
		}

		// Always true, so WebView never loads a URL on its own; every branch above handles it.
		return true;
	}
}
