/*
 * Glide bitmap transformation that center-crops the loaded bitmap to the requested size and then
 * repaints it with rounded corners of a fixed radius given in dp.
 */
package com.lm.znwl.commons.util.glideutils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.security.MessageDigest

class GlideRoundTransform @JvmOverloads constructor(dp: Int = 4) : BitmapTransformation() {
    /**
     * 圆角的半径
     */
    private var radius = 0f

    init {
        // Uses the system display density, so 4 dp at density 3 gives a 12 px radius.
        val scale = Resources.getSystem().displayMetrics.density
        radius = dp * scale
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Cropping comes first so that the rounded corners fall on the edges of the final output.
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return roundCrop(pool, source)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {}

        private fun roundCrop(pool: BitmapPool, source: Bitmap?): Bitmap? {
            if (source == null) return null
            // The bitmap from the pool has the source's size and an alpha channel, so pixels
            // outside the drawn rounded rectangle are left transparent.
            val result = pool[source.width, source.height, Bitmap.Config.ARGB_8888]

            val canvas = Canvas(result)
            val paint = Paint()
            // The shader paints the source's own pixels, so drawing the round rect copies the
            // image only inside the rounded shape.
            paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.isAntiAlias = true
            val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
            canvas.drawRoundRect(rectF, radius, radius, paint)
            return result
        }
}
