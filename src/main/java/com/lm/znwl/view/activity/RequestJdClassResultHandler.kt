/*
 * Success handler for the route class list: stores the non-null entries on the activity, picks the
 * position matching currentId, appends every name to mTitles, then builds the bottom content and
 * sheet; a null list shows a load-failure toast instead.
 */
package com.lm.znwl.view.activity

import android.widget.Toast
import com.galriTor.basepro.net.response.RequestBuilder
import com.galriTor.basepro.util.LogUtil
import com.lm.znwl.entity.TourJdLxClassEntity

internal class RequestJdClassResultHandler(
    private val builder: RequestBuilder<List<TourJdLxClassEntity>>,
    private val activity: TourActivity
) : (Int, String?, List<TourJdLxClassEntity>?) -> Unit {

    override fun invoke(code: Int, msg: String?, data: List<TourJdLxClassEntity>?) {
        // filterNotNull drops null entries, so the result is null only when data itself was null.
        val data = data?.filterNotNull()?.toMutableList()
        data?.let { list ->
            activity.listJdLx = list
            if (activity.currentId.isNotEmpty()) {
                val index = activity.listJdLx.indexOfFirst { it.id == activity.currentId }
                // An id missing from the list falls back to position 0; when currentId is empty,
                // currentPos keeps its previous value.
                activity.currentPos = if (index == -1) 0 else index
            }
            for (it in activity.listJdLx) {
                activity.mTitles.add(it.name)
            }
            // initbtmContent runs before initBottomSheet, after listJdLx, currentPos and mTitles
            // have all been set.
            activity.initbtmContent()
            LogUtil.e("我是传过来的值啊1:${activity.currentId} == ${activity.currentPos}")
            activity.initBottomSheet()
        }
        data ?: Toast.makeText(activity, "数据加载失败，请稍后再试", Toast.LENGTH_SHORT).show()
    }
}
