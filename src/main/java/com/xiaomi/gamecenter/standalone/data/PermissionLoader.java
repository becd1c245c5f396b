/*
 * Background task for loadAsync that loads permissions, then groups, then caches the three risk
 * labels in PermissionManager's static fields.
 */
package com.xiaomi.gamecenter.standalone.data;

import com.xiaomi.gamecenter.standalone.R;

class PermissionLoader implements Runnable {
	final PermissionManager manager;

	PermissionLoader(PermissionManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		this.manager.loadPermissions();
		this.manager.loadGroups();
		// The labels are set last, so they stay null until both loads have finished.
		PermissionManager.riskyMoneyLabel = this.manager.context.getString(R.string.permission_risky_money);
		PermissionManager.riskyPrivacyLabel = this.manager.context.getString(R.string.permission_risky_privacy);
		PermissionManager.riskySecurityLabel = this.manager.context.getString(R.string.permission_risky_security);

	}
}
