/*
 * Reads a hand-held ID card reader by polling it on a background AsyncTask and hands the name,
 * card number and address to a callback. readIDCard opens an IDCardManager if none is open, clears
 * the last result and starts ReadIDCardTask. That task sets runFlag and shows a cancellable
 * progress dialog, then loops on findCard and getData until a card is read or cancel clears
 * runFlag, and onPostExecute turns the result into an IDCardInfo. The manager field is shared with
 * the UI thread: cancel and onPause close and null it, and onResume reopens it while a read is
 * still polling.
 */
package com.syvorio.module_real_name;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_real_name.entity.IDCardInfo;
import com.handheld.IDCard.IDCardManager;
import com.handheld.IDCard.IDCardModel;

public class HdheRead implements IReadIDCard {
    private static final String TAG = "HdheRead";
    private final BaseActivity activity;
    /**
     * Stays null until setOnReadSucceedCallback is called; onPostExecute checks it before use.
     */
    private OnReadSucceedCallback callback;

    public HdheRead(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume() {
        // A read still polling when the page paused gets the reader back.
        if (runFlag && manager == null) {
            manager = new IDCardManager(activity);
        }
    }

    @Override
    public void onPause() {
        // Closing here releases the reader while paused. onResume reopens it for a read still
        // polling, and readIDCard creates a new manager on its next call.
        if (manager != null) {
            manager.close();
            manager = null;
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Null means no reader is open; the polling loop then skips the reader, logs and retries after
     * its sleep.
     */
    private IDCardManager manager;
    @Override
    public void readIDCard() {
        if (manager == null) {
            manager = new IDCardManager(activity);
        }
        // Clearing the previous card means a read cancelled before it finds a card reports
        // nothing, rather than the last card again.
        model = null;
        new ReadIDCardTask().execute();
    }

    @Override
    public void setOnReadSucceedCallback(OnReadSucceedCallback listener) {
        callback = listener;
    }

    /**
     * Loop condition for doInBackground. onPreExecute and the cancel button write it on the UI
     * thread, and the background thread clears it once a card is read.
     */
    private boolean runFlag = false;
    private long startTime = 0L;
    /**
     * Written by the background loop and read by onPostExecute after the loop ends; non-null means
     * a card was read.
     */
    private IDCardModel model;
    public class ReadIDCardTask extends AsyncTask<Object, Integer, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            runFlag = true;
            startTime = System.currentTimeMillis();
            activity.showProgress2("开始读取身份证...", false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runFlag = false;
                    if (manager != null) {
                        manager.close();
                        manager = null;
                    }
                }
            });
        }

        @Override
        protected Integer doInBackground(Object... params) {
            // The loop ends only when runFlag is cleared, either by a successful getData or by the
            // cancel button; each pass then sleeps 50 ms before trying again.
            while (runFlag) {
                // A local copy, as cancel and onPause close and clear the field on the UI thread.
                IDCardManager manager = HdheRead.this.manager;
                if (manager != null) {
                    // Progress 0 before each find attempt shows the prompt to bring the card near;
                    // 1 after a card is found shows the reading message.
                    publishProgress(0);
                    if(manager.findCard(200)) {
                        publishProgress(1);
                        model = manager.getData(2000);
                        // A null result leaves runFlag set, so the next pass looks for the card
                        // again.
                        if (model != null) {
                            runFlag = false;
                        } else {
                            DLog.d("TAG", "model=null");
                        }
                    } else {
                        DLog.d("TAG", "findCard!=true");
                    }
                } else {
                    DLog.d("TAG", "manager=null");
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The return value is unused; onPostExecute reads the model field instead.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if(isCancelled())
                return;
            if (values == null)
                return;
            // Only 0 and 1 change the message; other values are ignored.
            int vl = values[0];
            if (vl == 0) {
                activity.setProgressMsg2("请将身份证靠近读取区域...");
            } else if (vl == 1) {
                activity.setProgressMsg2("正在读取身份证...");
            }
        }

        @Override
        protected void onPostExecute(Integer tt) {
            super.onPostExecute(tt);
            activity.dismissProgress2();
            // Elapsed time from onPreExecute, e.g. a start of 1000 and an end of 3500 give a debug
            // toast of 2500 ms.
            long time = System.currentTimeMillis() - startTime;
            if(AppConfig.isDebug)
                activity.showToast("耗时" + time + "毫秒");
            // A cancelled read leaves model null, so only the dialog is dismissed and no callback
            // runs.
            if (model != null) {
                IDCardInfo info = new IDCardInfo();
                info.setName(model.getName().trim());
                info.setCardNo(model.getIDCardNumber().trim());
                info.setAddress(model.getAddress().trim());
                if (callback != null) {
                    callback.onReadIDSucceed(info);
                }
            }
        }
    }

    @Override
    public void onReadIDCardResult(int requestCode, int resultCode, Intent data) {

    }
}
