// Stand-in for PhotoPreview (com.wgw.photo.preview.PhotoPreview), which no registry serves. show
// opens a full-screen dialog with one page per source, loaded by the given ImageLoader, starting
// at the default position, with a "position/count" line; a tap closes it, a long press goes to
// the listener. It has no zoom animation and one kind of indicator.
package com.wgw.photo.preview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.wgw.photo.preview.interfaces.ImageLoader;
import com.wgw.photo.preview.interfaces.OnLongClickListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PhotoPreview {
    private final Builder builder;

    private PhotoPreview(Builder builder) {
        this.builder = builder;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** thumbnail: the view the preview opens from. */
    public void show(View thumbnail) {
        // The stub never uses thumbnail; PhotoPreview zooms the image in from that view.
        Context context = builder.context;
        List<?> sources = builder.sources;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        ViewPager pager = new ViewPager(context);
        TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return sources.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.addView(image, new FrameLayout.LayoutParams(-1, -1));
                builder.imageLoader.onLoadImage(position, sources.get(position), image);
                image.setOnClickListener(v -> dialog.dismiss());
                image.setOnLongClickListener(v -> builder.onLongClickListener != null
                        && builder.onLongClickListener.onLongClick(position, page, image));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + sources.size());
            }
        });
        int start = Math.max(0, Math.min(builder.defaultShowPosition, sources.size() - 1));
        pager.setCurrentItem(start);
        indicator.setText((start + 1) + "/" + sources.size());
        root.setBackgroundColor(Color.BLACK);
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        dialog.setContentView(root);
        dialog.show();
    }

    public static final class Builder {
        private final Context context;
        private List<?> sources = Collections.emptyList();
        private int defaultShowPosition;
        private ImageLoader imageLoader;
        private OnLongClickListener onLongClickListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder sources(List<?> sources) {
            this.sources = new ArrayList<>(sources);
            return this;
        }

        public Builder sources(Object source) {
            this.sources = Collections.singletonList(source);
            return this;
        }

        public Builder defaultShowPosition(int position) {
            defaultShowPosition = position;
            return this;
        }

        public Builder imageLoader(ImageLoader loader) {
            imageLoader = loader;
            return this;
        }

        /** The stand-in always shows its "position/count" line. */
        public Builder indicatorType(int type) {
            return this;
        }

        public Builder onLongClickListener(OnLongClickListener listener) {
            onLongClickListener = listener;
            return this;
        }

        /** The stand-in opens without animation. */
        public Builder animDuration(long millis) {
            return this;
        }

        public PhotoPreview build() {
            return new PhotoPreview(this);
        }
    }
}
