package com.syvorio.hyq.xhrq.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.base.library.update.AppUpdateInfo;
import com.syvorio.base.library.update.AppUpdateInfoNew;
import com.syvorio.base.library.update.AppUpdateUtils;
import com.syvorio.base.library.utils.Optional;
import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.DLHEnvironment;
import com.syvorio.module_base.ServerUrl;
import com.syvorio.module_base.entity.LoginUserInfo;
import com.syvorio.module_base.retrofit.RetrofitManager;
import com.syvorio.module_base.views.MessageBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App版本更新：查询新旧两个平台的版本信息，提示更新并下载安装包
 */
public class AppUpdateManager {

    /**
     * 下载目录（App启动时设置）
     */
    public static String parentDir;

    /**
     * 新版本平台的应用key，为空时不查询新平台
     */
    public static String appKey = "";

    private static AppUpdateManager instance;

    private MessageBox updateDialog;
    private Dialog downloadDialog;
    private Disposable downloadDisposable;

    public static synchronized AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    /**
     * 同时查询新旧平台的版本信息，取版本号高的；查询失败按无版本信息处理
     */
    public Observable<Optional<AppUpdateInfo>> checkVersionRx(Context context) {
        return AppUpdateUtils.checkVersionRx(checkVersionNewRx(), checkVersionOldRx());
    }

    private Observable<Optional<AppUpdateInfo>> checkVersionNewRx() {
        if (TextUtils.isEmpty(appKey)) {
            return Observable.just(new Optional<>(null));
        }
        return RetrofitManager.getInstance().getApiService()
                .get(AppUpdateUtils.getnewAppUpdateUrl(appKey))
                .toObservable()
                .map(s -> new Optional<>(AppUpdateUtils.JSONObjectToAppUpdateInfo(JSON.parseObject(s))))
                .onErrorReturn(throwable -> new Optional<>(null));
    }

    private Observable<Optional<AppUpdateInfo>> checkVersionOldRx() {
        return RetrofitManager.getInstance().getApiService()
                .get(ServerUrl.getOpenApi() + "/app/release/v1/download/info")
                .toObservable()
                .map(s -> {
                    JSONObject data = JSON.parseObject(s).getJSONObject("data");
                    if (data == null) {
                        return new Optional<AppUpdateInfo>(null);
                    }
                    return new Optional<>(new AppUpdateInfo(data.toJavaObject(AppUpdateInfoNew.class)));
                })
                .onErrorReturn(throwable -> new Optional<>(null));
    }

    /**
     * 当前用户是否需要升级
     */
    public boolean checkUpdate(Context context, Optional<AppUpdateInfo> optional) {
        LoginUserInfo user = DLHEnvironment.getCurrentUserInfo(context);
        return AppUpdateUtils.checkUpdate(optional, user.getCorpCode(), user.getUserAccount());
    }

    /**
     * 显示更新提示
     *
     * @param laterCallback 选择"以后再说"后执行，可为null；强制更新时不会执行
     */
    public void showUpdateInfo(Context context, AppUpdateInfo info, Runnable laterCallback) {
        onDestroyDismissDialog();
        String describe = Locale.getDefault().getLanguage().startsWith("zh") ? info.getDescribe() : info.getDescribeEn();
        updateDialog = new MessageBox(context);
        updateDialog.setBoxCancelable(false);
        if (info.getIsForce() != 1) {
            updateDialog.setOnPreButtonClickListener("以后再说", (msgbox, v) -> {
                if (laterCallback != null) {
                    laterCallback.run();
                }
            });
        }
        updateDialog.setOnLastButtonClickListener("立即更新", (msgbox, v) -> download(context, info, laterCallback));
        updateDialog.show(MessageBox.MessageType.What, "发现新版本 " + info.getVersionName(),
                describe.replace("\n", "<br>"));
    }

    /**
     * 下载安装包，完成后打开安装界面
     */
    private void download(Context context, AppUpdateInfo info, Runnable laterCallback) {
        Dialog dialog = new Dialog(context);
        downloadDialog = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.syvorio.base.library.R.layout.base_library_dialog_download_file);
        dialog.setCancelable(false);
        ProgressBar progressPb = dialog.findViewById(com.syvorio.base.library.R.id.progressPb);
        TextView progressTv = dialog.findViewById(com.syvorio.base.library.R.id.progressTv);
        progressPb.setMax(100);
        progressPb.setProgress(0);
        progressTv.setText("0%");
        dialog.show();

        String url = info.getUrl();
        File file = new File(parentDir, url.substring(url.lastIndexOf('/') + 1).replaceAll("[?#].*", ""));
        downloadDisposable = Observable.<Integer>create(emitter -> {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                response.close();
                throw new java.io.IOException("下载失败：" + response.code());
            }
            long total = body.contentLength();
            long read = 0;
            int lastPercent = -1;
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    out.write(buffer, 0, len);
                    read += len;
                    int percent = total > 0 ? (int) (read * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        emitter.onNext(percent);
                    }
                }
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(percent -> {
                    progressPb.setProgress(percent);
                    progressTv.setText(percent + "%");
                }, throwable -> {
                    dialog.dismiss();
                    file.delete();
                    MessageBox box = new MessageBox(context);
                    box.setBoxCancelable(false);
                    box.setOnLastButtonClickListener("确定", (msgbox, v) -> {
                        if (info.getIsForce() == 1) {
                            showUpdateInfo(context, info, laterCallback);
                        } else if (laterCallback != null) {
                            laterCallback.run();
                        }
                    });
                    box.show(MessageBox.MessageType.Warn, "下载失败", throwable.getMessage());
                }, () -> {
                    dialog.dismiss();
                    install(context, file);
                });
    }

    private void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AppConfig.FILEPROVIDER, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 关闭显示中的对话框并停止下载
     */
    public void onDestroyDismissDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog = null;
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
        downloadDisposable = null;
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        downloadDialog = null;
    }
}
