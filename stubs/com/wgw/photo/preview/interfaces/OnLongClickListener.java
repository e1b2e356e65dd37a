// Stand-in for PhotoPreview's long-press listener (com.wgw.photo.preview), which no registry serves.
package com.wgw.photo.preview.interfaces;

import android.widget.FrameLayout;
import android.widget.ImageView;

public interface OnLongClickListener {
    /** customViewRoot: the page holding imageView. Returns whether the press was handled. */
    boolean onLongClick(int position, FrameLayout customViewRoot, ImageView imageView);
}
