/*
 * Binds TourItem entries into item_tour_site rows for a RecyclerView. onCreate inflates a row, and
 * the inner ViewHolder finds its child views once. onBind then fills the number, name,
 * description, distance and quote from the item and attaches a horizontal image list. It also
 * compares the position with the adapter's datas list to hide vvGreen on the final row.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.entity.TourItem
import com.whr.baseui.adapter.BaseRecyclerAdapter

/**
 * context supplies both the layout inflater and the list_km prefix string.
 */
class TourAdapter(val context: Context) :BaseRecyclerAdapter<TourItem>(){
    override fun onCreate(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        var view = LayoutInflater.from(context).inflate(R.layout.item_tour_site,parent,false)
        return ViewHolder(view)
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder, i: Int, data: TourItem) {
        if(viewHolder is ViewHolder){
            viewHolder.tvNumber?.text=data.number.toString()
            viewHolder.tvName?.text=data.name
            viewHolder.tvDescription?.text=data.description
            // distance is a String. An empty one shows "0m"; otherwise it must parse as a Double
            // (e.g. "850" becomes 850.0) before FinalUtil.toKmIfNeeded formats it. The list_km
            // prefix is added in both cases.
            viewHolder.tvDistance?.text=context.getString(R.string.list_km)+if(data.distance.isEmpty()) "0m" else FinalUtil.toKmIfNeeded(data.distance.toDouble())
            // The quote is wrapped in literal double quotes, so Hello is shown as "Hello".
            viewHolder.tvQuote?.text="\""+data.quote+"\""

           // A new ImageAdapter and horizontal LinearLayoutManager are built on every bind,
           // replacing whatever a recycled row held.
           val imgAdapter = ImageAdapter(context)
          val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            viewHolder.rvListImg?.layoutManager = mLayoutManager
            viewHolder.rvListImg?.adapter = imgAdapter

            // Both branches set visibility because rows are recycled, and a null datas leaves the
            // previous state unchanged. INVISIBLE hides the view but keeps its space. With 4
            // items, only position 3 hides vvGreen.
            datas?.let {
                if(i==it.size-1){
                    viewHolder.vvGreen?.visibility= View.INVISIBLE
                }else{
                    viewHolder.vvGreen?.visibility= View.VISIBLE
                }

            }


        }
    }


    /**
     * Holds nullable references that are looked up once at creation, so onBind does not search the
     * view tree on each bind.
     */
    inner class  ViewHolder(itemView: View):BaseRecyclerAdapter<TourItem>.Holder(itemView) {
        var tvNumber: TextView? = null
        var tvName: TextView? = null
        var tvDescription: TextView? = null
        var tvDistance: TextView? = null
        var tvQuote: TextView? = null
        var rvListImg: RecyclerView? = null
        var vvGreen: View? = null


        init {
            tvNumber= itemView?.findViewById(R.id.tvNumber)
            tvName=itemView?.findViewById(R.id.tvName)
            tvDescription=itemView?.findViewById(R.id.tvDescription)
            tvDistance=itemView?.findViewById(R.id.tvDistance)
            tvQuote=itemView?.findViewById(R.id.tvQuote)
            rvListImg=itemView?.findViewById(R.id.rvListImg)
            vvGreen=itemView?.findViewById(R.id.vvGreen)

        }

    }

}
