/*
 * Lets an operator find customers by phone, customer code or address and open the pipeline
 * security check for the tapped one. A customer checked within the current cycle is refused unless
 * repeat checks are allowed. onCreate sets up the list adapter, the query button and the focus
 * listeners, then fetches the check-cycle settings. Query results pass through setData, which
 * copies the cycle's checkOption and limitDays into each customer; the row hint and the tap
 * handler both read those values. An empty result hides the list and shows a prompt that opens the
 * new-customer screen, carrying over whatever was typed.
 */
package com.syvorio.module_security_check.pipeline

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.adapter.CommonAdapter
import com.syvorio.module_base.adapter.ViewHolder
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.entity.DCustomerInfo
import com.syvorio.module_base.entity.ResultBean
import com.syvorio.module_base.interfaces.IHttpCallback
import com.syvorio.module_base.retrofit.ExceptionHandle
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.RegExpValidator
import com.syvorio.module_base.utils.SecurityCheckUtils
import com.syvorio.module_base.utils.SpanUtils
import com.syvorio.module_base.utils.StringUtil
import com.syvorio.module_base.utils.ToastUtils
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.views.TopBar
import com.syvorio.module_security_check.R
import com.syvorio.module_security_check.entity.PipelineSecurityCycle
import com.syvorio.module_security_check.entity.SecurityCheckCsmInfo
import kotlinx.android.synthetic.main.activity_pipeline_query_customer.*

/**
 * 查询客户信息页
 */
class PipelineQueryCustomerAct : BaseActivity() {
    // Check-cycle settings loaded by getPipelineSecurityCycle. The field stays null until that
    // request succeeds, and while it is null setData leaves each customer's checkOption and
    // limitDays as parsed from the query response.
    private var mPipelineSecurityCycle: PipelineSecurityCycle? = null
    // Backing list shared by the adapter and the item click handler, which indexes it by row
    // position. For that reason it is only changed inside setData, which always ends with
    // notifyDataSetChanged.
    private val data = mutableListOf<DCustomerInfo>()
    private var adapter: CommonAdapter<DCustomerInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pipeline_query_customer)
        setWindowBackground()

        findViewById<TopBar>(R.id.topbar).setOnLeftClickListener {
            hideSoftInput()
            closePage()
        }

        adapter = object : CommonAdapter<DCustomerInfo>(getContext(), data, R.layout.item_pipeline_csm_list) {
            override fun convert(helper: ViewHolder, item: DCustomerInfo) {
                helper.setText(R.id.code_tv, item.csmCode)
                helper.setText(R.id.name_tv, item.csmName)
                helper.setText(R.id.phone_tv, item.csmPhone)
                helper.setText(R.id.addr_tv, item.csmAddress)
                val last_time = StringUtil.isEmpty(DLHDateUtils.date2Str(item.lastSCheckDt, "yyyy-MM-dd HH:mm:ss"), "")
                helper.setText(R.id.last_time_tv, last_time)

                // The hint is reset to GONE before the checks below because adapter rows may be
                // reused, and a reused row could otherwise keep the previous customer's hint.
                helper.setVisibility(R.id.securitycheck_hint_tv, View.GONE)
                // If the last check time is the default value, the hint shows whenever checkOption
                // enables timeout hints. Otherwise the time since the last check must also exceed
                // the period given by limitDays.
                if (!DLHDateUtils.isDefaultTime(item.lastSCheckDt)) {
                    val currentDate = DLHDateUtils.nowDateTime()
                    if (SecurityCheckUtils.enableHintSecurityCheckTimeout(item.checkOption) &&
                            SecurityCheckUtils.isHintOverstepCheckPeriod(item.limitDays, item.lastSCheckDt, currentDate)) {
                        helper.setVisibility(R.id.securitycheck_hint_tv, View.VISIBLE)
                    }
                } else {
                    if (SecurityCheckUtils.enableHintSecurityCheckTimeout(item.checkOption))
                        helper.setVisibility(R.id.securitycheck_hint_tv, View.VISIBLE)
                }
            }
        }
        csm_lv.setAdapter(adapter)
        // A double tap is ignored so that the check screen is not opened twice.
        csm_lv.setOnItemClickListener { _, _, position, _ ->
            if (Utils.isFastDoubleClick()) {
                return@setOnItemClickListener
            }

            toPipelineSecurityCheckActivity(data[position])
        }

        // All three fields share one listener, which tells them apart by view identity.
        phone_et.onFocusChangeListener = onFocusChangeListener
        address_et.onFocusChangeListener = onFocusChangeListener
        code_et.onFocusChangeListener = onFocusChangeListener

        // Only the first non-empty field is used, in the order phone, code, address. Phone
        // searches use type 4, code searches type 3 and address searches type 2.
        queryBtn.setOnClickListener {
            if (Utils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            val phone = phone_et.getText().toString()
            if (!TextUtils.isEmpty(phone)) {
                // The phone is accepted if it matches any of the four mobile or landline patterns,
                // wildcard forms included.
                if (!RegExpValidator.isMobile(phone) && !RegExpValidator.isTel(phone)
                        && !RegExpValidator.isWildMobile(phone) && !RegExpValidator.isWildTel(phone)) {
                    ToastUtils.show(com.syvorio.module_base.R.string.please_enter_correct_phone_number)
                    return@setOnClickListener
                }

                queryCsmInfo(phone, 4)
                return@setOnClickListener
            }

            val code = code_et.getText().toString()
            if (!TextUtils.isEmpty(code)) {
                queryCsmInfo(code, 3)
                return@setOnClickListener
            }

            val address = address_et.getText().toString()
            if (!TextUtils.isEmpty(address)) {
                // Addresses shorter than three characters are rejected, so "ab" gives a toast and
                // sends no request.
                if (address.length >= 3) {
                    queryCsmInfo(address, 2)
                } else {
                    showToast("请输入更精确的地址进行查询")
                }

                return@setOnClickListener
            }

            showToast("请输入查询条件")
        }

        // Fetched only once, at start-up. A query answered before this returns gets no cycle
        // values copied in.
        getPipelineSecurityCycle()

        SpanUtils.with(mContext, openCsmHintTv)
                .append("未找到客户！").append("请点击此处新增")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_0f81ef))
                .setUnderline()
                .create()
        // Passes the non-empty inputs as extras named phone, code and address to the new-customer
        // screen.
        openCsmHintTv.setOnClickListener {
            val phone = phone_et.getText().toString()
            val code = code_et.getText().toString()
            val address = address_et.getText().toString()

            val intent = Intent(mContext, PipelineOpenCsmAct::class.java)
            if (!TextUtils.isEmpty(phone)) intent.putExtra("phone", phone)
            if (!TextUtils.isEmpty(code)) intent.putExtra("code", code)
            if (!TextUtils.isEmpty(address)) intent.putExtra("address", address)
            goTo(intent, BaseActivity.Activity_Result_CLOSE)
        }
    }

    private fun queryCsmInfo(content: String, type: Int) {
        // Type 4 goes out as a GET with the phone in the URL builder. Every other type is sent as
        // a POST with a JSON body.
        if (type == 4) queryCsmInfo_get(content) else queryCsmInfo_post(content, type)
    }

    private fun queryCsmInfo_get(content: String) {
        val urlStr = ApiUrl.queryPipelineCustomerByPhone(mContext, content)
        HttpUtils.get(mContext, urlStr, "正在查询...", object : IHttpCallback {
            override fun success(rb: ResultBean?, body: String?) {
                try {
                    // A null result, an error flag and an empty list all become a DLHException.
                    // The catch then empties the list, which brings up the new-customer prompt,
                    // and toasts the message.
                    if (rb == null) throw ExceptionHandle.DLHException(getString(R.string.no_customer_info_text))
                    if (rb.isHasErrors) throw ExceptionHandle.DLHException(rb.message)

                    val customerList = JSON.parseArray(rb.getData().toString(), DCustomerInfo::class.java)
                    if (customerList == null || customerList.size == 0)
                        throw ExceptionHandle.DLHException(getString(R.string.no_customer_info_text))

                    setData(customerList)
                } catch (e: Exception) {
                    setData(null)
                    showToast(ExceptionHandle.handleException(e).msg)
                }
            }

            // A transport failure only shows a toast and leaves the current list and prompt
            // unchanged.
            override fun failure(t: Throwable?) {
                showToast(ExceptionHandle.handleException(t).msg)
            }
        })
    }

    private fun queryCsmInfo_post(content: String, type: Int) {
        val jsonObject = JSONObject()
        val urlStr: String

        // Any type other than 2 or 3 returns without sending a request.
        when (type) {
            2 -> {
                jsonObject["csmRgAddress"] = content
                // Address searches also send the logged-in user's id.
                jsonObject["operatorId"] = loginUserInfo.userId
                urlStr = ApiUrl.queryPipelineCustomerByCsmAddress(mContext)
            }
            3 -> {
                jsonObject["csmCode"] = content
                urlStr = ApiUrl.queryPipelineCustomerByCsmCode(mContext)
            }
            else -> return
        }

        HttpUtils.post(mContext, urlStr, jsonObject.toJSONString(), "正在查询...", object : IHttpCallback {
            override fun success(rb: ResultBean?, body: String?) {
                try {
                    // Same result handling as the GET path: no data, an error flag or an empty
                    // list all clear the list and show the prompt.
                    if (rb == null) throw ExceptionHandle.DLHException(getString(R.string.no_customer_info_text))
                    if (rb.isHasErrors) throw ExceptionHandle.DLHException(rb.message)

                    val customerList = JSON.parseArray(rb.getData().toString(), DCustomerInfo::class.java)
                    if (customerList == null || customerList.size == 0)
                        throw ExceptionHandle.DLHException(getString(R.string.no_customer_info_text))

                    setData(customerList)
                } catch (e: Exception) {
                    setData(null)
                    showToast(ExceptionHandle.handleException(e).msg)
                }
            }

            override fun failure(t: Throwable?) {
                showToast(ExceptionHandle.handleException(t).msg)
            }
        })

    }

    // Null and empty lists are treated alike: the data is cleared and the new-customer prompt
    // shows. Otherwise each customer first takes the cycle's checkOption and limitDays, when the
    // cycle has loaded, and is then added.
    private fun setData(list: MutableList<DCustomerInfo>?) {
        data.clear()

        if (list == null || list.isEmpty()) {
            setShowOpenCsm(true)
        } else {
            setShowOpenCsm(false)
            list?.forEach { info ->
                mPipelineSecurityCycle?.run {
                    info.checkOption = checkOption
                    info.limitDays = limitDays
                }
                data.add(info)
            }
        }
        // The adapter is assigned in onCreate before any request is sent, so it is set by the time
        // a response arrives.
        adapter!!.notifyDataSetChanged()
    }

    private fun getPipelineSecurityCycle() {
        val url = ApiUrl.selectGasCheckSetByCheckChannel(getContext())
        val jsonParams = JSONObject()
        jsonParams["t"] = DLHDateUtils.nowDateTime()

        HttpUtils.post(getContext(), url, jsonParams.toJSONString(), getString(R.string.is_the_query_text), object : IHttpCallback {
            // An error flag goes to the catch. Missing data returns silently, which leaves the
            // cycle null without a retry.
            override fun success(rb: ResultBean, body: String) {
                try {
                    if (rb.isHasErrors) throw Exception(rb.message)
                    if (rb.getData() == null) return
                    mPipelineSecurityCycle = JSON.parseObject(rb.getData().toString(), PipelineSecurityCycle::class.java)
                    if (mPipelineSecurityCycle == null) return
                } catch (e: Exception) {
                    val message = e.message
                    // A failure shows a retry dialog. Cancel closes the page and retry repeats
                    // this request, so the page stays open only once the settings load or the
                    // error flag is clear.
                    operationFailedRetry(message, OnCancelCallBack { closePage() }) { getPipelineSecurityCycle() }
                }
            }

            override fun failure(t: Throwable) {
                operationFailedRetry("管道气安检周期查询失败，请重试", OnCancelCallBack { closePage() }) { getPipelineSecurityCycle() }
            }
        })
    }

    // Only one search field is meant to hold text at a time.
    private val onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        when (v) {
            phone_et -> {
                // Gaining focus clears the other two fields. Losing focus hides the new-customer
                // prompt and shows the list again.
                if (hasFocus) {
                    address_et.setText("")
                    code_et.setText("")
                } else setShowOpenCsm(false)
            }
            address_et -> {
                if (hasFocus) {
                    phone_et.setText("")
                    code_et.setText("")
                } else setShowOpenCsm(false)
            }
            code_et -> {
                if (hasFocus) {
                    phone_et.setText("")
                    address_et.setText("")
                } else setShowOpenCsm(false)
            }
        }
    }

    // Checks the repeat rule against the current time before building the hand-off to the check
    // screen.
    private fun toPipelineSecurityCheckActivity(customerInfoTemp: DCustomerInfo) {
        if (!DLHDateUtils.isDefaultTime(customerInfoTemp.lastSCheckDt)) {
            val currentDate = DLHDateUtils.nowDateTime()
            // Inside the cycle a new check is refused with a toast and a warning sound, unless
            // checkOption permits repeats. A customer whose last check time is the default value
            // skips this test entirely.
            if (SecurityCheckUtils.isSecurityCycleInside(customerInfoTemp.limitDays, customerInfoTemp.lastSCheckDt, currentDate) &&
                    !SecurityCheckUtils.isPermissionRepetitiveSecurityCheck(customerInfoTemp.checkOption)) {
                showToast(getString(R.string.do_not_repeat_security_check))
                playWarnSound()
                return
            }
        }

        // Only the type, id, code, name, phone, address and address id are copied. They are passed
        // as a JSON string under the SecurityCheckCsmInfo extra.
        val csminfo = SecurityCheckCsmInfo()
        csminfo.csmType = customerInfoTemp.csmType
        csminfo.csmId = customerInfoTemp.csmId
        csminfo.csmCode = customerInfoTemp.csmCode
        csminfo.csmName = customerInfoTemp.csmName
        csminfo.csmPhone = customerInfoTemp.csmPhone
        csminfo.csmAddress = customerInfoTemp.csmAddress
        csminfo.csmAddressId = customerInfoTemp.csmAddressId

        val intent = Intent()
        intent.setClass(mContext, PipelineSecurityCheckActivity::class.java)
        intent.putExtra("SecurityCheckCsmInfo", JSON.toJSONString(csminfo))
        goTo(intent, BaseActivity.Activity_Result_CLOSE)
    }

    // The list and the new-customer prompt are mutually exclusive; exactly one of the two is
    // visible after each call.
    private fun setShowOpenCsm(isShow: Boolean) {
        if (isShow) {
            csm_lv.visibility = View.GONE
            openCsmLl.visibility = View.VISIBLE
        } else {
            csm_lv.visibility = View.VISIBLE
            openCsmLl.visibility = View.GONE
        }
    }
}
