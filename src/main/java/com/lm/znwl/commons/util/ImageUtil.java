package com.lm.znwl.commons.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.utils.DensityUtil;

public class ImageUtil {

    /** Shows an animated GIF from the app's resources. */
    public static void showGIF(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).asGif().load(resId).into(imageView);
    }

    /** Shows a local image resource. */
    public static void showLocal(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    /**
     * 创建加了水印的Bitmap
     *
     * @param src         需要加水印的Bitmap
     * @param watermark   水印Bitmap
     * @param paddingLeft 与左边的距离(dp)
     * @param paddingTop  与上边的距离(dp)
     */
    public static Bitmap createWaterMaskLeftTop(Context context, Bitmap src, Bitmap watermark,
                                                int paddingLeft, int paddingTop) {
        return createWaterMaskBitmap(src, watermark,
                DensityUtil.dip2px(context, paddingLeft), DensityUtil.dip2px(context, paddingTop));
    }

    /**
     * 创建加了水印的Bitmap
     *
     * @param src          需要加水印的Bitmap
     * @param watermark    水印Bitmap
     * @param paddingRight 与右边的距离(dp)
     * @param paddingTop   与上边的距离(dp)
     */
    public static Bitmap createWaterMaskRightTop(Context context, Bitmap src, Bitmap watermark,
                                                 int paddingRight, int paddingTop) {
        // The left edge keeps the watermark's right side paddingRight dp from the source's right
        // edge. For example, with src 1080 px, watermark 200 px and 10 dp at density 3 = 30 px,
        // left is 1080 - 200 - 30 = 850.
        return createWaterMaskBitmap(src, watermark,
                src.getWidth() - watermark.getWidth() - DensityUtil.dip2px(context, paddingRight),
                DensityUtil.dip2px(context, paddingTop));
    }

    /**
     * 创建加了水印的Bitmap
     *
     * @param src       需要加水印的Bitmap
     * @param watermark 水印Bitmap
     * @param left      水印Bitmap需要绘制的左边(像素)
     * @param top       水印Bitmap需要绘制的上边(像素)
     */
    private static Bitmap createWaterMaskBitmap(Bitmap src, Bitmap watermark, int left, int top) {
        // The result is always a new ARGB_8888 bitmap the size of src, and src itself is left
        // unmodified.
        if (src == null) {
            return null;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        // 创建一个bitmap
        Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 将该图片作为画布
        Canvas canvas = new Canvas(newb);
        // 在画布 0，0坐标上开始绘制原始图片
        canvas.drawBitmap(src, 0, 0, null);
        // The watermark is drawn after the source so it sits on top. Any part that falls outside
        // the source's bounds is clipped.
        canvas.drawBitmap(watermark, left, top, null);
        // 保存
        canvas.save();
        // 恢复
        canvas.restore();
        return newb;
    }
}
