/*
 * Collects query parameters for an ApiRequest and renders them as a URL-encoded key=value string
 * joined by ampersands. When the request's loadSaved flag is set, the constructor first copies the
 * parameters saved under its paramsKey, and put then overrides saved values that share a key. The
 * constructor also stores itself on the request as its urlParams.
 */
package com.xiaomi.gamecenter.standalone.model;

import com.xiaomi.gamecenter.standalone.GamecenterApp;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.ContextUtils;

public final class UrlParams {
	public UrlParams(ApiRequest config) {
		this.config = config;
		params = new HashMap();
        if(config.loadSaved)
            loadSavedParams();
        config.urlParams = this;
		
	}

	private void loadSavedParams() {
		HashMap map = ContextUtils.loadParams(GamecenterApp.getAppContext(),
                config.paramsKey);
        params.putAll(map);
	}

	public UrlParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

	public boolean isEmpty() {
		return params.isEmpty();
	}

	@Override
	public String toString() {
        StringBuilder sb = new StringBuilder();
        String k;
        // The update step appends "&" after every pair and the last one is removed below; order
        // follows HashMap iteration, so for a=1 and b="x y" the result is a=1&b=x+y or b=x+y&a=1.
        for(Iterator iterator = params.keySet().iterator(); iterator
                .hasNext(); sb.append("&"))
        {
            k = (String)iterator.next();
            sb.append(k).append("=");
            try {
				sb.append(URLEncoder.encode((String) params.get(k), "UTF-8"));
			} catch (Exception e) {
				sb.append("");
			}
        }

        // drop the trailing "&"
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

	private Map params;
	final ApiRequest config;
}
