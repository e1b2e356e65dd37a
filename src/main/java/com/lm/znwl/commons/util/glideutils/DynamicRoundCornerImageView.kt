/*
 * Image view that clips its drawable to a rounded rectangle inside its padding. The radius,
 * ellipse ratio and corner mask come from XML attributes or are set later through the setters.
 * Each onDraw rebuilds the shared path from calculateRadii, clips the canvas to it, and only then
 * lets the superclass draw, so anything outside the shape is cut away. The setters only store
 * values and call invalidate, so the new shape appears on the next draw.
 */
package com.lm.znwl.commons.util.glideutils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.lm.znwl.R

class DynamicRoundCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // 圆角半径
    private var cornerRadius: Float = 0f
    // 长短轴比例
    private var ellipseRatio: Float = 1f
    // 圆角的应用范围
    private var cornerMask: CornerMask = CornerMask.ALL // 使用枚举来定义应用范围

    // 绘制时的路径
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.style = Paint.Style.FILL
        // 在初始化时获取属性
        attrs?.let {
            // Attributes are read only when the view is inflated with attributes; a view built in
            // code keeps radius 0, mask ALL and ratio 1 until a setter is called.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DynamicRoundCornerImageView, 0, 0)
            cornerRadius = typedArray.getDimension(R.styleable.DynamicRoundCornerImageView_cornerRadius, 0f) // 默认值为0
            // 将整数映射到枚举类型
            val maskIndex = typedArray.getInt(R.styleable.DynamicRoundCornerImageView_cornerMask, 0) // 默认值为0（ALL）
            // The integer attribute is used directly as the enum ordinal, so 0 is ALL and 5 is
            // NONE; a value outside 0..5 throws IndexOutOfBoundsException.
            cornerMask = CornerMask.entries[maskIndex] // 使用索引获取 CornerMask 值
            ellipseRatio = typedArray.getFloat(R.styleable.DynamicRoundCornerImageView_ellipseRatio, 1f) // 默认1
            typedArray.recycle()
        }
        // Draws this view in a software layer, so the path clip in onDraw is applied by the
        // software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Content area minus padding; for example, width 200 with padding 10 on each side gives left
     * 10 and right 190.
     */
    private fun getRectF(view: View): RectF {
        val left = view.paddingLeft.toFloat()
        val top = view.paddingTop.toFloat()
        val right = (view.width - view.paddingRight).toFloat()
        val bottom = (view.height - view.paddingBottom).toFloat()
        return RectF(left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        val rectF = getRectF(this)
        val width = width.toFloat()
        val height = height.toFloat()
        // The path is a reused field, so it must be cleared here or each draw would add another
        // shape to it.
        path.reset()

        val radiiList = calculateRadii(width, height)
        path.addRoundRect(rectF, radiiList, Path.Direction.CW)

        canvas.clipPath(path)
        super.onDraw(canvas)
    }


    /**
     * After a mask is chosen, each odd index (a corner's vertical radius) is multiplied by
     * ellipseRatio. Radius 10 with ratio 0.5 gives corners 10 wide and 5 tall, and ratio 0 makes
     * the corners square.
     */
    private fun calculateRadii(width: Float, height: Float): FloatArray {
        val currentMask: CornerMask = cornerMask

        // Radii come in x,y pairs going clockwise from the top-left, which is the order
        // addRoundRect expects.
        return when (currentMask) { // 使用本地变量进行判断
            CornerMask.ALL -> {
                floatArrayOf(
                    cornerRadius, cornerRadius, // 左上
                    cornerRadius, cornerRadius, // 右上
                    cornerRadius, cornerRadius, // 右下
                    cornerRadius, cornerRadius  // 左下
                )
            }
            CornerMask.TOP -> {
                floatArrayOf(
                    cornerRadius, cornerRadius, // 左上
                    cornerRadius, cornerRadius, // 右上
                    0f, 0f, // 右下
                    0f, 0f  // 左下
                )
            }
            CornerMask.BOTTOM -> {
                floatArrayOf(
                    0f, 0f, // 左上
                    0f, 0f, // 右上
                    cornerRadius, cornerRadius, // 右下
                    cornerRadius, cornerRadius  // 左下
                )
            }
            CornerMask.LEFT -> {
                floatArrayOf(
                    cornerRadius, cornerRadius, // 左上
                    0f, 0f, // 右上
                    0f, 0f, // 右下
                    cornerRadius, cornerRadius  // 左下
                )
            }
            CornerMask.RIGHT -> {
                floatArrayOf(
                    0f, 0f, // 左上
                    cornerRadius, cornerRadius, // 右上
                    cornerRadius, cornerRadius, // 右下
                    0f, 0f  // 左下
                )
            }

            CornerMask.NONE -> {
                FloatArray(8) { 0f } // 没有圆角
            }

        }.also { radii -> for (i in 1 until radii.size step 2) radii[i] *= ellipseRatio }
    }

    /**
     * Omitted arguments keep their current values; unlike setEllipseRatio, this stores the ratio
     * passed here without clamping.
     */
    fun setCornerRadius(radius: Float = cornerRadius, mask: CornerMask = cornerMask, ellipseRatio: Float = this.ellipseRatio) {
        this.cornerRadius = radius
        this.cornerMask = mask
        this.ellipseRatio = ellipseRatio
        invalidate()
    }

    fun setEllipseRatio(ratio: Float) {
        // For example, 3 becomes 2 and -1 becomes 0.
        this.ellipseRatio = ratio.coerceIn(0f, 2f) // 限制比例范围
        invalidate()
    }
}
