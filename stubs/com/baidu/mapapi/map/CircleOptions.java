// Stand-in for the Baidu map SDK's CircleOptions: what a Circle is made from. The glow (bloom)
// settings are recorded only.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {
    private LatLng center;
    private int radius;
    private int fillColor = 0xFF000000;
    private boolean clickable;
    private int zIndex;
    private Bundle extraInfo;
    private LineBloomType bloomType;
    private LineBloomDirection bloomDirection;
    private int bloomAlpha, bloomWidth;
    private float bloomSpeed;

    public CircleOptions center(LatLng center) { this.center = center; return this; }
    /** Radius in metres. */
    public CircleOptions radius(int radius) { this.radius = radius; return this; }
    public CircleOptions fillColor(int color) { fillColor = color; return this; }
    public CircleOptions setClickable(boolean clickable) { this.clickable = clickable; return this; }
    public CircleOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public CircleOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }
    public CircleOptions bloomType(LineBloomType type) { bloomType = type; return this; }
    public CircleOptions lineBloomDirection(LineBloomDirection direction) { bloomDirection = direction; return this; }
    public CircleOptions bloomAlpha(int alpha) { bloomAlpha = alpha; return this; }
    public CircleOptions bloomWidth(int width) { bloomWidth = width; return this; }
    public CircleOptions setBloomGradientASpeed(float speed) { bloomSpeed = speed; return this; }

    @Override
    Overlay newOverlay() {
        if (center == null) throw new IllegalArgumentException("circle's center can not be null");
        Circle c = new Circle();
        c.center = center;
        c.radius = radius;
        c.fillColor = fillColor;
        c.clickable = clickable;
        c.zIndex = zIndex;
        c.extraInfo = extraInfo;
        return c;
    }
}
