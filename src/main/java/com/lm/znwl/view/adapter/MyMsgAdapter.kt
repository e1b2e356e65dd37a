/*
 * Fills message rows from MyMsgEntity items, putting title, subtitle and publish time straight
 * into the row's view binding and loading the cover URL with Glide. publishAt is shown as given,
 * not run through timestampToDateTime, which formats millisecond times on its own.
 * setOnClickListener stores a listener that onActionClick forwards "activate" actions to.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lm.znwl.databinding.ItemMyMsgBinding
import com.lm.znwl.entity.MyMsgEntity
import com.whr.baseui.adapter.BaseRecyclerAdapter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MyMsgAdapter(var context: Context) : BaseRecyclerAdapter<MyMsgEntity>() {
    override fun onCreate(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemMyMsgBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBind(
        viewHolder: RecyclerView.ViewHolder?,
        i: Int,
        data: MyMsgEntity
    ) {
        if (viewHolder is ViewHolder)
        {
            viewHolder.binding.tvMsgTitle.text = data.title
            viewHolder.binding.tvMsgContent.text = data.subTitle
            viewHolder.binding.tvMsgTime.text = data.publishAt

            // Targeting the same bound image view lets Glide replace the request a recycled row
            // started for its earlier item.
            Glide.with(context).load(data.coverUrl).into(viewHolder.binding.ivMsgImg)
        }
    }

    class ViewHolder(val binding: ItemMyMsgBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * Takes milliseconds since the epoch, the unit Date(long) uses, and formats year, month, day,
     * hours and minutes in the default locale and time zone; a new formatter per call avoids
     * sharing SimpleDateFormat, which is not thread-safe.
     */
    fun timestampToDateTime(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault())
        return sdf.format(Date(timestamp)) // 直接构造 Date，无需乘以 1000
    }

    private var clickListener: onClickListener? = null

    fun setOnClickListener(listener: onClickListener) {
        clickListener = listener
    }

    interface onClickListener {
        fun onActivateClick(bool:Boolean)
    }

    /**
     * Forwards only "activate" with its flag; any other action is dropped, as is every action
     * while no listener is set.
     */
    private fun onActionClick(action: String, bool:Boolean) {
        when (action) {
            "activate" -> {
                clickListener?.onActivateClick(bool)
            }
            else -> {

            }
        }
    }
}
