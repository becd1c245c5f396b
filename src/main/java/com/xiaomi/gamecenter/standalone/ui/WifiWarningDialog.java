/*
 * Warns that downloads are limited to Wi-Fi; InstallHelper shows it when that setting is on and
 * Wi-Fi is not connected. The positive button only closes the dialog, while the negative button
 * goes to DownloadsDialogListener.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.xiaomi.gamecenter.standalone.R;

public class WifiWarningDialog extends android.support.v4.app.DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getString(R.string.install_title);
        String mesage = getString(R.string.install_only_on_wifi_description);
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setTitle(title).setMessage(mesage).setPositiveButton(R.string.install_btn_ok, null).setNegativeButton(
                R.string.install_btn_download_manager, new DownloadsDialogListener(this));
        return builder.create();
    }
}
