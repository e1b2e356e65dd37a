/*
 * Binds trip history entities into list rows and keeps a batch-deletion mark on each one. onBind
 * fills the text and thumbnail, shows or hides the selection icon from isSelect, and moves the
 * content margins to match. Tapping a row's selection area flips that entity's isDelete flag in
 * place. It then tells the registered listener whether every item is now marked.
 */
package com.lm.znwl.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.widget.dpToPx
import com.lm.znwl.databinding.ItemTrackHistoryBinding
import com.lm.znwl.entity.TripHistoryEntity
import com.whr.baseui.adapter.BaseRecyclerAdapter

class TrackHistoryAdapter(var context: Context) :
    BaseRecyclerAdapter<TripHistoryEntity>() {

    @SuppressLint("SetTextI18n")
    override fun onCreate(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTrackHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(viewHolder: RecyclerView.ViewHolder, i: Int, data: TripHistoryEntity) {
        if (viewHolder is ViewHolder) {
            val binding = viewHolder.binding
            binding.apply {
                // isSelect switches batch mode for the row: true shows the selection icon and
                // applies the batch margin, false hides it and restores the normal margins.
                if (data.isSelect) {
                    data.isSelect = true
                    ivSelect.visibility = View.VISIBLE
                    setContentLayoutMargin(true, binding)
                } else {
                    data.isSelect = false
                    ivSelect.visibility = View.GONE
                    setContentLayoutMargin(false, binding)
                }
                tvTrackTitle.text = data.tripName
                tvTrackDistance.text =
                    context.getString(R.string.ai_mileage) + data.totalDistance + "km"
                tvTrackCreateTime.text =
                    context.getString(R.string.ai_create_time) + "：" + data.createAt
                tvTrackSpot.text =
                    context.getString(R.string.ai_through_scenic_spot_m) + data.totalPassScenicPoints
                // An empty totalDuration shows as zero time; any other value is parsed as an Int
                // before FinalUtil.toHMS formats it.
                tvTrackTime.text =
                    context.getString(R.string.ai_time) + (if (data.totalDuration.isNotEmpty()) FinalUtil.toHMS(
                        data.totalDuration.toInt()
                    ) else "00:00:00")
                Glide.with(context).load(data.miniImgUrl).into(binding.ivTrackImg)
                // The icon is set from isDelete on every bind because a recycled row keeps the
                // previous item's background.
                if (!data.isDelete) {
                    //没有删除
                    ivSelect.setBackgroundResource(R.mipmap.ic_pl_select)
                } else {
                    //选中了
                    ivSelect.setBackgroundResource(R.mipmap.ic_pl_selected)
                }
                // The listener uses this row's data and redraws the icon directly without
                // notifying the adapter, so only this row changes.
                llSelect.setOnClickListener {
                    if (data.isDelete) {
                        data.isDelete = false
                        ivSelect.setBackgroundResource(R.mipmap.ic_pl_select)
                    } else {
                        data.isDelete = true
                        ivSelect.setBackgroundResource(R.mipmap.ic_pl_selected)
                    }
                    val list = datas
                    // Example: with 3 items and all 3 marked, the count equals the size and true
                    // is sent; unmarking one sends false. A null list always sends false.
                    if (list != null && getSelectedDeleteCount() == list.size) {
                        onActionClick("activate", true)
                    } else {
                        onActionClick("activate", false)
                    }
                }
            }
        }
    }

    /**
     * Only the "activate" key is handled; any other key does nothing, as does a missing listener.
     */
    private fun onActionClick(key: String, bool: Boolean) {
        when (key) {
            "activate" -> {
                clickListener?.onActivateClick(bool)

            }
        }
    }

    /**
     * Returns 0 when the list is null.
     */
    fun getSelectedDeleteCount(): Int {
        return datas?.count { it.isDelete } ?: 0
    }

    /**
     * Changes the existing params of the content layout, keeping its top and bottom margins;
     * reassigning them makes the view lay out again.
     */
    fun setContentLayoutMargin(isBatchMode: Boolean, mBinding: ItemTrackHistoryBinding) {
        val params = mBinding.rltContent.layoutParams as ViewGroup.MarginLayoutParams
        if (isBatchMode) {
            // 编辑模式下，将右边的 margin 改为 -60dp
            params.setMargins(0, params.topMargin, -60.dpToPx(), params.bottomMargin)
        } else {
            // 非编辑模式下，恢复 margin
            params.setMargins(
                16.dpToPx(),
                params.topMargin,
                16.dpToPx(),
                params.bottomMargin
            )
        }
        mBinding.rltContent.layoutParams = params
    }

    @SuppressLint("DefaultLocale")
    fun getFormattedTime(str: String): String {
        val seconds = str.toLong()
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%d:%02d", minutes, remainingSeconds)
    }

    inner class ViewHolder(val binding: ItemTrackHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds at most one listener; a later setOnClickListener replaces the earlier one.
     */
    private var clickListener: onClickListener? = null

    interface onClickListener {
        fun onActivateClick(bool: Boolean)

    }

    fun setOnClickListener(listener: onClickListener) {
        clickListener = listener
    }
}
