/*
 * Success callback for the Tj request: it stores the returned list on the activity, then refreshes
 * the Tj display; code and msg go unused.
 */
package com.lm.znwl.view.activity

import com.lm.znwl.entity.VipServiceTjEntity

internal class AiServiceActivityRequestTj33(
    private val activity: AiServiceActivity
) : Function3<Int, String?, List<VipServiceTjEntity>?, Unit> {
  override fun invoke(
    code: Int, msg: String?, data: List<VipServiceTjEntity>?
) {
    // A null data makes this cast throw.
    activity.mListTj = data as MutableList<VipServiceTjEntity>
    activity.refreshDataTj(activity.mListTj)
  }
}
