/*
 * Launch screen that shows the app version name and, on each resume, opens LoginActivity and
 * finishes itself without any delay, so it never stays in the back stack.
 */
package com.syvorio.hyq.xhrq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.utils.KV;
import com.syvorio.module_base.utils.LoginHelp;
import com.syvorio.module_base.utils.Utils;

public class SplashActivity extends BaseActivity {

    private final String TAG = "SplashActivity";
    private LoginHelp loginHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The KV instance is not kept; only its constructor runs here, with this activity as the
        // argument.
        new KV(this);

        loginHelp  = new LoginHelp(this);

        //设置当前版本
        TextView versionText = (TextView) findViewById(R.id.tv_version);
        versionText.setText(Utils.getVersionName(SplashActivity.this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the splash closes as soon as it first becomes
        // visible.
        loading();
    }

    //跳转登录页
    private void loading(){

        startActivity(new Intent(this, LoginActivity.class));
        this.finish();
    }


}
