/*
 * Collects a reason and three required photos for a cylinder, then returns them to the caller as a
 * BottleBackAbnormalInfo result. onCreate reads the "gpbm" extra, closes at once if it is empty,
 * and otherwise binds the three photo slots in pictureInfoList to a grid. Tapping an empty slot
 * stores its index in currentPosition and opens the camera; the camera result is compressed with a
 * time watermark and saved into that slot. Tapping a filled slot opens GalleryActivity, whose
 * result can replace or clear that slot's path. ok() checks that a reason is chosen and that all
 * photos are present before closing with RESULT_OK.
 */
package com.syvorio.module_base.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.syvorio.module_base.R
import com.syvorio.module_base.adapter.CommonAdapter2
import com.syvorio.module_base.adapter.ViewHolder
import com.syvorio.module_base.base.BaseActivity
import com.syvorio.module_base.databinding.ActivityInputCylinderCodeBinding
import com.syvorio.module_base.entity.BottleBackAbnormalInfo
import com.syvorio.module_base.entity.PictureInfo
import com.syvorio.module_base.take_pictures.GalleryActivity
import com.syvorio.module_base.utils.BugUtils
import com.syvorio.module_base.utils.DLHDateUtils
import com.syvorio.module_base.utils.DisplayUtil
import com.syvorio.module_base.utils.FileUtil
import com.syvorio.module_base.utils.PhotoUtil
import com.syvorio.module_base.utils.ToastUtils
import com.syvorio.module_base.utils.Utils
import com.syvorio.module_base.utils.compress.CompressUtils
import com.syvorio.module_base.utils.compress.WatermarkUtils
import com.syvorio.module_base.utils.permissions.PermissionGroupUtil
import com.syvorio.module_base.utils.permissions.PermissionUtil
import java.io.File

/**钢瓶异常归还原因*/
class InputCylinderCodeActivity : BaseActivity() {
    private lateinit var binding: ActivityInputCylinderCodeBinding
    lateinit var adapter: CommonAdapter2<PictureInfo>
    /**
     * Required extra; it is copied unchanged into the returned result.
     */
    private var gpbm: String? = null

    /**
     * Slots in display order; an empty path means the photo is not yet taken, and this order
     * becomes the order of photoPathList in the result.
     */
    val pictureInfoList: ArrayList<PictureInfo> = ArrayList<PictureInfo>()
    /**
     * Read only when compression succeeds, not when the camera starts, so the photo goes to
     * whichever slot was tapped last.
     */
    var currentPosition: Int = 0//当前拍照操作的钢瓶号对应的位置
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityInputCylinderCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWindowBackground()

        gpbm = intent.getStringExtra("gpbm")
        // A missing or empty extra closes the page before the lateinit adapter is set, so the
        // return is needed to avoid using it.
        if (TextUtils.isEmpty(gpbm)) {
            closePage()
            return
        }

        // Exactly these three slots exist, and ok() rejects the submission until every one of them
        // has a path.
        pictureInfoList.add(PictureInfo("瓶身", ""))
        pictureInfoList.add(PictureInfo("护罩", ""))
        pictureInfoList.add(PictureInfo("芯片", ""))
        adapter = object : CommonAdapter2<PictureInfo>(mContext, pictureInfoList, R.layout.item_gridview2) {
            override fun convert(helper: ViewHolder, position: Int, item: PictureInfo) {
                helper.setText(R.id.nameTv, item.name)
                val deleteImg = helper.getView<ImageView>(R.id.deleteImg)
                val pictureImg = helper.getView<ImageView>(R.id.pictureImg)
                // An empty slot shows the add-photo icon and no delete button; tapping it starts a
                // capture for this position.
                if (TextUtils.isEmpty(item.path)) {
                    Glide.with(context)
                        .load(R.drawable.addphoto)
                        .into(pictureImg)
                    deleteImg.visibility = View.GONE
                    pictureImg.setOnClickListener(View.OnClickListener {
                        currentPosition = position
                        takePicture()
                    })
                } else {
                    showImg(pictureImg, item.path)
                    deleteImg.visibility = View.VISIBLE
                    deleteImg.setOnClickListener(View.OnClickListener {
                        // Deleting clears only the path; the slot stays, so ok() will ask for it
                        // again.
                        item.path = ""
                        notifyDataSetChanged()
                    })
                    pictureImg.setOnClickListener(View.OnClickListener {
                        preview(position)
                    })
                }
            }
        }

        // Each column is a quarter of the screen width, e.g. 1080 px gives 270 px.
        val itemWidth = DisplayUtil.getScreenWidth(context) / 4
        binding.gridView.columnWidth = itemWidth
        binding.gridView.adapter = adapter

        binding.topbar.setOnLeftClickListener(View.OnClickListener { closePage() })
        binding.cancelBtn.setOnClickListener(View.OnClickListener { closePage() })
        binding.okBtn.setOnClickListener(View.OnClickListener {
            ok()
        })
    }

    /**
     * Loads a local photo downsampled to 200x200 and caches the source data, with placeholder and
     * error images.
     */
    fun showImg(pictureImg: ImageView, path: String) {
        Glide.with(context)
            .load(path)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .override(200, 200)
            .placeholder(R.drawable.image_load) //设置加载状态的图片
            .error(R.drawable.image_load_failed)
            .into(pictureImg)
    }

    fun takePicture() {
        // Ignores rapid repeated taps so the camera is not launched twice.
        if (Utils.isFastDoubleClick())
            return

        permissionUtil.checkPermision(PermissionGroupUtil.cameraPermissions, object : PermissionUtil.RequestPermissionCallback {
            override fun onSuccessful(permissions: MutableList<String>) {
                // Kept in a field because the camera writes to this file and the result callback
                // reads the same path later.
                filePathName = PhotoUtil.getFilePathNameTemp(context)
                val file = File(filePathName)

                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                var uri: Uri? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果拍照超过7.0就用FileProvider，否则用Uri
                    uri = FileProvider.getUriForFile(mContext, "com.syvorio.hyq.xhrq.fileprovider", file)
                } else {
                    uri = Uri.fromFile(file)
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                takePictureActivity.launch(intent)
            }

            // If the permission is denied, nothing happens.
            override fun onFailure(permissions: MutableList<String>) {}
        })
    }
    private var filePathName: String = ""
    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    private val takePictureActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(result.resultCode == RESULT_OK) {
            // RESULT_OK alone does not prove the file was written, so its existence is checked
            // first.
            if (!FileUtil.isExsitfile(filePathName)) {
                showToast("照片不存在")
                return@registerForActivityResult
            }

            val compressUtils = CompressUtils(mContext, filePathName)
            compressUtils.setCompressListener(object : CompressUtils.CompressListener {
                override fun onDecorate(bitmap: Bitmap): Bitmap { //初始化水印图片
                    // The watermark is the current time in the pattern "yyyy.MM.dd HH:mm".
                    val text = String.format("%s", DLHDateUtils.nowStrDate("yyyy.MM.dd HH:mm"))
                    return WatermarkUtils.drawTextToRightBottom(mContext, bitmap, text, 18, Color.RED, 10, 10)
                }

                override fun onSuccess(photosPathList: List<String>) {
                    // Every returned path overwrites the same slot, so the last existing path
                    // wins. A missing file returns from onSuccess before the grid refresh.
                    if (photosPathList.size > 0) {
                        for (path in photosPathList) {
                            if (!FileUtil.isExsitfile(path)) {
                                return
                            }
                            pictureInfoList[currentPosition].path = path
                        }
                        adapter.notifyDataSetChanged()
                    } else {
                        showToast("照片压缩失败，请重试")
                    }
                }

                override fun onError(e: Throwable) {
                    // Reports the compression error and shows its message to the user.
                    BugUtils.postImageCompressionException(mContext, e)
                    showToast(getString(R.string.picture_compression_failed) + "," + e.message)
                }
            })
            compressUtils.startCompress()
        }
    }

    fun preview(position: Int) {
        if (Utils.isFastDoubleClick())
            return

        // Only the one tapped photo is sent in the list, while originalIndex carries its grid
        // position, e.g. tapping slot 2 sends a one-item list with originalIndex 2.
        val intent = Intent(mContext, GalleryActivity::class.java)
        intent.putExtra("originalIndex", position)
        val photosPathList: MutableList<String> = ArrayList()
        photosPathList.add(pictureInfoList[position].path)
        val str = JSON.toJSONString(photosPathList)
        intent.putExtra("photoPathList", str)
        previewActivity.launch(intent)
    }

    private val previewActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 2) { //预览页回调的结果码为2
            val iit = result.data
            if (iit != null) {
                val json = iit.getStringExtra("photoPathList")
                val originalIndex = iit.getIntExtra("originalIndex", -1)
                // If the returned JSON is empty or parses to null or an empty list, path stays "",
                // so the slot is cleared.
                var photoPathListTemp: MutableList<String>? = ArrayList()
                if (!TextUtils.isEmpty(json)) {
                    photoPathListTemp = JSON.parseArray(json, String::class.java)
                }
                var path = ""
                if (photoPathListTemp != null && photoPathListTemp.isNotEmpty()) {
                    path = photoPathListTemp[0]
                }
                // A value of -1 means no index came back, so the slots are left unchanged.
                if (originalIndex >= 0) {
                    pictureInfoList[originalIndex].path = path
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun ok() {
        if (Utils.isFastDoubleClick())
            return

        // The first checked button sets the reason text and a type of 1, 2 or 3; type 0 means none
        // is checked.
        var reason = ""
        var reasonType = 0
        if (binding.rb1.isChecked) {
            reason = binding.rb1.text.toString()
            reasonType = 1
        } else if (binding.rb2.isChecked) {
            reason = binding.rb2.text.toString()
            reasonType = 2
        } else if (binding.rb3.isChecked) {
            reason = binding.rb3.text.toString()
            reasonType = 3
        }
        if (reasonType == 0) {
            ToastUtils.show("请选择原因")
            playWarnSound()
            return
        }

        val photoPathList = ArrayList<String>()
        // Stops at the first slot without a photo and names it, e.g. if only the third slot is
        // empty, the message names 芯片.
        for (pictureInfo in pictureInfoList) {
            if (TextUtils.isEmpty(pictureInfo.path)) {
                val message = String.format("请拍摄钢瓶[%s]的照片", pictureInfo.name)
                ToastUtils.show(message)
                playWarnSound()
                return
            }
            photoPathList.add(pictureInfo.path)
        }

        val bottleBackAbnormalInfo = BottleBackAbnormalInfo()
        bottleBackAbnormalInfo.gpbm = gpbm
        bottleBackAbnormalInfo.reasonType = reasonType
        bottleBackAbnormalInfo.reason = reason
        bottleBackAbnormalInfo.photoPathList = photoPathList
        // Called only after gpbm, reasonType, reason and photoPathList are all set.
        bottleBackAbnormalInfo.assemblyData()

        val intent = Intent()
        // Returns the result to the caller under the key "BottleBackAbnormalInfo" with RESULT_OK.
        intent.putExtra("BottleBackAbnormalInfo", bottleBackAbnormalInfo)
        closePage(RESULT_OK, intent)
    }
}
