/*
 * Shows a plain alert with a title, a message and an OK button that only closes it.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class PermissionDialogFragment extends DialogFragment {

    /**
     * Title and message travel in the arguments bundle rather than in fields, so they are restored
     * when the framework recreates the fragment, and onCreateDialog reads them back from there.
     * The "permissions" tag identifies the shown instance in the FragmentManager.
     */
    public static void showPermissionDialog(String title, String message, FragmentManager fm) {
        PermissionDialogFragment dialogFragment = new PermissionDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialogFragment.setArguments(args);
        dialogFragment.show(fm, "permissions");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }
}
