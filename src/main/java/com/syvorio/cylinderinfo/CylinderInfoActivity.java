/*
 * Shows a gas cylinder's record page in a WebView. onCreate reads the chip serial from the intent,
 * loads the current user, then asks the archive API about the chip. The callback parses the data
 * into GasTankInfo and loads a page keyed by the user's corp code and the cylinder code. userInfo
 * must be set before the request, because query reads it inside the callback.
 */
package com.syvorio.cylinderinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.views.TopBar;

public class CylinderInfoActivity extends BaseActivity {

    private WebView webView;
    private LoginUserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cylinder_info_activity_cylinder_info);
        setWindowBackground();

        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });

        webView = findViewById(R.id.webView);

        userInfo = DLHEnvironment.getCurrentUserInfo(getContext());

        // A missing "chipsn" extra leaves chipcode null, and the null is still passed to the
        // archive query.
        final String chipcode = getIntent().getStringExtra("chipsn");

        queryBottleInfo(chipcode);
    }

    private void queryBottleInfo(String chipcode) {
        HttpUtils.get(getContext(), ApiUrl.queryArchives(getContext(), chipcode), getString(R.string.querying_text), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String content) {
                try {
                    if (rb.isHasErrors())
                        throw new Exception(rb.getMessage());

                    if (rb.getData() == null) {
                        // The warning sound and vibration happen only when the response carries no
                        // data, not on server errors or parse failures.
                        playWarnSound();
                        startVibrator();
                        throw new Exception(getString(R.string.not_query_data_text));
                    }
                    // Malformed data makes fastjson throw, and the catch below handles that like
                    // any other failure.
                    GasTankInfo gpInfo = JSON.parseObject(rb.getData().toString(), GasTankInfo.class);
                    if (gpInfo == null)
                        throw new Exception(getString(R.string.not_query_data_text));

                    query(gpInfo.getGpbm());
                } catch (Exception e) {
                    Toast.makeText(getContext(), TextUtils.isEmpty(e.getMessage()) ? getString(R.string.query_failed_try_again) : e.getMessage(), Toast.LENGTH_SHORT).show();
                    // Every caught failure still loads the page, with "0" in place of a cylinder
                    // code.
                    query("0");
                }
            }

            @Override
            public void failure(Throwable t) {
                // A transport failure only shows a toast; no page is loaded, so the WebView stays
                // empty.
                showToast(R.string.query_failed_try_again);
            }
        });
    }

    private void query(String gpbm) {
        // With corp code "A1" and gpbm "G7", the URL ends in "/A1/G7". In debug mode the page comes
        // from the business address set for debugging, like the other services.
        String host = AppConfig.isDebug && !TextUtils.isEmpty(AppConfig.debug_business_url)
                ? AppConfig.debug_business_url : "https://cylinder-query.example";
        // A null cylinder code is formatted into the path as the text "null".
        webView.loadUrl(String.format("%s/q0/%s/%s", host, userInfo.getCorpCode(), gpbm));
    }
}
