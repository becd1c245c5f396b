/*
 * Starts a batch install of the bar's selected games when the button is clicked, using one of two
 * install helpers chosen by the bar's button type. If no games are selected, it shows a toast
 * asking the user to pick some.
 */
package com.xiaomi.gamecenter.standalone.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.R;
import com.xiaomi.gamecenter.standalone.ui.InstallHelper;

/**
 * 
 * 一键安装按钮监听。
 * 
 *
 */
class InstallAllClickListener implements View.OnClickListener {
	final InstallAllBar bar;
	
	InstallAllClickListener(InstallAllBar bar) {
		this.bar = bar;
	}
	
	@Override
	public void onClick(View v) {
		if (bar.gameList != null && bar.gameList.size() > 0) {
			// Button type 0 starts a plain install and type 1 starts one that returns; any other
			// value does nothing. Both casts need the bar's context to be an Activity.
			if (bar.buttonType == 0) {
				InstallHelper.startInstall(bar.gameList, null, (Activity) bar
						.getContext(), bar.pendingFlag, bar.pendingIntent,
						bar.page);
			} else if (bar.buttonType == 1) {
				InstallHelper.startInstallAndReturn(bar.gameList, null,
						(Activity) bar.getContext(), true, bar.pendingFlag,
						bar.pendingIntent, bar.page);
			}
		} else {
			// 提示先选择游戏
			GamecenterApp.showToast(R.string.welcome_select_games, Toast.LENGTH_SHORT);
		}			
	}
	
	

}
