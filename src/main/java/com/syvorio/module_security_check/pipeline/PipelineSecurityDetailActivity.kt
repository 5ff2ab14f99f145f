/*
 * Shows a read-only detail screen for one pipeline gas safety check. onCreate wires up the photo
 * grid, then initData parses the plan passed in the intent, fills the customer summary and posts
 * its checkId to the server. A successful response loads the signature image and the photo URLs,
 * then assemblyData groups the flat bill items into check items with sorted detail lists and
 * builds one view per item, plus hazard and trace-record lists. Any failure offers a dialog that
 * either closes the page or reruns the whole request. photoPathList is shared between the fetch
 * code and the grid adapter, so it is cleared at the start of each attempt.
 */
package com.syvorio.module_security_check.pipeline

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.adapter.FullListViewAdapter
import com.syvorio.module_base.adapter.FullViewHolder
import com.syvorio.module_base.adapter.PictureGridAdapter
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.entity.ResultBean
import com.syvorio.module_base.interfaces.IHttpCallback
import com.syvorio.module_base.qiniu.QiNiuUtil
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.utils.BugUtils
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.DisplayUtil
import com.syvorio.module_base.utils.StringUtil
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.utils.log.DLog
import com.syvorio.module_base.views.FullListView
import com.syvorio.module_base.views.MenuGridView
import com.syvorio.module_base.views.TopBar
import com.syvorio.module_security_check.R
import com.syvorio.module_security_check.entity.GasCheckPlanDetailInfo
import com.syvorio.module_security_check.entity.GascheckItem
import com.syvorio.module_security_check.entity.GascheckItemDetail
import com.syvorio.module_security_check.view.CBCheckItem
import com.syvorio.module_security_check.view.InputCheckItem
import com.syvorio.module_security_check.view.TVCheckItem
import java.util.ArrayList
import java.util.Collections

/**
 * 渠道燃气安检详细
 */
class PipelineSecurityDetailActivity: BaseActivity() {
    private val TAG = "AlreadySecurityDetailActivity"

    // 显示的图片
    private val photoPathList = ArrayList<String>()
    /**
     * Holds a reference to photoPathList, so loadingPictures only has to fill that list and notify
     * this adapter; it must exist before any response arrives.
     */
    private lateinit var adapter: PictureGridAdapter
    /**
     * Assigned in initData and read by setCsmInfo and getGascheckDetail, so both must run after
     * initData parses the intent.
     */
    private lateinit var detailInfo: GasCheckPlanDetailInfo
    // 签字图片
    private var signPictureTempPath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pipeline_security_detail)
        setWindowBackground()

        // The top bar's left action and the back button both close the page.
        findViewById<TopBar>(R.id.topbar).setOnLeftClickListener { closePage() }

        // 返回按钮
        findViewById<Button>(R.id.back_btn).setOnClickListener {
            // Ignores rapid repeated taps so closePage does not run twice.
            if (Utils.isFastDoubleClick()) return@setOnClickListener
            closePage()
        }

        // 设置图片显示效果
        val itemWidth = DisplayUtil.getScreenWidth(getContext()) / 4
        // Four columns fill the screen width, for example a 1080 px wide screen gives 270 px per
        // column.
        val gridview = findViewById<MenuGridView>(R.id.gridview)
        gridview.setColumnWidth(itemWidth)
        // The adapter gets the same list instance that loadingPictures fills later, and read-only
        // mode is set because this screen only displays results.
        adapter = PictureGridAdapter(mContext, photoPathList, 10)
        adapter.setReadOnly(true)
        gridview.setAdapter(adapter)
        // Runs last because the request it starts relies on the adapter created above.
        initData()
    }

    private fun initData() {
        // 获取传递来的参数
        val jsonStr = intent.getStringExtra("GasCheckPlanDetailInfo")
        // The caller passes the plan as a JSON string under the key "GasCheckPlanDetailInfo".
        detailInfo = JSON.parseObject(jsonStr, GasCheckPlanDetailInfo::class.java)
        setCsmInfo()
        getGascheckDetail()
    }

    // 客户信息
    private fun setCsmInfo() {
        // The lines are joined with <br/> because the text view renders them through
        // Html.fromHtml.
        val sb = StringBuffer()
        sb.append(getString(R.string.order_number)).append(detailInfo.checkId.toString()).append("<br/>")
        sb.append(getString(R.string.customers_text)).append(StringUtil.isEmpty(detailInfo.csmName, "")).append("<br/>")
        sb.append(getString(R.string.phone_text)).append(StringUtil.isEmpty(detailInfo.csmPhone, "")).append("<br/>")
        sb.append(getString(R.string.address_text)).append(StringUtil.isEmpty(detailInfo.csmAddress, "")).append("<br/>")
        // The check's creation time is shown as yyyy-MM-dd HH:mm:ss.
        sb.append(getString(R.string.security_time)).append(DLHDateUtils.date2Str(detailInfo.createTime, "yyyy-MM-dd HH:mm:ss"))
        findViewById<TextView>(R.id.csmInfo_tv).text = Html.fromHtml(sb.toString())
    }

    /********************************安检详细信息及显示****************************************************************************************/
    /**
     * 获取某一安检项信息明细
     */
    private fun getGascheckDetail() {
        // Resets the state filled by loadingPictures so that a retry does not add the same photos
        // a second time.
        signPictureTempPath = ""
        photoPathList.clear()

        val jsonParams = JSONObject()
        // The request body carries only the checkId.
        jsonParams["checkId"] = detailInfo.checkId

        val url = ApiUrl.gasPipelineCheckDetail(getContext())
        HttpUtils.post(getContext(), url, jsonParams.toJSONString(), getString(R.string.querying_text), object : IHttpCallback{
            override fun success(rb: ResultBean, body: String) {
                try {
                    // Server-reported errors are rethrown so that they reach the same retry dialog
                    // as parse failures.
                    if (rb.isHasErrors)
                        throw Exception(rb.message)

                    // 实体类解析
                    val checkDetail = JSON.parseObject(rb.data.toString(), ChannelGasCheckBillInfo::class.java)
                    if (checkDetail == null)
                        throw Exception(getString(R.string.no_data_text))

                    // A bill with no items is treated as no data, not as an empty screen.
                    if(checkDetail.billItemList == null || checkDetail.billItemList.size == 0)
                        throw Exception(getString(R.string.no_data_text))

                    // 加载图片
                    loadingPictures(checkDetail)

                    // 显示数据
                    assemblyData(checkDetail)
                } catch (e: Exception) {
                    DLog.e(TAG, "getGascheckDetail", e)

                    // The first lambda closes the page, and the trailing one reruns this method,
                    // which clears the photo state first.
                    operationFailedRetry(R.string.query_failed_try_again, {
                        closePage() }) {
                            getGascheckDetail()
                    }
                }
            }

            override fun failure(t: Throwable) {
                // Transport failures are reported through BugUtils, then the user gets the same
                // choice as for bad data.
                BugUtils.postCatchedException(t)
                operationFailedRetry(R.string.query_failed_try_again, {
                    closePage() }) {
                        getGascheckDetail()
                }
            }
        })
    }

    /**
     * 加载图片
     */
    private fun loadingPictures(checkDetail: ChannelGasCheckBillInfo) {
        // 签字路径
        if(!TextUtils.isEmpty(checkDetail.cmSignPict)) {
            // 将图片显示一下
            signPictureTempPath = QiNiuUtil.getPictureUrl(checkDetail.cmSignPict)
            // The signature view is made visible only when a URL was produced.
            if(!TextUtils.isEmpty(signPictureTempPath)) {
                // Disk caching is off, so the signature is fetched again each time it is shown.
                Glide.with(mContext).load(signPictureTempPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.image_load)
                    .error(R.drawable.image_load_failed)
                    .into(findViewById<ImageView>(R.id.csm_sign_img))
                findViewById<ImageView>(R.id.csm_sign_img).setVisibility(View.VISIBLE)
            }
        }

        // 处理图片显示
        if(!TextUtils.isEmpty(checkDetail.imageName)) {
            val imageName = checkDetail.imageName
            // imageName holds names separated by semicolons, for example "a.jpg;;b.jpg" splits
            // into "a.jpg", "" and "b.jpg", and the empty entry is skipped, giving two URLs.
            val names = imageName.split(";")
            for(name in names) {
                if(!TextUtils.isEmpty(name)) photoPathList.add(QiNiuUtil.getPictureUrl(name))
            }
        }

        // 刷新列表显示
        if(photoPathList.size > 0) {
            // With no photos the grid title is hidden instead of showing an empty grid.
            adapter.notifyDataSetChanged()
        }else{
            findViewById<TextView>(R.id.gridviewTitle).setVisibility(View.GONE)
        }
    }

    /**
     * 判断某一项是否存在
     */
    private fun existGascheckItem(gIList: ArrayList<GascheckItem>?, itemId: Int): Boolean {
        // Linear scan by itemId, used to keep one header per item when grouping.
        if (gIList == null) return false
        for (item in gIList) {
            if (item.itemId == itemId) {
                return true
            }
        }
        return false
    }

    /**
     * Collects the details of one item from the whole bill. Types 5 and 7 pass unchanged, types 1
     * and 3 have isChecked remapped, and any other type is dropped. The remapped value is written
     * back onto the bill item itself before it is copied.
     */
    private fun getGascheckItemDetailList(detailItemList: List<ChannelGasCheckBillItemInfo>, itemId: Int): List<GascheckItemDetail> {
        val itemDetailList = ArrayList<GascheckItemDetail>()
        for (item in detailItemList) {
            if (item.itemId == itemId) {
                // 类型 5、7 直接保留；类型 1、3 转换选中状态；其余类型跳过
                if (item.itemType != 5 && item.itemType != 7) {
                    if (item.itemType != 1 && item.itemType != 3) {
                        continue
                    }
                    // The mapping is 0 → 1 and any other value → 2, so a stored 1 is shown as 2.
                    if (item.isChecked == 0) {
                        item.isChecked = 1 // 未选中
                    } else {
                        item.isChecked = 2 // 选中
                    }
                }
                val itemDetail = GascheckItemDetail()
                itemDetail.itemId = item.itemId
                itemDetail.itemName = item.itemName
                itemDetail.itemType = item.itemType
                itemDetail.itemDetailId = item.itemDetailId
                itemDetail.itemDetailName = item.itemDetailName
                itemDetail.orderNo = item.itemDetailOrderNo
                itemDetail.isChecked = item.isChecked
                itemDetail.prefixItemName = item.prefixItemName
                itemDetail.suffixItemName = item.suffixItemName
                itemDetail.inputContent = item.inputContent
                itemDetailList.add(itemDetail)
            }
        }
        // Details are ordered by ascending orderNo, for example orders 3, 1, 2 become 1, 2, 3.
        itemDetailList.sortWith(Comparator { o1, o2 -> o1.orderNo - o2.orderNo })
        return itemDetailList
    }

    /**
     * 数据组装与显示
     */
    private fun assemblyData(checkDetail: ChannelGasCheckBillInfo?) {
        // A null bill produces no check items, hazards or trace records.
        if(checkDetail == null) return

        // 由于票据里面是以明细排序的，所以这里需要从明细中提取出大项来，然后添加明细项
        val gIList = ArrayList<GascheckItem>()
        // Bill items come sorted by detail, so one header is created per distinct itemId in the
        // order it is first seen. Its name, type and order come from that first bill item, and
        // csmType copies itemType.
        for (item in checkDetail.billItemList) {
            if (existGascheckItem(gIList, item.itemId)) continue
            val gascheckItem = GascheckItem()
            gascheckItem.itemId = item.itemId
            gascheckItem.itemName = item.itemName
            gascheckItem.itemType = item.itemType
            gascheckItem.csmType = item.itemType
            gascheckItem.orderNo = item.itemOrderNo
            gascheckItem.detailList = ArrayList()
            gIList.add(gascheckItem)
        }
        for (item in gIList) {
            // Each header then receives its filtered and sorted details from the full bill list.
            item.detailList.addAll(getGascheckItemDetailList(checkDetail.billItemList, item.itemId))
        }

        // 安检项列表显示
        setViewCheckItem(gIList)

        // 隐患
        findViewById<TextView>(R.id.warnTitle).visibility = View.GONE
        // The title is hidden first and shown again only when hazards exist, so an empty list
        // leaves no stray heading.
        if (checkDetail.warnList != null && checkDetail.warnList.size > 0) {
            findViewById<TextView>(R.id.warnTitle).visibility = View.VISIBLE
            val warnAdapter = object : FullListViewAdapter<ChannelGasCheckBillItemInfo>(checkDetail.warnList, R.layout.item_warn) {
                override fun onBind(holder: FullViewHolder?, item: ChannelGasCheckBillItemInfo?, pos: Int) {
                    // Each row reads "item name-detail name", followed by the level and the
                    // handling remark.
                    holder!!.setText(R.id.nameTv, String.format("%s-%s", item!!.itemName, item.itemDetailName))
                    holder.setText(R.id.levelTv, StringUtil.isEmpty(item.warnLevelName, ""))
                    holder.setText(R.id.disposeTv, StringUtil.isEmpty(item.remark, ""))  // 处理方式
                }
            }
            findViewById<FullListView>(R.id.warn_flv).adapter = warnAdapter
        }

        // 整改记录
        findViewById<TextView>(R.id.traceRecordTitle).visibility = View.GONE
        if(checkDetail.traceRecordList != null && checkDetail.traceRecordList.size > 0) {
            val traceRecordList = ArrayList<GasWarningTraceRecordInfo>()
            // At most two trace records are shown: five records display only indexes 0 and 1,
            // while one or two records are all shown.
            if(checkDetail.traceRecordList.size > 2) {
                traceRecordList.add(checkDetail.traceRecordList[0])
                traceRecordList.add(checkDetail.traceRecordList[1])
            }else {
                traceRecordList.addAll(checkDetail.traceRecordList)
            }
            findViewById<TextView>(R.id.traceRecordTitle).visibility = View.VISIBLE
            val traceRecordAdapter = object : FullListViewAdapter<GasWarningTraceRecordInfo>(traceRecordList, R.layout.item_trace_record) {
                override fun onBind(holder: FullViewHolder?, item: GasWarningTraceRecordInfo?, pos: Int) {
                    holder!!.setText(R.id.timeTv, DLHDateUtils.date2Str(item!!.createTime, "yyyy-MM-dd HH:mm:ss"))
                    // repairStatus 2 shows as rectified, and any other value shows the
                    // not-rectified label.
                    holder.setText(R.id.statusTv, if(item.repairStatus == 2) "已整改" else "整改不合格/未整改") // 处理方式
                    holder.setText(R.id.userTv, StringUtil.isEmpty(item.createUser, ""))
                    holder.setText(R.id.remarkTv, StringUtil.isEmpty(item.remark, ""))
                }
            }
            findViewById<FullListView>(R.id.traceRecord_flv).adapter = traceRecordAdapter
        }
    }

    /**
     * 为每一项安检项增加对应的界面显示
     *
     * @param gIList
     */
    private fun setViewCheckItem(gIList: ArrayList<GascheckItem>?) {
        // With nothing to display, the user sees a message and then the page closes.
        if (gIList == null || gIList.isEmpty()) {
            operationSuccessful(R.string.no_security_display_items) { closePage() }
            return
        }
        val ll = findViewById<LinearLayout>(R.id.checkinfo_ll)
        // Clears earlier rows so that a retried request does not stack duplicate views.
        ll.removeAllViews()
        // Headers are ordered by orderNo, and the position after sorting is the index passed to
        // each view.
        Collections.sort(gIList) { item1, item2 -> item1.orderNo - item2.orderNo }
        for (i in 0 until gIList.size) {
            val item: GascheckItem = gIList[i]
            item.detailList.sortWith(Comparator { detail, detail1 -> detail.orderNo - detail1.orderNo })
            // The header's type, taken from its first bill item, selects the view: 5 uses
            // TVCheckItem, 7 a read-only InputCheckItem, 1 and 3 a read-only CBCheckItem.
            if (item.itemType == 5) {
                val tvCheckItem = TVCheckItem(mContext)
                tvCheckItem.setGascheckItem(i, item)
                ll.addView(tvCheckItem)
            } else if (item.itemType == 7) {
                val inputCheckItem = InputCheckItem(mContext)
                inputCheckItem.setGascheckItem(i, item)
                inputCheckItem.setOnlyRead()
                ll.addView(inputCheckItem)
            } else if (item.itemType == 1 || item.itemType == 3) {
                val cbCheckItem = CBCheckItem(mContext)
                cbCheckItem.setGascheckItem(i, item)
                cbCheckItem.setOnlyRead(true)
                ll.addView(cbCheckItem)
            } else {
                // Any other type gets no view and is only logged.
                DLog.d(TAG, "跳过的安检项：$item")
            }
        }
    }
}
