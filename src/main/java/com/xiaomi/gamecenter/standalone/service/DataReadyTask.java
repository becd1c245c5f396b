/*
 * Waits until LocalGameManager reports ready, polling once a second, and then refreshes the local
 * game list.
 */
package com.xiaomi.gamecenter.standalone.service;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.gamecenter.standalone.data.LocalGameManager;

public class DataReadyTask extends IntentTask {
	public DataReadyTask(Intent intent, Context context) {
		super(intent, context);
	}

	@Override
	public void run() {
		// 等待本地数据准备好
		while (true) {
			if (LocalGameManager.getInstance().isReady())
				break;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt is only logged; polling goes on until the data is ready.
				e.printStackTrace();
			}
		}

		LocalGameManager.getInstance().refreshLocalList();
	}
}
