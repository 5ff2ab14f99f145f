/*
 * Shows a web-rendered deposit contract for each record passed in the launching intent, one page
 * at a time, lets the user draw a signature, then submits every record carrying the signature
 * picture URL. onCreate reads the intent extras, closes at once if the URL or the list JSON is
 * missing, wires the buttons and loads page 0. loadUrl and setPageInfo share currentPageIndex with
 * the previous/next buttons and the top-bar refresh. signPicture stores the bitmap and its temp
 * path, and submit needs both; submit rewrites each record's JSON, posts the list and, on success,
 * moves the local image files and closes with SAVE_SUCCESSFUL.
 */
package com.syvorio.module_deposit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.entity.DepositRgInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.qiniu.QiNiuUtil;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.PhotoUtil;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.x5.JavascriptCloseInterface;
import com.syvorio.module_base.views.LoadingDialog;
import com.syvorio.module_base.views.MessageBox;
import com.syvorio.module_base.views.TopBar;
import com.syvorio.module_base.views.WritePadDialog;
import com.syvorio.module_deposit.databinding.ActivityContractPreviewBinding;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ContractPreviewActivity extends BaseActivity {
    private String TAG = "ContractPreviewActivity";
    private ActivityContractPreviewBinding binding;
    private String webUrl;
    private List<DepositRgInfo> mDepositRgInfoLsit;
    private LoadingDialog loadingDialog;
    /**
     * Stays null until a non-null signature comes back from the drawing dialog; the submit button
     * refuses to go on while it is null, so it gates submit.
     */
    private Bitmap csmSignBitmap = null;
    /**
     * Set together with csmSignBitmap; submit takes the uploaded file name from its last path
     * segment.
     */
    private String signPictureTempPath;//临时目录
    private String depositPhotoFilePath;//押金单图片路径
    /**
     * Zero-based index into mDepositRgInfoLsit, kept between 0 and size-1 by the previous/next
     * guards.
     */
    private int currentPageIndex = 0;
    /**
     * Result code handed to closePage once the list has been saved.
     */
    public final static int SAVE_SUCCESSFUL = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContractPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setWindowBackground();

        binding.topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        binding.topbar.setOnRightClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                // Reloads the page currently shown, with the same record JSON.
                loadUrl(currentPageIndex);
            }
        });
        depositPhotoFilePath = getIntent().getStringExtra("depositPhotoFilePath");
        webUrl = getIntent().getStringExtra("webUrl");
        String mDepositRgInfoLsitJson = getIntent().getStringExtra("mDepositRgInfoLsit");
        // The web URL and the record list are both required; the deposit photo path is optional.
        if (TextUtils.isEmpty(webUrl) || TextUtils.isEmpty(mDepositRgInfoLsitJson)) {
            closePage();
            return;
        }

        mDepositRgInfoLsit = JSON.parseArray(mDepositRgInfoLsitJson, DepositRgInfo.class);
        loadingDialog = new LoadingDialog(mContext);
        // Cancelable so the user can dismiss the spinner while a page is still loading.
        loadingDialog.setCancelable(true);
        webViewSettings();
        binding.signatureBtn.setOnClickListener(new View.OnClickListener() {//签字
            @Override
            public void onClick(View view) {
                signPicture();
            }
        });
        binding.submitBtn.setOnClickListener(new View.OnClickListener() {//提交按钮
            @Override
            public void onClick(View v) {
                // A signature is required before submitting; on the confirmation box only the
                // second button submits, the first just closes it.
                if (csmSignBitmap == null) {
                    showToast(getString(R.string.please_sign_text));
                } else {
                    showMessageBoxOfCancelOrConfirm("确定提交押金单吗？", new MessageBox.onPreButtonClickListener() {
                        @Override
                        public void onClick(MessageBox messageBox, View view) {
                        }
                    }, new MessageBox.onLastButtonClickListener() {
                        @Override
                        public void onClick(MessageBox messageBox, View view) {
                            submit();
                        }
                    });
                }
            }
        });
        binding.previousPageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already on the first record, so nothing happens.
                if (currentPageIndex == 0) return;
                currentPageIndex--;
                loadUrl(currentPageIndex);
            }
        });
        binding.nextPageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already on the last record; with a single record this check also blocks any
                // move.
                if (currentPageIndex == mDepositRgInfoLsit.size() - 1) return;
                currentPageIndex++;
                loadUrl(currentPageIndex);
            }
        });
        if (!TextUtils.isEmpty(depositPhotoFilePath)) {
            DLog.d(TAG, "depositPhotoFilePath:" + depositPhotoFilePath);
        }
        DLog.d(TAG, "webUrl:" + webUrl);
        loadUrl(currentPageIndex);
    }

    /**
     * Builds the page URL by passing the record's JSON as the json query parameter. URLEncoder
     * turns spaces into '+', which is replaced by %20 so the page reads a space: {"a":"b c"}
     * becomes %7B%22a%22%3A%22b%20c%22%7D, giving webUrl?json=%7B%22a%22%3A%22b%20c%22%7D.
     */
    private void loadUrl(int indexPage) {
        DLog.d(TAG, "indexPage=" + indexPage);
        setPageInfo(indexPage);
        try {
            String parm = mDepositRgInfoLsit.get(indexPage).getJson();
            DLog.d(TAG, "参数:" + parm);
            String jsonData = URLEncoder.encode(parm, "UTF-8").replaceAll("\\+", "%20");
            DLog.d(TAG, "转码参数:" + jsonData);
            String url = String.format("%s?json=%s", webUrl, jsonData);

            DLog.d(TAG, "loadUrl:" + url);
            binding.webView.loadUrl(url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the pager bar for zero or one record; otherwise shows a 1-based "n/total" label and
     * hides the arrow at each end. With 3 records and index 1 it shows "2/3" with both arrows;
     * index 2 hides "next". INVISIBLE keeps the arrow's space so the label does not shift.
     */
    private void setPageInfo(int indexPage) {
        if (mDepositRgInfoLsit.size() <= 1) {
            binding.pageIndexLl.setVisibility(View.GONE);
        } else {
            binding.pageIndexLl.setVisibility(View.VISIBLE);
            binding.pageIndexTv.setText(String.format("%s/%s", indexPage + 1, mDepositRgInfoLsit.size()));
            if (indexPage == 0) {
                binding.previousPageTv.setVisibility(View.INVISIBLE);
                binding.nextPageTv.setVisibility(View.VISIBLE);
            } else if (indexPage == mDepositRgInfoLsit.size() - 1) {
                binding.nextPageTv.setVisibility(View.INVISIBLE);
                binding.previousPageTv.setVisibility(View.VISIBLE);
            } else {
                binding.previousPageTv.setVisibility(View.VISIBLE);
                binding.nextPageTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * JavaScript must stay on for the page and for the "android" bridge added below; new windows
     * are blocked and the cache is off, so every load fetches the page afresh.
     */
    private void webViewSettings() {
        DLog.d(TAG, "webViewSettings");
        WebSettings webSetting = binding.webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);

        // 自动加载图片
        webSetting.setLoadsImagesAutomatically(true);
        // 是否阻塞加载网络图片
        webSetting.setBlockNetworkImage(false);
        // 是否阻塞网络加载
        webSetting.setBlockNetworkLoads(false);

        // 不使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setDefaultTextEncodingName("utf-8");
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DLog.d(TAG, "shouldOverrideUrlLoading");
                return false;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                DLog.d(TAG, "onPageStarted");

                // Skipped while finishing so no dialog is shown on an activity that is closing.
                if (!isFinishing()) loadingDialog.show("正在加载...");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                DLog.d(TAG, "onPageFinished");
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });
        binding.webView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                DLog.d(TAG, "onCloseWindow");
                return super.onConsoleMessage(consoleMessage);
            }
        });
        // Page scripts reach JavascriptCloseInterface under the name "android".
        binding.webView.addJavascriptInterface(new JavascriptCloseInterface(this), "android");
    }

    @Override
    protected void onDestroy() {
        // Blanks the page, drops its history and destroys the web view while binding is still
        // set. Binding is nulled only after super.onDestroy.
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        binding.webView.clearHistory();
        binding.webView.destroy();
        // Dismissed here so the dialog's window is not left attached to a destroyed activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        binding = null;
    }

    /**
     * Opens a full-screen drawing dialog with a fresh temp path; only a non-null bitmap is kept,
     * together with that path, and a later signature replaces the earlier one. A null result
     * leaves any earlier signature in place and asks the user to sign.
     */
    private void signPicture() {
        final String tempPath = PhotoUtil.getFilePathNameTemp(getContext());
        WritePadDialog writeTabletDialog = new WritePadDialog(mContext, tempPath,
                new WritePadDialog.WritePadDialogListener() {
                    @Override
                    public void onWrite(Bitmap bitmap) {
                        if (bitmap != null) {
                            csmSignBitmap = bitmap;
                            signPictureTempPath = tempPath;
                            binding.csmSignImg.setImageBitmap(bitmap);
                            binding.csmSignImg.setVisibility(View.VISIBLE);
                        } else {
                            showToast(getString(R.string.please_sign_text));
                        }
                    }
                });
        writeTabletDialog.setWidthHeight(screenWidth, screenHeight);
        writeTabletDialog.show();
    }

    /**
     * Takes the file name after the last '/', e.g. "/a/b/sig1.png" gives "sig1.png"; with no '/'
     * lastIndexOf returns -1 and the whole string is used. The same picture URL is written into
     * every record under signPicUrl1, overwriting any earlier value. Records are changed in place,
     * so after a failed post a retry writes the key again.
     */
    private void submit() {
        String fileName = signPictureTempPath.substring(signPictureTempPath.lastIndexOf("/") + 1);
        for (DepositRgInfo depositRgInfo : mDepositRgInfoLsit) {
            String signPicUrl = QiNiuUtil.getPictureUrl(fileName);
            JSONObject jo = JSON.parseObject(depositRgInfo.getJson());
            jo.put("signPicUrl1", signPicUrl);
            depositRgInfo.setJson(jo.toJSONString());
        }
        String url = ApiUrl.saveDepositList(getContext());
        // The whole record list is posted as one JSON array.
        HttpUtils.post(getContext(), url, JSON.toJSONString(mDepositRgInfoLsit), getString(R.string.submit_hint), new IHttpCallback() {
            @Override
            public void success(ResultBean resultBean, String result) {
                // A server-side error only shows its message; the page stays open so the user can
                // submit again.
                if (resultBean.isHasErrors()) {
                    showToast(resultBean.getMessage());
                } else {
                    DLog.d(TAG, "押金单提交成功");
                    // The deposit photo is moved only when a path was passed in and the file
                    // exists.
                    if (!TextUtils.isEmpty(depositPhotoFilePath) && FileUtil.isExsitfile(depositPhotoFilePath)) {
                        FileUtil.movefileToDir(depositPhotoFilePath, PhotoUtil.getQSDir());
                        FileUtil.deleteFile(depositPhotoFilePath);
                        DLog.d(TAG, "移动押金单图片文件");
                    }
                    // After a successful save the signature file is moved the same way, then the
                    // page closes with SAVE_SUCCESSFUL once the success message is done.
                    if (FileUtil.isExsitfile(signPictureTempPath)) {
                        FileUtil.movefileToDir(signPictureTempPath, PhotoUtil.getQSDir());
                        FileUtil.deleteFile(signPictureTempPath);
                        DLog.d(TAG, "移动签字图片文件");
                    }
                    operationSuccessful("押金单保存成功", new OnSuccessfullyCallBack() {
                        @Override
                        public void onSuccess() {
                            closePage(SAVE_SUCCESSFUL);
                        }
                    });
                }
            }

            @Override
            public void failure(Throwable t) {
                // Network or parse failure: the user is asked to retry and the exception is sent
                // to BugUtils.
                showToast(getString(R.string.deposit_save_failure_retry));
                BugUtils.postCatchedException(t);
            }
        });
    }
}
