/*
 * Baidu map animation listener whose start, end, cancel and repeat callbacks all do nothing.
 */
package com.lm.znwl.view.activity

import com.baidu.mapapi.animation.Animation

/**
 * 动画监听器空实现类。
 */
internal class ScaleAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart() {}
    override fun onAnimationEnd() {}
    override fun onAnimationCancel() {}
    override fun onAnimationRepeat() {}
}
