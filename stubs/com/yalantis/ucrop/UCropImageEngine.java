// Stand-in for the image engine hook of the PictureSelector fork of uCrop (com.yalantis.ucrop),
// which no registry serves in that form.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {
    /** Shows the picture at url in imageView. */
    void loadImage(Context context, String url, ImageView imageView);

    /** Decodes the picture at url, within maxWidth by maxHeight, and hands it to call. */
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void onCall(T data);
    }
}
