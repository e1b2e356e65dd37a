/*
 * Tells whether a Context can still be used for a request: false when it is, or directly wraps, an
 * Activity that is finishing or destroyed, and true otherwise.
 */
package com.lm.znwl.commons.photos;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * @Description: 图片工具类
 */
public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            // Only one wrapper level is unwrapped; a wrapper around another wrapper falls through
            // to true.
            if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) ((ContextWrapper) context).getBaseContext());
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();
    }


}
