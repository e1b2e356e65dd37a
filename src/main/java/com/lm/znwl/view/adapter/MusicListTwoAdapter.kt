/*
 * Binds music entries into list rows, each showing a title, the first cover image and either its
 * 1-based position or a playing badge, depending on the entry's boolPlay flag. Tapping a row's
 * button works in one of two ways. If the entry is the one ExoPlayerHelper.muId names, the tap
 * flips boolPlay and the row's views in place. Otherwise it hands the entry's first audio URL to
 * ExoPlayerHelper.muri. Either way the entry id is then reported to the listener registered
 * through setOnClickListener, and the adapter itself starts no playback.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lm.znwl.R
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.entity.MainJdEntity
import com.whr.baseui.adapter.BaseRecyclerAdapter

class MusicListTwoAdapter(val context: Context,val type:Int,val uri:String) : BaseRecyclerAdapter<MainJdEntity>() {
    override fun onCreate(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_music, parent, false)
        )
    }

    override fun onBind(
        viewHolder: RecyclerView.ViewHolder?,
        pos: Int,
        data: MainJdEntity
    ) {
        if (viewHolder is ViewHolder)
        {
            viewHolder.ivMusicTitle?.text = data.name
            // Only the first image URL is loaded. With no URLs, no load is started and the row shows
            // the default image.
            viewHolder.ivMusicImg?.let {
                // Clearing first cancels any load still pending from the row's earlier item, so a
                // recycled view keeps the default image instead of later receiving a stale one.
                if (data.imageUrls.isEmpty()) { Glide.with(context).clear(it); it.setImageResource(R.drawable.bg_icon) }
                else Glide.with(context)
                    .load(data.imageUrls[0])
                    .into(it)
            }
            // boolPlay picks the row state: true empties the number text and shows the badge
            // background plus one button background, while false shows the position, e.g. pos 0
            // shows "1", with the other button background.
            if (data.boolPlay)
            {
                viewHolder.tvNumber?.text = ""
                viewHolder.tvNumber?.setBackgroundResource(R.mipmap.ic_music_l_bf_h)
                viewHolder.ivMusicBf?.setBackgroundResource(R.mipmap.ic_music_l_bft)
            }else
            {
                viewHolder.tvNumber?.text = "${pos+1}"
                // Resource 0 removes the badge background that a recycled row bound while playing
                // may still carry.
                viewHolder.tvNumber?.setBackgroundResource(0)
                viewHolder.ivMusicBf?.setBackgroundResource(R.mipmap.ic_music_l_zt)
            }

            viewHolder.ivMusicBf?.setOnClickListener {
                // Only the entry the player already holds is toggled here; views and data.boolPlay
                // change directly without notifying the adapter, so other rows keep their state
                // until they are rebound.
                if (ExoPlayerHelper.muId == data.id)
                {
                    if (data.boolPlay)
                    {
                        (viewHolder as ViewHolder).tvNumber?.text = "${pos+1}"
                        (viewHolder as ViewHolder).tvNumber?.setBackgroundResource(0)
                        data.boolPlay = false
                        viewHolder.ivMusicBf?.setBackgroundResource(R.mipmap.ic_music_l_zt)
                    }else
                    {
                        (viewHolder as ViewHolder).tvNumber?.text = ""
                        (viewHolder as ViewHolder).tvNumber?.setBackgroundResource(R.mipmap.ic_music_l_bf_h)
                        data.boolPlay = true
                        viewHolder.ivMusicBf?.setBackgroundResource(R.mipmap.ic_music_l_bft)
                    }
                }

                // For any other entry the player's URI becomes the first audio URL; with no audio
                // URLs, muri keeps whatever value it had before.
                if (ExoPlayerHelper.muId != data.id)
                {
                    if (data.audioUrls.isNotEmpty())
                    {
                        ExoPlayerHelper.muri = data.audioUrls[0]
                    }
                }
                // Runs on every tap, after the state changes above, so the listener sees muri and
                // boolPlay already updated.
                onActionClick("play",data.id)
            }
        }
    }

    inner class ViewHolder(itemView: View) : Holder(itemView) {
        var ivMusicImg:ImageView? = null
        var ivMusicTitle:TextView? = null
        var ivMusicBf:ImageView? = null
        var tvNumber:TextView? = null

        init {
            ivMusicImg = itemView.findViewById(R.id.ivMusicImg)
            ivMusicTitle = itemView.findViewById(R.id.ivMusicTitle)
            ivMusicBf = itemView.findViewById(R.id.ivMusicBf)
            tvNumber = itemView.findViewById(R.id.tvNumber)
        }
    }


    /**
     * Holds a single listener; a later setOnClickListener call replaces it, and while none is set,
     * taps still change state but notify nobody.
     */
    private var clickListener: ViewOnClickListener? = null

    //提供一个方法设置外部点击事件(对外接口)
    fun setOnClickListener(listener: ViewOnClickListener) {
        clickListener = listener
    }

    interface ViewOnClickListener {
        fun onPlayTwoClick(id:String)
    }

    /**
     * Only the "play" action reaches the listener; any other action name is ignored.
     */
    private fun onActionClick(action: String, id:String) {
        when (action) {
            "play" -> {
                clickListener?.onPlayTwoClick(id)
            }
            else -> {

            }
        }
    }
}
