/*
 * Lets the user record how a ventilation work order was handled and send that result to the
 * server. The order comes as JSON in the launching intent, and a dictionary request fills a
 * single-choice option list. The chosen option's text is copied into an editable field, and a
 * final free-entry option clears it for typing. Camera photos are compressed, watermarked and
 * listed in a grid, and a gallery screen can review or remove them and return the updated list.
 * Submitting posts the text and photo details, then moves the photos to the directory from
 * PhotoUtil.getQSDir() and closes the page.
 */
package com.syvorio.pipeline.ventilate

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.syvorio.module_base.ApiUrl
import com.syvorio.module_base.adapter.FullListViewAdapter
import com.syvorio.module_base.adapter.FullViewHolder
import com.syvorio.module_base.adapter.GridAdapter
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.entity.ResultBean
import com.syvorio.module_base.interfaces.IHttpCallback
import com.syvorio.module_base.retrofit.ExceptionHandle
import com.syvorio.module_base.retrofit.HttpUtils
import com.syvorio.module_base.take_pictures.GalleryActivity
import com.syvorio.module_base.utils.BugUtils
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.DisplayUtil
import com.syvorio.module_base.utils.FileSizeUtil
import com.syvorio.module_base.utils.FileUtil
import com.syvorio.module_base.utils.PhotoUtil
import com.syvorio.module_base.utils.StringUtil
import com.syvorio.module_base.utils.ToastUtils
import com.syvorio.module_base.utils.compress.CompressUtils
import com.syvorio.module_base.utils.compress.WatermarkUtils
import com.syvorio.module_base.utils.log.DLog
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil
import com.syvorio.module_base.utils.permissions.PermissionUtil
import com.syvorio.module_base.views.MessageBox
import com.syvorio.pipeline.CommDic
import com.syvorio.pipeline.ItemFeedback
import com.syvorio.pipeline.R
import com.syvorio.pipeline.databinding.ActivityDisposeVentilateBinding
import com.syvorio.pipeline.entity.VentilationOrder
import java.io.File

class DisposeVentilateActivity : BaseActivity() {

    lateinit var binding: ActivityDisposeVentilateBinding
    /**
     * Parsed from the intent in onCreate, which closes the page when the extra is empty; submit
     * dereferences it with !!, so it must be set before the confirm button can run.
     */
    private var mVentilationOrder: VentilationOrder?=null
    private var TAG = DisposeVentilateActivity::class.java.simpleName
    /**
     * Filled by getCommonKeyList with one entry per dictionary item plus a trailing entry, and the
     * list adapter treats that last position as the manual-entry choice.
     */
    private var feedbackList: MutableList<ItemFeedback> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisposeVentilateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowBackground()

        // An empty or missing extra closes the page and returns before any listener or request is
        // set up.
        val orderIntentJson = intent.getStringExtra("VentilationOrder")
        if (TextUtils.isEmpty(orderIntentJson)) {
            closePage()
            return
        }

        mVentilationOrder = JSON.parseObject(orderIntentJson, VentilationOrder::class.java)

        binding.topbar.setOnLeftClickListener { back() }

        // Keeps exactly one option chosen: tapping the chosen one does nothing, while any other
        // clears every flag, marks itself and redraws the list.
        val mAdapter = object : FullListViewAdapter<ItemFeedback>(feedbackList, R.layout.item_feedback) {
            override fun onBind(holder: FullViewHolder, item: ItemFeedback, pos: Int) {
                if (item.isChoose) {
                    holder.setImageResource(R.id.image, R.drawable.ic_yixuanze)
                } else {
                    holder.setImageResource(R.id.image, R.drawable.ic_weixuanze)
                }
                holder.setText(R.id.itemTv, item.itemStr)
                holder.setOnClickListener(R.id.itemRoot) {
                    if (item.isChoose) {
                        return@setOnClickListener
                    }
                    feedbackList.forEach { it.isChoose = false }
                    item.isChoose = true
                    binding.feedbackFlv.updateUI()
                    // For the last option the field is emptied for typing; otherwise the option
                    // text is copied in and the cursor placed after it, e.g. a 6-character option
                    // puts the cursor at 6.
                    if (pos == feedbackList.size - 1) { //如果是其他，需要手动输入整改措施
                        binding.feedbackEt.setText("")
                    } else {
                        binding.feedbackEt.setText(item.itemStr)
                        binding.feedbackEt.setSelection(item.itemStr.length)
                    }
                }
            }
        }
        binding.feedbackFlv.setAdapter(mAdapter)

        //平分屏幕的宽度为4列，并且各占一份
        val itemWidth = DisplayUtil.getScreenWidth(context) / 4
        // Each grid column gets a quarter of the screen width, e.g. 1080 px gives 270 px per photo
        // cell.
        binding.gridview.columnWidth = itemWidth

        //提示图片展示
        adapter = GridAdapter(mContext, photoPathList, 9)
        // The file is deleted while its path is still in the list, then the path is removed, so
        // the index must be read before removeAt shifts later entries down.
        adapter.setOnDeleteCallBack { index ->
            FileUtil.deleteFile(photoPathList[index])
            photoPathList.removeAt(index)
            adapter.notifyDataSetChanged() //刷新图片展示
        }
        binding.gridview.adapter = adapter
        // Positions below the list size are photos; the cell right after them starts the camera,
        // e.g. with 3 photos, position 3 opens the camera and 0 to 2 open the gallery.
        binding.gridview.setOnItemClickListener { _, _, position, _ ->
            if (position == photoPathList.size) { //去拍照
                permissionUtil.checkPermision(PermissionGroupUtil.cameraPermissions, object : PermissionUtil.RequestPermissionCallback {
                    override fun onSuccessful(permissions: MutableList<String>) {
                        // The temporary path is kept in the field so onActivityResult can find the
                        // photo after the camera app writes to it.
                        filePathName = PhotoUtil.getFilePathNameTemp(context)
                        val file = File(filePathName)
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        // From API 24 a plain file URI cannot be handed to another app, so a
                        // FileProvider content URI is built instead.
                        val imageUri = if (Build.VERSION.SDK_INT >= 24) {
                            //如果是7.0或者是以上
                            FileProvider.getUriForFile(mContext, "com.syvorio.hyq.xhrq.fileprovider", file)
                        } else {
                            Uri.fromFile(file) //把一个文件转化为URI：
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                        startActivityForResult(intent, 1)
                    }

                    override fun onFailure(permissions: MutableList<String>) {

                    }

                })
            } else {
                // The gallery gets the tapped index and the whole path list as JSON, and is
                // expected to answer with result code 2 and the edited list.
                val intent = Intent(mContext, GalleryActivity::class.java)
                intent.putExtra("currentIndex", position)
                val photoPathListJson = JSON.toJSONString(photoPathList)
                intent.putExtra("photoPathList", photoPathListJson)
                startActivityForResult(intent, 2)
            }
        }

        binding.backBtn.setOnClickListener { back() }

        binding.okBtn.setOnClickListener {
            // Blanks are removed before the empty check, so text made only of whitespace is
            // rejected with a toast and no dialog is shown.
            var strTem: String = binding.feedbackEt.text.toString()
            strTem = StringUtil.replaceBlank(strTem)
            if (TextUtils.isEmpty(strTem)) {
                ToastUtils.show("请输入处理结果")
                return@setOnClickListener
            }

            messageBox.setOnPreButtonClickListener(getString(R.string.cancel)) { _, _ -> }
                .setOnLastButtonClickListener(getString(R.string.ok)) { _, _ ->
                    submit()
                }
                .show(MessageBox.MessageType.What, "确定提交处理反馈吗？")
        }
        // Runs after all listeners are attached, so the option list is filled into an adapter that
        // is already bound.
        getCommonKeyList()
    }

    /**
     * Shared by the top bar's left button and the back button; the page closes only after the user
     * confirms leaving without submitting.
     */
    private fun back() {
        messageBox.setOnPreButtonClickListener(getString(R.string.cancel)) { _, _ -> }
            .setOnLastButtonClickListener(getString(R.string.ok)) { _, _ ->
                closePage()
            }
            .show(MessageBox.MessageType.What, "处理反馈未提交，确定退出吗？")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 调用相册图片预览和删除页面
        if (requestCode == 2 && resultCode == 2) {
            // The list is cleared before the returned paths are added, so a result without a list
            // leaves the grid empty.
            photoPathList.clear()
            if (data != null) {
                val photoPathListTem = data.getStringExtra("photoPathList")
                if (!TextUtils.isEmpty(photoPathListTem)) {
                    val photoPathListTem2 = JSON.parseArray(photoPathListTem, String::class.java)
                    photoPathList.addAll(photoPathListTem2)
                }
            }
            adapter.notifyDataSetChanged()
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // filePathName was set when the camera was launched; if the camera wrote nothing
            // there, the photo is dropped with a toast.
            if (!FileUtil.isExsitfile(filePathName)) {
                showToast("照片不存在")
                return
            }
            // The listener is attached before startCompress is called at the end of this branch,
            // so every callback of the run reaches it.
            val cu = CompressUtils(mContext, filePathName)
            cu.setCompressListener(object : CompressUtils.CompressListener {
                // Stamps the current time, to the minute, as red text in the bottom-right corner
                // of each bitmap before it is saved.
                override fun onDecorate(bitmap: Bitmap): Bitmap {
                    //水印记录拍照时间

                    val time = DLHDateUtils.nowStrDate("yyyy.MM.dd HH:mm")
                    val waterMarkText = String.format("管道通气处理拍照：%s", time)
                    return WatermarkUtils.drawTextToRightBottom(mContext, bitmap, waterMarkText, 22, Color.RED, 10, 10)
                }

                override fun onSuccess(photoPathListTem2: MutableList<String>) {
                    // An empty result is treated as a failed compression rather than as zero
                    // photos.
                    if (photoPathListTem2.isNotEmpty()) {
                        photoPathListTem2.forEach {
                            if (!FileUtil.isExsitfile(it)) {
                                // This return skips only the current forEach step. A missing file
                                // is left out; the later paths are still added and the grid is
                                // refreshed.
                                return@forEach
                            }
                            photoPathList.add(it)
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        showToast("照片压缩失败，请重试")
                    }
                }

                // Failures are reported through BugUtils, logged, and shown with the exception
                // message added to the toast.
                override fun onError(e: Throwable) {
                    BugUtils.postImageCompressionException(mContext, e)
                    DLog.e(TAG, "图片压缩失败", e)
                    showToast(getString(R.string.picture_compression_failed) + "," + e.message)
                }
            })
            cu.startCompress()
        }//拍照
    }

    //从服务器获取常用字典，作为处理反馈选项
    private fun getCommonKeyList() {
        val js = JSONObject()
        js.put("keyFun", 2)
        js.put("keyPro", 3)
        js.put("keyStatus", 2)
        val url = ApiUrl.getCommonKeyList(mContext)
        HttpUtils.post(mContext, url, js.toJSONString(), getString(R.string.querying_text), object : IHttpCallback {
            override fun success(rb: ResultBean, body: String?) {
                try {
                    // A server-side error is thrown on purpose so it goes through the same catch
                    // block and retry dialog as a parse failure.
                    if (rb.isHasErrors) {
                        throw ExceptionHandle.DLHException(rb.message)
                    } else {
                        // For example, two dictionary entries give three options: both key names
                        // plus the trailing manual-entry option, with index 0 preselected and its
                        // text copied into the field.
                        val mCommDicList = JSON.parseArray(rb.data.toString(), CommDic::class.java)
                        for (commDic in mCommDicList) {
                            feedbackList.add(ItemFeedback(commDic.keyName))
                        }
                        feedbackList.add(ItemFeedback("其他"))
                        feedbackList[0].isChoose = true
                        // A size of 1 means the server returned no entries, so only the
                        // manual-entry option exists and the field starts empty.
                        if (feedbackList.size == 1) {
                            //只有自己手写了
                            binding.feedbackEt.setText("")
                        } else {
                            binding.feedbackEt.setText(feedbackList[0].itemStr)
                            binding.feedbackEt.setSelection(feedbackList[0].itemStr.length)
                        }
                        binding.feedbackFlv.updateUI()
                    }
                } catch (e: Exception) {
                    val msg: String = ExceptionHandle.handleException(e).msg
                    // The cancel action does nothing, and retry sends the whole dictionary request
                    // again.
                    operationFailedRetry(msg,
                            {

                            }, {
                        getCommonKeyList()
                    })
                }
            }

            // Network-level failures use the same retry dialog as server errors.
            override fun failure(t: Throwable) {
                val msg: String = ExceptionHandle.handleException(t).msg
                operationFailedRetry(msg,
                        {

                        }, {
                    getCommonKeyList()
                })
            }
        })
    }

    /**
     * Assigned in onCreate before any grid event or activity result can use it.
     */
    lateinit var adapter: GridAdapter
    /**
     * Holds the paths of compressed photos shown in the grid; removing a photo deletes its file,
     * and a successful submit moves the remaining files.
     */
    private val photoPathList: MutableList<String> = mutableListOf()    //存储拍照路径

    //相机拍摄时存储在file
    var filePathName = ""


    /*
        提交处理反馈
     */
    private fun submit() {
        // The text is read again here rather than at confirm time, so a retry sends whatever the
        // field holds at that moment.
        var strTem: String = binding.feedbackEt.text.toString().trim()
        strTem = StringUtil.replaceBlank(strTem)
        val js = JSONObject()
        js.put("id",mVentilationOrder!!.id)
        js.put("ownerResult",strTem)
        js.put("ownerId",loginUserInfo.userId)

        // The attachment array is added only when photos exist, so a submit without photos has no
        // attachmentList key.
        if(photoPathList.size>0){
            val attachmentList =JSONArray()
            for(filePath in photoPathList){
                val fileName = FileUtil.getPictureFileName(filePath)
                val j= JSONObject()
                j["url"]=fileName
                // sourceName is the file name before its last dot, e.g. "a1.jpg" gives "a1";
                // suffix is always sent as "jpeg".
                val sourceName = fileName.substring(0, fileName.lastIndexOf("."))
                j["sourceName"]=sourceName
                j.put("suffix","jpeg")
                j.put("size",FileSizeUtil.getFileSize(filePath));
                attachmentList.add(j)
            }
            js["attachmentList"]=attachmentList;
        }
        val url = ApiUrl.updateVentilationWorkOrder(mContext)
        HttpUtils.post(mContext, url, js.toJSONString(), getString(R.string.submit_hint), object : IHttpCallback {
            override fun success(rb: ResultBean, body: String?) {
                // On a server error the retry dialog calls submit again, which rebuilds the whole
                // request body.
                if (rb.isHasErrors) {
                    operationFailedRetry(rb.message,
                            {
                            }, {
                        submit()
                    })
                } else {

                    //将拍照图片移到保存目录
                    if (photoPathList.size > 0) {
                        FileUtil.movefileToDir(photoPathList, PhotoUtil.getQSDir())
                    }

                    operationSuccessful("提交成功") {
                        closePage() //关闭页面
                    }
                }
            }

            // On a transport failure the retry dialog also calls submit again, so a retry sends
            // the current text and photo list.
            override fun failure(t: Throwable) {
                val msg: String = ExceptionHandle.handleException(t).msg
                operationFailedRetry(msg,
                        {
                        }, {
                    submit()
                })
            }
        })
    }
}
