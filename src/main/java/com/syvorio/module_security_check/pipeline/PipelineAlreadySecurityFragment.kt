/*
 * Shows a paged list of pipeline gas check bills that have already been inspected, loaded from the
 * server for the logged-in user and the date range held by the host PipelineCheckActivity. The
 * pull-to-refresh and load-more callbacks of refreshlayout both call getChannelGasCheckBilll. That
 * method posts the query and parses the Paging result into dataList, which the CommonAdapter
 * renders. Each request is registered in RxApiManager under a tag built from status, so a new load
 * and onPause can cancel the one in flight. Tapping a row opens the detail screen, and tapping the
 * customer block offers to call the customer.
 */
package com.syvorio.module_security_check.pipeline

import android.content.Intent
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.syvorio.module_base.ApiUrl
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
import com.syvorio.module_base.utils.BugUtils
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.StringUtil
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.utils.log.DLog
import com.syvorio.module_base.utils.permissions.PhoneUtil
import com.syvorio.module_base.views.MessageBox
import com.syvorio.module_security_check.R

import kotlinx.android.synthetic.main.fragment_pipeline.*

/**
 * 管道气入户安检-已安检
 */
class PipelineAlreadySecurityFragment : BaseFragment() {

    // Set in initView by casting the hosting activity. It supplies the login user, the start and
    // end dates and showToast.
    private lateinit var mPipelineCheckActivity: PipelineCheckActivity
    // Shared by the adapter and the loader: a page-1 response replaces its contents, and later
    // pages are appended to it.
    private val dataList = ArrayList<ChannelGasCheckBillInfo>()
    private lateinit var adapter: CommonAdapter<ChannelGasCheckBillInfo>
    // Set through setStatus and read back by getStatus. It is also the suffix of the request tag,
    // so requests from fragments with different status values do not cancel each other.
    private var status = 0
    override fun setLayout(): Int {
        return R.layout.fragment_pipeline
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Throws ClassCastException if the fragment is attached to any activity other than
        // PipelineCheckActivity.
        mPipelineCheckActivity = activity as PipelineCheckActivity

        val arg = arguments
        if (arg != null) {
            type_tv.text = arg.getString("arg")
        }
        setListViewDivider(listview)

        adapter = object : CommonAdapter<ChannelGasCheckBillInfo>(
            mContext,
            dataList,
            R.layout.item_pipeline_check
        ) {
            override fun convert(helper: ViewHolder, info: ChannelGasCheckBillInfo) {
                helper.setText(R.id.planCode_tv, "${info.checkId}")
                helper.setText(R.id.createtime_tv, DLHDateUtils.date2Str(info.createTime,"MM/dd HH:mm"))
                // Shows the name followed by the code in brackets, for example name "A" and code
                // "001" give "A (001)".
                helper.setText(R.id.csmname_tv, String.format("%s (%s)", info.csmName, info.csmCode))
                helper.setText(R.id.csmPhone_tv, StringUtil.isEmpty(info.csmPhone, ""))
                helper.setText(R.id.contactaddress_tv, info.csmAddress)
                // The isFastDoubleClick check drops rapid repeat taps, so only one call dialog
                // opens.
                helper.setOnClickListener(R.id.csmInfoLl) {
                    if (Utils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    call(info)
                }
            }
        }

        this.listview.run {
            adapter = this@PipelineAlreadySecurityFragment.adapter
        }

        // The position indexes dataList directly because the adapter renders that same list.
        listview.setOnItemClickListener { _, _, position, _ ->
            showSecurityDetail(dataList[position])
        }

        // Refresh and load-more share one loader; the page index held by refreshlayout decides
        // whether the response replaces the list or extends it.
        refreshlayout.setOnUpdateDataCallback {
            getChannelGasCheckBilll()
        }

        refreshlayout.setOnLoadMoreDataCallback {
            getChannelGasCheckBilll()
        }
    }

    override fun getStatus(): Int {
        return status
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, but only once hasStarted is set.
        if (hasStarted) {
            refreshData()
        }
    }

    fun refreshData() {
        // The synthetic view reference is null when the fragment's view does not exist, so the
        // method does nothing in that case.
        if (refreshlayout == null) {
            return
        }
        // Ends any running refresh, redraws, scrolls to the top and then starts a new refresh.
        refreshlayout.complete()
        this.adapter.notifyDataSetChanged()
        listview.setSelection(0)
        refreshlayout.refresh()
    }

    private fun getChannelGasCheckBilll() {
        // With a network connection, an earlier unfinished request under the same tag is cancelled
        // first. Without one, the spinner stops, a toast is shown and no request is sent.
        if (Utils.hasNetwork(mContext)) {
            // 请求之前先取消之前未请求成功的请求
            RxApiManager.get().cancel("getChannelGasCheckBilll_$status") {
                refreshlayout.complete()
            }
        } else {
            refreshlayout.complete()
            mPipelineCheckActivity.showToast(R.string.network_check_again_hint)
            return
        }

        // The page index and page size come from refreshlayout, so paging state lives there and
        // not in this fragment.
        val data = DLHNetUtil.newJSONParams().apply {
            put("checkUserId", mPipelineCheckActivity.loginUserInfo.getUserId())
            put("checkDt", mPipelineCheckActivity.startDateIn) // 开始时间
            put("checkDtEnd", mPipelineCheckActivity.endDateIn) // 结束时间
            put("pageIndex", refreshlayout.getPageIndex())
            put("pageSize", refreshlayout.getPageSize())
        }

        val url = ApiUrl.queryChannelGasCheckBilll(mContext)
        val subscription =
            HttpUtils.post(mContext, url, data.toJSONString(), object : IHttpCallback {
                override fun success(rb: ResultBean, body: String) {
                    try {
                        // Server-side errors are thrown into the local catch, so the shared tail
                        // below still redraws the list and stops the spinner.
                        if (rb.isHasErrors) {
                            mPipelineCheckActivity.showToast(rb.message ?: "管道气安检查询失败，请重试")
                            throw Exception(rb.message)
                        }

                        val pan = JSON.parseObject(rb.data.toString(), Paging::class.java)
                        // Only page 1 resets the total and clears the list; later pages keep the
                        // rows already loaded.
                        if (refreshlayout.getPageIndex() == 1) {
                            refreshlayout.setTotal(pan.total)
                            dataList.clear()
                        }
                        refreshlayout.checkRefreshMode()

                        val gasCheckPlanDetailInfoList: List<ChannelGasCheckBillInfo>? =
                            JSON.parseArray(pan.rows, ChannelGasCheckBillInfo::class.java)
                        // For null or empty rows, page 1 sets the total to zero and clears the
                        // list. The throw then skips addAll, and its message is only logged.
                        if (gasCheckPlanDetailInfoList.isNullOrEmpty()) {
                            if (refreshlayout.getPageIndex() == 1) {
                                refreshlayout.setTotal(0)
                                dataList.clear()
                            }
                            throw Exception(getString(R.string.no_data_text))
                        }

                        dataList.addAll(gasCheckPlanDetailInfoList)

                    } catch (e: Exception) {
                        DLog.d(
                            "BaseFragment",
                            e.message
                        )
                    }
                    // Runs after both a normal parse and a caught error, so the count label always
                    // shows refreshlayout's current total.
                    adapter.notifyDataSetChanged()
                    count_tv.text = refreshlayout.getTotal().toString()
                    refreshlayout.complete()
                }

                override fun failure(t: Throwable) {
                    refreshlayout.complete()
                    val msg = ExceptionHandle.handleException(t).msg
                    mPipelineCheckActivity.showToast("管道气安检查询失败，请重试")
                    BugUtils.postCatchedException(t)
                }
            })
        // Registering under the tag lets the next load and onPause find and cancel this request.
        RxApiManager.get().add("getChannelGasCheckBilll_$status", subscription)
    }

    override fun onPause() {
        super.onPause()
        // Cancels any in-flight request when the fragment pauses and stops the spinner.
        RxApiManager.get().cancel("getChannelGasCheckBilll_$status") {
            refreshlayout.complete()
        }
    }

    fun call(info: ChannelGasCheckBillInfo) {
        // Without a phone number no dialog is shown.
        if (StringUtil.isEmpty(info.csmPhone))
            return

        val notice = getString(R.string.yqdj_custome_phone)
        val text = info.csmPhone
        val notice1 = getString(R.string.yqdj_custome_address)
        val text1 = info.csmAddress
        // 询问页面
        val messageBox = MessageBox(mContext)
        messageBox.setOnPreButtonClickListener(
            mContext.getString(R.string.phone_call_text)
        ) { _, _ ->
            PhoneUtil.callPhone(
                mPipelineCheckActivity,
                info.csmPhone
            )
        }
        messageBox.setOnLastButtonClickListener(mContext.getString(R.string.cancel)) { box, _ ->
            box.cancel()
        }
        // The message puts the phone line and the address line together with a <br/> tag between
        // them.
        messageBox.show(
            MessageBox.MessageType.What,
            mContext.getString(R.string.do_you_want_text),
            notice + text + "<br/>" + notice1 + text1
        )
    }

    private fun showSecurityDetail(info: ChannelGasCheckBillInfo) {
        if (Utils.isFastDoubleClick()){
            return
        }
        val intent = Intent(context, PipelineSecurityDetailActivity::class.java).apply {
            // The whole bill is passed as a JSON string under the key "GasCheckPlanDetailInfo".
            putExtra("GasCheckPlanDetailInfo", JSON.toJSONString(info))
        }
        startAct(intent)
    }
}
