/*
 * Parses a JSON object to its "appPic" string; SubjectLoader passes one to GameInfo.fromJson when
 * it parses a subject's games.
 */
package com.xiaomi.gamecenter.standalone.model;

import org.json.JSONObject;

class AppPicExtractor implements JsonParser {

    final SubjectLoader loader;

    AppPicExtractor(SubjectLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object parseJson(JSONObject jsonObj) {
        return jsonObj.optString("appPic");
    }

}
