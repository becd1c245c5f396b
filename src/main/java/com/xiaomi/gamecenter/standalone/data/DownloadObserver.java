/*
 * Delivers download status for one game to a subclass hook. It registers with the app-local
 * broadcast manager for an action made from the game id, and pushes the current OperationSession
 * once immediately on registration. After that, every broadcast carrying a "session" extra is
 * forwarded to onStatusChanged. Registration starts in the constructor and is redone by
 * setGameInfo; callers use unregisterReceiver when the observer is no longer needed.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSession;
import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;
import com.xiaomi.gamecenter.standalone.model.GameInfo;

import android.support.v4.content.LocalBroadcastManager;

/**
 * DownloadObserver监听broadcast发送过来的下载状态，处理UI，提供接口修改对应的遮罩或者按钮
 */
public abstract class DownloadObserver extends BroadcastReceiver {

    public DownloadObserver(Context context, GameInfo gameInfo) {
        this.context = context;
        this.gameInfo = gameInfo;
        registry = LocalBroadcastManager.getInstance(context);
        registerReceiver();
    }

    private GameInfo gameInfo;
    private String statusAction;
    LocalBroadcastManager registry;
    private Context context;

    /**
     * Gives the subclass the current state straight away, so the UI need not wait for the next
     * broadcast. The game id must parse as an int.
     */
    private void refreshSession(Context cxt) {
        if (gameInfo != null) {
            OperationSession session = OperationSessionManager.getInstance().getSession(gameInfo.getGameId());
            //合法gid
            onStatusChanged(Integer.parseInt(gameInfo.getGameId()), session);
        }
    }

    private void registerReceiver() {
        if (gameInfo != null) {
            // The action is per game, so each observer hears only broadcasts for its own game id.
            // With a null gameInfo nothing is registered.
            statusAction = "dim_status_change" + gameInfo.getGameId();
            refreshSession(context);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(statusAction);
            registry = LocalBroadcastManager.getInstance(context);
            registry.registerReceiver(this, intentFilter);
        }
    }

    public void unregisterReceiver() {
        try {
            // Any exception from unregistering is printed and swallowed rather than passed to the
            // caller.
            registry.unregisterReceiver(this);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    protected abstract void onStatusChanged(int gid, OperationSession session);

    /**
     * Unregisters from the old game's action before registering for the new one, so the observer
     * never listens to both.
     */
    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
        unregisterReceiver();
        registerReceiver();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        OperationSession session;
        session = (OperationSession) intent.getParcelableExtra("session");
        if (session != null) {
            // Broadcasts without a session extra are ignored.
            onStatusChanged(Integer.parseInt(gameInfo.getGameId()), session);
        }
    }
}
