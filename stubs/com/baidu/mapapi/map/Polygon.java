// Stand-in for the Baidu map SDK's Polygon: a filled, outlined area; tappable when clickable.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.SpatialRelationUtil;

import java.util.List;

public final class Polygon extends Overlay {
    List<LatLng> points;
    int fillColor;
    Stroke stroke;
    boolean clickable;

    public List<LatLng> getPoints() { return points; }

    boolean contains(LatLng point) {
        return SpatialRelationUtil.isPolygonContainsPoint(points, point);
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        if (points.size() < 3) return;
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = map.toScreen(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.strokeWidth);
            paint.setColor(stroke.color);
            canvas.drawPath(path, paint);
        }
    }
}
