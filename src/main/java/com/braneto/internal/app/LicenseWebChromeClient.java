/*
 * Hides the license activity's loading dialog once the page reports full progress.
 */
package com.braneto.internal.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LicenseWebChromeClient extends WebChromeClient {
    final MiuiLicenseActivity activity;

    LicenseWebChromeClient(MiuiLicenseActivity miuiLicenseActivity) {
        this.activity = miuiLicenseActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Intermediate progress values are ignored; only 100 dismisses the dialog.
        if (newProgress == 100) {
            this.activity.dismissProgressDialog();
        }
    }
}
