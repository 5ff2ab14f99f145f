/*
 * Stores login credentials, the last recorded app version code and several debug settings in the
 * private "loginInfo" preferences file through one KV instance. Each put method stages one value
 * on KV's shared editor and commits it at once, returning whether the write reached storage. Each
 * getter returns an empty string, 0 or true when nothing is stored under its key.
 */
package com.syvorio.module_base.utils;

import android.content.Context;

public class LoginHelp {
    private final KV kv;
    private final Context context;

    public LoginHelp(Context context) {
        this.context = context;
        kv = new KV(context, "loginInfo", Context.MODE_PRIVATE);
    }

    public String getUserName() {
        return this.kv.getString("username", "");
    }

    /**
     * A null username falls through KV.put to its toString branch and throws NullPointerException;
     * the same holds for every put method here.
     */
    public boolean putUserName(String username) {
        this.kv.put("username", username);
        return this.kv.commit();
    }

    public String getPassword() {
        return kv.getString("password", "");
    }

    public boolean putPassword(String password) {
        this.kv.put("password", password);
        return this.kv.commit();
    }

    // region app 更新相关

    public boolean putLastVersionCode(){
        this.kv.put("LastVersionCode", Utils.getVersionCode(this.context));
        return this.kv.commit();
    }

    private int getLastVersionCode(){
        return this.kv.getInt("LastVersionCode", 0);
    }

    /**
     * Compares the stored code, 0 if never saved, with the current one: stored 12 and current 13
     * gives true, so the check keeps reporting an update until putLastVersionCode records the new
     * code.
     */
    public boolean isAppUpdate(){
        int nVC = Utils.getVersionCode(this.context);
        int oVC = getLastVersionCode();
        return oVC < nVC;
    }
    // endregion

    // region 配置相关
    public boolean putDebugBusinessUrl(String rul) {
        this.kv.put("debug_business_url", rul);
        return this.kv.commit();
    }

    public String getDebugBusinessUrl() {
        return this.kv.getString("debug_business_url", "");
    }

    public boolean putDebugNewPayUrl(String rul) {
        this.kv.put("debug_new_pay_url", rul);
        return this.kv.commit();
    }

    public String getDebugNewPayUrl() {
        return this.kv.getString("debug_new_pay_url", "");
    }

    public boolean putDebugGpsUrl(String rul) {
        this.kv.put("debug_gps_url", rul);
        return this.kv.commit();
    }

    public String getDebugGpsUrl() {
        return this.kv.getString("debug_gps_url", "");
    }

    public boolean putDebugOpenApiUrl(String rul) {
        this.kv.put("debug_open_api_url", rul);
        return this.kv.commit();
    }

    public String getDebugOpenApUrl() {
        return this.kv.getString("debug_open_api_url", "");
    }

    public boolean putDebugIMisProductionEnvironmentl(Boolean bl) {
        this.kv.put("debug_im_is_production_environment", bl);
        return this.kv.commit();
    }

    public Boolean getDebugIMisProductionEnvironment() {
        return this.kv.getBoolean("debug_im_is_production_environment", true);
    }
    // endregion
}
