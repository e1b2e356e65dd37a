// Stand-in for the crop screen of the PictureSelector fork of uCrop (com.yalantis.ucrop), which no
// registry serves in that form. It shows the source through the image engine when one is set,
// crops its centre to the aspect ratio asked, writes the destination and finishes with the result
// UCrop describes. The app's manifest declares it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops with no user step, unlike uCrop's screen, where the user moves, scales and rotates the
 * picture inside the frame before confirming: here the centre is cut to the asked ratio, written
 * out, and the screen finishes as soon as it is created.
 */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        setTitle(in.getStringExtra(UCrop.EXTRA_TOOLBAR_TITLE));
        ImageView picture = new ImageView(this);
        setContentView(picture);
        if (UCrop.imageEngine != null) UCrop.imageEngine.loadImage(this, source.toString(), picture);
        try {
            Bitmap bitmap;
            try (InputStream input = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(input);
            }
            if (bitmap == null) throw new IOException("not a picture: " + source);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float x = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
            float y = in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
            if (x > 0 && y > 0) {
                if (width * y > height * x) width = Math.round(height * x / y);
                else height = Math.round(width * y / x);
            }
            int left = (bitmap.getWidth() - width) / 2;
            int top = (bitmap.getHeight() - height) / 2;
            Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
            Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(
                    in.hasExtra(UCrop.EXTRA_COMPRESSION_FORMAT)
                            ? in.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT) : "JPEG");
            try (OutputStream output = getContentResolver().openOutputStream(destination)) {
                cropped.compress(format, in.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90), output);
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, destination)
                    .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) width / height)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, left)
                    .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, top));
        } catch (IOException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
