package com.syvorio.module_base.services;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.syvorio.module_base.views.LoadingDialog;

/**
 * Runs {@link AsyncCallBack#asyncProcess()} off the UI thread and then
 * {@link AsyncCallBack#postUI(int)} on it, by default behind a loading mask.
 */
public class AsyncTaskService extends AsyncTask<Void, Void, Integer> {
    private final Context context;
    private final boolean showMask;
    private final AsyncCallBack callBack;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LoadingDialog loadingDialog;
    private String maskContent;

    public AsyncTaskService(Context context, AsyncCallBack callBack) {
        this(context, true, callBack);
    }

    public AsyncTaskService(Context context, boolean showMask, AsyncCallBack callBack) {
        this.context = context;
        this.showMask = showMask;
        this.callBack = callBack;
    }

    /**
     * Text of the mask; may be called from any thread, also while the task runs.
     */
    public AsyncTaskService setMaskContent(final String content) {
        this.maskContent = content;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.show(content);
                }
            }
        });
        return this;
    }

    public AsyncTaskService executeTask() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return this;
    }

    @Override
    protected void onPreExecute() {
        // A dialog needs an activity window that is still there.
        if (showMask && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show(maskContent);
        }
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            return callBack.asyncProcess();
        } catch (InterruptedException e) {
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        dismissMask();
        callBack.postUI(result);
    }

    @Override
    protected void onCancelled() {
        dismissMask();
    }

    private void dismissMask() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window of a closed activity is already gone
            }
        }
        loadingDialog = null;
    }

    public interface AsyncCallBack {
        /**
         * Work done off the UI thread; the result goes to postUI.
         */
        int asyncProcess() throws InterruptedException;

        void postUI(int result);
    }
}
