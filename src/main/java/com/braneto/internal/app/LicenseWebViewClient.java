/*
 * Routes the license page's WebView events back to its activity. Load errors turn into the
 * activity's error dialog, and only the first URL loads in place, while every later one is sent
 * out as a VIEW intent.
 */
package com.braneto.internal.app;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LicenseWebViewClient extends WebViewClient {
    final MiuiLicenseActivity activity;
    /**
     * Set once the first URL has passed through, and never reset.
     */
    private boolean hasNavigated;

    LicenseWebViewClient(MiuiLicenseActivity miuiLicenseActivity) {
        this.activity = miuiLicenseActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        this.activity.showError(failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String urlString) {
        // the first load stays in the WebView, later links open in an external viewer
        if (this.hasNavigated) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(urlString));
            this.activity.startActivity(intent);
            // Returning true tells the WebView the URL was handled, so it doesn't load it itself.
            return true;
        }
        this.hasNavigated = true;
        return false;
    }
}
