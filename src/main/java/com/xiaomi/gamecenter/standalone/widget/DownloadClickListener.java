package com.xiaomi.gamecenter.standalone.widget;

import android.view.View;

import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;

/**
 * Clicking evicts the download session of the area's game from the session manager.
 */
class DownloadClickListener implements View.OnClickListener {
    /**
     * The Action Area view.
     */
    final ActionArea area;

    /**
     * Builds a DownloadClickListener instance.
     *
     * @param area the target control
     */
    DownloadClickListener(ActionArea area) {
        this.area = area;
    }

    @Override
    public void onClick(View v) {
        OperationSessionManager.getInstance().evictSession(area.gameInfo.getGameId());
    }
}
