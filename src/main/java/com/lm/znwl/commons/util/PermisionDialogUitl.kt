/*
 * Shows a MaterialDialog with a permission message and a single sure button in one call. The
 * caller's PermisionListener runs when OK is pressed, and then the dialog closes. When from is
 * "index", the dialog cannot be dismissed by the back key or by tapping outside it.
 */
package com.lm.znwl.commons.util

import android.content.Context
import com.lm.znwl.R
import com.lm.znwl.commons.util.dialog.MaterialDialog

/**
 * 权限限制对话框公共类
 */
class PermisionDialogUitl {
    //定义接口
    interface PermisionListener{
        fun onSureClick()
    }

    companion object {
        /**
         * msg must be non-null, because msg!! throws otherwise; callback may be null and is then
         * skipped.
         */
        fun showPermissionDialog(context: Context, msg: String?, from:String,callback: PermisionListener?) {
            val dialog = MaterialDialog(
                context,
                R.style.MyDialog,
                R.layout.meterial_dialog_layout,
                "",
                msg!!,
                "",
                context.getString(R.string.sure_str)
            )

            dialog.showChooseDialog(object: MaterialDialog.OnBtnClickListener{
                override fun onOkClick() {
                    // The callback runs before cancel(), while the dialog is still showing.
                    callback?.onSureClick()
                    dialog.cancel()
                }

                override fun onCancelClick() {
                    dialog.cancel()
                }

            })
            // Any other value of from keeps the dialog's default cancel behaviour.
            if (from == "index") {
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
            }
            dialog.show()
        }
    }
    /**
     * Holds the listener set through onIosBottomMenuListener; showPermissionDialog takes its
     * callback as a parameter instead.
     */
    var mPermisionListener: PermisionListener? = null
    fun onIosBottomMenuListener(mPermisionListener:PermisionListener?) {
        this.mPermisionListener = mPermisionListener
    }
}
