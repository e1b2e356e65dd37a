// Stand-in for BigImageViewPager (cc.shinichi.library.ImagePreview), which no registry serves.
// start opens the PhotoPreview stand-in's full-screen dialog over the activity, one page per image
// URL loaded with Glide, starting at the index; a tap closes it. It has no download button. The
// settings are cleared after each start.
package cc.shinichi.library;

import android.app.Activity;
import com.bumptech.glide.Glide;
import com.wgw.photo.preview.PhotoPreview;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Activity activity;
    private List<String> urls = Collections.emptyList();
    private int index;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    /** The stand-in has no download button. */
    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    public ImagePreview setImageUrlList(List<String> urls) {
        this.urls = new ArrayList<>(urls);
        return this;
    }

    public ImagePreview setImage(String url) {
        this.urls = Collections.singletonList(url);
        return this;
    }

    public void start() {
        Activity context = activity;
        PhotoPreview.with(context).sources(urls).defaultShowPosition(index)
                .imageLoader((position, source, image) -> Glide.with(context).load(source).into(image))
                .build().show(null);
        activity = null;
        urls = Collections.emptyList();
        index = 0;
    }
}
