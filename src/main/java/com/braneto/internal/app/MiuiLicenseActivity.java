/*
 * Shows one of five fixed legal or manual pages in a full-screen WebView. onCreate accepts only an
 * intent URL equal to one of the template constants and picks the matching title. It fills in the
 * locale (and, for the manual, the device name), then loads the page, or shows the error dialog
 * when no network is active. The two client classes call back into showError and
 * dismissProgressDialog, and an unknown URL or either way of closing the error dialog ends in
 * finish().
 */
package com.braneto.internal.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import braneto.app.V5Activity;

import unnamed.StringIds2;

public class MiuiLicenseActivity extends V5Activity implements OnCancelListener, OnClickListener {
    public static String EXTRA_URL = "url";
    public static String URL_COPYRIGHT = "http://www.vendor-os.example/res/doc/copyright.html?lang=%s";
    public static String URL_EULA = "http://product.vendor.example/policy/eula.html?lang=%s";
    public static String URL_LICENSE = "http://www.vendor-os.example/res/doc/mibilicense.html?lang=%s";
    public static String URL_MANUAL = "http://p.www.vendor.example/manual/index.html?lang=%s&miphone=%s";
    public static String URL_PRIVACY = "http://product.vendor.example/policy/privacy.html?lang=%s";
    private String title;
    private String url;
    private WebView webView;
    private ProgressDialog progressDialog;

    /**
     * Hides the WebView and the spinner and shows a message with the failing URL; closing it with
     * OK or by cancelling finishes the activity.
     */
    void showError(String failingUrl) {
        this.webView.setVisibility(View.GONE);
        dismissProgressDialog();
        new AlertDialog.Builder(this).setMessage(getString(StringIds2.safetylegal_activity_unreachable, new Object[]{failingUrl})).setTitle(this.title).setPositiveButton(android.R.string.ok, this).setOnCancelListener(this).show();
    }

    final void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Counts any active network as available; it doesn't check that the network actually reaches
     * anything.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null || connectivity.getActiveNetworkInfo() == null) {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first and leaves the activity only when there is none.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.url = getIntent().getStringExtra(EXTRA_URL);
        // The extra must be the raw template rather than a formatted URL, because matching is done
        // against the unformatted strings.
        if (!isKnownUrl(this.url)) {
            finish();
            return;
        }
        // Fallback used when reading the locale throws; otherwise this becomes the locale's string
        // form, such as "en_US".
        String lang = "zh_CN";
        try {
            lang = getResources().getConfiguration().locale.toString();
        } catch (Exception e) {
        }
        if (URL_COPYRIGHT.equals(this.url)) {
            this.title = getString(StringIds2.miui_copyright_title);
        } else if (URL_PRIVACY.equals(this.url)) {
            this.title = getString(StringIds2.miui_privacy_policy_title);
        } else if (URL_EULA.equals(this.url)) {
            this.title = getString(StringIds2.miui_user_agreement_title);
        } else if (URL_LICENSE.equals(this.url)) {
            this.title = getString(StringIds2.miui_mibi_license_title);
        }
        // The manual template has two placeholders, language then device, while the others take
        // only the language; formatting with too few arguments would throw.
        if (URL_MANUAL.equals(this.url)) {
            this.title = getString(StringIds2.miui_user_manual_title);
            this.url = String.format(this.url, new Object[]{lang, Build.DEVICE});
        } else {
            this.url = String.format(this.url, new Object[]{lang});
        }
        this.webView = new WebView(this);
        setContentView(this.webView);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new LicenseWebViewClient(this));
        this.webView.setWebChromeClient(new LicenseWebChromeClient(this));
        if (isNetworkAvailable()) {
            this.webView.loadUrl(this.url);
        } else {
            showError(this.url);
        }
        setTitle(this.title);
        // The spinner can't be cancelled by the user; it goes away when progress reaches 100, on a
        // load error, or in onDestroy.
        ProgressDialog show = ProgressDialog.show(this, "", this.title, true, false);
        show.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog = show;
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Rejects null and any string other than the five templates.
     */
    private static boolean isKnownUrl(String url) {
        return url != null && (url.equals(URL_COPYRIGHT) || url.equals(URL_EULA) || url.equals(URL_LICENSE)
                || url.equals(URL_MANUAL) || url.equals(URL_PRIVACY));
    }
}
