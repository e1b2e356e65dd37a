/*
 * Lets the user edit their display name and avatar, seeded from the values stored under "UserName"
 * and "UserHead" in SPUtil. Tapping the avatar opens a single-image picker with a fixed square
 * crop. The picked file is compressed, Base64-encoded into base64String and shown as a circle.
 * Submit validates the name, skips the request when nothing changed, and otherwise sends a
 * UserInfoEntity through EditInfoModel. On success it returns RESULT_OK with "type" = 10.
 */
package com.lm.znwl.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galriTor.basepro.ext.launchCollect
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.net.error.ExceptionHandler
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.App
import com.lm.znwl.commons.photos.Base64Utils
import com.lm.znwl.commons.photos.CompressPicUtil
import com.lm.znwl.commons.photos.GlideEngine
import com.lm.znwl.commons.photos.ImageLoaderUtils
import com.lm.znwl.commons.util.ButtonOnClickUtil
import com.lm.znwl.databinding.ActivityEditInfoBinding
import com.lm.znwl.entity.UserInfoEntity
import com.lm.znwl.viewmodel.EditInfoModel
import com.lm.znwl.viewmodel.SharedViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropImageEngine
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 个人信息编辑页
 */
class EditMyInfoActivity : BaseVBActivity() {
    /**
     * Hand-written Lazy whose first read inflates the layout and also calls setStatusBar and
     * setContentView. Whichever lifecycle hook touches binding first therefore installs the
     * content view, and later reads reuse the cached mBinding.
     */
    private val binding: ActivityEditInfoBinding by object : Lazy<ActivityEditInfoBinding> {
        private var mBinding: ActivityEditInfoBinding? = null

        override val value: ActivityEditInfoBinding
            get() = mBinding ?: createBinding().also { mBinding = it }

        override fun isInitialized(): Boolean = mBinding != null

        // Inflates through the generated binding's static inflate(LayoutInflater) and sets it as content
        private fun createBinding(): ActivityEditInfoBinding {
            // Reflection calls the generated static inflate(LayoutInflater); passing null as the
            // receiver works only because that method is static.
            val binding = ActivityEditInfoBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, layoutInflater) as ActivityEditInfoBinding
            setStatusBar()
            setContentView(binding.root)
            return binding
        }
    }
    /**
     * Taken from the App instance, so it is shared application-wide rather than scoped to this
     * activity.
     */
    private val viewModel: SharedViewModel by lazy {
        (applicationContext as App).appViewModel
    }

    /**
     * Stays null until a picked image compresses successfully. A non-empty value is the only
     * signal that the avatar changed, and it is sent as avatarUrl.
     */
    var base64String: String? = null

    private val editInfoModel: EditInfoModel by viewModel()

    override fun initData(savedInstanceState: Bundle?) {
        val view = binding.llTitleSec
        setAppBarView(this, view)
        // A blank name (after trim) is rejected before any change detection or fast-click check
        // runs.
        binding.tvSubmit.setOnClickListener {
            val newName = binding.etNameInput.text.toString().trim()
            if (newName.isEmpty()) {
                Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val hasAvatarChanged = !base64String.isNullOrEmpty()
            // Because of the leading "hasAvatarChanged ||", this is true whenever the avatar
            // changed. Example: stored "Li", input "Li", no new picture gives both false, so the
            // page just finishes without a request.
            val hasNameChanged = hasAvatarChanged || newName != SPUtil.get("UserName", "")

            if (hasAvatarChanged || hasNameChanged) {
                // Debounce sits after validation, so a rejected empty name never counts as a
                // click.
                if (ButtonOnClickUtil.isFastClick()) return@setOnClickListener
                requestSelectTripRecordList(newName, base64String)
            } else {
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Glide.with(this)
            .load(SPUtil.get("UserHead", ""))
            .into(binding.ivAvatar)
        binding.etNameInput.setText(SPUtil.get("UserName", ""))
        binding.imgBack.setOnClickListener { finish() }
        binding.ivAvatar.setOnClickListener {
            singlePicSelect()
        }

        setupWordCounter()
    }

    /**
     * Builds the update payload from the stored "UserId" and the trimmed name. avatarUrl is filled
     * only when a Base64 image exists, so a name-only edit leaves that field untouched.
     */
    private fun requestSelectTripRecordList(name: String, baseUrl: String?) {
        val entity = UserInfoEntity()
        entity.id = SPUtil.get("UserId", "")
        entity.nickName = name
        if (!baseUrl.isNullOrEmpty()) {
            entity.avatarUrl = baseUrl
        }
        launchCollect({}, {
            editInfoModel.requestUpdateUserInfo(entity)
        }, {
            // Network exceptions are converted by ExceptionHandler and only logged; the user sees
            // no message on this path.
            setOnNetErr {
                val handleException = ExceptionHandler.handleException(it!!)
                LogUtil.e("editInfoModel${handleException.errMsg}")
            }
            setOnComp {

            }
            // Only success closes the page, through returnResult.
            setOnSucess { _, _, _ ->
                returnResult()
            }
            // Server-side failures show the returned message as a toast and keep the page open for
            // retry.
            setOnNetFail { _, msg ->
                Toast.makeText(this@EditMyInfoActivity, msg.toString(), Toast.LENGTH_SHORT).show()
            }
        })
    }

    internal fun returnResult() {
        val resultIntent = Intent()
        // Extra "type" = 10 lets the caller recognise this screen's result.
        resultIntent.putExtra("type", 10)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun setupWordCounter() {
    }

    fun singlePicSelect() {
        // Image-only gallery limited to one item, with a camera entry and the square crop engine
        // below.
        PictureSelector.create(this@EditMyInfoActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .setCropEngine(ImageFileCropEngine())
            .isDisplayCamera(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(files: ArrayList<LocalMedia>?) {
                    files?.firstOrNull()?.let { file ->
                        val path = file.cutPath ?: file.compressPath ?: file.realPath
                        if (!path.isNullOrEmpty()) {
                            compressPic5m(path)
                        } else {
                            // This branch only previews the image; base64String is not set here,
                            // so a later submit does not include an avatar.
                            file.compressPath?.let { direPath ->
                                val uri = Uri.fromFile(File(direPath))
                                displayImageFromUri(uri)
                            }
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Configures uCrop for the picker: fixed 1:1 ratio, free-style cropping off, no frame or grid,
     * bottom controls hidden, JPEG output at quality 90, zoom up to 4x.
     */
    private class ImageFileCropEngine : CropFileEngine {
        override fun onStartCrop(
            fragment: Fragment,
            srcUri: Uri,
            destinationUri: Uri,
            dataSource: ArrayList<String>,
            requestCode: Int
        ) {
            val context = fragment.requireContext()
            val options = UCrop.Options()
            options.withAspectRatio(1f, 1f)
            options.setFreeStyleCropEnabled(false)
            options.setCircleDimmedLayer(false)
            options.setShowCropFrame(false)
            options.setShowCropGrid(false)
            options.setHideBottomControls(true)
            options.setCompressionQuality(90)
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
            options.setMaxScaleMultiplier(4f)
            options.setToolbarTitle("裁剪图片")
            options.setShowCropFrame(false)

            val uCrop = UCrop.of(srcUri, destinationUri, dataSource)
            uCrop.withOptions(options)
            uCrop.setImageEngine(object : UCropImageEngine {
                override fun loadImage(context: Context, url: String?, imageView: ImageView) {
                    // Skips loading when ImageLoaderUtils reports the context unusable.
                    if (!ImageLoaderUtils.assertValidRequest(context)) return
                    Glide.with(context)
                        .load(url)
                        .override(180, 180)
                        .into(imageView)
                }

                override fun loadImage(
                    context: Context,
                    url: Uri?,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap>?
                ) {
                    // Decodes a bitmap bounded by uCrop's maxWidth and maxHeight and hands it back
                    // through the callback.
                    Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .override(maxWidth, maxHeight)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                call?.onCall(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                // If the target is cleared before delivery, uCrop receives null
                                // instead of waiting forever.
                                call?.onCall(null)
                            }
                        })
                }
            })
            // Starting with the fragment and requestCode routes the crop result back to the picker
            // fragment rather than to this activity.
            uCrop.start(fragment.requireActivity(), fragment, requestCode)

        }

    }


    fun compressPic5m(str: String) {
        // The compression call is issued from the UI thread, and its callbacks update the avatar
        // view directly.
        runOnUiThread {
            CompressPicUtil.compressPic5File(this@EditMyInfoActivity, str, object : CompressPicUtil.CompressPicListener {
                override fun onSuccess(file: File) {
                    LogUtil.e("压缩 -》" + file.absolutePath + "----" + file.name)
                    // Encodes the compressed file, not the original, so the upload size follows
                    // CompressPicUtil's output.
                    base64String = Base64Utils.fileToBase64(file)
                    LogUtil.eee("Base64 字符串: $base64String" + "  ====")
                    displayImage(file)
                }

                override fun onStart() {
                }

                // On failure nothing is updated, so base64String keeps any earlier successful
                // pick.
                override fun onError(e: Throwable?) {
                }
            })
        }
    }

    internal fun displayImage(image: File) {
        // Missing files produce a toast instead of a Glide load.
        if (image.exists()) {
            Glide.with(this)
                .load(image)
                .apply(
                    RequestOptions()
                        .circleCrop()
                )
                .into(binding.ivAvatar)
        } else {
            Toast.makeText(this, "图片不存在", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same circle-cropped display as displayImage, but it takes a Uri and performs no existence
     * check.
     */
    private fun displayImageFromUri(uri: Uri) {
        Glide.with(this)
            .load(uri)
            .apply(
                RequestOptions()
                    .circleCrop()
            )
            .into(binding.ivAvatar)
    }
}
