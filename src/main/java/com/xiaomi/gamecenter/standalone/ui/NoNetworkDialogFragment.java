/*
 * Dialog fragment that shows a plain alert saying installing needs a network, with the title and
 * description taken from string resources and a single OK button.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.xiaomi.gamecenter.standalone.R;

public class NoNetworkDialogFragment extends android.support.v4.app.DialogFragment {
    public NoNetworkDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = this.getString(R.string.install_title);
        String description = this.getString(R.string.install_no_network_description);
        int positive = R.string.install_btn_ok;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());

        // The positive button has no listener, so tapping it only dismisses the dialog, as
        // AlertDialog does by default.
        builder.setTitle(title).setMessage(description).setPositiveButton(positive, null);
        return builder.create();
    }
}
