/*
 * Runnable that holds the pad activity posting it; its run method does nothing.
 */
package com.xiaomi.gamecenter.standalone;

class PadActivityRunnable implements Runnable {

    final GamecenterPadActivity activity;

    PadActivityRunnable(GamecenterPadActivity gamecenterPadActivity) {
        activity = gamecenterPadActivity;
    }

    @Override
    public void run() {
    }

}
