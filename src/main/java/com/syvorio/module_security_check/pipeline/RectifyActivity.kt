/*
 * Shows a pipeline rectification screen for one gas warning trace and lets the user record its
 * outcome. onCreate parses the trace from the "GasWarningTraceInfo" intent extra, fills the
 * customer header, then posts the trace's checkId to fetch the check detail. assemblyData groups,
 * filters and sorts the returned billItemList rows into check items, and setViewCheckItem renders
 * them as TVCheckItem views. The bottom button bar stays hidden until at least one item is shown.
 * Both submit methods post the trace code, user, remark and a repairStatus of 1 or 2 to the same
 * endpoint, then close the page on success.
 */
package com.syvorio.module_security_check.pipeline

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.entity.ResultBean
import com.syvorio.module_base.interfaces.IHttpCallback
import com.syvorio.module_base.retrofit.ExceptionHandle
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.utils.BugUtils
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.StringUtil
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.utils.log.DLog
import com.syvorio.module_base.views.TopBar
import com.syvorio.module_security_check.R
import com.syvorio.module_security_check.entity.GasCheckDetail
import com.syvorio.module_security_check.entity.GasCheckDetailItem
import com.syvorio.module_security_check.entity.GasWarningTraceInfo
import com.syvorio.module_security_check.entity.GascheckItem
import com.syvorio.module_security_check.entity.GascheckItemDetail
import com.syvorio.module_security_check.view.TVCheckItem
import java.util.Collections

/**
 * 管道整改
 */

class RectifyActivity : BaseActivity() {
    private val TAG = "RectifyActivity"
    /**
     * Set once in onCreate from the intent extra. setCsmInfo, getGascheckDetail and both submit
     * methods read it through !!, so it must be parsed before any of them runs.
     */
    private var gasWarningTraceInfo: GasWarningTraceInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rectify)
        setWindowBackground()
        findViewById<TopBar>(R.id.topbar).setOnLeftClickListener { closePage() }
        // Hidden until setViewCheckItem has added at least one check item, so the submit buttons
        // cannot be reached during loading or when there is nothing to show.
        findViewById<LinearLayout>(R.id.bottom_ll).visibility = View.GONE
        findViewById<Button>(R.id.unqualified_btn).setOnClickListener {
            // Taps that Utils.isFastDoubleClick flags are dropped before any submission starts.
            if (Utils.isFastDoubleClick()) return@setOnClickListener
            gasWarningTraceCheck_1()
        }
        findViewById<Button>(R.id.has_rectified_btn).setOnClickListener {
            if (Utils.isFastDoubleClick()) return@setOnClickListener
            gasWarningTraceCheck_2()
        }
        val json = intent.getStringExtra("GasWarningTraceInfo")
        // The trace must be parsed here, before setCsmInfo and getGascheckDetail, because both
        // read it immediately.
        gasWarningTraceInfo = JSON.parseObject(json, GasWarningTraceInfo::class.java)
        setCsmInfo()
        getGascheckDetail()
    }

    private fun setCsmInfo() {
        // The header is built as HTML so that the <br/> separators make Html.fromHtml render the
        // name, phone, address and date on separate lines.
        val sb = StringBuffer()
        sb.append(getString(R.string.customers_text))
        sb.append(StringUtil.isEmpty(gasWarningTraceInfo!!.csmName, ""))
        sb.append("<br/>")
        sb.append(getString(R.string.phone_text))
        sb.append(StringUtil.isEmpty(gasWarningTraceInfo!!.csmPhone, ""))
        sb.append("<br/>")
        sb.append(getString(R.string.address_text))
        sb.append(StringUtil.isEmpty(gasWarningTraceInfo!!.csmAddress, ""))
        sb.append("<br/>")
        sb.append(getString(R.string.date_text))
        // The date shown is the current device date in yyyy-MM-dd format, not a date taken from
        // the trace.
        sb.append(DLHDateUtils.nowStrDate("yyyy-MM-dd"))
        findViewById<TextView>(R.id.csmInfo_tv).text = Html.fromHtml(sb.toString())
    }

    private fun getGascheckDetail() {
        val jsonParams = JSONObject()
        // Only the trace's checkId is sent. The reply carries the check bill whose billItemList
        // feeds assemblyData.
        jsonParams["checkId"] = gasWarningTraceInfo!!.checkId
        val url = ApiUrl.gasPipelineCheckDetail(context)
        HttpUtils.post(context, url, jsonParams.toJSONString(), getString(R.string.querying_text), object : IHttpCallback {
            override fun success(rb: ResultBean, body: String) {
                try {
                    // Server errors, a null parse and an empty billItemList are all thrown as
                    // exceptions, so one catch shows the same retry dialog for each of them.
                    if (rb.isHasErrors) {
                        throw Exception(rb.message)
                    }
                    val gasCheckDetail = JSON.parseObject(rb.data.toString(), GasCheckDetail::class.java)
                    if (gasCheckDetail == null) {
                        throw Exception(getString(R.string.no_data_text))
                    }
                    if (gasCheckDetail.billItemList == null || gasCheckDetail.billItemList.size == 0) {
                        throw Exception(getString(R.string.no_data_text))
                    }
                    assemblyData(gasCheckDetail)
                } catch (ex: Exception) {
                    // Cancelling closes the page. Retrying calls getGascheckDetail again, which
                    // repeats the whole request from scratch.
                    operationFailedRetry(R.string.query_failed_try_again, BaseActivity.OnCancelCallBack { this@RectifyActivity.closePage() }) { this@RectifyActivity.getGascheckDetail() }
                }
            }

            override fun failure(t: Throwable) {
                // Only this transport-failure path reports to BugUtils. Errors thrown inside
                // success are not reported.
                BugUtils.postCatchedException(t)
                operationFailedRetry(R.string.query_failed_try_again, BaseActivity.OnCancelCallBack { this@RectifyActivity.closePage() }) { this@RectifyActivity.getGascheckDetail() }
            }
        })
    }

    /**
     * Builds one GascheckItem per distinct itemId from the flat billItemList, where each row is
     * one detail of an item. Example: warned, ticked rows (itemId 3, detail a), (3, b) and (7, c)
     * give item 3 with details a and b, and item 7 with detail c.
     */
    private fun assemblyData(gasCheckDetail: GasCheckDetail) {
        val GIList: MutableList<GascheckItem> = ArrayList()
        val gasCheckDetailItems: MutableList<GasCheckDetailItem> = ArrayList()
        for (detail in gasCheckDetail.billItemList) {
            // Only warned rows (warnLevel above zero) ticked in the check (isChecked not 0) are
            // shown, and itemType 5 rows are always left out. Rows are de-duplicated by itemId,
            // and the first row seen for each itemId is kept.
            if (detail.itemType == 5 || detail.warnLevel <= 0 || detail.isChecked == 0) continue
            if (!isExitGasCheckDetailWarningItem(gasCheckDetailItems, detail.itemId)) {
                gasCheckDetailItems.add(detail)
            }
        }
        //排序
        Collections.sort(gasCheckDetailItems) { o1, o2 -> //升序排序
            o1.itemOrderNo - o2.itemOrderNo
        }
        // The items are now in ascending itemOrderNo, which is the order in which they are
        // rendered.
        for (gasCheckDetailWarningItem in gasCheckDetailItems) {
            val item = GascheckItem()
            item.itemId = gasCheckDetailWarningItem.itemId
            item.itemName = gasCheckDetailWarningItem.itemName
            item.itemType = gasCheckDetailWarningItem.itemType
            // csmType is also filled from itemType, so both fields hold the same value.
            item.csmType = gasCheckDetailWarningItem.itemType
            // The detail list is rebuilt from every row that has this itemId, a warnLevel above
            // zero and a tick (type 5 rows need none). So one billItemList row becomes one
            // detail, with no de-duplication by itemDetailId.
            val detailWarningItems = getGascheckItemDetailList(gasCheckDetail, item.itemId)
            //排序
            Collections.sort(detailWarningItems) { o1, o2 -> //升序排序
                o1.orderNo - o2.orderNo
            }
            // The details are in ascending orderNo, which getGascheckItemDetailList copied from
            // itemDetailOrderNo.
            item.detailList = detailWarningItems
            GIList.add(item)
        }
        // An empty GIList leads to the no-items dialog instead of a rendered list.
        setViewCheckItem(GIList)
    }

    /**
     * Does a linear scan and returns true at the first matching itemId. This makes the
     * de-duplication in assemblyData quadratic in the number of kept rows.
     */
    private fun isExitGasCheckDetailWarningItem(gasCheckDetailItems: List<GasCheckDetailItem>, itemId: Int): Boolean {
        for (item in gasCheckDetailItems) {
            if (item.itemId == itemId) return true
        }
        return false
    }

    /**
     * Collects the warned detail rows of one check item that were ticked in the check (type 5 rows
     * whatever their tick, as on the LPG screen), in server order. The caller sorts them by
     * orderNo afterwards. Returns an empty list when nothing matches.
     */
    private fun getGascheckItemDetailList(gasCheckDetail: GasCheckDetail, itemId: Int): List<GascheckItemDetail> {
        val list: MutableList<GascheckItemDetail> = ArrayList()
        for (detail in gasCheckDetail.billItemList) {
            // Example: a row with itemId 3, warnLevel 2, itemType 5 and isChecked 0 passes this
            // filter. The same row with itemType 1 is skipped.
            if (!(detail.itemId == itemId && detail.warnLevel > 0 && (detail.itemType == 5 || detail.isChecked != 0))) continue
            val item = GascheckItemDetail()
            item.itemDetailId = detail.itemDetailId
            item.itemDetailName = detail.itemDetailName
            item.itemId = detail.itemId
            item.itemName = detail.itemName
            item.itemType = detail.itemType
            // itemDetailOrderNo becomes orderNo, which is the key assemblyData sorts details by.
            item.orderNo = detail.itemDetailOrderNo
            item.isChecked = detail.isChecked
            list.add(item)
        }
        return list
    }

    /**
     * 填充检测项
     */
    private fun setViewCheckItem(GIList: List<GascheckItem>?) {
        // With nothing to show, the dialog's button closes the page and bottom_ll stays hidden.
        if (GIList == null || GIList.size == 0) {
            showMessageBoxOfSubmitSuccessful(getString(R.string.no_security_display_items)) { dialog, which -> this@RectifyActivity.closePage() }
            return
        }
        val ll = findViewById<LinearLayout>(R.id.checkinfo_ll)
        // Clears rows left from any earlier render so that a repeated load does not stack
        // duplicate views.
        ll.removeAllViews()
        for (i in GIList.indices) {
            val item = GIList[i]
            val tv = TVCheckItem(mContext)
            tv.setGascheckItem(i, item)
            ll.addView(tv)
        }
        // Reached only after at least one item view was added, so the submit buttons appear only
        // alongside content.
        findViewById<LinearLayout>(R.id.bottom_ll).visibility = View.VISIBLE
    }

    /**
     * 不合格
     */
    private fun gasWarningTraceCheck_1() {
        // With no network, only a toast is shown and nothing is sent.
        if (!Utils.hasNetwork(context)) {
            showToast(R.string.network_check_again_hint)
            return
        }
        val param = JSONObject()
        param["checkUserId"] = loginUserInfo.userId
        // repairStatus 1 is sent for the unqualified button. gasWarningTraceCheck_2 is the same
        // request with 2.
        param["repairStatus"] = 1
        param["codes"] = gasWarningTraceInfo!!.traceCode
        // The remark is trimmed and then passed through StringUtil.replaceBlank before it is sent.
        param["remark"] = StringUtil.replaceBlank(findViewById<EditText>(R.id.remark_et).text.toString().trim())
        HttpUtils.post(context, ApiUrl.gasWarningTraceCheck(context), param.toJSONString(), getString(R.string.submit_hint), object : IHttpCallback {
            override fun success(rb: ResultBean, body: String) {
                try {
                    if (rb.isHasErrors) {
                        // A server error without a message gets the generic submit-failure text,
                        // so the thrown exception always has a message.
                        if (TextUtils.isEmpty(rb.message)) {
                            rb.message = getString(R.string.submitted_failure_text)
                        }
                        throw Exception(rb.message)
                    }
                    showMessageBoxOfSubmitSuccessful(getString(R.string.submitted_successfully_text)) { dialog, which -> this@RectifyActivity.closePage() }
                } catch (ex: Exception) {
                    // The detailed message is only logged. The user sees only the generic failure
                    // dialog.
                    DLog.d(TAG, ExceptionHandle.handleException(ex).msg)
                    // Retrying re-runs gasWarningTraceCheck_1 in full, including its network check
                    // and a fresh read of the remark field.
                    operationFailedRetry(R.string.submitted_failure_text, null) { this@RectifyActivity.gasWarningTraceCheck_1() }
                }
            }

            override fun failure(t: Throwable) {
                DLog.d(TAG, ExceptionHandle.handleException(t).msg)
                // Transport failures get the same logging and retry as server errors.
                operationFailedRetry(R.string.submitted_failure_text, null) { this@RectifyActivity.gasWarningTraceCheck_1() }
            }
        })
    }

    /**
     * 已整改
     */
    private fun gasWarningTraceCheck_2() {
        if (!Utils.hasNetwork(context)) {
            showToast(R.string.network_check_again_hint)
            return
        }
        val param = JSONObject()
        param["checkUserId"] = loginUserInfo.userId
        // repairStatus 2 marks the trace as rectified. Everything else matches
        // gasWarningTraceCheck_1.
        param["repairStatus"] = 2
        param["codes"] = gasWarningTraceInfo!!.traceCode
        param["remark"] = StringUtil.replaceBlank(findViewById<EditText>(R.id.remark_et).text.toString().trim())
        HttpUtils.post(context, ApiUrl.gasWarningTraceCheck(context), param.toJSONString(), getString(R.string.submit_hint), object : IHttpCallback {
            override fun success(rb: ResultBean, body: String) {
                try {
                    if (rb.isHasErrors) {
                        // A message-less server error gets the generic failure text before it is
                        // thrown.
                        if (TextUtils.isEmpty(rb.message)) {
                            rb.message = getString(R.string.submitted_failure_text)
                        }
                        throw Exception(rb.message)
                    }
                    // On success, the confirmation dialog's button closes the page.
                    showMessageBoxOfSubmitSuccessful(getString(R.string.submitted_successfully_text)) { dialog, which -> this@RectifyActivity.closePage() }
                } catch (ex: Exception) {
                    DLog.d(TAG, ExceptionHandle.handleException(ex).msg)
                    // Retrying re-runs gasWarningTraceCheck_2, re-reading the remark and
                    // re-checking the network.
                    operationFailedRetry(R.string.submitted_failure_text, null) { this@RectifyActivity.gasWarningTraceCheck_2() }
                }
            }

            override fun failure(t: Throwable) {
                DLog.d(TAG, ExceptionHandle.handleException(t).msg)
                // Transport failures are logged and offered the same retry as server errors.
                operationFailedRetry(R.string.submitted_failure_text, null) { this@RectifyActivity.gasWarningTraceCheck_2() }
            }
        })
    }
}
