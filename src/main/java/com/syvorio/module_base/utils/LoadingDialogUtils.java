package com.syvorio.module_base.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.syvorio.module_base.views.LoadingDialog;

public class LoadingDialogUtils {
    private Context mContext;
    LoadingDialog loadingDialog;

    public LoadingDialogUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 加载提示
     *
     * @param message #Message# -- 消息
     * @param isCancel -- 是否可取消
     * @param disSideClick -- 点击外部是否取消
     */
    public void showLoadingDialog(String message, boolean isCancel, boolean disSideClick, DialogInterface.OnCancelListener listener) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.setCancelable(isCancel);
        loadingDialog.setCanceledOnTouchOutside(disSideClick);
        if (null != listener) {
            loadingDialog.setOnCancelListener(listener);
        }
        loadingDialog.show(message);
    }

    /**
     * 加载提示
     * @param messageId #MessageId# -- R.string.id
     * @param isCancel -- 是否可取消
     * @param disSideClick -- 点击外部是否取消
     */
    public void showLoadingDialog(int messageId, boolean isCancel, boolean disSideClick, DialogInterface.OnCancelListener listener) {
        showLoadingDialog(mContext.getString(messageId), isCancel, disSideClick, listener);
    }

    /**
     * 加载提示
     *
     * @param message #Message# -- 消息
     * @param isCancel -- 是否可取消
     */
    public void showLoadingDialog(String message, boolean isCancel) {
        showLoadingDialog(message, isCancel, false,null);
    }

    /**
     * 加载提示
     * @param messageId #MessageId# -- R.string.id
     * @param isCancel -- 是否可取消
     */
    public void showLoadingDialog(int messageId, boolean isCancel) {
        showLoadingDialog(mContext.getString(messageId), isCancel, false,null);
    }


    /**
     * 加载提示
     *
     * @param message #Message# -- 消息
     */
    public void showLoadingDialog(String message) {
        showLoadingDialog(message, false,false,null);
    }

    /**
     * 加载提示
     * @param messageId #MessageId# -- R.string.id
     */
    public void showLoadingDialog(int messageId) {
        showLoadingDialog(mContext.getString(messageId), false,false,null);
    }

    /**
     * 设置提示内容
     * @param message #Message# -- 消息
     */
    public void setLoadingDialogContent(String message) {
        if (null != loadingDialog) {
            loadingDialog.show(message);
        }
    }

    /**
     * 设置提示内容
     * @param messageId #MessageId# - R.string.id
     */
    public void setLoadingDialogContent(int messageId) {
        if (null != loadingDialog) {
            loadingDialog.show(mContext.getString(messageId));
        }
    }

    /**
     * 隐藏提示
     */
    public void dismissLoadingDialog() {
        try {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (IllegalArgumentException err) {
        } catch (Exception err) {
        } finally {
            loadingDialog = null;
        }
    }


}
