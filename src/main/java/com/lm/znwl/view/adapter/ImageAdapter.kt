/*
 * Shows images from string sources loaded with Glide, and on tap opens a full-screen PhotoPreview
 * over all of the adapter's sources, starting at the tapped one. getItemViewType gives every
 * position the same layout id, and onCreate inflates that layout whatever viewType it is given.
 * onBind loads the image and wires the tap that builds and shows the preview from the holder's
 * image view.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lm.znwl.R
import com.wgw.photo.preview.PhotoPreview
import com.wgw.photo.preview.interfaces.OnLongClickListener
import com.whr.baseui.adapter.BaseRecyclerAdapter

class ImageAdapter(var context: Context) : BaseRecyclerAdapter<String>() {

    /**
     * Every position gets the same value, so all rows share one view type and one recycling pool.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_image
    }

    override fun onCreate(parent: ViewGroup, viewType: Int): ViewHolder {
         val view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)
        return ViewHolder(view)
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder, position: Int, data: String) {
        if (viewHolder is ViewHolder) {
            viewHolder.ivimg?.let {
                // Glide.with(context) ties the load to the context's lifecycle.
                Glide.with(context).load(data).into(it)
            }
            viewHolder.ivimg?.setOnClickListener {
                // The preview needs the adapter's datas to be an ArrayList of strings, and the
                // cast throws otherwise. It opens at the position this row was bound with and
                // loads each page through Glide.
                PhotoPreview.with(context)
                        .sources(datas as ArrayList<String>)
                        .defaultShowPosition(position)
                        .imageLoader { _, source, imageView ->
                            Glide.with(imageView.context).load(source).into(imageView)
                        }
                        .indicatorType(0)
                        .onLongClickListener(object : OnLongClickListener {
                            // The long-click handler does nothing and returns false.
                            override fun onLongClick(position: Int, customViewRoot: FrameLayout, imageView: ImageView): Boolean {
                                return false
                            }
                        }).build().show(viewHolder.ivimg)
            }
        }
    }

    inner class ViewHolder(itemView: View) : BaseRecyclerAdapter<String>.Holder(itemView) {
        var ivimg: ImageView? = itemView.findViewById(R.id.ivimg)
    }

}
