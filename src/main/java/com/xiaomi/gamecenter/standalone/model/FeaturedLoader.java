/*
 * Loads the featured page as a list of modules, remotely from the featured API and locally from
 * the last successful response, kept encoded in default shared preferences. The remote call also
 * keeps a new-user flag and a per-day open count in the same preferences and sends both as
 * parameters. A successful fetch overwrites the stored response, so the next local load shows the
 * latest modules.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.ContextUtils;

final class FeaturedLoader extends BaseLoader {
	public FeaturedLoader(DataRequest request) {
		super(request);
	}

	public Module[] loadLocalRecommend(String id) {
		Module[] modules = null;
		String recommd = null;

		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(request.context);
		// The value is stored with ContextUtils.encode and decoded here before parsing.
		recommd = preference.getString("recommed", null);

		if (!TextUtils.isEmpty(recommd)) {
			recommd = ContextUtils.decode(recommd);
			JSONArray modulesJson = null;
			try {
				// Unparsable JSON, or any module that fails to build, makes the whole local load
				// return null rather than a partial list.
				modulesJson = new JSONArray(recommd);
			} catch (JSONException e) {
				return modules;
			}

			List<Module> moudListTemp = new ArrayList<Module>(modulesJson.length());
			try {
				for (int i = 0; i < modulesJson.length(); i++) {
					moudListTemp.add(new Module(modulesJson.getJSONObject(i)));
				}
			} catch (Exception e) {
				return modules;
			}

			modules = (moudListTemp.toArray(new Module[0]));
		}

		return modules;
	}

	@Override
	Object[] loadLocal() {

		return loadLocalRecommend(request.config.id);
	}

	@Override
	Object[] loadRemote() {
		Module[] moduleArray = null;
		try {
			moduleArray = fetchRecommend();
		} catch (Exception e) {
			moduleArray = null;
			e.printStackTrace();
		}

		return moduleArray;
	}

	public Module[] fetchRecommend() throws JSONException {
		Module[] modules = null;
		ApiRequest newRequest = new ApiRequest(ApiUrls.featuredUrl);
		newRequest.setUseGet(true);
		newRequest.setAddCommonParams(true);
		newRequest.addParam("tpl", String.valueOf(2));

		SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(request.context);
		// Defaults to true, so the first fetch sends userType=1; the flag is cleared only after a
		// successful fetch that has a template.
		boolean isNewUser = preferenceManager.getBoolean("isNewUser", true);
		if (isNewUser) {
			newRequest.addParam("userType", String.valueOf(1));
		}

		// Calculate how many times open this page one day.
		long openPageDate = preferenceManager.getLong("openPageDateInMillis", 0);
		Calendar today = Calendar.getInstance();
		today.setTime(new Date());
		Calendar tempTime = Calendar.getInstance();
		tempTime.setTimeInMillis(openPageDate);
		int pageCount = 1;
		// Compares calendar days, not 24-hour spans. On the same day the stored count is
		// incremented, so the third open today sends cnt=3; a new day, or no stored date, resets
		// the date and sends cnt=1.
		if (today.get(Calendar.YEAR) == tempTime.get(Calendar.YEAR)
		        && today.get(Calendar.MONTH) == tempTime.get(Calendar.MONTH)
		        && today.get(Calendar.DAY_OF_MONTH) == tempTime.get(Calendar.DAY_OF_MONTH)) {
			pageCount = preferenceManager.getInt("openPageCount", 1);
			pageCount++;
			Editor editor = preferenceManager.edit();
			editor.putInt("openPageCount", pageCount);
			editor.commit();
		} else {
			Editor editor = preferenceManager.edit();
			editor.putLong("openPageDateInMillis", System.currentTimeMillis());
			editor.putInt("openPageCount", 1);
			editor.commit();
		}
		newRequest.addParam("cnt", String.valueOf(pageCount));

		ResultCode resultCode = newRequest.execute();
		request.state = resultCode;
		if (resultCode == ResultCode.OK) {
			JSONObject json = newRequest.getResult();
			// A null response, or one without a template field, leaves modules null.
			if (json != null && !json.isNull("template")) {
				JSONArray modulesJson = json.getJSONArray("template");
				List<Module> moudListTemp = new ArrayList<Module>(modulesJson.length());
				for (int i = 0; i < modulesJson.length(); i++) {
					// A JSON or module error here propagates out of fetchRecommend before anything
					// is saved.
					moudListTemp.add(new Module(modulesJson.getJSONObject(i)));
				}

				SharedPreferences featuredPreference = PreferenceManager.getDefaultSharedPreferences(request.context);
				Editor editor = featuredPreference.edit();
				// The raw template array is saved, not the built modules, so loadLocalRecommend
				// rebuilds them the same way.
				String modulesJsoString = ContextUtils.encode(modulesJson.toString());
				editor.putString("recommed", modulesJsoString);
				if (isNewUser) {
					editor.putBoolean("isNewUser", false);
				}
				editor.commit();

				modules = (moudListTemp.toArray(new Module[0]));
			} else {
				resultCode = ResultCode.RESULT_ERROR;
			}
		}

		return modules;
	}

	@Override
	Object getExtra() {
		return null;
	}

}
