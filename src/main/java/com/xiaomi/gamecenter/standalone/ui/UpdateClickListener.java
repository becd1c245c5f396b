/*
 * Opens UpdateGamesActivity, titled with the update_manage string, through the fragment. It does
 * so only while the update list has at least one entry; with zero updates the click does nothing.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Intent;
import android.view.View;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.ui.account.UpdateGamesActivity;

class UpdateClickListener implements View.OnClickListener {
    final MyAccountFragment fragment;
    UpdateClickListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        long count = fragment.getUpdateCount();
        if (count > 0) {
            Intent intent = new Intent(fragment.getActivity(), UpdateGamesActivity.class);
            intent.putExtra("extra_title", fragment.getResources().getString(R.string.update_manage));
            fragment.startActivity(intent);
        }
    }
}
