/*
 * Supplies a ViewPager2 with one page per mList entry. mList only sets the page count; its strings
 * are not read here. createFragment builds a new fragment for the requested position and passes
 * that position to newInstance, while FragmentStateAdapter saves and restores the pages.
 */
package com.lm.znwl.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galriTor.basepro.view.BaseVBFragment
import com.lm.znwl.view.fragment.TrackDetFragment
import com.lm.znwl.view.fragment.TrackDetMapFragment

/**
 * Pages are hosted by the given activity's fragment manager and lifecycle.
 */
class TrackDetViewPagerAdapter(fragmentActivity: FragmentActivity, var mList: List<String> ) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun createFragment(position: Int): Fragment {

        // Every request creates a new instance. Position 0 is the map page, and every other
        // position gets a TrackDetFragment.
        val newFragment: BaseVBFragment<*> = when(position){
            0 ->{
                TrackDetMapFragment.newInstance(position)
            }

            1 ->{
                TrackDetFragment.newInstance(position)
            }

            else ->{
                TrackDetFragment.newInstance(position)
            }
        }
        return newFragment
    }


}
