/*
 * Callback that the integral popup fires when its display time is over, so the owner can remove
 * it.
 */
package com.xiaomi.gamecenter.standalone.ui.account.integral;

 public abstract interface IntegralListener {
	 public abstract void onDismiss();
}
