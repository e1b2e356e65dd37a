/*
 * Binds MainJdEntity entries into the same item_tour_site rows and adds a play button. onBind
 * numbers rows by position and measures the straight-line distance from the app's current location
 * to the entity's coordinates, which splitStr parses. It also shows the first tag, fills a
 * horizontal image list and hides vvGreen on the last row. Tapping play hands the entity's audio
 * list to ExoPlayerHelper. It then asks the hosting TourActivity or StartTourActivity, detected
 * from context, to show the music info.
 */
package com.lm.znwl.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.galriTor.basepro.util.LogUtil
import com.lm.znwl.App
import com.lm.znwl.R
import com.lm.znwl.commons.FinalUtil
import com.lm.znwl.commons.music.ExoPlayerHelper
import com.lm.znwl.entity.MainJdEntity
import com.lm.znwl.view.activity.StartTourActivity
import com.lm.znwl.view.activity.TourActivity
import com.whr.baseui.adapter.BaseRecyclerAdapter

class TourLxAdapter( var context: Context) :BaseRecyclerAdapter<MainJdEntity>(){
    /**
     * Has the same views as TourAdapter's holder plus tvPlay, each looked up once when the row is
     * created.
     */
    inner class  ViewHolder(itemView: View): Holder(itemView) {
        var tvNumber: TextView? = null
        var tvName: TextView? = null
        var tvDescription: TextView? = null
        var tvDistance: TextView? = null
        var tvQuote: TextView? = null
        var rvListImg: RecyclerView? = null
        var vvGreen: View? = null
        var tvPlay: TextView? = null


        init {
            tvNumber= itemView?.findViewById(R.id.tvNumber)
            tvName=itemView?.findViewById(R.id.tvName)
            tvDescription=itemView?.findViewById(R.id.tvDescription)
            tvDistance=itemView?.findViewById(R.id.tvDistance)
            tvQuote=itemView?.findViewById(R.id.tvQuote)
            rvListImg=itemView?.findViewById(R.id.rvListImg)
            vvGreen=itemView?.findViewById(R.id.vvGreen)
            tvPlay=itemView?.findViewById(R.id.tvPlay)

        }

    }

    override fun onCreate(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = LayoutInflater.from(context).inflate(R.layout.item_tour_site,parent,false)
        return ViewHolder(view)
    }


    // Parses "lng,lat" into a LatLng
    fun splitStr(listString: String?): LatLng {
        return if(!listString.isNullOrEmpty()){
            val list = listString.split(",")
            val listLat = list[0]
            val listLng = list[1]
            val endPt = LatLng(listLng.toDouble(), listLat.toDouble())
            endPt
        }else{
            LatLng(0.0,0.0)
        }
    }
    override fun onBind(viewHolder: RecyclerView.ViewHolder, i: Int, data: MainJdEntity) {
        if(viewHolder is ViewHolder){
            // Row numbers are 1-based and come from the position, not from the entity.
            viewHolder.tvNumber?.text=(i+1).toString()
            viewHolder.tvName?.text=data.name
            viewHolder.tvDescription?.text=data.description
            // Only non-empty coordinates go through splitStr; otherwise the label falls straight
            // back to the prefix plus "0m".
            if(data.coordinates.length>0){
                val endPt =splitStr(data.coordinates)
                // The start point is built from App.singleton's current latitude and longitude.
                // DistanceUtil returns metres as a Double, which toInt truncates, e.g. 1234.7
                // becomes 1234.
                val distan = DistanceUtil.getDistance(App.singleton?.mCurrentLat?.let { App.singleton?.mCurrentLon?.let { it1 ->
                    LatLng(it,
                        it1)
                } }, endPt).toInt()
                // A truncated distance of 0, meaning under one metre, shows "0m" without calling
                // FinalUtil.toKmIfNeeded.
                viewHolder.tvDistance?.text=context.getString(R.string.list_km)+if(distan==0) "0m" else FinalUtil.toKmIfNeeded(distan.toDouble())
            }else{
                viewHolder.tvDistance?.text=context.getString(R.string.list_km)+"0m"
            }
            // Both branches set visibility and text because the row may be recycled from one that
            // showed a tag. Only the first tag is displayed.
            if(data.tags.isNotEmpty()){
                viewHolder.tvQuote?.visibility=View.VISIBLE
                viewHolder.tvQuote?.text=data.tags[0].toString()
                LogUtil.e("我走了啊啊撒啊"+data.tags[0]+" == "+i+" == "+data.name)
            }else{
                viewHolder.tvQuote?.visibility=View.GONE
                viewHolder.tvQuote?.text=""
            }


            val imgAdapter = ImageAdapter(context)
            val mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            viewHolder.rvListImg?.layoutManager = mLayoutManager
            viewHolder.rvListImg?.adapter = imgAdapter
            // imageUrls is cast to ArrayList for setDatas, so the entity's list must be an
            // ArrayList at runtime.
            imgAdapter.setDatas(data.imageUrls as ArrayList<String>)

            // As in TourAdapter, vvGreen is hidden only on the final position, and a null datas
            // leaves the recycled state untouched.
            datas?.let {
                if(i==it.size-1){
                    viewHolder.vvGreen?.visibility= View.INVISIBLE
                }else{
                    viewHolder.vvGreen?.visibility= View.VISIBLE
                }

            }
            // The first audio URL and first image URL default to empty strings when their lists
            // are empty. The click listener below captures both values.
            var tempAudioUrl=""
            if(data.audioUrls.isNotEmpty()){
                tempAudioUrl= data.audioUrls[0]
            }
            var tempImageUrlUrl=""
            if(data.imageUrls.isNotEmpty()){
                tempImageUrlUrl= data.imageUrls[0]
            }

            // Each bind replaces the previous listener, so a recycled row acts on its current
            // entity. If context is neither activity type, the click does nothing.
            viewHolder.tvPlay?.setOnClickListener {
                //播放音乐
                if (context is TourActivity) {
                    // On this path the entity id goes to ExoPlayerHelper.setMuId, and the row
                    // position is passed as the last argument.
                    ExoPlayerHelper.setAudioUrls(data.audioUrls as ArrayList<String>)
                    ExoPlayerHelper.setMuId(data.id)
                    (context as TourActivity).showMusicInfo(data.name,tempAudioUrl,tempImageUrlUrl,data.audioUrls,data.introduction,data.imageUrls,i)
                    LogUtil.e("打印传递的值呢${data.imageUrls} == $i == ${data.name}")
                }

                // StartTourActivity receives the id directly, without a setMuId call. An empty
                // imageUrls is replaced by a new empty list.
                if (context is StartTourActivity) {
                    ExoPlayerHelper.setAudioUrls(data.audioUrls as ArrayList<String>)
                    (context as StartTourActivity).showMusicInfo(data.name,tempAudioUrl,if(data.imageUrls.isEmpty()) arrayListOf() else  data.imageUrls,data.introduction,data.id)

                }

            }
        }
    }

}
