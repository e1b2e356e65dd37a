// Stand-in for the Baidu map SDK's BaseUI: a view drawn beside a marker (see RichView), with a
// stretched background bitmap and padding; taps on a clickable one go to the marker listener.
package com.baidu.mapapi.map.bmsdk.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.map.BitmapDescriptor;

public abstract class BaseUI {
    private BitmapDescriptor background;
    private boolean clickable;
    int padLeft, padTop, padRight, padBottom;
    private String clickAction;

    public BitmapDescriptor getBackground() { return background; }
    public void setBackground(BitmapDescriptor background) { this.background = background; }
    public boolean getClickable() { return clickable; }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    /** The action named for a click; none is set here. */
    public String getClickAction() { return clickAction; }

    public void setPadding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
    }

    /** Width and height in pixels, padding included. */
    abstract PointF size();

    void draw(Canvas canvas, RectF rect) {
        Bitmap b = background != null ? background.getBitmap() : null;
        if (b != null && !b.isRecycled()) canvas.drawBitmap(b, null, rect, null);
    }
}
