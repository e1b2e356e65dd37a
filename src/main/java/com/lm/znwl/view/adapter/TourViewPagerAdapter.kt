package com.lm.znwl.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lm.znwl.entity.TourJdLxClassEntity
import com.lm.znwl.view.fragment.TourFragment

class TourViewPagerAdapter(fragmentActivity: FragmentActivity, var mList: List<TourJdLxClassEntity> ) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun createFragment(position: Int): Fragment {
        // Every request creates a new instance. The fragment receives only its position, not the
        // entity from mList.
        return TourFragment.newInstance(position)
    }


}
