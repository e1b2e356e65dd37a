/*
 * Binds category entries to rows that show a name, an icon chosen by position, and a background
 * chosen by checked state and place in the list. The icon list is filled once in init, and onBind
 * looks it up by row index, so positions 0 to 6 map to the seven entries in the order they are
 * added. ViewHolder looks up its views once and reuses them on every bind.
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
import com.lm.znwl.entity.TypeEntity
import com.whr.baseui.adapter.BaseRecyclerAdapter

class TypeAdapter(context: Context) :
    BaseRecyclerAdapter<TypeEntity>() {
    var context: Context = context
    /**
     * Icon resources indexed by adapter position; the order of the add calls decides which row
     * gets which icon.
     */
    val arrayIconeSlect: MutableList<Int> = ArrayList()

    init {
        arrayIconeSlect.add(R.mipmap.ic_home_jd_select)
        arrayIconeSlect.add(R.mipmap.ic_home_wsj_select)
        arrayIconeSlect.add(R.mipmap.ic_home_ct_select)
        arrayIconeSlect.add(R.mipmap.ic_home_sd_select)
        arrayIconeSlect.add(R.mipmap.ic_home_jj_select)
        arrayIconeSlect.add(R.mipmap.ic_home_jbd_select)
        arrayIconeSlect.add(R.mipmap.ic_home_jbx_select)

    }

    override fun onCreate(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(
                R.layout.type_item, parent, false
            )
        return ViewHolder(view)
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder, i: Int, data: TypeEntity) {
        if (viewHolder is ViewHolder) {
            val holder = viewHolder

            holder.typeName?.text = data.name
            holder.typeImg?.setBackgroundResource(arrayIconeSlect.get(i));
            // Checked rows use the selected drawables, and unchecked rows use the "_b" variants or
            // a plain colour. The first row is tested before the last, so a single-item list takes
            // the first-row drawable. With four items, position 3 gets the bottom drawable and
            // positions 1 and 2 get the colour.
            if (data.isCheck) {
                if (i == 0) {
                    holder.llHomeBg?.setBackgroundResource(R.drawable.bg_home_right_select)
                } else if (datas != null && i == datas!!.size - 1) {
                    //最下角
                    holder.llHomeBg?.setBackgroundResource(R.drawable.bg_home_right_select_bottom)
                } else {
                    holder.llHomeBg?.setBackgroundResource(R.color.color_eaeaea)
                }
            } else {
                if (i == 0) {
                    holder.llHomeBg?.setBackgroundResource(R.drawable.bg_home_right_select_b)
                } else if (datas != null && i == datas!!.size - 1) {
                    holder.llHomeBg?.setBackgroundResource(R.drawable.bg_home_right_select_bottom_b)
                } else {
                    holder.llHomeBg?.setBackgroundResource(R.color.white_ccffffff)
                }
            }
        }
    }

    inner class ViewHolder(itemView: View) : Holder(itemView) {
        var typeName: TextView? = null
        var typeImg: ImageView? = null
        var llHomeBg: LinearLayout? = null

        init {
            typeName = itemView.findViewById(R.id.tv_home_type_name)
            typeImg = itemView.findViewById(R.id.iv_home_type_img)
            llHomeBg = itemView.findViewById(R.id.ll_home_bg)

        }
    }
}
