// Stand-in for the Baidu map SDK's RichView: holds one BaseUI placed against a marker's icon.
package com.baidu.mapapi.map.bmsdk.ui;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

public class RichView {
    private BaseUI view;
    private int located = Located.CENTER;
    // Recorded only: the stand-in map shows every label.
    private int collisionBehavior;
    private final RectF bounds = new RectF();

    public BaseUI getView() { return view; }
    public void setView(BaseUI view) { this.view = view; }
    public int getLocated() { return located; }
    public void setLocated(int located) { this.located = located; }
    public int getCollisionBehavior() { return collisionBehavior; }
    public void setCollisionBehavior(int behavior) { collisionBehavior = behavior; }

    /** Draws the view against the marker icon's rectangle (screen pixels); used by the map. */
    public void draw(Canvas canvas, RectF icon) {
        if (view == null) return;
        PointF s = view.size();
        float top = located == Located.BOTTOM ? icon.bottom : icon.centerY() - s.y / 2;
        bounds.set(icon.centerX() - s.x / 2, top, icon.centerX() + s.x / 2, top + s.y);
        view.draw(canvas, bounds);
    }

    /** The view when it is clickable and was last drawn under (x, y); used by the map. */
    public BaseUI hit(float x, float y) {
        return view != null && view.getClickable() && bounds.contains(x, y) ? view : null;
    }
}
