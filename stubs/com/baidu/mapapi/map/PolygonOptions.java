// Stand-in for the Baidu map SDK's PolygonOptions: what a Polygon is made from.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int fillColor = 0xFF000000;
    private Stroke stroke = new Stroke(5, 0xFF000000);
    private boolean clickable;
    private int zIndex;
    private Bundle extraInfo;

    /**
     * Any number of points is taken here, and a polygon with fewer than three is simply not drawn,
     * while the SDK throws when given fewer than three points.
     */
    public PolygonOptions points(List<LatLng> points) { this.points = points; return this; }
    public PolygonOptions fillColor(int color) { fillColor = color; return this; }
    public PolygonOptions stroke(Stroke stroke) { this.stroke = stroke; return this; }
    public PolygonOptions setClickable(boolean clickable) { this.clickable = clickable; return this; }
    public PolygonOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public PolygonOptions extraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; return this; }

    @Override
    Overlay newOverlay() {
        Polygon p = new Polygon();
        p.points = new ArrayList<>(points);
        p.fillColor = fillColor;
        p.stroke = stroke;
        p.clickable = clickable;
        p.zIndex = zIndex;
        p.extraInfo = extraInfo;
        return p;
    }
}
