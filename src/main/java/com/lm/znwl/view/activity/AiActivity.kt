/*
 * Shows a home screen for the AI feature. The layout is inflated lazily through ViewBindingLazy.
 * The window is made to draw under the status bar with dark icons, and the title shows a greeting
 * that depends on the hour. A row of dot indicators follows the ViewPager2 page. initView fills
 * the shared indicators array and indicatorLayout, which the page callback then reads through
 * setCurrentIndicator. Here the image list only sets how many dots there are.
 */
package com.lm.znwl.view.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBinding
import com.galriTor.basepro.ext.setAppBarView
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.R
import com.lm.znwl.databinding.ActivityAiHomeBinding
import java.util.Calendar

class AiActivity : BaseVBActivity() {
    /**
     * The first read of binding inflates the layout and sets it as the content view. Later reads
     * return the cached instance.
     */
    private val bindingDelegate: Lazy<ViewBinding> = ViewBindingLazy(this)
    /**
     * This cast holds because ViewBindingLazy always builds an ActivityAiHomeBinding.
     */
    private val binding: ActivityAiHomeBinding
        get() = bindingDelegate.value as ActivityAiHomeBinding
    private lateinit var indicatorLayout: LinearLayout
    /**
     * Holds one dot per page. Its elements are nullable because the array starts from arrayOfNulls
     * in setupIndicators.
     */
    private lateinit var indicators: Array<ImageView?>
    override fun initData(savedInstanceState: Bundle?) {
        setAppBarView(this, binding.llSetRole.llTitleSec)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)  // 内容延伸到状态栏下方
        // ORs the light-status-bar flag onto the value set just above. A plain assignment would
        // drop the fullscreen and stable layout flags.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR // 状态栏使用深色图标

    }

    override fun initView(savedInstanceState: Bundle?) {
        val viewPager = binding.llSetRole.viewPager
        indicatorLayout = binding.llSetRole.indicatorLayout
        binding.llSetRole.apply {
            // Two entries here give two dots.
            val imageList = listOf(
                R.mipmap.ic_ai_nan,
                R.mipmap.ic_ai_nv,

                )
// 设置标题根据时间
            binding.llSetRole.tvTitle.text = getGreeting()

            // 初始化指示器
            setupIndicators(imageList.size)

            // 注册 ViewPager2 的滑动监听器
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // position is zero-based, matching the indices of indicators.
                override fun onPageSelected(position: Int) {
                    setCurrentIndicator(position)
                }
            })
            binding.llSetRole.tvSetRole.setOnClickListener {}

        }
    }

    // 根据图片数量初始化指示器
    private fun setupIndicators(count: Int) {
        // If count is 0, the array is empty and setCurrentIndicator(0) changes nothing.
        indicators = arrayOfNulls(count)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels, not dp.
        layoutParams.setMargins(8, 0, 8, 0) // 设置指示器间距

        for (i in indicators.indices) {
            val indicator = ImageView(this)
            indicator.setImageResource(R.drawable.dot_unselected)
            indicator.layoutParams = layoutParams
            indicators[i] = indicator
            // Dots are appended in order, so dot i becomes child i when the layout starts empty.
            indicatorLayout.addView(indicator)
        }

        // 设置当前位置为第一个即选中状态
        setCurrentIndicator(0)
    }

    /**
     * Every dot is reset on each call, so only the dot at index shows as selected. An index out of
     * range leaves every dot unselected.
     */
    private fun setCurrentIndicator(index: Int) {
        for (i in indicators.indices) {
            val indicator = indicators[i]
            if (i == index) {
                indicator?.setImageResource(R.drawable.dot_selected)
            } else {
                indicator?.setImageResource(R.drawable.dot_unselected)
            }
        }
    }

    /**
     * Both ends of each range are inclusive. For example, 9 gives ai_dzh, 12 gives ai_dzh_am, 17
     * gives ai_dzh_pm, and 18 or 3 falls through to "Hi".
     */
    private fun getGreeting(): String {
        val calendar = Calendar.getInstance()
        // Calendar.getInstance uses the device's default time zone.
        val hour = calendar.get(Calendar.HOUR_OF_DAY) // 获取当前小时，24小时制


        return when {
            hour in 5..10 -> {
                getString(R.string.ai_dzh)
            }

            hour in 11..13 -> {
                getString(R.string.ai_dzh_am)
            }

            hour in 14..17 -> {
                getString(R.string.ai_dzh_pm)
            }

            else -> {
                "Hi" // 其他时段

            }
        }
    }
}
