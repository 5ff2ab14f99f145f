package com.syvorio.module_security_check.pipeline

import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import android.widget.TextView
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
import com.syvorio.module_base.views.RefreshLayout2
import com.syvorio.module_security_check.R
import com.syvorio.module_security_check.entity.GasWarningTraceInfo
import com.syvorio.module_security_check.entity.TransferredInfo

/**
 * Shows the server's gas warning trace records for the logged-in user, filtered by the host
 * activity's date range, and pages them into a pull-to-refresh list. Each row can be transferred,
 * rectified or used to call the customer.
 */
class PipelineToBeRectifiedFragment : BaseFragment() {

    override fun setLayout(): Int {
        return R.layout.fragment_pipeline
    }

    /**
     * Built in initView, so refreshData and the request callbacks must not run before initView, or
     * the lateinit access throws.
     */
    private lateinit var adapter: CommonAdapter<GasWarningTraceInfo>

    /**
     * Set by casting the host activity, so this fragment only works inside PipelineCheckActivity;
     * it also supplies the login user, the date range and the toasts.
     */
    private lateinit var mPipelineCheckActivity: PipelineCheckActivity

    override fun initView(savedInstanceState: Bundle?) {
        mPipelineCheckActivity = activity as PipelineCheckActivity
        val args = arguments
        if (args != null) {
            // The caption comes from the "arg" argument; without arguments the layout's own text
            // stays.
            requireView().findViewById<TextView>(R.id.type_tv).text = args.getString("arg")
        }

        setListViewDivider(requireView().findViewById(R.id.listview))

        // The adapter keeps a reference to list, which exists from construction, so later clear
        // and addAll calls show up after notifyDataSetChanged.
        adapter = object : CommonAdapter<GasWarningTraceInfo>(mContext, list, R.layout.item_pipeline_check_rectify) {

            override fun convert(helper: ViewHolder, info: GasWarningTraceInfo) {
                helper.setText(R.id.planCode_tv, info.checkId.toString())
                // Shows the check time as month/day and 24-hour hours:minutes.
                helper.setText(R.id.createtime_tv, DLHDateUtils.date2Str(info.checkDt, "MM/dd HH:mm"))
                helper.setText(R.id.csmname_tv, String.format("%s (%s)", info.csmName, info.csmCode))
                helper.setText(R.id.csmPhone_tv, StringUtil.isEmpty(info.csmPhone, ""))
                helper.setText(R.id.contactaddress_tv, info.csmAddress)
                helper.setOnClickListener(R.id.transferBtn) { v -> transferred(info) }
                helper.setOnClickListener(R.id.rectifyBtn) { v ->
                    val intent = Intent(this@PipelineToBeRectifiedFragment.context, RectifyActivity::class.java)
                    // The whole record goes to RectifyActivity as a JSON string under the key
                    // "GasWarningTraceInfo".
                    intent.putExtra("GasWarningTraceInfo", JSON.toJSONString(info))
                    startAct(intent)
                }
                helper.setOnClickListener(R.id.csmInfoLl) { v ->
                    if (Utils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    call(info)
                }
            }
        }
        requireView().findViewById<ListView>(R.id.listview).adapter = adapter

        // Refresh and load-more run the same request. The page index held by the layout, read when
        // building the request, decides whether rows are replaced or appended.
        requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).setOnUpdateDataCallback { getGasWarningTraceData() }
        requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).setOnLoadMoreDataCallback { getGasWarningTraceData() }
    }

    private val list: ArrayList<GasWarningTraceInfo> = ArrayList()

    /**
     * The status value is appended to the request tag, so fragments with different status values
     * cancel only their own requests.
     */
    override fun getStatus(): Int {
        return status
    }

    private var status = 0

    fun setStatus(status: Int) {
        this.status = status
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume after the first start. The first load is left to the layout's
        // own refresh.
        if (hasStarted) {
            refreshData()
        }
    }

    fun refreshData() {
        if (requireView().findViewById<RefreshLayout2>(R.id.refreshlayout) == null) {
            return
        }
        // Ends any running refresh, redraws, and scrolls to the top before asking the layout to
        // refresh again.
        requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).complete()
        adapter.notifyDataSetChanged()
        requireView().findViewById<ListView>(R.id.listview).setSelection(0)
        requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).refresh()
    }

    private fun getGasWarningTraceData() {
        val hasNetwork = Utils.hasNetwork(mContext)
        // With no network no request is sent; the spinner is stopped and a toast explains why.
        if (!hasNetwork) {
            requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).complete()
            mPipelineCheckActivity.showToast(R.string.network_check_again_hint)
            return
        }
        // Cancels a request still registered under this tag, so an older response can't clear or
        // append to list after a newer one starts.
        RxApiManager.get().cancel("getGasWarningTraceData_$status") {

            requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).complete()
        }
        val jsonObject = DLHNetUtil.newJSONParams()
        // Throws if the activity has no login user.
        jsonObject["lastOperatorId"] = mPipelineCheckActivity.loginUserInfo!!.userId
        jsonObject["checkDt"] = mPipelineCheckActivity.startDateIn
        jsonObject["checkDtEnd"] = mPipelineCheckActivity.endDateIn
        // Fixed filter values sent with every query, alongside the user and date range.
        jsonObject["checkChannel"] = 2
        jsonObject["repairStatus"] = 1

        // Paging comes from the layout, so its page index must already be set for refresh or
        // load-more when this runs.
        jsonObject["pageIndex"] = requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).pageIndex
        jsonObject["pageSize"] = requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).pageSize
        val url = ApiUrl.queryGasWarningTrace(mContext)
        val subscription = HttpUtils.post(mContext, url, jsonObject.toJSONString(), object : IHttpCallback {
            override fun success(rb: ResultBean, body: String) {
                try {
                    if (rb.isHasErrors) {
                        throw Exception(rb.message)
                    }
                    val data = rb.data.toString()
                    val pan = JSON.parseObject(data, Paging::class.java)
                    // Page 1 is a fresh load: the server total is stored and old rows are dropped;
                    // later pages only append.
                    if (requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).pageIndex == 1) {
                        requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).total = pan.total
                        list.clear()
                    }
                    requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).checkRefreshMode()
                    val rows = pan.rows
                    val infoList = JSON.parseArray(rows, GasWarningTraceInfo::class.java)
                    // An empty result with no rows loaded sets the total to zero, while rows from
                    // earlier pages stay. The throw only skips addAll and is logged below.
                    if (infoList == null || infoList.size == 0) {
                        if (list.isEmpty()) {
                            requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).total = 0
                        }
                        throw Exception(getString(R.string.no_data_text))
                    }
                    // Appends this page in server order after the earlier pages.
                    list.addAll(infoList)
                } catch (e: Exception) {        //这里处理无数据时的异常
                    DLog.d("BaseFragment", e.message)
                    // Only the no-data message is silent; server errors reported by rb.isHasErrors
                    // and parse failures show a toast.
                    if (e.message != getString(R.string.no_data_text)) {
                        mPipelineCheckActivity.showToast("管道气安检查询失败，请重试")
                    }
                }
                // Runs after both success and caught errors. The count shows the stored total, not
                // the number of loaded rows.
                adapter.notifyDataSetChanged()
                requireView().findViewById<TextView>(R.id.count_tv).text = java.lang.String.valueOf(requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).total)

                requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).complete()
            }

            override fun failure(t: Throwable) {
                // A transport failure leaves list and the count as they were and only stops the
                // spinner and reports the error.
                requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).complete()
                val responeThrowable = ExceptionHandle.handleException(t)
                mPipelineCheckActivity.showToast("管道气安检查询失败，请重试")
                BugUtils.postCatchedException(t)
            }
        })
        // Registering the subscription under the tag lets the next query and onPause cancel it.
        RxApiManager.get().add("getGasWarningTraceData_$status", subscription)
    }


    override fun onPause() {
        super.onPause()
        // Leaving the screen cancels the pending query, so no response arrives while paused.
        RxApiManager.get().cancel("getGasWarningTraceData_$status") {

            requireView().findViewById<RefreshLayout2>(R.id.refreshlayout).complete()
        }
    }


    /**
     * Does nothing when the record has no phone. Otherwise it asks for confirmation, showing the
     * phone and address separated by an HTML line break. The first button dials through PhoneUtil
     * and the last one closes the box.
     */
    internal fun call(info: GasWarningTraceInfo) {
        if (StringUtil.isEmpty(info.csmPhone)) {
            return
        }
        val reason = getString(R.string.yqdj_custome_phone) + info.csmPhone + "<br/>" + getString(R.string.yqdj_custome_address) + info.csmAddress
        val messageBox = MessageBox(mContext)
        messageBox.setOnPreButtonClickListener(mContext.getString(R.string.phone_call_text)) { messagebox, btnindex -> PhoneUtil.callPhone(mPipelineCheckActivity, info.csmPhone) }
        messageBox.setOnLastButtonClickListener(mContext.getString(R.string.cancel)) { messagebox, btnIndex -> messagebox.cancel() }
        messageBox.show(MessageBox.MessageType.What, mContext.getString(R.string.do_you_want_text), reason)

    }

    /**
     * Only traceCode is copied into the TransferredInfo sent as JSON; the other fields of the
     * record are not passed on.
     */
    internal fun transferred(info: GasWarningTraceInfo) {
        val tinfo = TransferredInfo()
        tinfo.traceCode = info.traceCode
        val i = Intent(mContext, SecurityCheckTransferredActivity::class.java)
        i.putExtra("TransferredInfo", JSON.toJSONString(tinfo))
        startActivity(i)
    }

}
