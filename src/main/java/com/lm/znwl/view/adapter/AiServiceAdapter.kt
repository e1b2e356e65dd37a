/*
 * Binds purchased service orders into BaseRecyclerAdapter rows and styles each row by the order's
 * status code. Tapping the row or the title opens AiServiceDetActivity with the order id. The
 * activate button and the rules line are passed through onActionClick to a listener the host sets
 * with setOnClickListener. After the host handles an activation, it can push the changed order
 * back with updateItemAtPosition, which rebinds just that row.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lm.znwl.R
import com.lm.znwl.databinding.ItemAiSerBuyBinding
import com.lm.znwl.entity.Order
import com.lm.znwl.view.activity.AiServiceDetActivity
import com.whr.baseui.adapter.BaseRecyclerAdapter

class AiServiceAdapter(var context: Context) : BaseRecyclerAdapter<Order>() {
    /**
     * This stays null until setOnClickListener is called, and while it is null, activate and rules
     * taps do nothing.
     */
    private var clickListener: onClickListener? = null

    override fun onCreate(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemAiSerBuyBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)

    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder?, i: Int, data: Order) {
        // Holders not made by onCreate are skipped without binding.
        if (viewHolder !is ViewHolder) {
            return
        }
        val binding = viewHolder.binding
        binding.tvTitle.text = data.servName
        binding.tvDes.text = "计划游玩时间：" + data.playDate
        binding.buyPrice.text = data.price.toString()

        // Status 1 means not activated, 2 refunded, 3 in effect, 4 used, 5 expired and 6
        // unavailable. Every branch sets the same eight view properties, so a recycled row keeps
        // no styling from the order it showed before. Statuses 1 and 2 differ only in their
        // labels, as do 4 to 6, while 3 has its own colours and backgrounds.
        when (data.status) {
            1 -> {
                binding.buyJhType.text = "未激活"
                binding.buyJh.text = "去激活"
                binding.tvTitle.setTextColor(context.getColor(R.color.text_222222))
                binding.buyJh.setBackgroundResource(R.drawable.bg_ai_wjh_bot)
                binding.buyJhType.setBackgroundResource(R.drawable.bg_ai_wjh)
                binding.buyPriceLeft.setTextColor(context.getColor(R.color.jq_FF611E))
                binding.buyPrice.setTextColor(context.getColor(R.color.jq_FF611E))
                binding.buyJhType.setTextColor(context.getColor(R.color.jq_FF611E))
            }
            2 -> {
                binding.buyJhType.text = "已退款"
                binding.buyJh.text = "已退款"
                binding.tvTitle.setTextColor(context.getColor(R.color.text_222222))
                binding.buyJh.setBackgroundResource(R.drawable.bg_ai_wjh_bot)
                binding.buyJhType.setBackgroundResource(R.drawable.bg_ai_wjh)
                binding.buyPriceLeft.setTextColor(context.getColor(R.color.jq_FF611E))
                binding.buyPrice.setTextColor(context.getColor(R.color.jq_FF611E))
                binding.buyJhType.setTextColor(context.getColor(R.color.jq_FF611E))
            }
            3 -> {
                //生效中
                binding.buyJhType.text = "生效中"
                binding.buyJh.text = "已激活"
                binding.tvTitle.setTextColor(context.getColor(R.color.jq_ff05a35a))
                binding.buyJh.setBackgroundResource(R.drawable.bg_ai_sxz_bot)
                binding.buyPriceLeft.setTextColor(context.getColor(R.color.jq_FF611E))
                binding.buyPrice.setTextColor(context.getColor(R.color.jq_FF611E))
                binding.buyJhType.setBackgroundResource(R.drawable.bg_ai_sxz)
                binding.buyJhType.setTextColor(context.getColor(R.color.jq_ff05a35a))
            }
            4 -> {
                binding.buyJhType.text = "已使用"
                binding.buyJh.text = "已使用"
                binding.tvTitle.setTextColor(context.getColor(R.color.text_999999_black))
                binding.buyJh.setBackgroundResource(R.drawable.bg_ai_ysy_bot)
                binding.buyPriceLeft.setTextColor(context.getColor(R.color.jq_ACB5C0))
                binding.buyPrice.setTextColor(context.getColor(R.color.jq_ACB5C0))
                binding.buyJhType.setBackgroundResource(R.drawable.bg_ai_ysy)
                binding.buyJhType.setTextColor(context.getColor(R.color.white))
            }
            5 -> {
                //已过期
                binding.buyJhType.text = "已过期"
                binding.buyJh.text = "已过期"
                binding.tvTitle.setTextColor(context.getColor(R.color.text_999999_black))
                binding.buyJh.setBackgroundResource(R.drawable.bg_ai_ysy_bot)
                binding.buyPriceLeft.setTextColor(context.getColor(R.color.jq_ACB5C0))
                binding.buyPrice.setTextColor(context.getColor(R.color.jq_ACB5C0))
                binding.buyJhType.setBackgroundResource(R.drawable.bg_ai_ysy)
                binding.buyJhType.setTextColor(context.getColor(R.color.white))
            }
            6 -> {

                binding.buyJhType.text = "不可用"
                binding.buyJh.text = "不可用"
                binding.tvTitle.setTextColor(context.getColor(R.color.text_999999_black))
                binding.buyJh.setBackgroundResource(R.drawable.bg_ai_ysy_bot)
                binding.buyPriceLeft.setTextColor(context.getColor(R.color.jq_ACB5C0))
                binding.buyPrice.setTextColor(context.getColor(R.color.jq_ACB5C0))
                binding.buyJhType.setBackgroundResource(R.drawable.bg_ai_ysy)
                binding.buyJhType.setTextColor(context.getColor(R.color.white))            }
        }

        // The listener is set on every bind but forwards only for status 1, so the buttons on
        // refunded, active, used, expired or unavailable orders ignore taps.
        binding.buyJh.setOnClickListener {
            if (data.status == 1) {
                onActionClick("activate", data, i)
            }
        }
        // The whole row and the title lead to the same detail screen, keyed by the order id.
        binding.buyRlt.setOnClickListener {
            navigateToDetail(data.id)
        }
        binding.tvTitle.setOnClickListener {
            navigateToDetail(data.id)
        }

        // The rules line forwards for every status, and its label is the same for all rows, so it
        // is set outside the status branches.
        binding.buyJhTime.setOnClickListener {
            onActionClick("gz", data, i)
        }
        binding.buyJhTime.text = "激活权益使用规则说明"

    }

    /**
     * Starts the detail screen from the adapter's own context and passes the order id under the
     * extra key "id".
     */
    private fun navigateToDetail(id:String) {
        context.startActivity(Intent(context, AiServiceDetActivity::class.java).apply {
            putExtra("id", id)
        })
    }

    fun setOnClickListener(listener: onClickListener) {
        this.clickListener = listener
    }

    /**
     * Maps the action string to a listener method. "activate" also passes the row position, so the
     * host can later hand it to updateItemAtPosition. An unknown action, or no listener, does
     * nothing.
     */
    private fun onActionClick(action: String, data: Order, pos: Int) {
        if ("activate" == action) {
            clickListener?.onActivateClick(data, pos)
        } else if ("gz" == action) {
            clickListener?.onGzClick(data)
        }

    }

    interface onClickListener {
        fun onActivateClick(data: Order, pos: Int)
        fun onGzClick(data: Order)
    }

    /**
     * Swaps in the new order at the given position and refreshes only that row. A position below 0
     * or at or past itemCount, such as -1 or itemCount itself, returns at once with nothing
     * changed.
     */
    fun updateItemAtPosition(position: Int, updatedOrder: Order) {
        if (position < 0 || position >= itemCount) {
            return
        }
        datas?.set(position, updatedOrder)
        notifyItemChanged(position)
    }

    inner class ViewHolder(val binding: ItemAiSerBuyBinding) : RecyclerView.ViewHolder(binding.root)
}
