/*
 * Main-thread handler that closes the screenshot viewer's loading dialog on any message, whatever
 * its code.
 */
package com.xiaomi.gamecenter.standalone.ui.detail;

import android.os.Handler;
import android.os.Message;

class DismissDialogHandler extends Handler
{
    final ScreenShotActivity activity;

    DismissDialogHandler(ScreenShotActivity screenshotactivity)
    {
        activity = screenshotactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        if(activity.loadingDialog != null)
        {
        	activity.loadingDialog.dismiss();
        	// Clearing the field turns later messages into no-ops; one message arrives per
        	// finished animation.
        	activity.loadingDialog = null;
        }
    }

}
