// Stand-in for ImagePicker's ViewPagerFixed (com.lzy.imagepicker.view), which no registry serves:
// a plain ViewPager that layouts can name.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerFixed extends ViewPager {
    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
