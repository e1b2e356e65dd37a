/*
 * Shows LanEntity entries by name with a selected or unselected icon chosen from isDefault, and
 * passes a tapped row's id to the listener set through setOnClickListener. onCreate inflates one
 * row layout for every view type, and onBind sets the name and icon and attaches the tap handler.
 * A tap does not change the icon itself; the icon changes only when the data changes and the row
 * is bound again.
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
import com.lm.znwl.R
import com.lm.znwl.entity.LanEntity
import com.whr.baseui.adapter.BaseRecyclerAdapter

class LanguageListAdapter(val context: Context) : BaseRecyclerAdapter<LanEntity>() {

    private var clickListener: ViewOnClickListener? = null

    override fun onCreate(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_language_set, parent, false)
        return ViewHolder(view)
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder, pos: Int, data: LanEntity) {
        if (viewHolder is ViewHolder) {
            viewHolder.tvLanguageName?.text = data.name
            // Only isDefault == 1 counts as selected; 0 or any other value shows the unselected
            // icon. Both branches set the background, so a recycled row never keeps the icon of
            // the entity it showed before.
            if (data.isDefault == 1) {
                viewHolder.ivLanguageSelect?.setBackgroundResource(R.mipmap.ic_timbre_selected)
            } else {
                viewHolder.ivLanguageSelect?.setBackgroundResource(R.mipmap.ic_timbre_selected_no)
            }

            // The handler is set again on every bind, so a tap reports the id of the entity the
            // row shows now.
            viewHolder.llLanguageSelect?.setOnClickListener {
                onActionClick("play", data.id)
            }

        }
    }


    /**
     * Only the "play" action reaches the listener; other action strings, or a tap with no listener
     * set, do nothing.
     */
    private fun onActionClick(action: String, id: String) {
        when (action) {
            "play" -> {
                clickListener?.onPlayClick(id)
            }
        }
    }

    /**
     * The views are nullable because findViewById returns null when the layout lacks the id.
     */
    inner class ViewHolder(itemView: View) : BaseRecyclerAdapter<LanEntity>.Holder(itemView) {
        var tvLanguageName: TextView? = itemView.findViewById(R.id.tvLanguageName)
        var ivLanguageSelect: ImageView? = itemView.findViewById(R.id.ivLanguageSelect)
        var llLanguageSelect: LinearLayout? = itemView.findViewById(R.id.llLanguageSelect)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnClickListener(listener: ViewOnClickListener) {
        clickListener = listener
    }

    interface ViewOnClickListener {
        fun onPlayClick(id: String)
    }

}
