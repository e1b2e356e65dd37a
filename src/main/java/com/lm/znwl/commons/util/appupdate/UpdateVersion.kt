/*
 * Shows the update prompt dialog and, when confirmed, starts an AppUpdater download saved as
 * "update.apk". updateType "0" shows the relativeNo row and hides tvSureQZ, while "1" does the
 * reverse; both values make the dialog uncancelable by back press or an outside touch. The last
 * dialog shown is kept so dismissDialog can close it later.
 */
package com.lm.znwl.commons.util.appupdate

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import com.lm.znwl.R
import com.lm.znwl.databinding.UpdateDialogLayoutBinding

class UpdateVersion {
    private var alertDialog: Dialog? = null
    private lateinit var binding: UpdateDialogLayoutBinding

    fun downLoad(
        context: Context,
        updateType: String,
        msg: String,
        downUrl: String,
        versionName: String
    ) {
        // The cast throws ClassCastException for a non-Activity context, because the dialog needs
        // an Activity's inflater and window.
        showUpdateDialog(context as Activity, updateType, msg, downUrl, versionName)
    }

    private fun showUpdateDialog(
        context: Activity,
        updateType: String,
        msg: String,
        downUrl: String,
        versionName: String
    ) {
        binding = UpdateDialogLayoutBinding.inflate(
            context.layoutInflater
        )
        val dialog = Dialog(context, R.style.MyDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        binding.tvDesc.text = (msg)
        binding.tvCancle.setOnClickListener {
            dialog.dismiss()
        }
        // The two confirm buttons do the same thing; updateType decides which of them the user can
        // see.
        binding.tvSure.setOnClickListener {
            dialog.dismiss()
            startDownload(context,downUrl)
        }
        binding.tvSureQZ.setOnClickListener {
            dialog.dismiss()
            startDownload(context,downUrl)

        }
        // A non-numeric updateType throws NumberFormatException; any other number keeps the layout
        // defaults and leaves the dialog cancelable.
        when (updateType.toInt()) {
            0 -> {
                binding.relativeNo.visibility = View.VISIBLE
                binding.tvSureQZ.visibility = View.GONE
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
            }

            1 -> {
                binding.relativeNo.visibility = View.GONE
                binding.tvSureQZ.visibility = View.VISIBLE
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
            }
        }
        dialog.show()
        alertDialog = dialog
    }

    private fun startDownload(context: Context, downUrl: String) {
        // Each confirm builds a new AppUpdater, which also registers the channel. Because the file
        // name is fixed, every download resumes or replaces the same file.
        val appUpdater = AppUpdater(context)
        appUpdater.downloadApk(downUrl, "update.apk")
    }

    /**
     * 关闭弹窗
     */
    fun dismissDialog() {
        alertDialog?.apply {
            dismiss()
        }
        // Clearing the reference makes a second call do nothing.
        alertDialog = null
    }

}
