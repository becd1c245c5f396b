/*
 * Loads the welcome screen's game list from the server only, since loadLocal returns null.
 * fetchGames also fills introduction and title from the same reply, and getExtra wraps them in a
 * map, so getExtra reflects the last fetch and holds nulls before one.
 */
package com.xiaomi.gamecenter.standalone.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.DeviceInfo;

final class IntroductionLoader extends BaseLoader {
    private String introduction;
    private String title;

    public IntroductionLoader(DataRequest request) {
        super(request);
    }

    @Override
    Object[] loadLocal() {
        return null;
    }

    @Override
    Object[] loadRemote() {
        return fetchGames();
    }

    public GameInfo4New[] fetchGames() {
        GameInfo4New[] result = null;
        ApiRequest request = new ApiRequest(ApiUrls.welcomeUrl);

        request.setCacheable(true);
        request.setSigned(true);

        request.addParam("density",
                String.valueOf(DeviceInfo.densityDpi));

        ResultCode resultCode = request.execute();
        // The outer request's state carries the result code back to the caller, even when no games
        // are returned.
        this.request.state = resultCode;

        if (resultCode != ResultCode.OK) {
            return result;
        }

        JSONObject json = request.getResult();

        introduction = json.optString("introduction");
        title = json.optString("title");

        result = GameInfo4New.parseGameList(json);

        // A caching failure is only logged, so the parsed games are still returned.
        if (result != null) {
            try {
                cacheGameInfos(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    Object getExtra() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("introduction", introduction);
        map.put("title", title);
        return map;
    }
}
