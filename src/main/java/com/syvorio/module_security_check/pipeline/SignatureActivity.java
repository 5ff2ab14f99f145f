/*
 * Hosts the electronic-signature web page: onCreate reads the "dataUrl" extra, wires the top bar,
 * configures the X5WebView and loads that URL, or closes at once when the extra is missing. The
 * WebViewClient shows the loading dialog when a page starts and dismisses it when it finishes, so
 * each load or reload runs the same show/dismiss cycle. The page gets a JavascriptCloseInterface
 * bound as "android". onDestroy blanks and destroys the web view and dismisses the dialog, and it
 * tolerates a page closed before setup finished.
 */
package com.syvorio.module_security_check.pipeline;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.x5.JavascriptCloseInterface;
import com.syvorio.module_base.utils.x5.X5WebView;
import com.syvorio.module_base.views.LoadingDialog;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_security_check.R;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 电子签名
 */
public class SignatureActivity extends BaseActivity {
    private String TAG = "SignatureActivity";
    private X5WebView webView;
    private LoadingDialog loadingDialog;
    private String dataUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        setWindowBackground();
        setWindowBackground();
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                closePage();
            }
        });
        // The right-hand top-bar button reloads the same dataUrl, which makes onPageStarted show
        // the loading dialog again.
        topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View v) {
                loadUrl();
            }
        });

        webView = findViewById(R.id.webView);
        Intent intent = getIntent();
        dataUrl = intent.getStringExtra("dataUrl");
        // The page closes here before loadingDialog is created and the web view is configured, so
        // onDestroy must null-check the dialog.
        if (dataUrl == null) {
            closePage();
            return;
        }

        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setCancelable(true);

        // Settings and clients are installed before the first load so that onPageStarted and
        // onPageFinished fire for it and the JavaScript interface already exists when the page
        // runs.
        webViewSettings();
        loadUrl();
    }

    /**
     * 设置webview访问
     */
    private void webViewSettings() {
        DLog.d(TAG, "webViewSettings");
        //获取设置类
        WebSettings mWebSettings = webView.getSettings();
        //支持Js
        mWebSettings.setJavaScriptEnabled(true);
        //不支持多窗口
        mWebSettings.setSupportMultipleWindows(false);
        //不允许JS自动打开窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        //允许使用DOM存储API
        mWebSettings.setDomStorageEnabled(true);
        //设置页面缩放
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setDisplayZoomControls(false);
        //网页中图片自动加载
        mWebSettings.setLoadsImagesAutomatically(true);
        //不阻止加载网络图片
        mWebSettings.setBlockNetworkImage(false);
        //不阻止从网络加载资源
        mWebSettings.setBlockNetworkLoads(false);
        //设置缓存方式：不使用缓存
        mWebSettings.setCacheMode(2);
        //设置编码
        mWebSettings.setDefaultTextEncodingName("utf-8");
        //设置自定义WebViewCliet
        //请求的网页在此浏览器内显示，比如页面里面的跳转，不然它就会跳到系统浏览器里显示
        webView.setWebViewClient(new WebViewClient() {
            /**
             * 判断是否是跳转到新的url
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DLog.d(TAG, "shouldOverrideUrlLoading");
                // Returning false lets the web view follow the link itself, so in-page navigation
                // stays inside this activity.
                return false;
            }

            /**
             * 页面开始加载
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DLog.d(TAG, "onPageStarted");
                // The dialog is not shown once the activity is finishing, because a page can still
                // start loading after closePage.
                if (!isFinishing()) {
                    loadingDialog.show("正在加载...");
                }
            }

            /**
             * 页面加载完成时调用
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DLog.d(TAG, "onPageFinished");
                // The null check covers a callback that arrives when onCreate did not create the
                // dialog.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * 通知前端显示的页面的控制台信息
             * @param consoleMessage 控制台消息
             */
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                DLog.d(TAG, "onCloseWindow");
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Page scripts reach this object under the global name "android".
        webView.addJavascriptInterface(new JavascriptCloseInterface(this), "android");
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading an empty document before clearHistory and destroy replaces the current page,
            // so it stops running before the view is released.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Cleanup runs before super.onDestroy so the views are released while the activity is
        // still intact.
        super.onDestroy();
    }

    private void loadUrl() {
        DLog.d(TAG, "loadUrl:" + dataUrl);
        webView.loadUrl(dataUrl);
    }
}
