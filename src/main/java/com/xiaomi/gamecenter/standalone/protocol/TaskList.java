/*
 * Parses the server task list into background tasks and at most one front task. The getters return
 * null rather than an empty array when the matching section was absent or empty.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskList {
	ArrayList frontTasks;
	ArrayList backstageTasks;

	public TaskList(JSONObject obj) {
		JSONArray array = obj.optJSONArray("backstageTaskList");
		// Entries that fail to parse are logged and skipped, so the list may hold fewer items than
		// the JSON array.
		if (array != null && array.length() > 0) {
			backstageTasks = new ArrayList(array.length());
			for (int i = 0; i < array.length(); i++) {
				try {
					backstageTasks.add(new BackstageTask(array.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// obj is reused here; frontTask is a single object, which is wrapped in a one-element
		// list.
		obj = obj.optJSONObject("frontTask");
		if (obj != null) {
			frontTasks = new ArrayList();

			try {
				frontTasks.add(new FrontTask(obj));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public FrontTask[] getFrontTasks() {
		return frontTasks == null ? null : ((FrontTask[]) frontTasks
				.toArray(new FrontTask[0]));
	}

	public BackstageTask[] getBackstageTasks() {
		return backstageTasks == null ? null : (BackstageTask[]) backstageTasks
				.toArray(new BackstageTask[0]);
	}
}
