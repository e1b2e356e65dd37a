/*
 * Success callback for class-list requests that stores the non-null entries in one of six activity
 * lists, chosen by type. It then builds that type's markers.
 */
package com.lm.znwl.view

import com.lm.znwl.entity.MainJdClassEntity

class JdClassSuccessCallback(
    private val type: Int,
    private val activity: MainActivity
) : (Int, String?, List<MainJdClassEntity?>?) -> Unit {

    override fun invoke(code: Int, msg: String?, data: List<MainJdClassEntity?>?) {
        // Type selects the target list, e.g. 3 fills listSdClass. Types outside 1..6 store nothing
        // but still reach initMarker(type).
        when (type) {
            // Null entries are dropped. A null data list fails the !! assertion before any list is
            // set or markers are built.
            1 -> activity.listWsjClass = data?.filterNotNull()?.toMutableList()!!
            2 -> activity.listCyClass = data?.filterNotNull()?.toMutableList()!!
            3 -> activity.listSdClass = data?.filterNotNull()?.toMutableList()!!
            4 -> activity.listJjdClass = data?.filterNotNull()?.toMutableList()!!
            5 -> activity.listJbdClass = data?.filterNotNull()?.toMutableList()!!
            6 -> activity.listJbxClass = data?.filterNotNull()?.toMutableList()!!
        }
        activity.initMarker(type)
    }
}
