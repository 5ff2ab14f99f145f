package com.syvorio.hyq.xhrq.services;

import android.content.Context;
import android.text.TextUtils;

import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.log.DLog;

import java.util.ArrayList;
import java.util.List;

/**
 * writeCrashFile writes only on days listed in datys and only for accounts listed in userNames.
 * Every other call is a no-op.
 */
class LocationServiceHelp {
    private static final String TAG = "LocationServiceHelp";

    private static final List<String> datys = new ArrayList<String>(){{// 添加日期 例如5号日期，就加add("5")
        add("9");
    }};

    private static final List<String> userNames = new ArrayList<String>(){{//添加账号
        add("demo01@10001");
        add("demo02@10002");
        add("demo03@10002");
        add("demo04@10002");
        add("demo05@10002");
        add("demo06@10002");
        add("demo07@10002");
        add("demo08@10002");
        add("demo09@10003");
    }};

    private static boolean isCollect(Context mContext){
        // The day value is turned into a string and must equal a datys entry exactly.
        if(!datys.contains(""+ DLHDateUtils.getNowDaty()) ){
            return false;
        }
        LoginUserInfo loginUserInfo = DLHEnvironment.getCurrentUserInfo(mContext);
        if(loginUserInfo == null){
            return false;
        }
        // The account must be non-empty and match a userNames entry exactly, case included, e.g.
        // "demo01@10001".
        String name = loginUserInfo.getUserAccount();
        if(TextUtils.isEmpty(name)){
            return false;
        }
        if(!userNames.contains(name)){
            return false;
        }
        return true;
    }

    public static void writeCrashFile(Context mContext, String str){
        if(!isCollect(mContext)){
            return;
        }
        DLog.toFile(TAG, str);
    }
}
