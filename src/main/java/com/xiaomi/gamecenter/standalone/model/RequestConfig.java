/*
 * Holds the settings for one DataRequest: model type, id, key, page size and a cacheable flag;
 * page size is fixed for some types and taken from the argument otherwise.
 */
package com.xiaomi.gamecenter.standalone.model;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.standalone.GamecenterApp;

import unnamed.NetworkUtils;

public class RequestConfig {
    String key;
    ModelType type;
    String id;
    boolean cacheable;
    int pageSize;

    public RequestConfig(ModelType type, String appId, String key, int pageSize, boolean cacheable) {
        this.type = type;
        this.id = appId;
        this.key = key;
        // cacheable starts false and is set only in the final general branch.
        this.cacheable = false;
        // Featured uses 6, game info 1, rank without an app id 4, and category without an app id a
        // fixed 100000000; search and search hint leave pageSize at 0.
        if (type == ModelType.Featured) {
            this.pageSize = 6;
        } else if (type == ModelType.GameInfo) {
            this.pageSize = 1;
        } else if (type == ModelType.Rank && TextUtils.isEmpty(appId)) {
            this.pageSize = 4;
        } else if (type == ModelType.Category && TextUtils.isEmpty(appId)) {
            this.pageSize = 100000000;
        } else if (type == ModelType.Search || type == ModelType.SearchHint) {
            // do nothing
        } else {
            Context context = GamecenterApp.getAppContext();
            this.pageSize = pageSize;
            this.cacheable = true;
            // In the general case cacheable stays true unless a network is available and it is
            // wifi; an exception from the wifi check keeps it true.
            if (NetworkUtils.isNetworkAvailable(context) == true) {
                try {
                    if (NetworkUtils.isWifiConnected(context) == true) {
                        this.cacheable = false;
                    }
                } catch (Exception ex) {
                    // exceptions are ignored
                }
            }
        }
    }

    /**
     * The key selects the comment type and the URL segment in CommentListLoader.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
