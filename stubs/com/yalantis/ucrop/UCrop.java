// Stand-in for the PictureSelector fork of uCrop (com.yalantis.ucrop.UCrop), which no registry
// serves in that form. start opens UCropActivity (declared in the app's manifest) for a result:
// it crops the source's centre to the aspect ratio asked (the whole picture when none is), writes
// it to the destination in the format and quality asked, and answers RESULT_OK with the output
// extras below, which PictureSelector reads; RESULT_ERROR with EXTRA_ERROR when it cannot.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;

public class UCrop {
    public static final int RESULT_ERROR = 96;

    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.CompressionFormatName";
    static final String EXTRA_COMPRESSION_QUALITY = "com.yalantis.ucrop.CompressionQuality";
    static final String EXTRA_TOOLBAR_TITLE = "com.yalantis.ucrop.UcropToolbarTitleText";

    /** The engine of the crop screen that is showing or about to show. */
    static UCropImageEngine imageEngine;

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
    }

    /** dataSource: the paths of every picture picked; the stand-in crops source only. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.intent);
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
    }

    /** The result goes to fragment's onActivityResult with requestCode. */
    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent.setClass(context, UCropActivity.class), requestCode);
    }

    public static class Options {
        private final Intent intent = new Intent();

        public void withAspectRatio(float x, float y) {
            intent.putExtra(EXTRA_ASPECT_RATIO_X, x);
            intent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            intent.putExtra(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            intent.putExtra(EXTRA_COMPRESSION_QUALITY, quality);
        }

        public void setToolbarTitle(String title) {
            intent.putExtra(EXTRA_TOOLBAR_TITLE, title);
        }

        // The look and gestures of an interactive crop screen: the stand-in's screen has none.

        public void setFreeStyleCropEnabled(boolean enabled) {}

        public void setCircleDimmedLayer(boolean circle) {}

        public void setShowCropFrame(boolean show) {}

        public void setShowCropGrid(boolean show) {}

        public void setHideBottomControls(boolean hide) {}

        public void setMaxScaleMultiplier(float multiplier) {}
    }
}
