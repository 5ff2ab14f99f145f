/*
 * Helpers for app updates. They build the query address from a key, parse a fastjson reply into
 * AppUpdateInfo, merge two version-check streams by keeping the higher build, and decide whether
 * an update applies. An update applies when the scope admits the user and the build is greater
 * than the installed app's version code.
 */
package com.syvorio.base.library.update;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.syvorio.base.library.utils.Optional;

import io.reactivex.Observable;

/**
 * 版本更新工具类
 */
public class AppUpdateUtils {

    /**
     * 新系统版本信息的URL
     * @param appkey
     * @return
     */
    public static String getnewAppUpdateUrl(String appkey){
        // The key is inserted as given, with no URL encoding.
        return String.format("https://updates.example/api/appver-service/appver/download/info?key=%s",appkey);
    }

    /**
     * 把接口返回的JSON解析成版本更新信息
     * @param jsonObject
     * @return 解析失败返回null
     */
    public static AppUpdateInfo JSONObjectToAppUpdateInfo(JSONObject jsonObject){
        // jsonObject must not be null. A reply whose code is not 200, or that has no data object,
        // gives null.
        if (jsonObject.getIntValue("code") == 200){
            JSONObject object =  jsonObject.getJSONObject("data");
            if (object != null){
                AppUpdateInfo appUpdateInfo = new AppUpdateInfo();
                // These setters turn missing string fields into "".
                appUpdateInfo.setDescribe(object.getString("instruction"));
                appUpdateInfo.setDescribeEn(object.getString("instructionEn"));
                appUpdateInfo.setVersionName(object.getString("version"));
                // A missing build, pushMethod or scopeType reads as 0; a scope of 0 then admits
                // everyone.
                appUpdateInfo.setVersion(object.getIntValue("build"));
                appUpdateInfo.setUrl(object.getString("file"));
                appUpdateInfo.setIsForce(object.getIntValue("pushMethod"));
                // 升级范围 0:表示全员升级 1:表示指定范围升级
                appUpdateInfo.setScopeType(object.getIntValue("scopeType"));
                // 哪些公司的人员应该升级
                appUpdateInfo.setCorpCodes(object.getString("appointCorp"));
                // 哪些用户应该升级
                appUpdateInfo.setUserAccounts(object.getString("appointPerson"));
                return appUpdateInfo;
            }
        }
        return  null;
    }


    /**
     * 同时请求新旧平台的版本信息
     * @param checkVersionNewRx
     * @param checkVersionOldRx
     * @return
     */
    public static Observable<Optional<AppUpdateInfo>> checkVersionRx(
            Observable<Optional<AppUpdateInfo>> checkVersionNewRx,
            Observable<Optional<AppUpdateInfo>> checkVersionOldRx){
        // zipWith pairs the n-th result of each stream, so a result is emitted only after both
        // streams have produced one.
        Observable<Optional<AppUpdateInfo>> observable = checkVersionNewRx.zipWith(checkVersionOldRx,
                (appUpdateInfo, appUpdateInfo2) -> {
                    if (!appUpdateInfo.isNull() && !appUpdateInfo2.isNull()){
                        // Equal builds favour the second stream: 5 against 5 returns
                        // checkVersionOldRx's value.
                        if (appUpdateInfo.get().getVersion() > appUpdateInfo2.get().getVersion()){
                                return appUpdateInfo;
                        }
                        return appUpdateInfo2;

                    }

                    if (!appUpdateInfo.isNull() && appUpdateInfo2.isNull()){
                        return appUpdateInfo;
                    }

                    if (appUpdateInfo.isNull() && !appUpdateInfo2.isNull()){
                        return appUpdateInfo2;
                    }

                    // Neither side has a value, so an Optional wrapping null is returned.
                    return new Optional<AppUpdateInfo>(null);
                });
        return  observable;
    }

    /**
     * 检测是否需要升级
     */
    public static boolean checkUpdate(Optional<AppUpdateInfo> appUpdateInfo,String corpCode,String userName){
        if (appUpdateInfo.isNull()){
            return false;
        }
        // Both conditions must hold. With build 12 and an installed version code of 12, no update
        // is needed even when the user is in scope.
        return appUpdateInfo.get().isContainUpgradesScope(corpCode,userName) && appUpdateInfo.get().getVersion() > AppUtils.getAppVersionCode();
    }

    /**
     * 检测是否需要升级
     */
    public static boolean checkUpdate(Optional<AppUpdateInfo> appUpdateInfo,String userName){
        if (appUpdateInfo.isNull()){
            return false;
        }
        // Same check, but the scope test looks only at userAccounts.
        return appUpdateInfo.get().isContainUpgradesScope(userName) && appUpdateInfo.get().getVersion() > AppUtils.getAppVersionCode();
    }

}
