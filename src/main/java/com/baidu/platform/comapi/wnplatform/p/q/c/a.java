/*
 * Caches the screen's pixel size, density, a computed dpi and a scale, all read from a Context's
 * DisplayMetrics. a(Context) fills every field at once, and the height, width and density getters
 * call it lazily with com.baidu.platform.comapi.wnplatform.p.q.a.a() while their own field still
 * holds -1.
 */
package com.baidu.platform.comapi.wnplatform.p.q.c;

import android.content.Context;
import android.util.DisplayMetrics;

public class a {
    private int a_4 = -1;
    private int b = -1;
    private float c = -1;
    private int d = -1;
    private int e = -1;
    private int f = -1;
    private double g = -1;

    public a() {
    }

    public void a(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.a_4 = metrics.widthPixels;
        this.b = metrics.heightPixels;
        this.c = metrics.density;
        this.d = (int) metrics.xdpi;
        this.e = (int) metrics.ydpi;
        // Effective dpi from the pixel diagonal over the physical diagonal in inches
        double px = Math.sqrt(Math.pow(this.a_4, 2.0D) + Math.pow(this.b, 2.0D));
        double inch = Math.sqrt(Math.pow(metrics.widthPixels / metrics.xdpi, 2.0D) + Math.pow(metrics.heightPixels / metrics.ydpi, 2.0D));
        // Example: 600x800 px at 200 xdpi and ydpi gives 1000 px over 5 inches, so f is 200, which
        // the check below then replaces with densityDpi.
        this.f = (int) Math.ceil(px / inch);
        if (this.f < 240) {
            this.f = metrics.densityDpi;
        }

        if (this.f == 0) {
            this.f = 160;
        }

        // Scale relative to 240 dpi, so 480 gives 2.0.
        this.g = this.f / 240.0D;
    }

    public int b() {
        if (this.b == -1) {
            this.a(com.baidu.platform.comapi.wnplatform.p.q.a.a());
        }

        return this.b;
    }

    public int c() {
        if (this.a_4 == -1) {
            this.a(com.baidu.platform.comapi.wnplatform.p.q.a.a());
        }

        return this.a_4;
    }

    public float a() {
        if (this.c == -1.0F) {
            this.a(com.baidu.platform.comapi.wnplatform.p.q.a.a());
        }

        return this.c;
    }
}
