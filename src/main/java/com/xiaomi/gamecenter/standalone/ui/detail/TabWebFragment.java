/*
 * Fragment for one detail tab that renders the tab's content in a web view. The view is built in
 * onCreateView and loaded in onActivityCreated from the "tab_info" argument, which depends on that
 * lifecycle order. It records whether the user can see it, and it lets the back key walk back
 * through page history. The other web callbacks are left empty.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.webkit.GameCenterWebView;
import com.xiaomi.gamecenter.standalone.webkit.WebOpenTarget;
import com.xiaomi.gamecenter.standalone.webkit.WebViewCallback;

public class TabWebFragment extends Fragment implements WebViewCallback {

	private GameCenterWebView webView;
	private LinearLayout container;
	private String tabInfo;

	/**
	 * Holds the last value passed to setUserVisibleHint, which isPageVisible reads.
	 */
	boolean visible;

	@Override
	public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.container = new LinearLayout(getActivity());
		webView = new GameCenterWebView(getActivity(), this, false, true);
		// Links are opened with the blank target.
		webView.setOpenMethod(WebOpenTarget.blank);
		// The dimension is truncated to whole pixels before being passed to setTopPending.
		int topPending = (int) getActivity().getResources().getDimension(R.dimen.webkit_progress_pending);
		webView.setTopPending(topPending);
		// -1, -1 makes the web view fill the container in both directions.
		this.container.addView(webView, -1, -1);
		return this.container;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The fragment's arguments must be set, with the content stored under "tab_info".
		tabInfo = getArguments().getString("tab_info");
		loadTabContent();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// This can be called before the view exists, so it only records the flag.
		visible = isVisibleToUser;
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void loadTabContent() {
		// Nothing loads if the view was not created or no tab info was given.
		if ((null != webView) && (null != tabInfo)) {
			webView.loadContent(tabInfo);
		}
	}

	@Override
	public void onPageDone(WebView view, String url) {
	}

	@Override
	public void onPageBegin(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
	}

	public boolean isPageVisible() {
		return visible;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		return false;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return false;
	}

	@Override
	public void openFileChooser(ValueCallback uploadFile,
			String acceptType, String capture) {
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
	}

	/**
	 * Back goes back in the page's history while there is any.
	 */
	@Override
	public boolean handleBackPress() {
		// A false result, when there is no view or no history, leaves the back press to the
		// caller.
		if (webView != null && webView.browser.canGoBack()) {
			webView.browser.goBack();
			return true;
		}
		return false;
	}

}
