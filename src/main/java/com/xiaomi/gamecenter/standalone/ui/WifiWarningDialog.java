package com.xiaomi.gamecenter.standalone.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.xiaomi.gamecenter.standalone.R;

/**
 * Warns that downloads are limited to Wi-Fi; OK just closes it, while the other button goes to the
 * download manager.
 */
public class WifiWarningDialog extends android.support.v4.app.e {

    @Override
    public Dialog c(Bundle savedInstanceState) {
        String title = a(R.string.install_title);
        String mesage = a(R.string.install_only_on_wifi_description);
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(i());
        builder.setTitle(title).setMessage(mesage).setPositiveButton(R.string.install_btn_ok, null).setNegativeButton(
                R.string.install_btn_download_manager, new DownloadsDialogListener(this));
        return builder.create();
    }
}
