/*
 * Shows short messages in three ways: a Toast centered on screen, a plain Snackbar that slides in,
 * and a Snackbar restyled to sit centered on a toast frame background. Both Snackbar helpers
 * attach to the activity's android.R.id.content view, so the activity's content must already be
 * set.
 */
package com.lm.znwl.commons.util

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

object ToastUtils {


    /**
     * duration goes straight to Toast.makeText, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    fun showCenterToast(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
        val toast = Toast.makeText(context, message, duration)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun showSnackbarOld(activity: Activity, message : String){
        Snackbar
            .make(activity.window.decorView.findViewById<ViewGroup>(android.R.id.content), message, BaseTransientBottomBar.LENGTH_SHORT)
            .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
            .show()
    }

    /**
     * Snackbar居中显示
     */
    fun showSnackbar(activity: Activity, message : String){

        val snackbar = Snackbar.make(activity.window.decorView.findViewById<View>(android.R.id.content), message, BaseTransientBottomBar.LENGTH_SHORT)
        //获取snakbar的view
        val snackbarView: View = snackbar.getView()
        //获取snakbar的宽高等参数
        val params: FrameLayout.LayoutParams = snackbarView.getLayoutParams() as FrameLayout.LayoutParams
        // CENTER gravity on the Snackbar's FrameLayout params moves it from the bottom edge to the
        // middle of the content view, and reassigning layoutParams applies the change.
        params.gravity = Gravity.CENTER
        snackbarView.layoutParams = params
        //获取 snackbar 的 textview 并设置属性
        //设置Snackbar上的字体颜色、字体居中（当然，你也可以自己设置背景图片之类的）
        snackbarView.setBackgroundResource(android.R.drawable.toast_frame)
        // R is the Material library's R here, so snackbar_text resolves to the message TextView
        // inside the Snackbar's layout.
        val textView: TextView = snackbarView.findViewById(R.id.snackbar_text)
        textView.gravity = Gravity.CENTER
        textView.setTextColor(-0x1)
        //设置动画效果,只有两种，一个默认不设置，是从下网上移动，一个ANIMATION_MODE_FADE：设置渐变消失出现
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
        snackbar.show()
    }
}
