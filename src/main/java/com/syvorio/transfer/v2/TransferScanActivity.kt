/*
 * Lets the user collect chip or bottle codes for one detail row of a transfer bill. onCreate reads
 * the bill and all of its detail rows from intent extras, then seeds codeList from the selected
 * row. Typed, scanned or RFID codes pass through validNewCardcode, which rejects codes already
 * present in any row before QueryTankOutUtils checks them. Accepted codes are appended, and the
 * whole bill is saved as JSON in MMKV under "dbid" plus the bill id. The OK button returns the
 * list to the caller with result code 100.
 */
package com.syvorio.transfer.v2

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.syvorio.module_base.DLHEnvironment
import com.syvorio.module_base.adapter.CommonAdapter
import com.syvorio.module_base.adapter.ViewHolder
import com.syvorio.module_base.base.RFIDBasePage
import com.syvorio.module_base.business.QueryTankOutUtils
import com.syvorio.module_base.entity.BottleCode
import com.syvorio.module_base.enums.ScanBottleNodeType
import com.syvorio.module_base.utils.MMKVUtils
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.views.InputView
import com.syvorio.module_base.views.MessageBox
import com.syvorio.transfer.R
import com.syvorio.transfer.databinding.ActivityTransferScanBinding
import java.util.Locale

class TransferScanActivity : RFIDBasePage() {

    lateinit var binding: ActivityTransferScanBinding
    lateinit var adapter: CommonAdapter<BottleCode>
    /**
     * Backing list shared with the adapter. Each change is followed by notifyDataSetChanged, a
     * count refresh and a save or cache removal, so the screen and the cache stay in step.
     */
    var codeList = ArrayList<BottleCode>()
    private var mQueryTankOutUtils: QueryTankOutUtils? = null
    /**
     * Position of the row being edited, used both in allDataList and in
     * mTransfersBillInfo.detailList.
     */
    private var listIndex = 0
    private var allDataList: ArrayList<TransfersBillDetail>? = null
    private var mTransfersBillDetail: TransfersBillDetail? = null
    var mTransfersBillInfo: TransfersBillInfo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransferScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowBackground()
        listIndex = intent.getIntExtra("ListIndex", 0)
        val str = intent.getStringExtra("mTransfersBillInfo")
        mTransfersBillInfo = JSON.parseObject(str, TransfersBillInfo::class.java)
        val json = intent.getStringExtra("allDataList")
        allDataList = JSON.parseArray(json, TransfersBillDetail::class.java) as ArrayList<TransfersBillDetail>?
        if (allDataList == null || allDataList!!.isEmpty()) {
            closePage()
            return
        }
        mTransfersBillDetail = allDataList!![listIndex]
        if (mTransfersBillDetail!!.bottleCodes != null) {
            codeList.addAll(mTransfersBillDetail!!.bottleCodes)
        }
        binding.countTv.text = codeList.size.toString()

        binding.topbar.setOnLeftClickListener { closePage() }
        // Hides the type, chip-code and tips controls of the input view, so only plain code entry
        // is shown.
        binding.inputview.setTypeVisibility(false)
        binding.inputview.setInputChipCode(false)
        binding.inputview.setShowTips(false)
        binding.inputview.setOnInputTextListener(this, object : InputView.OnInputTextListener {
            // Accepts every entry here. The real checks happen in addCardcode and
            // validNewCardcode.
            override fun onCheck(isXP: Boolean, isManual: Boolean, data: String): Boolean {
                return true
            }

            override fun onInputData(isXP: Boolean, isManual: Boolean, data: String) {
                addCardcode(isXP, data)
            }
        })
        adapter = object : CommonAdapter<BottleCode>(mContext, codeList, R.layout.item_bottle_code) {
            override fun convert(helper: ViewHolder, item: BottleCode) {
                helper.setText(R.id.xpbm_tv, item.showCodeInfo)
                val view = helper.getView<View>(R.id.del_img)
                view.setOnClickListener {
                    if (Utils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }

                    // Deleting a row re-saves the bill, so the cached copy loses the removed code
                    // too.
                    showMessageBoxOfCancelOrConfirm(item.getDeletePrompt(mContext), object : MessageBox.OnItemClickListener {
                        override fun onConfirmClick(msgBox: MessageBox, source: View) {
                            codeList.remove(item)
                            adapter.notifyDataSetChanged()
                            binding.countTv.text = codeList.size.toString()
                            savaBillInfoCode("dbid" + mTransfersBillInfo!!.id.toInt())
                        }
                    })
                }
            }
        }
        binding.goodsLv.adapter = adapter
        binding.clearBtn.setOnClickListener {
            showMessageBoxOfCancelOrConfirm("确定清空吗？", object : MessageBox.OnItemClickListener {
                override fun onConfirmClick(msgBox: MessageBox, source: View) {
                    codeList.clear()
                    adapter.notifyDataSetChanged()
                    binding.countTv.text = codeList.size.toString()
                    // Clearing drops the cache key instead of saving an empty list, so the next
                    // save stamps a fresh saveTime.
                    removeCache("dbid" + mTransfersBillInfo!!.id.toInt())
                }
            })
        }
        binding.okBtn.setOnClickListener({ submitCloseActivity() })
        // While a query is running, chip reading is turned off, so no second RFID read can start a
        // parallel query. A passed code is handed to addScanData.
        mQueryTankOutUtils = QueryTankOutUtils(mContext, this)
        mQueryTankOutUtils!!.setOnQueryTankOutCallback(object : QueryTankOutUtils.OnQueryTankOutCallback {
            override fun onRequest() {
                setEnabledReadChip(false)
            }

            override fun onRequestComplete() {
                setEnabledReadChip(true)
            }

            override fun onPass(isXp: Boolean, code: String) {
                addScanData(isXp, code)
            }
        })
    }

    /**
     * Checks a typed or scanned code before validation. For chip input with QR bottles enabled,
     * only emptiness is checked; otherwise only the literal "00000000" is accepted. Bottle codes
     * must be non-empty and are upper-cased with the default locale, so "ab12" becomes "AB12".
     */
    private fun addCardcode(isxp: Boolean, code: String) {
        var code = code
        if (isxp) {
            if (DLHEnvironment.enableQRBottle()) {
                if (TextUtils.isEmpty(code)) {
                    showToast(R.string.input_chip_coding_text)
                    playWarnSound()
                    return
                }
            } else {
                if (TextUtils.isEmpty(code) || "00000000" != code) {
                    showToast(getString(R.string.input_8_0_confirm_text))
                    playWarnSound()
                    return
                }
            }
        } else {
            if (TextUtils.isEmpty(code)) {
                showToast(R.string.input_bottle_coding_text)
                playWarnSound()
                return
            } else {
                code = code.uppercase(Locale.getDefault())
            }
        }

        validNewCardcode(isxp, code)
    }

    // 是否已经扫描过了
    private fun isScaned(list: ArrayList<BottleCode>?, isxp: Boolean, code: String): Boolean {
        if (list == null) {
            return false
        }

        for (mCodeDato in list) {
            if (isxp) {
                if ((mCodeDato.xpbm == code)) {
                    // 本单子已经出现过本气瓶
                    return true
                }
            } else {
                if ((mCodeDato.gpbm == code)) {
                    // 本单子已经出现过本气瓶
                    return true
                }
            }
        }
        return false
    }

    /**
     * Rejects duplicates before asking the server. The literal "00000000" chip code skips both the
     * duplicate checks and the query, so it can be added any number of times.
     */
    private fun validNewCardcode(isxp: Boolean, cardcode: String) {
        if (isxp) {
            if ("00000000" == cardcode) {
                //直接加入
                addScanData(isxp, cardcode)
                return
            }
        }

        if (isScaned(codeList, isxp, cardcode)) {
            showToast(R.string.bottle_has_been_scanned)
            playWarnSound()
            return
        }

        // Also searches every other detail row of the bill, so a bottle can belong to only one
        // row. The current row is skipped because codeList already covers it.
        for (goodsList in allDataList!!) {
            if (goodsList.id == mTransfersBillDetail!!.id) {
                //和自己判断可以忽略
                continue
            }

            if (isScaned(goodsList.bottleCodes, isxp, cardcode)) {
                showToast(R.string.bottle_has_been_scanned)
                playWarnSound()
                return
            }
        }

        // Only codes that are new to the whole bill reach the query. A success comes back through
        // onPass into addScanData.
        mQueryTankOutUtils!!.queryTankOut(ScanBottleNodeType.TRANSFER_SCAN, isxp, cardcode)
    }

    /**
     * Chip codes fill the first BottleCode argument and bottle codes the second, matching the
     * xpbm/gpbm split used in isScaned. Only chip codes trigger vibration.
     */
    private fun addScanData(isxp: Boolean, code: String) {
        if (isxp) {
            codeList.add(BottleCode(code, ""))
            startVibrator()
        } else {
            codeList.add(BottleCode("", code))
        }

        adapter.notifyDataSetChanged()
        savaBillInfoCode("dbid" + mTransfersBillInfo!!.id.toInt())
        binding.countTv.text = codeList.size.toString()
        playOKSound()
    }


    /**
     * Copies codeList into this row of the bill and writes the bill JSON to MMKV. saveTime is set
     * only on the first save and is then read back from the cached copy. For example, a bill first
     * saved at time T keeps T after later scans.
     */
    fun savaBillInfoCode(dbid: String) {
        //先把数据放入object，然后缓存
        mTransfersBillInfo!!.detailList[listIndex].bottleCodes.clear()
        mTransfersBillInfo!!.detailList[listIndex].bottleCodes.addAll(codeList)
        if (!MMKVUtils.containsKey(dbid)) {
            mTransfersBillInfo!!.saveTime = System.currentTimeMillis()
        } else {
            val str = MMKVUtils.getString(dbid)
            val bean: TransfersBillInfo = JSON.parseObject(str, TransfersBillInfo::class.java)
            mTransfersBillInfo!!.saveTime = bean.saveTime
        }
        val str = JSON.toJSONString(mTransfersBillInfo)
        MMKVUtils.put(dbid, str)
    }

    private fun removeCache(dbid: String) {
        if (MMKVUtils.containsKey(dbid)) {
            MMKVUtils.remove(dbid)
        }
    }


    /**
     * Returns ListIndex and the codes as a JSON array, so the caller can update the matching row.
     */
    private fun submitCloseActivity() {
        val intent = Intent()
        intent.putExtra("ListIndex", listIndex)
        intent.putExtra("codeList", JSON.toJSONString(codeList))
        closePage(100, intent)
    }

    override fun onResume() {
        super.onResume()
        binding.inputview.onResume()
    }

    override fun onPause() {
        // Pauses the input view before the base class, the reverse of the order used in onResume.
        binding.inputview.onPause()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.inputview.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Handles an RFID read by switching the input view to chip mode. The chip serial goes straight
     * to validNewCardcode, skipping the empty and format checks in addCardcode.
     */
    override fun rfidListener() {
        val rfidInfo = getRFIDInfo()
        if (rfidInfo == null) {
            return
        } else {
            binding.inputview.selectInputXp(true)
            val chipsn = rfidInfo.chipsn
            validNewCardcode(true, chipsn)
        }
    }
}
