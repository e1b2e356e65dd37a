/*
 * Shows voice options as tiles, each with the voice name, its model image loaded by Glide and a
 * background image that marks the default voice. The adapter sets no click handling and only
 * displays VoiceEntity items.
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
import com.lm.znwl.entity.VoiceEntity
import com.whr.baseui.adapter.BaseRecyclerAdapter

class TimbreAdapter(var context: Context) : BaseRecyclerAdapter<VoiceEntity>() {
    override fun onCreate(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.timbre_item, parent, false)
        )
    }

    override fun onBind(
        viewHolder: RecyclerView.ViewHolder?,
        i: Int,
        data: VoiceEntity
    ) {
        if (viewHolder is ViewHolder)
        {
            viewHolder.typeName?.text = data.voiceName
            viewHolder.typeImg?.let {
                // The round launcher icon shows while the model image loads, and because the same
                // view is the target, a recycled tile's earlier request is replaced.
                Glide.with(context)
                    .load(data.modelImageUrl)
                    .placeholder(R.mipmap.ic_launcher_round)
                    .into(it)
            }

            // Only isDefault equal to 1 shows the marker; any other value, including 0, hides it
            // with GONE, and setting visibility in both branches stops a recycled tile from
            // keeping an earlier tile's marker.
            if (data.isDefault == 1) {
                viewHolder.typeImgBg?.visibility = View.VISIBLE
            }else{
                viewHolder.typeImgBg?.visibility = View.GONE
            }

        }
    }

    inner class ViewHolder(itemView: View) : Holder(itemView) {
        var typeName:TextView? = null
        var typeImg:ImageView? = null
        var typeImgBg:ImageView? = null

        init {
            typeName = itemView.findViewById(R.id.tv_tim_item_name)
            typeImg = itemView.findViewById(R.id.iv_tim_item_img)
            typeImgBg = itemView.findViewById(R.id.iv_tim_item_img_bg)
        }
    }
}
