// Stand-in for the Baidu map SDK's Animation: a marker animation with a duration and a listener.
package com.baidu.mapapi.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.function.Consumer;

public abstract class Animation {
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private long duration = 300;
    private AnimationListener listener;

    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public void setAnimationListener(AnimationListener listener) { this.listener = listener; }

    abstract float[] values();

    /** Starts the animation, handing each value to the target; used by Marker. */
    public ValueAnimator animate(Consumer<Float> target) {
        ValueAnimator animator = ValueAnimator.ofFloat(values());
        animator.setDuration(duration);
        animator.addUpdateListener(a -> target.accept((Float) a.getAnimatedValue()));
        AnimationListener l = listener;
        if (l != null) animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator a) { l.onAnimationStart(); }

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
                l.onAnimationCancel();
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (!cancelled) l.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animator a) { l.onAnimationRepeat(); }
        });
        animator.start();
        return animator;
    }
}
