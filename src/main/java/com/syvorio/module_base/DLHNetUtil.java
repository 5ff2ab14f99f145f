/*
 * Builds request parameters stamped with the current time under the key "t". The newJSONParams
 * variants build JSON bodies, one of them also carrying the current user's name and id, and
 * builderGetRequestParams builds GET URLs.
 */
package com.syvorio.module_base;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.utils.DLHDateUtils;

public class DLHNetUtil {

    public static void builderJSONParams(JSONObject jsonParams) {
        jsonParams.put("t", DLHDateUtils.nowDateTime());
    }

    public static JSONObject newJSONParams() {
        JSONObject jsonParams = new JSONObject();
        builderJSONParams(jsonParams);
        return jsonParams;
    }

    public static JSONObject newJSONParams(Context context) {
        LoginUserInfo userinfo = DLHEnvironment.getCurrentUserInfo(context);
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("userName", userinfo.getUserName());
        jsonParams.put("userId", userinfo.getUserId());

        builderJSONParams(jsonParams);
        return jsonParams;
    }

    public static String builderGetRequestParams(String url) {
        // The separator depends on whether a query string already exists: "a/b" becomes "a/b?t=…",
        // while "a?x=1" becomes "a?x=1&t=…".
        if (url.contains("?")) {
            return url + "&t=" + DLHDateUtils.getCurrentTime();
        } else {
            return url + "?t=" + DLHDateUtils.getCurrentTime();
        }
    }
}
