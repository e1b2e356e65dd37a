/*
 * Runs a swipeable intro of image pages with a row of dot indicators and a button that opens the
 * main screen. initView builds one ImageView per image, gives them to MyPagerAdapter, draws the
 * dots, marks the current dot and then listens for page changes. Each page selection re-marks the
 * dots and, on the last page, replaces the dots with the button.
 */
package com.lm.znwl.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galriTor.basepro.view.BaseVBActivity
import com.lm.znwl.R
import com.lm.znwl.databinding.ActivityGuideLayoutBinding
import com.lm.znwl.view.MainActivity

class GuideActivity :
    BaseVBActivity(),
    ViewPager.OnPageChangeListener {

    /**
     * The first read inflates the layout, applies the status bar and sets the layout as the
     * content view; later reads return the same binding.
     */
    private val binding : ActivityGuideLayoutBinding by GuideBindingLazy(this)

    private val resource = intArrayOf(R.mipmap.guide_one_img, R.mipmap.guide_two_img,R.mipmap.guide_third_img)


    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView(savedInstanceState: Bundle?) {

        val length = resource.size
        for (i in 0 until length) {
            val imageView = ImageView(this)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            viewlist.add(imageView)
        }
        // Views and image resources share indices, so page i shows resource[i] in viewlist[i].
        pagerAdapter = MyPagerAdapter(viewlist, resource)
        binding.mGuideVp.adapter = pagerAdapter
        initDots()
        updateIntroAndDot()
        binding.mGuideVp.setOnPageChangeListener(this)
    }


    var viewlist: ArrayList<ImageView> = ArrayList()
    private var pagerAdapter: MyPagerAdapter? = null

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        updateIntroAndDot()
        // With three images, position 2 is the last page.
        if (position == resource.size - 1) {
            binding.mGuideBd.visibility = View.GONE
            binding.mGuideBt.visibility = View.VISIBLE
            binding.mGuideBt.setOnClickListener {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        } else {
            binding.mGuideBd.visibility = View.VISIBLE
            binding.mGuideBt.visibility = View.GONE
        }
    }

    /**
     * Reuses the prebuilt views: instantiateItem attaches viewlist[position], destroyItem detaches
     * that same view, and isViewFromObject compares by identity because the view itself is the
     * page key.
     */
    class MyPagerAdapter constructor(var viewlist: ArrayList<ImageView>, var resource: IntArray) :
        PagerAdapter() {
        override fun getCount(): Int {
            return resource.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(viewlist[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = viewlist[position]
            imageView.setImageResource(resource[position])
            container.addView(imageView)
            return imageView
        }
    }

    private fun initDots() {
        if (null != binding.mGuideBd) {
            binding.mGuideBd.removeAllViews()
        }
        // Three dots are drawn, sized in raw pixels, and every dot after the first is 42 px from
        // the dot on its left.
        for (i in 0 until 3) {
            val view = View(this)
            val layoutParams = LinearLayout.LayoutParams(24, 24)
            if (i != 0) {
                layoutParams.leftMargin = 42
            }
            view.layoutParams = layoutParams
            view.setBackgroundResource(R.drawable.selector_guide_dot)
            binding.mGuideBd.addView(view)
        }
    }

    private fun updateIntroAndDot() {
        // Only the dot at the pager's index is enabled, for the selector drawable to style; on
        // page 1 the dots read disabled, enabled, disabled.
        val currentItem = binding.mGuideVp.currentItem % 3
        val childCount = binding.mGuideBd.childCount
        for (i in 0 until childCount) {
            val childAt = binding.mGuideBd.getChildAt(i)
            childAt.isEnabled = i == currentItem
        }
    }

}
