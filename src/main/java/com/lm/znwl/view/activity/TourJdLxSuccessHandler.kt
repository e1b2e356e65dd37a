/*
 * Applies a loaded TourJdLxClassEntity to StartTourActivity. It stores the entity and redraws its
 * marker and title, then sets excludedLists to the listAllJd entries that are not among the
 * entity's scenicPoints.
 */
package com.lm.znwl.view.activity

import com.google.gson.Gson
import com.lm.znwl.App
import com.lm.znwl.entity.TourJdLxClassEntity

internal class TourJdLxSuccessHandler(private val owner: StartTourActivity) : (Int, String?, TourJdLxClassEntity?) -> Unit {
    override fun invoke(code: Int, message: String?, entity: TourJdLxClassEntity?) {
        owner.tourJd = entity

        val currentJd = owner.tourJd
        // A null entity skips the marker and title, leaving listJds and the title as they were.
        if (currentJd != null) {
            owner.run {
                // listJds is cleared first, so initMarker receives only this one entity.
                listJds.clear()
                listJds.add(tourJd!!)
                model.initMarker(mMap, listJds, builder, 0, 1, mbitmap)
                binding.tvTitle.text = currentJd.name
            }
        }
        owner.listLxJd = owner.tourJd?.scenicPoints
        // With a null entity or null scenicPoints, no ids are excluded, so excludedLists becomes
        // all of listAllJd.
        val excludedIds = owner.listLxJd?.map { it.id }?.toSet() ?: emptySet()
        // Example: listAllJd ids 1, 2, 3 with scenic ids 2 gives ids 1 and 3; a null listAllJd
        // gives an empty list.
        owner.excludedLists = owner.listAllJd?.filterNot { it.id in excludedIds } ?: emptyList()
        // Cached as JSON under "big_data"; skipped when there is no entity or App.singleton or
        // mmkv is null.
        val json = Gson().toJson(owner.tourJd)
        if (owner.tourJd != null) App.singleton?.run {
            mmkv?.encode("big_data", json)
        }
    }
}
