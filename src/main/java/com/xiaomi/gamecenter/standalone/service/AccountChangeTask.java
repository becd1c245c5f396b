/*
 * Reacts to account-change broadcasts for one account type. An addition is announced when such an
 * account is present; a removal logs out and is then announced. Both announcements go through
 * LocalBroadcastManager so in-process listeners can update.
 */
package com.xiaomi.gamecenter.standalone.service;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.LoginHelper;
import unnamed.LoginManager;
import android.support.v4.content.LocalBroadcastManager;

public class AccountChangeTask extends IntentTask {
	public AccountChangeTask(Intent intent, Context context) {
		super(intent, context);
	}

	@Override
	public void run() {
		// The default is -1 when the extra is missing, which matches neither branch below, so
		// nothing happens.
		int changedType = intent.getIntExtra("extra_update_type",
				-1);
		Account account = (Account) intent
				.getParcelableExtra("extra_account");
		// Accounts of any other type are ignored.
		if (!TextUtils
				.equals(account.type, "com.xiaomi")) {
			return;
		}

		if (changedType == 2) {/* 有账号添加 */
			// The added broadcast goes out only if LoginHelper still finds an account of this
			// type.
			if (LoginHelper.hasXiaomiAccounts(context.getApplicationContext())) {
				Intent loginSuccIntent = new Intent(
						"intent_action_xiaomi_account_added");
				LocalBroadcastManager.getInstance(context.getApplicationContext())
						.sendBroadcast(loginSuccIntent);
			}
		} else if (changedType == 1) { /* 有账号删除 */
			/* TODO: Just logout all xiaomi accounts? */
			LoginManager lm = LoginManager.getInstance();
			// When getInstance returns null the logout is skipped, but the logout broadcast is
			// still sent.
			if (null != lm) {
				lm.logout();
			}
			// Notify account changed
			Intent logoutSuccIntent = new Intent(
					"intent_action_xiaomi_account_logout");
			LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(
					logoutSuccIntent);
		}
	}
}
