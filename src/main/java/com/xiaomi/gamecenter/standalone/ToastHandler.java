/*
 * Handler that shows toast requests sent by GamecenterApp.showToast, reading the text from obj and
 * the duration from arg1.
 */
package com.xiaomi.gamecenter.standalone;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {

    final GamecenterApp owner;

    ToastHandler(GamecenterApp app) {
        super();
        owner = app;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 0:
                // Cancelling the previous toast lets a new request replace it at once instead of
                // waiting behind it.
                if (GamecenterApp.toast != null) {
                    GamecenterApp.toast.cancel();
                }
                GamecenterApp.toast = Toast.makeText(GamecenterApp.instance, (String) message.obj,
                        message.arg1);
                GamecenterApp.toast.show();
                break;
        }
    }
}
