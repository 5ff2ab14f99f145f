/*
 * Refreshes two local dictionaries in sequence: customer types first, then bottle types, each
 * fetched over HTTP, parsed as a DicData array and stored through DicDataUtils. Progress goes to
 * the Handler given to init: what 1 before the customer request, what 2 before the goods request,
 * and what 100 when the chain ends, whether it succeeded or failed, with a "dec" text. The goods
 * request starts only after the customer step succeeds or returns an empty list. cancel disposes
 * both requests and sends what 0.
 */
package com.syvorio.hyq.xhrq.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.syvorio.module_base.ApiUrl;
import com.syvorio.module_base.db.dictionary.DicData;
import com.syvorio.module_base.db.dictionary.DicDataUtils;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.utils.BugUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DLHInitDictData {
    private final Context context;

    public DLHInitDictData(Context context) {
        this.context = context;
    }

    private Handler mHandler;

    /**
     * The handler must be stored before the chain starts, because every progress and result
     * message goes through it.
     */
    public void init(Handler handler) {
        mHandler = handler;
        getCustomerLevel2();//客户分类
    }

    public void cancel() {
        // Disposes whichever requests are still in flight before reporting the cancel.
        if (custRU != null && !custRU.isDisposed()) {
            custRU.dispose();
        }
        if (goodsRU != null && !goodsRU.isDisposed()) {
            goodsRU.dispose();
        }
        Message msg = new Message();
        // what 0 marks a cancel, separate from the what 100 end message.
        msg.what = 0;
        mHandler.sendMessage(msg);
    }

    private Disposable custRU;       //客户分类
    private Disposable goodsRU;      //商品分类

    private void getCustomerLevel2() {
        // Disposes an earlier customer request, so only one is active at a time.
        if (custRU != null && !custRU.isDisposed()) {
            custRU.dispose();
        }
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = 1;
            // The "dec" key carries the text shown for this stage; the end messages use the same
            // key.
            msg.getData().putString("dec","正在更新客户字典...");
            mHandler.sendMessage(msg);
        }
        custRU = HttpUtils.get(context, ApiUrl.queryCsmtype2(context), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String data) {
                try {
                    if (rb.isHasErrors()) {
                        // An error flag ends the chain with what 100, and the goods dictionary is
                        // not requested.
                        sendDone("客户字典更新失败");
                        return;
                    }

                    // A null data field throws here; the catch block treats that as a failure and
                    // sends what 100.
                    List<DicData> dataList = JSON.parseArray(rb.getData().toString(), DicData.class);
                    // An empty list skips the insert but still moves on to the goods dictionary.
                    if (dataList == null || dataList.size() <= 0) {
                        getGoodsList2();//商品分类2
                        return;
                    }
                    // Stored under the "csm_type" key; an exception from the insert is caught
                    // below and ends the chain.
                    DicDataUtils.insert(context, "csm_type", dataList);
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    sendDone("客户字典更新失败");
                    return;
                }

                // Reached after a successful insert.
                getGoodsList2();//商品分类2
            }

            @Override
            public void failure(Throwable e) {
                // A network failure ends the chain with what 100, so the goods dictionary is never
                // fetched.
                BugUtils.postCatchedException(e);
                if (mHandler != null) {
                    Message msg = new Message();
                    msg.getData().putString("dec","客户字典更新失败");
                    msg.what = 100;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }



    private void getGoodsList2() {
        // Disposes an earlier goods request, so only one is active at a time.
        if (goodsRU != null && !goodsRU.isDisposed()) {
            goodsRU.dispose();
        }
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = 2;
            msg.getData().putString("dec","正在更新商品字典...");
            mHandler.sendMessage(msg);
        }
        goodsRU = HttpUtils.get(context, ApiUrl.queryBottletype(context), new IHttpCallback() {
            @Override
            public void success(ResultBean rb, String data) {
                try {
                    if (rb.isHasErrors()) {
                        // An error flag ends the chain with what 100.
                        sendDone("商品字典更新失败");
                        return;
                    }
                    List<DicData> dataList = JSON.parseArray(rb.getData().toString(), DicData.class);
                    // An empty goods list counts as completion and sends the same completion text
                    // as a successful insert.
                    if (dataList == null || dataList.size() <= 0) {
                        sendDone("更新完成");
                        return;
                    }
                    // Stored under the "bottle_type" key.
                    DicDataUtils.insert(context, "bottle_type", dataList);
                } catch (Exception e) {
                    BugUtils.postCatchedException(e);
                    sendDone("商品字典更新失败");
                    return;
                }

                // The message is the same one sendDone would send with the completion text.
                if (mHandler != null) {
                    Message msg = new Message();
                    msg.getData().putString("dec","更新完成");
                    msg.what = 100;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void failure(Throwable e) {
                BugUtils.postCatchedException(e);

                // A failure ends the chain with what 100 and its own failure text.
                if (mHandler != null) {
                    Message msg = new Message();
                    msg.getData().putString("dec","商品字典更新失败");
                    msg.what = 100;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Every end of the chain uses what 100, so the handler can tell success from failure only by
     * the "dec" text. Nothing is sent when no handler was set.
     */
    private void sendDone(String dec) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.getData().putString("dec", dec);
            msg.what = 100;
            mHandler.sendMessage(msg);
        }
    }

}
