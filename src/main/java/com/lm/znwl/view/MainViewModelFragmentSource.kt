package com.lm.znwl.view

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner of the [com.lm.znwl.viewmodel.MainViewModel].
 */
class MainViewModelFragmentSource(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the fragment passed in at construction.
     */
    override fun invoke(): Fragment = fragment
}
