/*
 * Copies a scenic-area result's name and coordinates onto MainActivity, and its point fences into
 * the view model.
 */
package com.lm.znwl.view

import com.lm.znwl.entity.ScenicAreaEntity

class RequestSelectScenicAreaData(pMainActivity: MainActivity) : (Int, String?, ScenicAreaEntity?) -> Unit {
    private val mainActivity = pMainActivity
    override fun invoke(code: Int, message: String?, entity: ScenicAreaEntity?) {
        // A null entity or name stores the text "null", because toString is called on a nullable
        // value.
        mainActivity.nameMin = entity?.name.toString()
        mainActivity.conMin = entity?.coordinates.toString()
        entity?.pointFences?.let {
            // An empty or null fence list leaves the previous pointFencesList unchanged.
            if (it.isNotEmpty()){
                mainActivity.viewModel.pointFencesList = entity?.pointFences
            }
        }

    }
}
