/*
 * Builds one page per VoiceEntity, choosing a male or female animated GIF and two caption strings
 * from the entry's sex field. The pages only display; they have no click handling.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lm.znwl.R
import com.lm.znwl.databinding.ItemAiImageBinding
import com.lm.znwl.entity.VoiceEntity

class AiImagePagerAdapter(var context: Context, val list: MutableList<VoiceEntity>) :
    RecyclerView.Adapter<AiImagePagerAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemAiImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAiImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val sex = list[position].sex
        // A sex of 1 picks the male assets; any other value, such as 0 or 2, falls through to the
        // female ones.
        val src = if (sex == 1)R.drawable.gif_nan_one else R.drawable.gif_nv_one

        holder.binding.apply {
            if (sex == 1) {
                tvOne.text = context.getString(R.string.ai_nan_one)
                tvTwo.text = context.getString(R.string.ai_nan_two)
            } else {
                tvOne.text = context.getString(R.string.ai_nv_one)
                tvTwo.text = context.getString(R.string.ai_nv_two)
            }
            // asGif makes Glide decode the drawable as an animated GIF, so it plays instead of
            // showing a single still frame.
            Glide.with(context)
                .asGif()
                .load(src)
                .into(imageView)
        }
    }

    override fun getItemCount(): Int {
       return list.size
    }


}
