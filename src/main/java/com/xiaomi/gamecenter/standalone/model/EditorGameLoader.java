/*
 * Fetches a page of game infos for config.id from the editor endpoint, with no local source, and
 * writes each result into the game table via cacheGameInfos. Page, page size and screen density go
 * as query parameters, and the result code is stored on the request for DataRequest.
 */
package com.xiaomi.gamecenter.standalone.model;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.DeviceInfo;

class EditorGameLoader extends BaseLoader {
    public EditorGameLoader(DataRequest request) {
        super(request);
    }

    @Override
    Object[] loadLocal() {
        return null;
    }

    @Override
    Object[] loadRemote() {
        return fetchEditorGames();
    }

    public GameInfo[] fetchEditorGames() {
        GameInfo[] objects = null;
        ApiRequest apiRequest = new ApiRequest(ApiUrls.editorUrl);
        apiRequest.setUseGet(true);
        apiRequest.setAddCommonParams(true);
        apiRequest.addParam("gameId", request.config.id);
        // Sends the request's current page, which doLoad has already increased, so the first load
        // asks for page 1.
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
