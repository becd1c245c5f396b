package com.xiaomi.gamecenter.standalone.data;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public class ReceiverManager {
	private BroadcastReceiver receiver;
	private ConcurrentHashMap cache;
	private Context context;
	private static ReceiverManager instance = null;
	
	private ReceiverManager(Context context) {
		this.cache = new ConcurrentHashMap(8);
		this.context = context;
	}

	public static ReceiverManager getInstance() {
		return instance;
	}
	
	
	public static void init(Context c) {
		instance = new ReceiverManager(c);	
	}
	
	public void unregister() {
		if (this.receiver != null && this.context != null) {
			this.context.unregisterReceiver(this.receiver);
			this.receiver = null;
		}
	}
	
	
}
