/*
 * Loads the default search keywords. The local side splits a pipe-joined string kept in default
 * shared preferences. The remote side fetches the keyword list from the API and rewrites that
 * preference together with the server timestamp. Its return value is null, so keywords reach
 * DataRequest only through the local read.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUrls;

public final class DefaultKeywordLoader extends BaseLoader {
    public DefaultKeywordLoader(DataRequest request) {
        super(request);
    }

    private String[] getLocalKeywords() {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(request.context
                .getApplicationContext());
        String defaultKeywords = preference.getString("DEFAULT_KEYWORD_LIST_PREFERENCEKEY",
                null);
        String[] splits = null;
        if (defaultKeywords != null && defaultKeywords.length() != 0) {
            // split takes a regex, so the pipe is escaped; "a|b|c" gives three keywords, while a
            // missing or empty value leaves null.
            splits = defaultKeywords.split("\\|");
        }
        return splits;
    }

    private String[] fetchKeywords() {
        ApiRequest apiRequest = new ApiRequest(ApiUrls.searchKeyListUrl);
        apiRequest.setUseGet(true);
        apiRequest.setAddCommonParams(true);
        SharedPreferences preferenceManager = PreferenceManager.getDefaultSharedPreferences(request.context);
        // A stored timestamp of 0 means none has been saved yet, and then no stampTime parameter
        // is sent.
        long timeStampLocal = preferenceManager.getLong("defaultkeywordlisttimestamp", 0);
        if (0 < timeStampLocal) {
            apiRequest.addParam("stampTime", String.valueOf(timeStampLocal));
        }
        ResultCode resultCode = apiRequest.execute();
        // The result code is stored on the request for DataRequest's page handling.
        request.state = resultCode;
        if (resultCode == ResultCode.OK) {
            JSONObject result = apiRequest.getResult();
            if (result != null) {
                long lastTime = result.optLong("lastTime");
                // A lastTime of 0 or a missing lastTime leaves the stored keywords and timestamp
                // untouched.
                if (lastTime > 0) {
                    JSONArray jsonArray = result.optJSONArray("keyList");
                    int length = jsonArray != null ? jsonArray.length() : 0;
                    if (length > 0) {
                        String[] defaultKeywords = new String[length];
                        JSONObject jGame;
                        for (int i = 0; i < length; i++) {
                            try {
                                // An entry that is not an object becomes an empty keyword rather
                                // than aborting the whole list.
                                jGame = jsonArray.getJSONObject(i);
                            } catch (JSONException e) {
                                jGame = null;
                                e.printStackTrace();
                            }
                            if (jGame != null) {
                                defaultKeywords[i] = jGame.optString("keyName");
                            } else {
                                defaultKeywords[i] = "";
                            }

                        }
                        // The timestamp and the keyword string are written in one editor and
                        // committed together.
                        Editor editor = preferenceManager.edit();
                        editor.putLong("defaultkeywordlisttimestamp", lastTime);

                        // The set drops duplicates but loses server order, so the stored order
                        // follows set iteration, not the response.
                        Set<String> defaultKeywordsSet = new HashSet<String>(Arrays.asList(defaultKeywords));
                        if (defaultKeywordsSet != null && defaultKeywordsSet.size() > 0) {
                            StringBuilder defaultKeywordBuilder = new StringBuilder();
                            for (String keyword : defaultKeywordsSet) {
                                defaultKeywordBuilder.append(keyword).append("|");
                            }

                            // Removes the trailing separator; the set holds at least one entry
                            // because length was above 0, so {"a","b"} becomes "a|b" in iteration
                            // order.
                            defaultKeywordBuilder.deleteCharAt(defaultKeywordBuilder.length() - 1);
                            editor.putString("DEFAULT_KEYWORD_LIST_PREFERENCEKEY", defaultKeywordBuilder.toString());
                            editor.commit();
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    Object[] loadLocal() {
        return getLocalKeywords();
    }

    @Override
    Object[] loadRemote() {
        return fetchKeywords();
    }

    @Override
    Object getExtra() {
        return null;
    }
}
