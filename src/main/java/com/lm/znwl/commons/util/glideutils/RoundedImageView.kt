/*
 * Image view that clips its content to a rectangle whose four corners each have their own radius,
 * read from XML attributes or set through the two setters. onDraw rebuilds the shared path from
 * the current corner fields, clips the canvas to it, and then lets the superclass draw the image.
 * Both setters overwrite the corner fields and call invalidate, so the last call wins on the next
 * draw.
 */
package com.lm.znwl.commons.util.glideutils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.lm.znwl.R

class RoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // 圆角半径
    private var cornerRadius: Float = 0f
    // 各个角的半径
    private var topLeftRadius: Float = 0f
    private var topRightRadius: Float = 0f
    private var bottomRightRadius: Float = 0f
    private var bottomLeftRadius: Float = 0f

    // 绘制时的路径
    private val path = Path()

    init {
        // 在初始化时获取属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
        cornerRadius = typedArray.getDimension(R.styleable.RoundedImageView_riv_cornerRadius, 0f) // 默认值为0
        // Each corner falls back to the shared riv_cornerRadius when its own attribute is absent,
        // so cornerRadius must be read first. For example, cornerRadius 8dp with only
        // riv_topLeftRadius set to 0 gives three rounded corners and a square top-left.
        topLeftRadius = typedArray.getDimension(R.styleable.RoundedImageView_riv_topLeftRadius, cornerRadius)
        topRightRadius = typedArray.getDimension(R.styleable.RoundedImageView_riv_topRightRadius, cornerRadius)
        bottomRightRadius = typedArray.getDimension(R.styleable.RoundedImageView_riv_bottomRightRadius, cornerRadius)
        bottomLeftRadius = typedArray.getDimension(R.styleable.RoundedImageView_riv_bottomLeftRadius, cornerRadius)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // 创建圆角路径
        path.reset()
        val radius = floatArrayOf(
            topLeftRadius, topLeftRadius, // 左上角
            topRightRadius, topRightRadius, // 右上角
            bottomRightRadius, bottomRightRadius, // 右下角
            bottomLeftRadius, bottomLeftRadius // 左下角
        )
        // The path spans the whole view from 0,0 to width,height and ignores padding. Each corner
        // uses equal x and y radii, so every corner is circular.
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, Path.Direction.CW)

        // 剪裁画布
        canvas.clipPath(path)

        // 调用父类的 onDraw 方法绘制图像
        super.onDraw(canvas)
    }

    // 设置四个角的圆角半径
    fun setCornerRadius(radius: Float) {
        // Also overwrites all four corner fields, which replaces any radii set earlier with
        // setCustomCornerRadii.
        this.cornerRadius = radius
        this.topLeftRadius = radius
        this.topRightRadius = radius
        this.bottomRightRadius = radius
        this.bottomLeftRadius = radius
        invalidate() // 请求重绘
    }

    // 设置自定义圆角半径
    fun setCustomCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        this.topLeftRadius = topLeft
        this.topRightRadius = topRight
        this.bottomRightRadius = bottomRight
        this.bottomLeftRadius = bottomLeft
        invalidate() // 请求重绘
    }
}
