/*
 * Clears a marker's forced display once its animation ends, and clears MainActivity's record of
 * the currently animated marker. Start, cancel and repeat do nothing, so a cancelled animation
 * leaves both as they were.
 */
package com.lm.znwl.view

import com.baidu.mapapi.animation.Animation
import com.baidu.mapapi.map.Marker

class ResetAnimationListener(
    private val marker: Marker,
    pMainActivity: MainActivity
) : Animation.AnimationListener {
    private val mainActivity = pMainActivity

    override fun onAnimationStart() {

    }

    override fun onAnimationEnd() {
        marker.setForceDisplay(false)
        mainActivity.currentAnimatedMarker = null // 动画结束后清空当前动画的Marker
    }

    override fun onAnimationCancel() {

    }

    override fun onAnimationRepeat() {

    }
}
