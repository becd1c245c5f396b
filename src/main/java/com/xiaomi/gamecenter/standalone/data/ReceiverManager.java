/*
 * Registers one BroadcastReceiver for package install, removal and replacement and for
 * connectivity changes. The manager is kept as a static instance set by init, and the receiver is
 * unregistered on request.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.ConcurrentHashMap;

public class ReceiverManager {
	private BroadcastReceiver receiver;
	private ConcurrentHashMap cache;
	private Context context;
	private static ReceiverManager instance = null;
	
	private ReceiverManager(Context context) {
		this.cache = new ConcurrentHashMap(8);
		this.context = context;
		this.receiver = new GlobalServiceReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		// Package broadcasts carry a package: data URI, so the filter must name that scheme or it
		// would not match them.
		filter.addDataScheme("package");
		context.registerReceiver(this.receiver, filter);
		context.registerReceiver(this.receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public static ReceiverManager getInstance() {
		return instance;
	}
	
	
	public static void init(Context c) {
		// Every call builds a new manager and registers its receiver again.
		instance = new ReceiverManager(c);	
	}
	
	public void unregister() {
		if (this.receiver != null && this.context != null) {
			// One unregisterReceiver call removes both registrations. Nulling the field turns
			// later calls into no-ops.
			this.context.unregisterReceiver(this.receiver);
			this.receiver = null;
		}
	}
	
	
}
