/*
 * Shows a list of image URLs as pages, each loaded by Glide into the item's image view. Tapping a
 * page opens a full-screen ImagePreview of the whole list, starting at that page and hosted by the
 * fragment's activity. The constructor list is shown until setImageList swaps it.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo
import com.bumptech.glide.Glide
import com.lm.znwl.databinding.ItemAiChatImageBinding

class AiChatPagerAdapter(var fragment: Fragment, var context: Context,private val imageList: List<String>) :
    RecyclerView.Adapter<AiChatPagerAdapter.ViewHolder>() {
    /**
     * This is the list that binding, item counting and the preview all read; it starts as the
     * constructor list.
     */
    private var imageLists: List<String> = imageList
    var imageUrlNew: MutableList<ImageInfo> = mutableListOf()

    inner class ViewHolder(val binding: ItemAiChatImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAiChatImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }


    /**
     * Replaces the whole list and redraws every item, since no per-item change is known.
     */
    fun setImageList(imageListddd: List<String>) {
        imageLists = imageListddd
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
         holder.binding.apply {
            val imageUrl = imageLists[position]
            Glide.with(context)
                .load(imageUrl)
                .into(ivImage)

             /**设置照片点击事件*/
             ivImage.setOnClickListener {
                 ImagePreview
                     .getInstance()
                     .with(fragment.requireActivity())
                     .setIndex(position)
                     .setShowDownButton(false)
                     .setImageUrlList(imageLists as ArrayList<String>)
                     .start()
             }


        }
    }

    override fun getItemCount(): Int = imageLists.size


}
