/*
 * Fills a trip summary page from the trip record held by the hosting TrackDetActivity. newInstance
 * stores a "POS" argument, which onAttach reads into type. initView casts the context to
 * TrackDetActivity and copies the record's fields into the bound text views. It does this only
 * when the cast, datas and tripRecord are all non-null; otherwise the views keep their layout
 * text.
 */
package com.lm.znwl.view.fragment

import android.content.Context
import android.os.Bundle
import com.galriTor.basepro.view.BaseVBFragment
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.databinding.FragmentTrackDetBinding
import com.lm.znwl.view.activity.TrackDetActivity

class TrackDetFragment:BaseVBFragment<FragmentTrackDetBinding>() {

    private var type = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        type = arguments?.getInt("POS", 0) ?: 0
    }

    var trackDetActivity: TrackDetActivity? = null
    override fun initView() {
        // The safe cast yields null when the host is any other activity, and the whole fill below
        // is then skipped.
        trackDetActivity = context as? TrackDetActivity
        trackDetActivity?.datas?.tripRecord?.run {
            getMBinding().tvTitle.text = tripName
            // The creation time is followed directly by the ai_create string resource, with no
            // separator between them.
            getMBinding().tvCreateTime.text = "$createAt${getString(R.string.ai_create)}"
            getMBinding().tvTotalDistance.text = totalDistance.toString()
            // The duration goes through FinalUtil.toHMS, unlike the other totals, which show their
            // raw toString value.
            getMBinding().tvTotalTime.text = FinalUtil.toHMS(totalDuration)
            getMBinding().tvAvgSpeed.text = avgSpeed.toString()
            getMBinding().tvTotalClimb.text = totalAscent.toString()
            getMBinding().tvTotalDescent.text = totalDescent.toString()
            getMBinding().tvScenicSpots.text = totalPassScenicPoints.toString()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun lazyLoad() {

    }

    companion object {
        fun newInstance(pos: Int) = TrackDetFragment().apply {
            arguments = Bundle().apply {
                putInt("POS", pos)
            }
        }
    }
}
