/*
 * Binds recommended VIP service entries into BaseRecyclerAdapter rows, showing each entry's price,
 * name, description and type label. The constructor's type argument picks the row background for
 * every row.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lm.znwl.R
import com.lm.znwl.databinding.ItemAiSerBinding
import com.lm.znwl.entity.VipServiceTjEntity
import com.whr.baseui.adapter.BaseRecyclerAdapter

class AiServiceTjAdapter(var context: Context, var type: Int = 0) :
    BaseRecyclerAdapter<VipServiceTjEntity>() {
    private var clickListener: onClickListener? = null


    override fun onCreate(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAiSerBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder?, i: Int, data: VipServiceTjEntity) {
        // Holders not made by onCreate are skipped without binding.
        if (viewHolder !is ViewHolder) {
            return
        }
        val binding = viewHolder.binding
        // A type of 1 gives bg_whitek_8, and any other value, including the default 0, gives
        // bg_login_edit.
        binding.llBg.setBackgroundResource(if (type == 1) R.drawable.bg_whitek_8 else R.drawable.bg_login_edit)
        // A yuan sign is placed before the price's plain toString text, so the number appears
        // exactly as it prints, with no formatting.
        binding.tvMoney.text = "¥" + data.servicePrice.toString()
        binding.tvTitle.text = data.serviceName
        binding.tvDes.text = data.serviceDesc
        // This label comes from the entry's own type field, not the adapter's type argument.
        binding.tvBs.text = data.type
    }

    fun setOnClickListener(listener: onClickListener) {
        this.clickListener = listener
    }

    private fun onActionClick(action: String, id: String) {
        if ("activate" == action) {
            clickListener?.onActivateClick(id)
        }

    }

    interface onClickListener {
        fun onActivateClick(id: String)
    }

    inner class ViewHolder(val binding: ItemAiSerBinding) : RecyclerView.ViewHolder(binding.root)


}
