/*
 * Tracks the once-per-day open report and clears cached integral values, all through the default
 * shared preferences. checkDailyOpen compares the stored date with today's, saves today's date and
 * posts an IntegralOpenTask on the dialog handler 1.2 s later. That task calls reportOpen, which
 * wraps an OPEN ActionRequest and passes it to sendRequests; only OPEN entries queue a
 * PushNotificationTask on a named worker. resetOpenDate forgets the stored date, so its check
 * always schedules the report again. One instance is created lazily and shared through
 * getInstance.
 */
package com.xiaomi.gamecenter.standalone.ui.account.integral;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.xiaomi.gamecenter.standalone.DialogMessageHandler;
import com.xiaomi.gamecenter.standalone.GamecenterApp;
import com.xiaomi.gamecenter.standalone.protocol.Action;
import com.xiaomi.gamecenter.standalone.protocol.ActionRequest;
import com.xiaomi.gamecenter.standalone.service.PushNotificationTask;

import java.util.ArrayList;

import unnamed.NamedWorkerRegistry;
import unnamed.TimeUtils;

public class IntegralManager {

	/**
	 * Created lazily by getInstance with double-checked locking on the class.
	 */
	private static IntegralManager instance = null;
	@SuppressWarnings("unused")
	private ArrayList pendingItems = new ArrayList(1);

	public static IntegralManager getInstance() {
		if (instance == null) {
			synchronized (IntegralManager.class) {
				if (instance == null) {
					instance = new IntegralManager();
				}
			}
		}
		return instance;
	}

	private IntegralManager() {
	}

	/**
	 * Put or remove the key's preference.
	 * 
	 * @return true if put or remove success
	 */
	private boolean putOrRemovePref(String key, String value) {
		// Edits the same default preferences file that checkDailyOpen reads through an activity
		// context.
		Context ctx = GamecenterApp.getAppContext();
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(ctx).edit();
		// A null or empty value deletes the key; clearCachedIntegral relies on this by passing
		// null.
		if (TextUtils.isEmpty(value)) {
			editor.remove(key);
		} else {
			editor.putString(key, value);
		}
		return editor.commit();
	}

	/**
	 * The daily open goes to the server as the open-app request, whose answer brings its notice;
	 * true when a request was sent off to the worker.
	 */
	private boolean sendRequests(Activity context, View animView,
			ArrayList pending) {
		boolean sent = false;
		// Each entry is cast to ActionRequest, so the list must hold only ActionRequest objects or
		// a ClassCastException is thrown.
		for (Object request : pending) {
			// Only OPEN actions queue work, and each OPEN entry queues its own task, so two OPEN
			// entries queue two tasks.
			if (((ActionRequest) request).getAction() == Action.OPEN) {
				NamedWorkerRegistry.execute("_ck_", new PushNotificationTask(null,
						context.getApplicationContext()), 5);
				sent = true;
			}
		}
		return sent;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void submitItems(Activity context, View animView,
			ArrayList packageNames) {
		// A null activity or a null or empty list returns before any request is built.
		if (context == null || packageNames == null || packageNames.isEmpty()) {
			return;
		}
		int number = packageNames.size();
		ArrayList requests = new ArrayList(number);
		// Builds one DOWNLOAD request per package name, so three names give three requests; every
		// entry must be a String.
		for (int i = 0; i < number; i++) {
			requests.add(new ActionRequest(Action.DOWNLOAD,
					(String) packageNames.get(i)));
		}
		sendRequests(context, animView, requests);
	}

	public void checkDailyOpen(Activity context) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		String dateStored = sp.getString("integral_open_app_date", "");
		String dateCurrent = TimeUtils.getCurrentDate();
		// The comparison ignores case, and any mismatch with today's date counts as a new day.
		if (!dateStored.equalsIgnoreCase(dateCurrent)) {
			SharedPreferences.Editor editor = sp.edit();
			// Today's date is committed before the report is posted. A second call later that day
			// finds a match and posts nothing, even if the delayed report has not run yet.
			editor.putString("integral_open_app_date", dateCurrent);
			editor.commit();
			// IntegralOpenTask runs 1200 ms later on the dialog handler and holds the activity
			// until then.
			DialogMessageHandler.getInstance().postDelayed(
					new IntegralOpenTask(this, context), 1200L);
		}
	}

	/**
	 * Each key is removed with its own commit through putOrRemovePref, and the commit results are
	 * ignored.
	 */
	public void clearCachedIntegral() {
		putOrRemovePref("my_exp", null);
		putOrRemovePref("my_integral_url", null);
		putOrRemovePref("my_exp_needs", null);
		putOrRemovePref("my_exp_over", null);
		putOrRemovePref("is_max_level", null);
		putOrRemovePref("my_grade", null);
	}

	public void resetOpenDate(Activity context) {
		Context appContext = context;
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(appContext).edit();
		// Removing the date before checkDailyOpen forces the mismatch branch, so the open report
		// is always scheduled again.
		editor.remove("integral_open_app_date");
		editor.commit();
		checkDailyOpen(context);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public boolean reportOpen(Activity activity) {
		// Without an activity nothing is sent, so the method returns false.
		if (activity == null) {
			return false;
		}
		// The OPEN request carries no package name.
		ActionRequest action = new ActionRequest(Action.OPEN,
				(String) null);
		ArrayList actions = new ArrayList();
		actions.add(action);
		return sendRequests(activity, null, actions);
	}
}
