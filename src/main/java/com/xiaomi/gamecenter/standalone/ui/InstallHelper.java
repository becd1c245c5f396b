/*
 * Checks network state before any game download is confirmed. startInstallAndReturn keeps only
 * installable games that have no existing operation session. It then shows a no-network dialog, a
 * Wi-Fi-only warning or the install confirmation. It also records in static fields whether the
 * confirm handler should return to the caller afterwards. startGameInstall runs the same network
 * checks for a single game and reports whether an operation session already exists for it. Both
 * return early unless the activity is a FragmentActivity.
 */
package com.xiaomi.gamecenter.standalone.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.xiaomi.gamecenter.standalone.downloadmanager.OperationSessionManager;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.LabelCount;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import unnamed.ContextUtils;

public class InstallHelper {
  /**
   * Shared with InstallConfirmClickListener and overwritten each time a confirmation dialog is
   * shown, so the latest call wins.
   */
  static boolean returnToCaller = false;
  static Intent returnIntent = null;
  
  private static ArrayList<GameInfo> filterInstallable(Collection<GameInfo> gameinfos) {
        ArrayList<GameInfo> ginfos = new ArrayList();
        Iterator iter = gameinfos.iterator();
        while(iter.hasNext()){
            GameInfo gameinfo = (GameInfo) iter.next();
            if((gameinfo.isInstallable()) && (OperationSessionManager.getInstance().getSession(gameinfo.getGameId()) == null)){
                ginfos.add(gameinfo);
            }
        }
      return ginfos;
  }

  public static void startInstall(Collection<GameInfo> games, LabelCount labels, Activity activity, boolean returnCaller, Intent intent, String str) {
    // Always starts a new install, never an update.
    startInstallAndReturn(games, null, activity, false, returnCaller, intent, str);
  }
  
  public static void startInstallAndReturn(Collection<GameInfo> games, LabelCount labels, Activity activity, boolean isUpdate, boolean returnCaller, Intent intent, String str) {
        // Stays true when a warning dialog was shown instead, which ends the call before any
        // confirmation.
        boolean needDismiss = true;
        ArrayList<GameInfo> gameInfos = filterInstallable(games);
        if(gameInfos.isEmpty()) {
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity fragAct = (FragmentActivity) activity;
        android.support.v4.app.FragmentManager frMgr = fragAct.getSupportFragmentManager();
        if(!ContextUtils.isNetworkAvailable(activity)) {
            NoNetworkDialogFragment dfr = new NoNetworkDialogFragment();
            dfr.show(frMgr,"install_no_network");
        }else if(ContextUtils.isDownloadOnlyOnWifi(activity)) {
            if(ContextUtils.isWifiConnected(activity)) {
                needDismiss = false;
            }else{
                WifiWarningDialog dialog = new WifiWarningDialog();
                dialog.show(frMgr,"install_only_on_wifi");
            }
        }else{
            needDismiss = false;
        }
        if(needDismiss) {
            return;
        }
        // Example: three installable games, network up, Wi-Fi-only off. needDismiss becomes false
        // and one dialog lists all three games.
        InstallConfirmDialog dia = new InstallConfirmDialog(gameInfos,isUpdate,str);
        dia.show(frMgr,"install_all");
        // Set after show, but the click handler reads them only later, when the user confirms.
        returnToCaller = returnCaller;
        returnIntent = intent;
  }
  
  public static boolean startGameInstall(GameInfo gameInfo, Activity activity) {
        boolean handled = true;
        if((gameInfo == null) || (!gameInfo.isInstallable())) {
            return false;
        }
        if(!(activity instanceof FragmentActivity)) {
            return false;
        }
        FragmentActivity fact = (FragmentActivity) activity;
        android.support.v4.app.FragmentManager frgMgr = fact.getSupportFragmentManager();
        if(!ContextUtils.isNetworkAvailable(activity)) {
            NoNetworkDialogFragment dfr = new NoNetworkDialogFragment();
            dfr.show(frgMgr,"install_no_network");
            handled = false;
        }else if(ContextUtils.isDownloadOnlyOnWifi(activity)) {
            if(!ContextUtils.isWifiConnected(activity)) {
                WifiWarningDialog dialog = new WifiWarningDialog();
                dialog.show(frgMgr,"install_only_on_wifi");
                handled = false;
            }
        }
        // Once the network checks pass, the result is true only if a session already exists for
        // the game. It is false after a warning dialog or when no session is found.
        if(handled) {
            if(OperationSessionManager.getInstance().findSession(gameInfo.getGameId()) == null) {
                handled = false;
            }else{
                handled = true;
            }
        }
        return handled;
  }
}
