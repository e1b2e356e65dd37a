/*
 * A map animation listener whose four callbacks are all empty, so it reacts to no animation event.
 */
package com.lm.znwl.view

import com.baidu.mapapi.animation.Animation

class ScaleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart() {
    }
    override fun onAnimationEnd() {
    }

    override fun onAnimationCancel() {
    }
    override fun onAnimationRepeat() {

    }
}
