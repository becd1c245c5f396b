/*
 * Runs a keyword search on the server only, since loadLocal returns null. The keyword comes from
 * config.id and paging from the outer request. The parsed games are cached but written to no list
 * table, so this loader has nothing to read back offline.
 */
package com.xiaomi.gamecenter.standalone.model;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.DeviceInfo;

public final class SearchLoader extends BaseLoader {

    public SearchLoader(DataRequest request) {
        super(request);
    }

    @Override
    Object[] loadLocal() {
        return null;
    }

    @Override
    Object[] loadRemote() {
        return fetchSearchResults();
    }

    public GameInfo[] fetchSearchResults() {
        GameInfo[] result = null;

        ApiRequest request = new ApiRequest(ApiUrls.searchGameUrl);
        request.setCacheable(true);
        request.setSigned(true);
        request.addParam("keyWord", this.request.config.id);
        request.addParam("page", String.valueOf(this.request.getPage()));
        request.addParam("pageSize",
                String.valueOf(this.request.config.pageSize));

        request.addParam("density",
                String.valueOf(DeviceInfo.densityDpi));

        ResultCode resultCode = request.execute();
        // The result code goes to the outer request's state; on failure result stays null.
        this.request.state = resultCode;

        if (resultCode != ResultCode.OK) {
            this.request.state = resultCode;
            return result;
        }

        JSONObject jsonObj = request.getResult();

        result = GameInfo.fromJson(jsonObj);

        if (result != null) {
            try {
                // A caching failure is only logged, and the games are still returned.
                cacheGameInfos(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    Object getExtra() {
        return null;
    }
}
