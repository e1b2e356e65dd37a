// Stand-in for the Baidu map SDK's MarkerOptions: what a Marker is made from.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private BmBitmapResource bitmapResource;
    private int zIndex;
    private boolean forceDisplay;
    private boolean joinCollision;
    private int priority;
    private Bundle extraInfo;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions bitmapResource(BmBitmapResource resource) { bitmapResource = resource; return this; }
    public MarkerOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public MarkerOptions isForceDisPlay(boolean force) { forceDisplay = force; return this; }
    /** Collision and priority are recorded only: the stand-in map shows every marker. */
    public MarkerOptions isJoinCollision(boolean join) { joinCollision = join; return this; }
    public MarkerOptions priority(int priority) { this.priority = priority; return this; }
    public MarkerOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }

    @Override
    Overlay newOverlay() {
        if (position == null) throw new IllegalArgumentException("marker's position can not be null");
        Marker m = new Marker();
        m.position = position;
        m.icon = icon;
        m.bmBitmapResource = bitmapResource;
        m.zIndex = zIndex;
        m.forceDisplay = forceDisplay;
        m.extraInfo = extraInfo;
        return m;
    }
}
