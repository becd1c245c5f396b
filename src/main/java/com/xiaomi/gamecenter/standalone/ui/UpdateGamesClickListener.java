/*
 * Click handler that opens the update management screen from the local games list, passing the
 * localized update_manage string as its title.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.content.Intent;
import android.view.View;

import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.ui.account.UpdateGamesActivity;

class UpdateGamesClickListener implements View.OnClickListener {
    final LocalGamesActivity activity;

    UpdateGamesClickListener(LocalGamesActivity localgamesactivity) {
        activity = localgamesactivity;
    }


    @Override
    public void onClick(View view) {
        // With zero local games the click does nothing: no screen opens and no message is shown.
        if (activity.countLocalGames() > 0L) {
            Intent intent = new Intent(activity, UpdateGamesActivity.class);
            intent.putExtra("extra_title", activity.getResources().getString(R.string.update_manage));
            activity.startActivity(intent);
        }
    }
}
