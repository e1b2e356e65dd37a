// Stand-in for the Baidu map SDK's ScaleAnimation: scales a marker's icon through the given factors.
package com.baidu.mapapi.animation;

public class ScaleAnimation extends Animation {
    private final float[] scales;

    public ScaleAnimation(float... scales) {
        this.scales = scales;
    }

    @Override
    float[] values() {
        return scales;
    }
}
