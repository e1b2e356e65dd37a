/*
 * Lists voices with name, model image and one of two backgrounds chosen from isDefault. Each row
 * has two tap targets: the llTimBf area reports the voice id as "play", and the tvTimSt text
 * reports the voice's test audio URL as "stPlay". onActionClick maps these names to the two
 * methods of the listener set through setOnClickListener, so what a tap does is decided outside
 * the adapter.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lm.znwl.R
import com.lm.znwl.entity.VoiceEntity
import com.whr.baseui.adapter.BaseRecyclerAdapter

class TimbreListAdapter(val context: Context) : BaseRecyclerAdapter<VoiceEntity>() {
    override fun onCreate(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_timbre_set, parent, false)
        )
    }

    override fun onBind(
        viewHolder: RecyclerView.ViewHolder?,
        pos: Int,
        data: VoiceEntity
    ) {
        if (viewHolder is ViewHolder)
        {
            viewHolder.ivTimTitle?.text = data.voiceName
            viewHolder.ivTimImg?.let {
                Glide.with(context)
                    .load(data.modelImageUrl)
                    .placeholder(R.mipmap.ic_launcher_round)
                    .into(it)
            }

            // Only isDefault equal to 1 gets the first background; the else branch resets rows
            // recycled from a default voice.
            if (data.isDefault == 1)
            {
                viewHolder.ivTimBf?.setBackgroundResource(R.mipmap.ic_timbre_selected)
            }else{
                viewHolder.ivTimBf?.setBackgroundResource(R.mipmap.ic_timbre_selected_no)
            }

            // Handlers are set on every bind, so a recycled row's taps always refer to its current
            // item.
            viewHolder.llTimBf?.setOnClickListener {
                onActionClick("play",data.id)
            }
            viewHolder.tvTimSt?.setOnClickListener {
                // The test audio URL travels through onActionClick's id parameter, so
                // onPlayStClick receives a URL rather than a voice id.
                onActionClick("stPlay",data.testAudioUrl)
            }
        }
    }

    inner class ViewHolder(itemView: View) : Holder(itemView) {
        var ivTimImg:ImageView? = null
        var ivTimTitle:TextView? = null
        var tvTimSt:TextView? = null
        var ivTimBf:ImageView? = null
        var llTimBf:LinearLayout? = null

        init {
            ivTimImg = itemView.findViewById(R.id.ivTimImg)
            ivTimTitle = itemView.findViewById(R.id.ivTimTitle)
            tvTimSt = itemView.findViewById(R.id.tvTimSt)
            ivTimBf = itemView.findViewById(R.id.ivTimBf)
            llTimBf = itemView.findViewById(R.id.llTimBf)
        }
    }

    /**
     * One listener at a time; a later set call replaces it.
     */
    private var clickListener: ViewOnClickListener? = null

    //提供一个方法设置外部点击事件(对外接口)
    fun setOnClickListener(listener: ViewOnClickListener) {
        clickListener = listener
    }

    interface ViewOnClickListener {
        fun onPlayClick(id:String)
        fun onPlayStClick(id:String)
    }

    /**
     * Routes "play" to onPlayClick and "stPlay" to onPlayStClick; unknown names, and any tap while
     * no listener is set, do nothing.
     */
    private fun onActionClick(action: String, id:String) {
        when (action) {
            "play" -> {
                clickListener?.onPlayClick(id)
            }
            "stPlay" -> {
                clickListener?.onPlayStClick(id)
            }
            else -> {

            }
        }
    }
}
