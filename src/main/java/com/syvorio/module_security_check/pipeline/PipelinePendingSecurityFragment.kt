/*
 * Shows a paged list of pending pipeline gas-check plan items for the logged-in user, with actions
 * to start a security check, transfer the item and call the customer. The refresh layout's update
 * and load-more callbacks both run channelGasCheckPlanDetail, which posts a query tagged
 * "channelGasCheckPlanDetail" and fills dataList, the list the adapter renders. The refresh
 * layout's pageIndex decides whether a response replaces or extends the list, and its total feeds
 * the count label and BillsCountCache. initView must run before refreshData, because the adapter
 * is lateinit. onPause cancels the tagged request so no callback runs while the fragment is
 * paused.
 */
package com.syvorio.module_security_check.pipeline

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.fastjson.JSON
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.BillsCountCache
import com.syvorio.module_base.DLHNetUtil
import com.syvorio.module_base.adapter.CommonAdapter
import com.syvorio.module_base.adapter.ViewHolder
import com.syvorio.module_base.base.BaseFragment
import com.syvorio.module_base.entity.Paging
import com.syvorio.module_base.entity.ResultBean
import com.syvorio.module_base.interfaces.IHttpCallback
import com.syvorio.module_base.retrofit.ExceptionHandle
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.retrofit.RxApiManager
import com.syvorio.module_base.ui.TransferredActivity
import com.syvorio.module_base.utils.BugUtils
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.StringUtil
import com.syvorio.module_base.utils.ToastUtils
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.utils.log.DLog
import com.syvorio.module_base.utils.permissions.PhoneUtil
import com.syvorio.module_base.views.MessageBox
import com.syvorio.module_base.views.RefreshLayout2
import com.syvorio.module_security_check.R
import com.syvorio.module_security_check.entity.SecurityCheckCsmInfo
import kotlinx.android.synthetic.main.fragment_pipeline_pending_security.*

import java.util.Date

class PipelinePendingSecurityFragment : BaseFragment() {

    /**
     * Shared by the adapter and the loader; the loader clears it only when page 1 comes back, so
     * later pages append to it.
     */
    private val dataList = ArrayList<ChannelGasCheckPlanDetailInfo>()
    private lateinit var adapter: CommonAdapter<ChannelGasCheckPlanDetailInfo>
    /**
     * Assigned in initView by casting the host activity, so hosting this fragment in any other
     * activity throws ClassCastException.
     */
    lateinit var mPipelineCheckActivity: PipelineCheckActivity

    override fun getStatus(): Int {
        return 0
    }

    override fun setLayout(): Int = R.layout.fragment_pipeline_pending_security

    override fun initView(savedInstanceState: Bundle?) {
        mPipelineCheckActivity = (this.activity as PipelineCheckActivity)
        arguments?.apply {
            // The header label shows the "arg" string from the fragment arguments; with no
            // arguments it keeps its layout text.
            type_tv.text = this.getString("arg")
        }
        this.setListViewDivider(listview)
        adapter = object : CommonAdapter<ChannelGasCheckPlanDetailInfo>(this.mContext, dataList, R.layout.item_pipeline_pending_security) {
            override fun convert(helper: ViewHolder, item: ChannelGasCheckPlanDetailInfo) {
                helper.setText(R.id.billCodeTv, item.billCode)
                helper.setText(R.id.contactTv, item.contact)
                helper.setText(R.id.csmPhoneTv, item.csmPhone)
                helper.setText(R.id.csmAddressTv, item.csmAddress)
                helper.setText(R.id.preTimeTv, DLHDateUtils.date2Str(item.preTime, "yyyy-MM-dd"))
                val preOverData = DLHDateUtils.dateAddDay(Date(item.preTime.time), 2)
                // Overdue once the end of the second day after the planned time lies before today
                val preOverEndOfDay = DLHDateUtils.getEndDate(preOverData)
                // For example, a preTime on day 10 ends its window at the end of day 12, so the
                // overdue tag is hidden through day 12 and shown from day 13.
                if (preOverEndOfDay.time < DLHDateUtils.getStartDate(DLHDateUtils.nowDateTime()).time) {
                    helper.setVisibility(R.id.preTimeStateTv, View.VISIBLE)
                } else {
                    helper.setVisibility(R.id.preTimeStateTv, View.GONE)
                }
                // Copies the row's customer and plan-detail id into a SecurityCheckCsmInfo, sends
                // it as a JSON string extra and lets the host activity navigate with goTo.
                helper.setOnClickListener(R.id.disposeBtn) {
                    val csminfo = SecurityCheckCsmInfo().apply {
                        this.csmType = 128
                        this.csmId = item.csmId
                        this.csmCode = item.csmCode
                        this.csmName = item.csmName
                        this.csmPhone = item.csmPhone
                        this.csmAddress = item.csmAddress
                        this.csmAddressId = item.csmAddressId
                        this.gasCheckPlanDetailId = item.id
                    }
                    val intent1 = Intent()
                    intent1.setClass(mContext, PipelineSecurityCheckActivity::class.java)
                    intent1.putExtra("SecurityCheckCsmInfo", JSON.toJSONString(csminfo))
                    this@PipelinePendingSecurityFragment.mPipelineCheckActivity.goTo(intent1)
                }
                helper.setOnClickListener(R.id.updateOwnerBtn) {
                    // Passes the plan-detail id as a string, together with the numeric code 10.
                    TransferredActivity.StartActivity(mContext, 10, item.id.toString())
                }
                helper.setOnClickListener(R.id.csmInfoLl) {
                    // Drops rapid repeat taps so only one call dialog opens.
                    if (Utils.isFastDoubleClick()) return@setOnClickListener
                    call(item)
                }
            }
        }
        listview.adapter = adapter
        // Refresh and load-more share one loader; it tells them apart only by the refresh layout's
        // current pageIndex.
        refreshlayout.setOnUpdateDataCallback { channelGasCheckPlanDetail() }
        refreshlayout.setOnLoadMoreDataCallback { channelGasCheckPlanDetail() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when BaseFragment's hasStarted flag is set.
        if (this.hasStarted) {
            refreshData()
        }

    }

    fun refreshData() {
        // The synthetic view reference is null when the view does not exist, so there is nothing
        // to refresh.
        if (refreshlayout == null) return
        refreshlayout.complete()
        adapter.notifyDataSetChanged()
        listview.setSelection(0)
        // Ends any running load, redraws and scrolls to the top, then asks the layout to refresh,
        // which the update callback set in initView answers by loading.
        refreshlayout.refresh()
    }

    private fun channelGasCheckPlanDetail() {
        // Without a network, the spinner is stopped and a hint is shown, and no request is made.
        if (!Utils.hasNetwork(mContext)) {
            refreshlayout.complete()
            ToastUtils.show(R.string.network_check_again_hint)
            return
        }
        // Cancels any request still running under the same tag before a new one starts, so at most
        // one is registered.
        RxApiManager.get().cancel("channelGasCheckPlanDetail") {
            refreshlayout.complete()
        }
        val jsonObject = DLHNetUtil.newJSONParams().apply {
            this["ownerId"] = mPipelineCheckActivity.loginUserInfo.userId
            // Restricts the query to the current user's items in the DCL bill status.
            this["billStatus"] = OrderChannelGasCheckPlanDetailBillStatus.DCL.value
        }
        val url = ApiUrl.channelGasCheckPlanDetail(mContext, refreshlayout.pageSize, refreshlayout.pageIndex)
        val subscription = HttpUtils.post(mContext, url, jsonObject.toJSONString(), object : IHttpCallback {
            override fun success(rb: ResultBean, body: String) {
                try {
                    // A server-side error goes to the catch block; its message differs from the
                    // no-data text, so a failure toast is shown.
                    if (rb.isHasErrors) {
                        throw Exception(rb.message)
                    }
                    val dataStr = rb.data.toString()
                    val pan = JSON.parseObject(dataStr, Paging::class.java)
                    // On page 1, the total count and the cached task count are reset from the
                    // response, and the old rows are dropped.
                    if (refreshlayout.pageIndex == 1) {
                        refreshlayout.total = pan.total
                        BillsCountCache.pipeGasCheckPlanDetailTaskCount = refreshlayout.total
                        dataList.clear()
                    }
                    refreshlayout.checkRefreshMode()
                    val list = JSON.parseArray(pan.rows, ChannelGasCheckPlanDetailInfo::class.java)
                    // An empty or missing first page clears the list and sets the total to 0; a
                    // later page keeps the rows already loaded. The throw skips addAll and is only
                    // logged, so the code after the catch still shows the list and count as they are.
                    if (list == null || list.size == 0) {
                        if (refreshlayout.pageIndex == 1) {
                            refreshlayout.total = 0
                            dataList.clear()
                        }
                        throw  Exception(getString(R.string.no_data_text))
                    }
                    dataList.addAll(list)
                } catch (e: Exception) {
                    DLog.d("BaseFragment", e.message)
                    // The no-data case is recognised by comparing message text, which suppresses
                    // the failure toast for an empty result.
                    if (e.message != getString(R.string.no_data_text)) {
                        mPipelineCheckActivity.showToast("管道气安检查询失败，请重试")
                    }
                }
                // This runs after both success and caught errors, so the list, the count label and
                // the spinner are always brought up to date.
                adapter.notifyDataSetChanged()
                count_tv.text = refreshlayout.total.toString()
                refreshlayout.complete()
            }

            override fun failure(t: Throwable) {
                refreshlayout.complete()
                val msg = ExceptionHandle.handleException(t).msg
                mPipelineCheckActivity.showToast("管道气安检查询失败，请重试")
                // Transport failures are reported through BugUtils in addition to the toast; the
                // list is left unchanged.
                BugUtils.postCatchedException(t)
            }
        })
        // Registering under the tag lets onPause and the next load cancel this request.
        RxApiManager.get().add("channelGasCheckPlanDetail", subscription)
    }

    override fun onPause() {
        super.onPause()
        // Cancels the pending query so its callback does not touch views while the fragment is not
        // in the foreground.
        RxApiManager.get().cancel("channelGasCheckPlanDetail") {
            refreshlayout.complete()
        }
    }

    fun call(info: ChannelGasCheckPlanDetailInfo) {
        // With no phone number, nothing happens and no dialog is shown.
        if (StringUtil.isEmpty(info.csmPhone)) {
            return
        }
        // The dialog body joins the labelled phone and address with a "<br/>" tag, so MessageBox
        // is expected to render HTML.
        val callMobile = getString(R.string.yqdj_custome_phone) + info.csmPhone
        val callAddress = getString(R.string.yqdj_custome_address) + info.csmAddress
        val messageBox = MessageBox(mContext)
        messageBox.setOnPreButtonClickListener(mContext.getString(R.string.phone_call_text)) { msgbox, view ->
            PhoneUtil.callPhone(mPipelineCheckActivity, info.csmPhone)
        }
        messageBox.setOnLastButtonClickListener(mContext.getString(R.string.cancel)) { msgbox, view ->
            msgbox.cancel()
        }
        messageBox.show(MessageBox.MessageType.What, mContext.getString(R.string.do_you_want_text), callMobile + "<br/>" + callAddress)
    }
}
