// Stand-in for the Baidu map SDK's BmBitmapResource: a bitmap used as a marker's icon.
package com.baidu.platform.comapi.bmsdk.style;

import android.graphics.Bitmap;

public class BmBitmapResource {
    private final Bitmap bitmap;

    public BmBitmapResource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
