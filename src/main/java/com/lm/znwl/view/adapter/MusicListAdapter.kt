/*
 * Renders MainJdEntity items as music rows showing a title, the first image, a listened
 * percentage, a play/pause button and a duration. A full bind goes through onBind, while the
 * "UPDATE_TIME" and "UPDATE_PLAY_STATE" payloads refresh only the percentage text or the
 * play-state icons. A tap on the play button either toggles the item's boolPlay, when it is
 * ExoPlayerHelper's current track, or hands the item's audio URLs to ExoPlayerHelper. Either way
 * the tap is then reported through the registered ViewOnClickListener.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galriTor.basepro.util.LogUtil
import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.R
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.entity.MainJdEntity
import com.wgw.photo.preview.PhotoPreview
import com.whr.baseui.adapter.BaseRecyclerAdapter

/**
 * With type 0, tvNumber shows the 1-based row number while the row is not playing; any other type
 * shows an icon there instead.
 */
class MusicListAdapter(val context: Context,
val type: Int,
val uri: String): BaseRecyclerAdapter<MainJdEntity>() {

    /**
     * Stays null until setOnClickListener is called; until then play taps only change this row's
     * icons and ExoPlayerHelper fields.
     */
    private var clickListener: ViewOnClickListener? = null

    /**
     * Every view is looked up once per holder and kept nullable, so all uses below go through safe
     * calls.
     */
    inner class ViewHolder(itemView: View): BaseRecyclerAdapter<MainJdEntity>.Holder(itemView){
        var  ivMusicBf: ImageView? = itemView.findViewById<ImageView>(R.id.ivMusicBf)
        var  ivMusicImg: ImageView? = itemView.findViewById(R.id.ivMusicImg)
        var  ivMusicTitle: TextView? = itemView.findViewById(R.id.ivMusicTitle)
        var  tvMusicTime: TextView? = itemView.findViewById(R.id.tvMusicTime)
        var  tvNumber: TextView? = itemView.findViewById(R.id.tvNumber)
        var  tvMusicTimeBf: TextView? = itemView.findViewById(R.id.tvMusicTimeBf)
        var  tvMusicListen: TextView? = itemView.findViewById(R.id.tvMusicListen)
    }



    /**
     * The row is inflated with attachToRoot false, so RecyclerView does the attaching itself.
     */
    override fun onCreate(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_music, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int, payloads: MutableList<Any>) {
        // An empty payload list means no partial update was asked for, so the base class handles
        // the bind.
        if (payloads.isEmpty()){
            super.onBindViewHolder(holder, pos, payloads)
            return
        }
        if (holder is ViewHolder){
            payloads.forEach { payload->
                if (payload == "UPDATE_TIME"){
                    // Falls back to 0 when the data list or item is missing; a timeTwo of 42 shows
                    // as "42%".
                    val item = getDatas()?.get(pos)?.timeTwo?:0
                    LogUtil.e("========dd===== "+item)
                    holder.tvMusicTimeBf?.text = "${item}%"
                } else if (payload == "UPDATE_PLAY_STATE") {
                    val item = getDatas()?.get(pos)
                    if (item != null && item.boolPlay){
                        if (type == 0){
                            holder.tvNumber?.text = ""
                        }
                        holder.tvNumber?.setBackgroundResource(R.mipmap.ic_music_l_bf)
                        holder.ivMusicBf?.setBackgroundResource(R.mipmap.ic_music_l_bft)
                    }else{
                        if (type == 0){
                            holder.tvNumber?.text = "${pos+1}"
                            holder.tvNumber?.setBackgroundResource(0)
                        }else{
                            holder.tvNumber?.setBackgroundResource(R.mipmap.ic_music_l_bf_h)
                        }
                        holder.ivMusicBf?.setBackgroundResource(R.mipmap.ic_music_l_zt)
                    }
                    // forEach is inline, so this return leaves onBindViewHolder itself: later
                    // payloads are not handled and the base call below is skipped.
                    return
                }
            }
        }
        // Reached for a foreign holder type, or when no payload returned early, for example after
        // handling only "UPDATE_TIME".
        super.onBindViewHolder(holder, pos, payloads)
    }

    override fun onBind(viewHolder: RecyclerView.ViewHolder?, pos: Int, data: MainJdEntity) {
        if (viewHolder is ViewHolder){
            data.let {
                viewHolder.ivMusicTitle?.text = it.name
                // Rows are recycled, so visibility is set in both branches; a timeTwo of 0 hides
                // both the percentage and the listen label.
                if (it.timeTwo==0){
                    viewHolder.tvMusicTimeBf?.visibility = View.GONE
                    viewHolder.tvMusicListen?.visibility = View.GONE
                }else{
                    viewHolder.tvMusicTimeBf?.visibility = View.VISIBLE
                    viewHolder.tvMusicListen?.visibility = View.VISIBLE
                    viewHolder.tvMusicTimeBf?.text = "${it.timeTwo}%"
                }
                // Only the first image is loaded and previewed; with none, the row shows the default
                // image.
                if (it.imageUrls.isNotEmpty()){
                    viewHolder.ivMusicImg?.let { it1 ->
                        Glide.with(context).load(it.imageUrls.get(0))
                            .into(it1)
                    }
                    viewHolder.ivMusicImg?.setOnClickListener { _ ->
                        PhotoPreview.with(context).sources(it.imageUrls.get(0)).imageLoader { position, url, imageView ->
                            Glide.with(imageView.context)
                                .load(url)
                                .into(imageView)
                        }
                            .indicatorType(0)
                            .build().show(viewHolder.ivMusicImg)
                    }
                } else viewHolder.ivMusicImg?.let { it1 ->
                    Glide.with(context).clear(it1)
                    // Clearing Glide first cancels any pending load, so a recycled view cannot
                    // later receive the previous row's image.
                    it1.setImageResource(R.drawable.bg_icon)
                    it1.setOnClickListener(null)
                }
                // These icon rules match the "UPDATE_PLAY_STATE" branch above; change both
                // together.
                if (it.boolPlay){
                    if (type == 0){
                        viewHolder.tvNumber?.text = ""
                    }
                    viewHolder.tvNumber?.setBackgroundResource(R.mipmap.ic_music_l_bf)
                    viewHolder.ivMusicBf?.setBackgroundResource(R.mipmap.ic_music_l_bft)
                }else{
                    if (type == 0){
                        viewHolder.tvNumber?.text = "${pos+1}"
                        viewHolder.tvNumber?.setBackgroundResource(0)
                    }else{
                        viewHolder.tvNumber?.setBackgroundResource(R.mipmap.ic_music_l_bf_h)
                    }
                    viewHolder.ivMusicBf?.setBackgroundResource(R.mipmap.ic_music_l_zt)
                }
                viewHolder.ivMusicBf?.setOnClickListener { _ ->
                    if (ExoPlayerHelper.muId == it.id){
                        if (it.boolPlay){
                            if (type == 0){
                                viewHolder.tvNumber?.text = "${pos+1}"
                                viewHolder.tvNumber?.setBackgroundResource(0)
                            }else{
                                viewHolder.tvNumber?.setBackgroundResource(R.mipmap.ic_music_l_bf_h)
                            }
                            it.boolPlay = false
                            viewHolder.ivMusicBf?.setBackgroundResource(R.mipmap.ic_music_l_zt)
                        }else{
                            if (type == 0){
                                viewHolder.tvNumber?.text = ""
                            }
                            viewHolder.tvNumber?.setBackgroundResource(R.mipmap.ic_music_l_bf)
                            it.boolPlay = true
                            viewHolder.ivMusicBf?.setBackgroundResource(R.mipmap.ic_music_l_bft)
                        }
                    }
                    if (ExoPlayerHelper.muId != it.id){
                        val list = it.audioUrls
                        // The cast requires audioUrls to be an ArrayList at runtime, otherwise it
                        // throws ClassCastException. With an empty list, muri keeps its old value.
                        ExoPlayerHelper.audioUrls = list as ArrayList<String>
                        if (list.isNotEmpty()){
                            ExoPlayerHelper.muri = list.get(0)
                        }
                    }
                    // The listener is called on every tap, after the local state changes above.
                    onActionClick("play",it.id, it)
                }
                // Builds the variant name from the current muri prefix, the stored TimbreType and
                // MainLanguage (default "Chinese"). For example, "x_audioUrls_a_b.WAV" with
                // TimbreType "t" becomes "x_audioUrls_t_Chinese.WAV". If that name is found in
                // this row's audioUrls and its index lies within audioTimes, the matching time is
                // used; otherwise the first time, or "", is used.
                val time = if (ExoPlayerHelper.muri.isNotEmpty()){
                    val ss = ExoPlayerHelper.muri.substringBefore("_audioUrls") +"_audioUrls_"+(SPUtil.get("TimbreType","")  as String)+ "_"+(SPUtil.get("MainLanguage","Chinese")  as String)+".WAV"

                    val indexOf = it.audioUrls.indexOf(ss)
                    if (indexOf != -1 && indexOf < it.audioTimes.size){
                        it.audioTimes.get(indexOf)
                    }else {
                        it.audioTimes.firstOrNull() ?: ""
                    }
                }else{
                    it.audioTimes.firstOrNull()?:""
                }
                val s = time.toString()
                viewHolder.tvMusicTime?.text = if (s.isNotEmpty()){
                    // The time is taken as seconds; text that is not a number counts as 0. The
                    // value is stored in timeOne, and 125 is shown as "2:05". Minutes are not
                    // capped, so 3600 becomes "60:00".
                    val v = (s.toIntOrNull()?:0)
                    it.timeOne = v
                    val h = (v)/60
                    "$h:${String.format("%02d",v%60)}"
                }else {
                    ""
                }
            }
        }
    }

    /**
     * 操作按钮点击
     */
    private fun onActionClick(action: String, id: String, d: MainJdEntity) {
        // Only "play" is dispatched; any other action is ignored.
        when (action) {
            "play" -> clickListener?.onPlayClick(id,d)
        }
    }


    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnClickListener(listener: ViewOnClickListener) {
        this.clickListener = listener
    }

    /**
     * Receives the tapped item's id and entity after the adapter has already updated its icons and
     * ExoPlayerHelper fields.
     */
    public interface ViewOnClickListener {
        fun onPlayClick(id: String, data: MainJdEntity)
    }
}
