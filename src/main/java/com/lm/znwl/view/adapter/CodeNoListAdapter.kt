/*
 * Shows a list of CountryCode entries, each row displaying the code and "country|englishName", and
 * passes a tapped row's code to the listener registered through setOnClickListener. onCreate
 * inflates the same row layout for every view type, and onBind fills that holder and attaches its
 * tap handler. Taps made before any listener is set do nothing.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lm.znwl.R
import com.lm.znwl.entity.CountryCode
import com.whr.baseui.adapter.BaseRecyclerAdapter

class CodeNoListAdapter(val context: Context) : BaseRecyclerAdapter<CountryCode>() {

    private var clickListener: ViewOnClickListener? = null

    override fun onCreate(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_code_set, parent, false)
        return ViewHolder(view)
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder, pos: Int, data: CountryCode) {
        // Only holders of this inner ViewHolder type are filled; any other holder is left as it
        // is.
        if (viewHolder is ViewHolder) {
            viewHolder.tvLanguageName?.text = data.code
            // An entry with country "A" and englishName "B" shows "A|B".
            viewHolder.tvLanguageCou?.text = "${data.country}|${data.englishName}"

            // The handler is set again on every bind, so a recycled row reports the code of the
            // entry it now shows.
            viewHolder.llLanguageSelect?.setOnClickListener {
                onActionClick("play", data.code)
            }

        }
    }


    /**
     * Only the "play" action reaches the listener; other action strings are ignored, as is a tap
     * when no listener is set.
     */
    private fun onActionClick(action: String, id: String) {
        when (action) {
            "play" -> {
                clickListener?.onPlayClick(id)
            }
        }
    }

    inner class ViewHolder(itemView: View) : BaseRecyclerAdapter<CountryCode>.Holder(itemView) {
        /**
         * The views are nullable because findViewById returns null when the layout lacks the id,
         * so binding uses safe calls.
         */
        var tvLanguageName: TextView? = itemView.findViewById(R.id.tvLanguageName)
        var tvLanguageCou: TextView? = itemView.findViewById(R.id.tvLanguageCou)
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
