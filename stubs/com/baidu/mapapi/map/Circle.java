// Stand-in for the Baidu map SDK's Circle: a filled circle of a radius in metres; tappable when
// clickable.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public final class Circle extends Overlay {
    LatLng center;
    int radius;
    int fillColor;
    boolean clickable;

    public LatLng getCenter() { return center; }

    boolean contains(LatLng point) {
        return DistanceUtil.getDistance(center, point) <= radius;
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        PointF p = map.toScreen(center);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawCircle(p.x, p.y, (float) (radius / map.metresPerPixel()), paint);
    }
}
