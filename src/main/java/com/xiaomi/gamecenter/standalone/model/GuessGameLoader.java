/*
 * Fetches a page of guessed games for config.id from the guess endpoint, with no local source, and
 * caches each returned game in the game table. Paging and density are sent as parameters, and the
 * result code is stored on the request.
 */
package com.xiaomi.gamecenter.standalone.model;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.DeviceInfo;

class GuessGameLoader extends BaseLoader {
    public GuessGameLoader(DataRequest request) {
        super(request);
    }

    @Override
    Object[] loadLocal() {
        return null;
    }

    @Override
    Object[] loadRemote() {
        return fetchGuessGames();
    }

    public GameInfo[] fetchGuessGames() {
        GameInfo[] objects = null;
        ApiRequest apiRequest = new ApiRequest(ApiUrls.guessUrl);
        apiRequest.setUseGet(true);
        apiRequest.setAddCommonParams(true);
        apiRequest.addParam("gameId", request.config.id);
        // The page has already been increased by doLoad, so the first call sends page=1.
        apiRequest.addParam("page", String.valueOf(request.getPage()));
        apiRequest.addParam("pageSize", String.valueOf(request.config.pageSize));
        apiRequest.addParam("density", String.valueOf(DeviceInfo.densityDpi));
        ResultCode resultCode = apiRequest.execute();
        request.state = resultCode;
        if (resultCode == ResultCode.OK) {
            JSONObject json = apiRequest.getResult();
            objects = GameInfo.fromJson(json);
            try {
                if (objects != null) {
                    cacheGameInfos(objects);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return objects;
    }

    @Override
    Object getExtra() {
        return null;
    }

}
