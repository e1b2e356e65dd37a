// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: icons from resources or views.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        Context context = SDKInitializer.getContext();
        Drawable d = context.getDrawable(resId);
        if (d instanceof BitmapDrawable) return new BitmapDescriptor(((BitmapDrawable) d).getBitmap());
        int size = Math.round(32 * context.getResources().getDisplayMetrics().density);
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : size;
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : size;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(b));
        return new BitmapDescriptor(b);
    }

    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int w = Math.max(1, view.getMeasuredWidth()), h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return new BitmapDescriptor(b);
    }
}
