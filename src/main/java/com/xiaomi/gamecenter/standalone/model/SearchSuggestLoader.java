/*
 * Fetches search keyword suggestions for the text in config.id from the server only, and returns
 * them as a string array read from the reply's "suggestion" array.
 */
package com.xiaomi.gamecenter.standalone.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiUrls;

final class SearchSuggestLoader extends BaseLoader {

    public SearchSuggestLoader(DataRequest request) {
        super(request);
    }

    @Override
    Object[] loadLocal() {
        return null;
    }

    @Override
    Object[] loadRemote() {
        return fetchSuggestions();
    }

    public String[] fetchSuggestions() {
        String[] result = null;
        ApiRequest request = new ApiRequest(ApiUrls.searchKeyUrl);
        request.setCacheable(true);
        request.setSigned(true);
        request.addParam("keyWord", this.request.config.id);
        request.addParam("page", String.valueOf(this.request.getPage()));
        request.addParam("pageSize",
                String.valueOf(this.request.config.pageSize));

        // The result code is stored directly in the outer request's state and tested from there.
        this.request.state = request.execute();

        if (this.request.state == ResultCode.OK) {
            List<String> tmp = new ArrayList<String>();

            JSONObject data = request.getResult();

            JSONArray array = data.optJSONArray("suggestion");

            // A reply without the array sets RESULT_EMPTY, while an empty array returns null with
            // the state left at OK.
            if (array != null) {
                for (int i = 0, l = array.length(); i < l; i++) {
                    // optString turns each element into a string, whatever its JSON type.
                    tmp.add(array.optString(i));
                }
                if (tmp.size() != 0) {
                    result = tmp.toArray(new String[0]);
                }
            } else {
                this.request.state = ResultCode.RESULT_EMPTY;
            }

        }

        return result;
    }

    @Override
    Object getExtra() {
        return null;
    }
}
