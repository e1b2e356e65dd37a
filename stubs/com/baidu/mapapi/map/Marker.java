// Stand-in for the Baidu map SDK's Marker: an icon at a point, with labels (rich views) and a
// scale animation. Drawn with its bottom centre on the point.
package com.baidu.mapapi.map;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.map.bmsdk.ui.RichView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.bmsdk.style.BmBitmapResource;

import java.util.ArrayList;
import java.util.List;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    BmBitmapResource bmBitmapResource;
    boolean forceDisplay;
    int yOffset;
    final List<RichView> richViews = new ArrayList<>();
    final RectF iconRect = new RectF();
    private float scale = 1f;
    private Animation animation;
    private ValueAnimator animator;

    public LatLng getPosition() { return position; }

    public BmBitmapResource getBmBitmapResource() { return bmBitmapResource; }

    public void setBmBitmapResource(BmBitmapResource resource) {
        bmBitmapResource = resource;
        changed();
    }

    public void addRichView(RichView view) {
        if (view != null && !richViews.contains(view)) richViews.add(view);
        changed();
    }

    public void removeRichView(RichView view) {
        richViews.remove(view);
        changed();
    }

    public void clearRichViews() {
        richViews.clear();
        changed();
    }

    /** Moves the icon down by this many pixels (up when negative). */
    public void setYOffset(int offset) {
        yOffset = offset;
        changed();
    }

    public boolean isForceDisplay() { return forceDisplay; }

    public void setForceDisplay(boolean force) { forceDisplay = force; }

    public void setAnimation(Animation animation) { this.animation = animation; }

    public void startAnimation() {
        if (animation == null) return;
        cancelAnimation();
        animator = animation.animate(value -> {
            scale = value;
            changed();
        });
    }

    /** Stops a running animation and puts the icon back to its own size. */
    public void cancelAnimation() {
        if (animator == null) return;
        ValueAnimator running = animator;
        animator = null;
        running.cancel();
        scale = 1f;
        changed();
    }

    private Bitmap bitmap() {
        Bitmap b = bmBitmapResource != null ? bmBitmapResource.getBitmap() : icon != null ? icon.getBitmap() : null;
        return b == null || b.isRecycled() ? null : b;
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        PointF p = map.toScreen(position);
        Bitmap b = bitmap();
        float w = (b != null ? b.getWidth() : map.dp(16)) * scale;
        float h = (b != null ? b.getHeight() : map.dp(16)) * scale;
        iconRect.set(p.x - w / 2, p.y - h + yOffset, p.x + w / 2, p.y + yOffset);
        if (b != null) {
            canvas.drawBitmap(b, null, iconRect, null);
        } else {
            // A marker with no usable bitmap is drawn here as a red circle 16 dp across, while the
            // SDK requires an icon when a marker is added.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFE53935);
            canvas.drawCircle(iconRect.centerX(), iconRect.centerY(), w / 2, paint);
        }
        for (RichView v : richViews) v.draw(canvas, iconRect);
    }
}
