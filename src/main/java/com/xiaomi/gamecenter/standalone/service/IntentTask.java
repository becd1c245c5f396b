/*
 * Base Runnable for background tasks that need the triggering Intent and a Context, both kept in
 * protected fields for subclasses.
 */
package com.xiaomi.gamecenter.standalone.service;

import android.content.Context;
import android.content.Intent;

public abstract class IntentTask implements Runnable {
	protected Intent intent;
	protected Context context;

	public IntentTask(Intent intent, Context context) {
		this.intent = intent;
		this.context = context;
	}
}
