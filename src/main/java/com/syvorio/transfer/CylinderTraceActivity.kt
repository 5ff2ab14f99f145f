/*
 * Looks up the trace history of one gas cylinder by either its chip code (xpbm) or its cylinder
 * code (gpbm). The key comes from the input view (manual or scanned) or from an RFID read. Every
 * new key goes through initData, which clears the old results and starts three separate requests:
 * the refillable check, the latest exception record, and a paged trace list driven by the refresh
 * layout. All three requests read the shared xpbm and gpbm fields. traceList is owned here and
 * shared with the adapter, so it is changed in place and then the adapter is notified.
 */
package com.syvorio.transfer

import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.adapter.CommonAdapter
import com.syvorio.module_base.adapter.ViewHolder
import com.syvorio.module_base.base.RFIDBasePage
import com.syvorio.module_base.retrofit.ExceptionHandle
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.utils.ToastUtils
import com.syvorio.module_base.views.InputView
import com.syvorio.transfer.databinding.ActivityCylinderTraceBinding
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 气瓶溯源页面
 */
class CylinderTraceActivity : RFIDBasePage() {

    private lateinit var binding: ActivityCylinderTraceBinding

    //气瓶溯源明细List
    private var traceList = arrayListOf<CylinderTraceBean>()
    /**
     * Created in onCreate. initData and the request callbacks use it with !!, so they rely on
     * onCreate having run first.
     */
    private var adapter: CommonAdapter<CylinderTraceBean>? = null

    /**
     * Each input path sets one of these two keys and blanks the other, so a key left over from the
     * previous lookup is never sent with the new one.
     */
    private var xpbm = ""
    private var gpbm = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCylinderTraceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowBackground()
        binding.topbar.setOnLeftClickListener {
            closePage()
        }
        binding.inputview.setOnInputTextListener(
            this,
            object : InputView.OnInputTextListener {
                // isXP decides which key receives data. isManual is not used here.
                override fun onInputData(isXP: Boolean, isManual: Boolean, data: String) {
                    if (isXP) {
                        xpbm = data
                        gpbm = ""
                        initData()
                    } else {
                        xpbm = ""
                        gpbm = data
                        initData()
                    }
                }

                // Returning true accepts every input without any check.
                override fun onCheck(isXP: Boolean, isManual: Boolean, data: String): Boolean {
                    return true
                }
            })

        // The adapter wraps traceList itself, so every clear and addAll on traceList is what the
        // ListView shows. Reassigning the field would detach it from the adapter.
        adapter = object : CommonAdapter<CylinderTraceBean>(
            mContext,
            traceList,
            R.layout.item_trace_layout
        ) {
            override fun convert(helper: ViewHolder, item: CylinderTraceBean) {
                helper.setText(R.id.trace_tv, CylinderTraceBean.getTraceStr(item))
            }
        }
        binding.goodsLv.adapter = adapter

        // Pull-to-refresh and load-more both call the same request. The refresh layout's pageIndex
        // decides whether the result replaces the list or is appended to it.
        binding.refreshlayout.setOnUpdateDataCallback {
            getChipTraceList()
        }
        binding.refreshlayout.setOnLoadMoreDataCallback {
            getChipTraceList()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.inputview.onResume()
    }

    override fun onPause() {
        binding.inputview.onPause()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.inputview.onActivityResult(requestCode, resultCode, data)
    }

    override fun rfidListener() {
        // Reads made before any tag info is available are ignored.
        val rfidInfo = rfidInfo ?: return
        // Switches the input view to chip mode so the UI matches the chip key that is set below.
        binding.inputview.selectInputXp(true)
        xpbm = rfidInfo.chipsn
        gpbm = ""
        initData()
        playOKSound()
        startVibrator()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Results are blanked first because the exception-record request leaves this text
        // unchanged when it fails at the transport level, and stale data would otherwise stay on
        // screen.
        binding.exceptionRecordTv.text = ""
        binding.refillableStatusTv.text = ""
        traceList.clear()
        adapter!!.notifyDataSetChanged()
        queryRefillableStatus()
        queryExceptionRecordByGpbm()
        // Starts the trace list request through the update callback registered in onCreate.
        binding.refreshlayout.refresh()
    }

    /**
     * 根据芯片编码和钢瓶编码获取气瓶溯源集合
     */
    private fun getChipTraceList() {
        val jsonParams = JSONObject()
        jsonParams.put("xpbm", xpbm)
        jsonParams.put("gpbm", gpbm)
        // This dialog is shown only here, but the success handlers of all three requests dismiss
        // it, so whichever request succeeds first closes it.
        showLoadingDialog("正在查询")
        // AutoDispose ties the subscription to the activity lifecycle, so the callback stops
        // touching binding once the page goes away.
        HttpUtils.postRb(
            ApiUrl.getChipTraceList(mContext, binding.refreshlayout.pageIndex, binding.refreshlayout.pageSize),
            jsonParams.toJSONString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                dismissLoadingDialog()
                if (it.isHasErrors) {
                    ToastUtils.show(it.message)
                    binding.refreshlayout.complete()
                    return@subscribe
                }
                // data is re-parsed as an object holding rows (a JSON array string) and total.
                val obj = JSON.parseObject(it.data.toString())
                val listB = obj.getString("rows")
                val total = obj.getIntValue("total")
                // Only page 1 stores the total and replaces the list. For example, page 2 appends
                // its rows after the rows of page 1.
                if (binding.refreshlayout.pageIndex == 1) {
                    binding.refreshlayout.setTotal(total)
                    traceList.clear()
                    adapter!!.notifyDataSetChanged()
                }
                // If rows is missing, the list is kept as it is, but the refresh state is still
                // completed below.
                if (listB != null) {
                    val list = JSON.parseArray(listB, CylinderTraceBean::class.java)
                    traceList.addAll(list)
                    adapter!!.notifyDataSetChanged()
                }
                // complete() runs on the success, error and failure paths alike, so the refresh
                // indicator always stops.
                binding.refreshlayout.complete()
            }, {
                dismissLoadingDialog()
                ToastUtils.show(ExceptionHandle.handleException(it).msg)
                binding.refreshlayout.complete()
            })
    }

    /**
     * 查询可充校验
     */
    private fun queryRefillableStatus() {
        val jsonParams = JSONObject()
        // Unlike the other two requests, this check also sends the logged-in user's corpCode.
        jsonParams.put("corpCode", loginUserInfo.corpCode)
        jsonParams.put("xpbm", xpbm)
        jsonParams.put("gpbm", gpbm)
        HttpUtils.postRb(ApiUrl.queryRefillableStatus(mContext), jsonParams.toJSONString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                dismissLoadingDialog()
                if (it.isHasErrors) {
                    binding.refillableStatusTv.text =
                        String.format("可充校验：异常\n[%s]", it.message)
                    return@subscribe
                }
                binding.refillableStatusTv.text = "可充校验：正常"
            }, {
                // Transport failures use the same "abnormal" format as business errors, with the
                // message from ExceptionHandle.
                binding.refillableStatusTv.text =
                    String.format("可充校验：异常\n[%s]", ExceptionHandle.handleException(it).msg)
            })
    }

    /**
     * 查询该气瓶最近一次异常登记
     */
    private fun queryExceptionRecordByGpbm() {
        val jsonParams = JSONObject()
        jsonParams.put("xpbm", xpbm)
        jsonParams.put("gpbm", gpbm)
        HttpUtils.postRb(ApiUrl.queryExceptionRecordByGpbm(mContext), jsonParams.toJSONString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe({
                dismissLoadingDialog()
                if (it.isHasErrors) {
                    // A business error clears the text. A transport failure is ignored by the
                    // empty handler, which leaves the blank text set in initData.
                    binding.exceptionRecordTv.text = ""
                    return@subscribe
                }
                // data is serialised and parsed again to map it onto ExceptionbottleInfo.
                val exceptionInfo = JSON.parseObject(JSON.toJSONString(it.data), ExceptionbottleInfo::class.java)
                var exceptionStatusStr = ""
                // Status 1 maps to 未提交, 2 or 3 to 未审核, and 4 to 已审核. Any other value leaves the
                // status blank, but the exception code is still shown.
                if (exceptionInfo.exceptionStatus == 1) {
                    exceptionStatusStr = "未提交"
                } else if (exceptionInfo.exceptionStatus == 2 || exceptionInfo.exceptionStatus == 3) {
                    exceptionStatusStr = "未审核"
                } else if (exceptionInfo.exceptionStatus == 4) {
                    exceptionStatusStr = "已审核"
                }
                binding.exceptionRecordTv.text = String.format("最近异常单：%s %s", exceptionInfo.exceptionCode, exceptionStatusStr)
            }, {})
    }
}
