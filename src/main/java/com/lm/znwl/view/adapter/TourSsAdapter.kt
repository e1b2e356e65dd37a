/*
 * Shows a list of type names, each with an icon, in item_ss rows. The icon is chosen from the
 * fixed icons list by row position, not by the string, so the name order must match the icon
 * order.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lm.znwl.R
import com.whr.baseui.adapter.BaseRecyclerAdapter

class TourSsAdapter( var context: Context) :BaseRecyclerAdapter<String>(){
    inner class  ViewHolder(itemView: View): Holder(itemView) {
        var typeName: TextView? = null
        var typeImg: ImageView? = null

        init {
            typeName=itemView?.findViewById(R.id.tv_ss_item_name)
            typeImg=itemView?.findViewById(R.id.iv_ss_item_img)

        }

    }

    /**
     * Returns the concrete ViewHolder type, which the type check in onBind relies on.
     */
    override fun onCreate(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ss,parent,false)
        return ViewHolder(view)
    }

    /**
     * Holds seven drawable ids, indexed by position in onBind. An eighth data item would make
     * icons[i] throw IndexOutOfBoundsException.
     */
    val icons: MutableList<Int> = mutableListOf(R.mipmap.ic_sp_jd,R.mipmap.ic_sp_wsj,R.mipmap.ic_sp_cy,R.mipmap.ic_sp_sd,R.mipmap.ic_sp_jj,R.mipmap.ic_sp_jbd,R.mipmap.ic_sp_jbx)

    override fun onBind(viewHolder: RecyclerView.ViewHolder, i: Int, data: String) {
        if(viewHolder is ViewHolder){
            viewHolder.typeName?.text=data
            // The icon is set as the view's background, not its image source.
            viewHolder.typeImg?.setBackgroundResource(icons[i])
        }
    }

}
