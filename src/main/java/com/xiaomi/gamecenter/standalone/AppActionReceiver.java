/*
 * Handles the app's local broadcasts for the three actions GamecenterApp registers, passing each
 * to LocalGameManager or back to the owning GamecenterApp. Actions are matched by exact string,
 * and a null or unknown action is ignored.
 */
package com.xiaomi.gamecenter.standalone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.data.LocalGameManager;

class AppActionReceiver extends BroadcastReceiver {

    final GamecenterApp owner;

    AppActionReceiver(GamecenterApp app) {
        owner = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (TextUtils.equals("com.xiaomi.gamecenter.standalone.action_updatelist_change", action)) {
                // Only incremental update-list changes are acted on; a missing extra reads as 0
                // and is skipped.
                if (intent.getIntExtra("updateListIncrementalUpdate", 0) != 0) {
                    LocalGameManager gameManager = LocalGameManager.getInstance();
                    if (gameManager != null) {
                        int size = gameManager.getUpdateList().size();
                        if (size > 0) {
                            owner.getString(R.string.notif_title_update, size);
                        }
                    }
                }
            } else if (TextUtils.equals("intent_action_exist_downloading_when_start_gamecenter",
                    action)) {
                owner.sendCloseAppStat();
            } else if (TextUtils.equals("intent_action_remove_app_icon_num", action)) {
                // GamecenterActivity sends this action on every resume; the handler passes 0 to
                // updateNotification.
                LocalGameManager.getInstance().updateNotification(0);
            }
        }
    }

}
