/*
 * Binds note rows whose name and status come from fixed strings rather than from
 * VipServiceTjEntity fields, so rows differ only in the id behind each go button. Tapping that
 * button turns the id into a string and passes it through onActionClick to the listener set with
 * setOnClickListener.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lm.znwl.databinding.ItemNoteBinding
import com.lm.znwl.entity.VipServiceTjEntity
import com.whr.baseui.adapter.BaseRecyclerAdapter

class MyNoteAdapter(var context: Context) : BaseRecyclerAdapter<VipServiceTjEntity>() {
    override fun onCreate(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemNoteBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBind(
        viewHolder: RecyclerView.ViewHolder?,
        i: Int,
        data: VipServiceTjEntity
    ) {
        if (viewHolder is ViewHolder)
        {
            viewHolder.binding.tvNoteName.text = "石林湖"
            viewHolder.binding.tvNoteStatus.text = "状态：已生成 2025-07-08 15:20"

            // The handler is set on every bind, so a recycled row always reports the id of the
            // item it currently shows.
            viewHolder.binding.tvNoteGo.setOnClickListener {
                onActionClick("activate", data.id.toString())
            }
        }
    }

    inner class ViewHolder(val binding: ItemNoteBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * One listener at a time; a later set call replaces it, and taps before any set do nothing.
     */
    private var clickListener: onClickListener? = null

    fun setOnClickListener(listener: onClickListener) {
        clickListener = listener
    }

    interface onClickListener {
        fun onActivateClick(id:String)
    }

    private fun onActionClick(action: String, id:String) {
        when (action) {
            "activate" -> {
                clickListener?.onActivateClick(id)
            }
            else -> {

            }
        }
    }
}
