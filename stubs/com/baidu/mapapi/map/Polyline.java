// Stand-in for the Baidu map SDK's Polyline: a line through points, drawn in its colour.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> points = new ArrayList<>();
    int width = 5;
    int color = 0xFF3385FF;
    boolean dotted;
    // Thinning and smoothing are recorded only: the points are drawn as given.
    private boolean thined;
    private ThinAndSmoothAlgorithm thinAlgorithm, smoothAlgorithm;
    private float thinFactor, smoothFactor;

    public List<LatLng> getPoints() { return points; }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        changed();
    }

    public void setThined(boolean thined) { this.thined = thined; }
    public void setThinAlgorithm(ThinAndSmoothAlgorithm a) { thinAlgorithm = a; }
    public void setThinFactor(float f) { thinFactor = f; }
    public void setSmoothAlgorithm(ThinAndSmoothAlgorithm a) { smoothAlgorithm = a; }
    public void setSmoothFactor(float f) { smoothFactor = f; }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        if (points.size() < 2) return;
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = map.toScreen(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (dotted) paint.setPathEffect(new DashPathEffect(new float[]{width * 2f, width * 2f}, 0));
        canvas.drawPath(path, paint);
    }
}
