package com.lm.znwl.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lm.znwl.entity.TourJdLxClassEntity
import com.lm.znwl.view.fragment.TourFragment

class TourViewPagerAdapter(fragmentActivity: FragmentActivity, var mList: List<TourJdLxClassEntity> ) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Records the most recently created fragment for each position; every request creates a new
     * instance.
     */
    private val fragments: MutableMap<Int, Fragment> = mutableMapOf()
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun createFragment(position: Int): Fragment {

        var fragment:Fragment?=null
        if (fragment==null){
            // The fragment receives only its position, not the entity from mList.
            fragment= TourFragment.newInstance(position)

            fragments.put(position,fragment)
        }

        return fragment
    }


}
