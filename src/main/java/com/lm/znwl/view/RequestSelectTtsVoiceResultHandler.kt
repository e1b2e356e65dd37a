/*
 * Applies a TTS voice list result to an AiDialogFragment. It marks the request as done, rebuilds
 * the pager adapter and indicators, and copies volume, speed and pitch from the voice at
 * setRolePosFirst. It then binds the pager and title and rebuilds the view model's gender list in
 * the same order as the voices.
 */
package com.lm.znwl.view

import com.lm.znwl.commons.Gender
import com.lm.znwl.entity.VoiceEntity
import com.lm.znwl.view.adapter.AiImagePagerAdapter

class RequestSelectTtsVoiceResultHandler(
    private val fragment: AiDialogFragment
) : (Int, String?, List<VoiceEntity>?) -> Unit {
    override fun invoke(
        code: Int,
        message: String?,
        list: List<VoiceEntity>?
    ) {
        fragment.requestState = true

        list?.let { voices ->
            fragment.setDataNew(voices as MutableList<VoiceEntity>)
            val context = fragment.requireContext()
            fragment.aiImagePagerAdapter = AiImagePagerAdapter(context, voices)
            fragment.setupIndicators(voices.size)
            // setRolePosFirst must be a valid index into voices, or the lookup fails. For example,
            // it must be at most 2 for 3 voices.
            fragment.selectedVolume = voices[fragment.setRolePosFirst].volume
            fragment.selectedSpeed = voices[fragment.setRolePosFirst].speechRate
            fragment.selectedPitch = voices[fragment.setRolePosFirst].pitchRate
        }
        // This also runs when list is null. In that case the pager gets whatever adapter the
        // fragment already holds.
        fragment.binding.llSetRole.viewPager.adapter = fragment.aiImagePagerAdapter
        fragment.binding.llSetRole.tvTitle.text = fragment.getGreeting()
        // Cleared first so the gender list lines up with this result only.
        fragment.viewModel.genderList.clear()
        // A sex value of 1 maps to NAN, and any other value maps to NV.
        list?.forEach {
            if (it.sex == 1) {
                fragment.viewModel.genderList.add(Gender.NAN)
            } else {
                fragment.viewModel.genderList.add(Gender.NV)
            }

        }
    }
}
