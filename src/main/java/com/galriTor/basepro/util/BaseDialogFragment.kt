package com.galriTor.basepro.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class BaseDialogFragment : DialogFragment() {

    /** Shows unless the state is already saved (then showing would throw). */
    fun safeShow(manager: FragmentManager, tag: String) {
        if (!manager.isStateSaved) {
            show(manager, tag)
        }
    }
}
