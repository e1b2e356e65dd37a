// Stand-in for PhotoPreview's image loader (com.wgw.photo.preview), which no registry serves.
package com.wgw.photo.preview.interfaces;

import android.widget.ImageView;

public interface ImageLoader {
    /** Loads source (one of the preview's sources) into imageView. */
    void onLoadImage(int position, Object source, ImageView imageView);
}
