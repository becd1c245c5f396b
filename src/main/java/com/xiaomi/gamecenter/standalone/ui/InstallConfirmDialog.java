/*
 * Asks the user to confirm installing a list of games. The message names at most the first two
 * games and gives the total count, with different text on a mobile network. Confirming hands off
 * to InstallConfirmClickListener, which reads this dialog's games, isUpdate and source fields.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

import java.util.ArrayList;

import unnamed.ContextUtils;

public class InstallConfirmDialog extends android.support.v4.app.DialogFragment {


    boolean isUpdate = false;
    String source = "";
    /**
     * Filled from the list passed in, so later changes to the caller's list don't affect it. A
     * null list leaves it empty.
     */
    ArrayList<GameInfo> games = new ArrayList();

    /**
     * Used when the fragment is recreated, and such an instance has no games.
     */
    public InstallConfirmDialog() {
    }

    @SuppressLint("ValidFragment")
    public InstallConfirmDialog(ArrayList<GameInfo> gameInfoArrayList, boolean isUpdate, String souce) {
        if(gameInfoArrayList != null){
            games.addAll(gameInfoArrayList);
        }
        this.isUpdate = isUpdate;
        this.source = souce;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int gameNum = games.size();
        AlertDialog.Builder builder;
        // With no games, the plain DialogFragment dialog is returned, with no title, message or
        // buttons.
        if (gameNum == 0) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            return dialog;
        } else {
            String game1 = games.get(0).getDisplayName();
            String game2;
            // For example, games A, B and C give the name text "A, B" with a count of 3.
            if (gameNum > 1) {
                String strOther = games.get(1).getDisplayName();
                game2 = game1 + ", " + strOther;
            } else {
                game2 = game1;
            }
            String title = getString(R.string.install_title);
            String message;
            if (ContextUtils.isMobileNetwork(getActivity())) {
                message = getString(R.string.install_on_data_description, new Object[]{game2, gameNum});
            } else {
                message = getString(R.string.install_all_description,  new Object[]{game2, gameNum});
            }
            builder = new android.app.AlertDialog.Builder(getActivity());
            builder.setTitle(title).setMessage(message).setPositiveButton(R.string.install_btn_continue, new InstallConfirmClickListener(this)).setNegativeButton(R.string.install_btn_cancel, null);
        }
        return builder.create();
    }
}
