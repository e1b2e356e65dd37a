/*
 * Marks each voice whose voiceParam equals the stored TimbreType as the default, copies its
 * voiceName to the activity's name, and gives the list to timbreAdapter.
 */
package com.lm.znwl.view.activity

import com.galriTor.basepro.util.SPUtil
import com.lm.znwl.entity.VoiceEntity

internal class TtsVoiceListUpdater(private val owner: StartTourActivity) : (Int, String?, List<VoiceEntity>?) -> Unit {
    override fun invoke(code: Int, message: String?, list: List<VoiceEntity>?) {
        val mapList = ArrayList<VoiceEntity>()
        list?.forEach {
            // Example: a stored value b with params a, b gives isDefault 0, 1; if several voices
            // match, name ends as the last match.
            if (it.voiceParam == SPUtil.get("TimbreType", "")) {
                it.isDefault = 1
                owner.name = it.voiceName
            } else {
                it.isDefault = 0
            }
            mapList.add(it)
        }
        // A null list still calls setDatas, with an empty list.
        owner.timbreAdapter?.setDatas(mapList)
    }
}
