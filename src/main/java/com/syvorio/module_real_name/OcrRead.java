/*
 * Reads an ID card from a photo only. readIDCard opens the camera activity, which writes the photo
 * to a cache file, and the host's onActivityResult, forwarded to onReadIDCardResult, starts
 * ReadIDCardTask on that file. The task runs the OCR engine off the main thread. It then checks
 * the front-side fields and the card number before it hands the name, number and address to the
 * registered callback. The lifecycle hooks are empty because this reader uses no NFC tag dispatch.
 */
package com.syvorio.module_real_name;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.syvorio.module_base.AppConfig;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.FileUtil;
import com.syvorio.module_base.utils.RegExpValidator;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_ocr.CameraActivity;
import com.syvorio.module_real_name.entity.IDCardInfo;
import com.yunmai.android.IDCard;
import com.yunmai.android.engine.OcrEngine;

import java.io.IOException;

/**
 * ocr
 */
public class OcrRead implements IReadIDCard {
    private static final String TAG = "OcrRead";
    private static final int REQUEST_CODE_CAMERA = 102;//拍照识别

    private final BaseActivity activity;

    private OnReadSucceedCallback callback;

    private IDCard idCard;

    /**
     * The camera writes the photo to this file in the disk cache; the file is deleted only after a
     * valid front-side result.
     */
    private String photosPath = "";

    private boolean isEnabled = true;//设置是否可以使用此控件,true:可以；false:禁止
    private long startTime = 0;

    public OcrRead(BaseActivity activity) {
        this.activity = activity;
        photosPath = FileUtil.getDiskCacheDir(activity) + "/ocrtemp.jpg";
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }


    @Override
    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }


    @Override
    public void readIDCard() {
        // A disabled reader ignores the request and shows no message.
        if (!isEnabled) return;
        // The logged time covers only launching the camera, because startActivityForResult returns
        // without waiting for the photo.
        Long start = DLHDateUtils.getCurrentTime();
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("outputFilePath", photosPath);
        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        Long end = DLHDateUtils.getCurrentTime();
        DLog.d(TAG, "CameraActivity-start执行时间:" + (end - start));
    }

    //拍照读身份证线程
    public class ReadIDCardTask extends AsyncTask<Object, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            startTime = System.currentTimeMillis();
            activity.showProgress("正在识别身份证...", false);
        }

        @Override
        protected Integer doInBackground(Object... arg0) {
            int regCode;//-2:识别失败，-1：识别取消，1：识别成功，2：图片太小，3：图形模糊，4：语言错误
            try {
                //初始化OcrEngine
                OcrEngine orc = new OcrEngine();
                // idCard is written here on the worker thread and read back in onPostExecute on
                // the main thread.
                idCard = orc.recognize(activity, photosPath);
                int recogStatus = idCard.getRecogStatus();
                // Statuses 1 to 4 pass through as result codes; any other status, and an
                // IOException from the engine, become -2.
                switch (recogStatus) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        regCode = recogStatus;
                        break;
                    default:
                        regCode = -2;
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
                regCode = -2;
            }
            return regCode;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            activity.dismissProgress();
            long l = System.currentTimeMillis() - startTime;
            if (AppConfig.isDebug) {
                activity.showToast("耗时" + l + "毫秒");
            }
            // Case 1 requires the name, number and address all to be non-empty, and the card
            // number to pass the validator after blanks are stripped; only then is the callback
            // called.
            switch (integer) {
                case 1:
                    if (idCard != null) {
                        if (!TextUtils.isEmpty(idCard.getName())
                                && !TextUtils.isEmpty(idCard.getCardNo())
                                && !TextUtils.isEmpty(idCard.getAddress())) {
                            String name = StringUtil.replaceBlank(idCard.getName());//姓名

                            String address = StringUtil.replaceBlank(idCard.getAddress());//地址
                            String cardNo = StringUtil.replaceBlank(idCard.getCardNo());//身份证号码
                            if (!RegExpValidator.isIDCardNumber(cardNo)) {
                                String cardNoError = "【" + cardNo + "】" + "身份证号码识别失败,请重新拍摄";
                                activity.showToast(cardNoError);
                                return;
                            }

                            /*
                             * 身份证正面
                             */
                            IDCardInfo entity = new IDCardInfo();
                            entity.setName(name);
                            entity.setAddress(address);
                            entity.setCardNo(cardNo);
                            // The photo is removed only on this success path; every failure keeps
                            // it.
                            FileUtil.deleteDirFile(photosPath);

                            if (callback != null) {
                                callback.onReadIDSucceed(entity);
                            }
                            return;
                        }
                        // Missing front fields, with the issuing authority and validity period
                        // present, mean the back side was photographed.
                        if (!TextUtils.isEmpty(idCard.getAuthority())
                                && !TextUtils.isEmpty(idCard.getPeriod())) {
                            activity.showToast("请拍身份证正面");
                            return;
                        }
                    }

                    activity.showToast("身份证信息识别失败,请重新拍摄");
                    break;
                case -1:
                    activity.showToast("识别取消！");
                    break;
                case 2:
                    activity.showToast("图像太小,请重新拍摄");
                    break;
                case 3:
                    activity.showToast("图形模糊,请重新拍摄");
                    break;
                case 4:
                    activity.showToast("识别语言错误~");
                    break;
                case -2:
                    activity.showToast("识别失败,请重新拍摄");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setOnReadSucceedCallback(OnReadSucceedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReadIDCardResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request code together with RESULT_OK starts recognition; a cancelled
        // camera does nothing.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            new ReadIDCardTask().execute();
        }
    }
}
