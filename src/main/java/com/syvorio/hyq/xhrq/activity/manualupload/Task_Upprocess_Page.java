/*
 * Lists the locally queued tasks with their error counts and lets the user resend them all at
 * once. onCreate posts an "upload-manual" "true" event on RxBus, binds the list to infoList and
 * fills it from DLHTaskService, and onDestroy posts "false". The upload button starts an
 * AsyncTaskService whose background step reads the task table and passes each task to
 * submitTaskInfo. submitTaskInfo sends the task by GET or POST according to its SType, and each
 * successful response goes to updateLocalTask, which deletes the task or records the failure in
 * the table. When the background step reports back, loadingData re-reads the table and refreshes
 * both the list and the count.
 */
package com.syvorio.hyq.xhrq.activity.manualupload;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvorio.hyq.xhrq.R;
import com.syvorio.module_base.adapter.CommonAdapter;
import com.syvorio.module_base.adapter.ViewHolder;
import com.syvorio.module_base.base.BaseActivity;
import com.syvorio.module_base.db.DLHTaskService;
import com.syvorio.module_base.entity.DLHTaskInfo;
import com.syvorio.module_base.entity.ResultBean;
import com.syvorio.module_base.entity.SignOrderInfo;
import com.syvorio.module_base.interfaces.IHttpCallback;
import com.syvorio.module_base.retrofit.HttpUtils;
import com.syvorio.module_base.services.AsyncTaskService;
import com.syvorio.module_base.utils.BugUtils;
import com.syvorio.module_base.utils.DLHDateUtils;
import com.syvorio.module_base.utils.IMEvent;
import com.syvorio.module_base.utils.StringUtil;
import com.syvorio.module_base.utils.Utils;
import com.syvorio.module_base.utils.log.DLog;
import com.syvorio.module_base.utils.log.LogFileUtils;
import com.syvorio.module_base.utils.rxbus.RxBus;
import com.syvorio.module_base.views.TopBar;

import java.util.ArrayList;
import java.util.List;

public class Task_Upprocess_Page extends BaseActivity {
    private final String TAG = "Task_Upprocess_Page";
    private final Context mContext = this;
    /**
     * Backing list shared with the adapter; loadingData clears and refills it in place so the
     * adapter keeps the same reference.
     */
    private final List<DLHTaskInfo> infoList = new ArrayList<>();
    private CommonAdapter<DLHTaskInfo> adapter;
    private TextView taskcount_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_upprocess_page);
        setWindowBackground();
        TopBar topbar = findViewById(R.id.topbar);
        topbar.setOnLeftClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onTopBarClick(View view) {
                closePage();
            }
        });
        // Announces on RxBus that this page is open; onDestroy posts the matching "false" so
        // listeners see the flag cleared when the page goes away.
        RxBus.getInstance().post(new IMEvent("upload-manual", "true"));
        // findId must run before loadingData, because loadingData uses adapter and taskcount_tv,
        // which stay null until findId assigns them.
        findId();
        loadingData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().post(new IMEvent("upload-manual", "false"));
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.upload_btn:
                    // With no network only a toast is shown and no background task is created, so
                    // the queue is left as it was.
                    if (!Utils.hasNetwork(mContext)) {
                        showToast(getString(R.string.network_is_not_available_text));
                        return;
                    }
                    uploadTask2();
                    break;
            }
        }
    };

    private void findId() {
        Button upload_btn = findViewById(R.id.upload_btn);
        taskcount_tv = findViewById(R.id.taskcount_tv);
        ListView data_lv = findViewById(R.id.data_lv);

        upload_btn.setOnClickListener(onClickListener);

        // The adapter reads infoList directly, so any change to that list needs
        // notifyDataSetChanged, which loadingData calls.
        data_lv.setAdapter(adapter = new CommonAdapter<DLHTaskInfo>(getContext(), infoList, R.layout.task_item) {
            @Override
            public void convert(ViewHolder helper, DLHTaskInfo item) {
                helper.setText(R.id.bill_type_tv, item.getDesc());
                StringBuilder sb = new StringBuilder();
                // The pType picks how paramContent is read: for 1 it is a JSON object with
                // orderCode and dt (milliseconds, formatted as a date), for 5 a SignOrderInfo, and
                // for 6 a JSON object with csmName, csmPhone and csmAddress. Any other pType
                // leaves the content text empty.
                if (item.getPType() == 1) {
                    JSONObject jsonParams = JSON.parseObject(item.getParamContent());
                    sb.append(String.format("单号：%s", jsonParams.getString("orderCode")));
                    sb.append("\n");
                    sb.append(String.format("时间：%s", DLHDateUtils.ms2date(jsonParams.getLong("dt"), "yyyy-MM-dd HH:mm:ss")));
                } else if (item.getPType() == 5) {
                    SignOrderInfo signOrderInfo = JSON.parseObject(item.getParamContent(), SignOrderInfo.class);
                    sb.append(String.format("单号：%s", signOrderInfo.getBillCode()));
                    sb.append("\n");
                    sb.append(String.format("姓名：%s", signOrderInfo.getCsmName()));
                    sb.append("\n");
                    sb.append(String.format("电话：%s", StringUtil.isEmpty(signOrderInfo.getCsmRgPhone(), "")));
                    sb.append("\n");
                    sb.append(String.format("地址：%s", signOrderInfo.getCsmRgAddress()));
                } else if (item.getPType() == 6) {
                    JSONObject jsonParams = JSON.parseObject(item.getParamContent());
                    sb.append(String.format("姓名：%s", jsonParams.getString("csmName")));
                    sb.append("\n");
                    sb.append(String.format("电话：%s", StringUtil.isEmpty(jsonParams.getString("csmPhone"), "")));
                    sb.append("\n");
                    sb.append(String.format("地址：%s", jsonParams.getString("csmAddress")));
                }
                helper.setText(R.id.content_tv, sb.toString());
                // The error line joins the failure count, the task's enter time and the last
                // stored error message, each on its own line.
                helper.setText(R.id.error_tv, String.format(getString(R.string.wrong_number_text) + " %s", item.getErrorCount())+"\n"+String.format("时间：%s", DLHDateUtils.date2Str(item.getEnterTime(), "yyyy-MM-dd HH:mm:ss"))+"\n"+String.format("信息：%s", StringUtil.isEmpty(item.getErrorMsg(), "")));
            }
        });
    }

    /**
     * Rebuilds the list from getTaskListByOrder and shows the size of that result as the task
     * count.
     */
    private void loadingData() {
        infoList.clear();
        List<DLHTaskInfo> taskList = DLHTaskService.getTaskListByOrder(mContext);
        infoList.addAll(taskList);
        adapter.notifyDataSetChanged();
        taskcount_tv.setText("" + taskList.size());
    }

    /**
     * Holds the most recently started upload so that a new press can cancel it before starting
     * another.
     */
    private AsyncTaskService aTaskS = null;
    private void uploadTask2() {
        // Cancels any earlier run before replacing the reference, so only the latest
        // AsyncTaskService is kept.
        if (aTaskS != null) {
            aTaskS.cancel(true);
        }
        aTaskS = new AsyncTaskService(mContext, false, new AsyncTaskService.AsyncCallBack() {
            @Override
            public int asyncProcess() {
                // A null condition passes no filter to getTaskListByWhere. This is a different
                // query from the one the list shows, so the send order may differ from the display
                // order. The method returns 0 on both paths, and postUI ignores the value.
                List<DLHTaskInfo> dataList = DLHTaskService.getTaskListByWhere(getContext(), null);
                if (dataList == null || dataList.size() == 0) return 0;
                for (DLHTaskInfo taskInfo : dataList) {
                    submitTaskInfo(taskInfo);
                }
                return 0;
            }

            @Override
            public void postUI(int rsult) {
                loadingData();
            }
        });
        aTaskS.setMaskContent(getString(R.string.running_text));
        aTaskS.executeTask();
    }

    /**
     * SType 1 sends a GET to the task's URL, while SType 2 and SType 3 POST paramContent to it.
     * Any other SType sends nothing and leaves the task untouched. On a transport failure the
     * exception is only reported, so the task keeps its row and its error count does not rise.
     */
    private void submitTaskInfo(final DLHTaskInfo taskInfo) {
        DLog.i(TAG, "正在执行任务：" + JSON.toJSONString(taskInfo));
        if (taskInfo.getSType() == 1) {
            HttpUtils.get_excute(mContext, taskInfo.getSUrl(), new IHttpCallback() {
                @Override
                public void success(ResultBean rb, String body) {
                    updateLocalTask(rb, taskInfo);
                }

                @Override
                public void failure(Throwable t) {
                    BugUtils.postCatchedException(t);
                }
            });
        } else if (taskInfo.getSType() == 2) {
            HttpUtils.post_excute(mContext, taskInfo.getSUrl(), taskInfo.getParamContent(), new IHttpCallback() {
                @Override
                public void success(ResultBean rb, String body) {
                    updateLocalTask(rb, taskInfo);
                }

                @Override
                public void failure(Throwable t) {
                    BugUtils.postCatchedException(t);
                }
            });
        } else if (taskInfo.getSType() == 3) {
            HttpUtils.post_excute(mContext, taskInfo.getSUrl(), taskInfo.getParamContent(), new IHttpCallback() {
                @Override
                public void success(ResultBean rb, String body) {
                    updateLocalTask(rb, taskInfo);
                }

                @Override
                public void failure(Throwable t) {
                    BugUtils.postCatchedException(t);
                }
            });
        }
    }

    /**
     * A result flagged as an error is turned into an Exception so that one catch block handles
     * every failure. A clean result deletes the task by its id.
     */
    private void updateLocalTask(ResultBean rb, DLHTaskInfo taskInfo) {
        try {
            if (rb.isHasErrors()) {
                // TextUtils.isEmpty is also true for null, so the message becomes "" and both the
                // exception and the stored errorMsg carry "" instead of null.
                if (TextUtils.isEmpty(rb.getMessage())) {
                    rb.setMessage("");
                }
                throw new Exception(rb.getMessage());
            } else {
                DLHTaskService.deleteTaskInfoById(mContext, taskInfo.getTaskId());
            }
        } catch (Exception e) {
            // Each failure raises the count by one and writes it to the table with the message, so
            // a task at 2 errors is stored with 3. A null rb also lands here, through the
            // exception thrown by rb.isHasErrors().
            taskInfo.setErrorCount(taskInfo.getErrorCount() + 1);
            taskInfo.setErrorMsg(e.getMessage());
            DLHTaskService.UpdateError(mContext, taskInfo.getErrorCount(), taskInfo.getErrorMsg(), taskInfo.getTaskId());
            if (rb != null) {
                // A status of 100, or the server message saying another user has already taken the
                // order, writes the task to the failed-task file, uploads that file and removes
                // the task. These tasks leave the queue even though their error count was just
                // updated.
                if (rb.getStatus() == 100) {
                    LogFileUtils.writeFailedTaskFile(taskInfo);
                    LogFileUtils.uploadFailedTaskFile(mContext);
                    DLHTaskService.deleteTaskInfoById(mContext, taskInfo.getTaskId());
                    return;
                }
                if ("此订单已被他人受理,请刷新".equals(rb.getMessage())) {
                    LogFileUtils.writeFailedTaskFile(taskInfo);
                    LogFileUtils.uploadFailedTaskFile(mContext);
                    DLHTaskService.deleteTaskInfoById(mContext, taskInfo.getTaskId());
                    return;
                }
            }
            // Any other failure keeps the task in the table for the next attempt and reports its
            // JSON to BugUtils, the log and the log file.
            String taskInfoJson = JSON.toJSONString(taskInfo);
            BugUtils.postCatchedException(new Throwable(taskInfoJson));
            DLog.e(TAG, taskInfoJson);
            DLog.toFile(TAG, taskInfoJson);
        }
    }
}
