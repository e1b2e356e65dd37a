/*
 * An image view that clips its content to a rounded rectangle with a separate radius per corner,
 * and can spin itself endlessly around its center. Radii and rotation settings come from XML
 * attributes in init and can later be changed through the setters. onDraw rebuilds the clip path
 * from the four corner fields on every draw. Rotation runs through one ObjectAnimator on the
 * view's rotation property, and isRotating tracks whether it is running. Attaching to a window
 * starts it when enabled; detaching cancels it and resets the angle.
 */
package com.galriTor.basepro.util

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.galriTor.basepro.R

class RoundedImageViewLoad @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Reused and reset in every onDraw call rather than built once, so size and radius changes
     * take effect on the next draw.
     */
    private val path = Path()

    // 圆角属性
    private var cornerRadius = 0f
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f

    // 动画属性
    private var rotationAnimator: ObjectAnimator? = null
    private var isRotating = false
    private var rotationSpeed = 3000L // 默认旋转一圈需要3秒
    private var rotationEnabled = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView)
        cornerRadius = typedArray.getDimension(R.styleable.RoundedImageView_riv_cornerRadius, 0f)
        // Each corner falls back to riv_cornerRadius when its own attribute is absent, so with
        // cornerRadius 8 and topLeft 0 only the top-left corner stays square.
        topLeftRadius = typedArray.getDimension(R.styleable.RoundedImageView_riv_topLeftRadius, cornerRadius)
        topRightRadius = typedArray.getDimension(R.styleable.RoundedImageView_riv_topRightRadius, cornerRadius)
        bottomRightRadius = typedArray.getDimension(R.styleable.RoundedImageView_riv_bottomRightRadius, cornerRadius)
        bottomLeftRadius = typedArray.getDimension(R.styleable.RoundedImageView_riv_bottomLeftRadius, cornerRadius)
        rotationSpeed = typedArray.getInt(R.styleable.RoundedImageView_riv_rotationSpeed, 3000).toLong()
        rotationEnabled = typedArray.getBoolean(R.styleable.RoundedImageView_riv_enableRotation, false)
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // 处理圆角
        path.reset()
        // Path expects an x and a y radius for each corner, in clockwise order from top-left, so
        // each radius appears twice to keep the corners circular.
        val radii = floatArrayOf(
            topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius
        )
        path.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radii, Path.Direction.CW)
        // Clipping before super.onDraw confines the drawn image to the rounded shape; the bounds
        // use the full view size and ignore padding.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (rotationEnabled) startRotation()
    }

    // 视图销毁时停止动画
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Because this resets rotation to 0, a view that is reattached with rotation enabled
        // starts again from 0.
        stopRotation()
    }

    // 开始旋转动画
    fun startRotation() {
        if (isRotating) return
        // Animates one full turn from the current angle. Infinite repeat with a linear
        // interpolator keeps the speed constant: starting at 90, it loops from 90 to 450 every
        // rotationSpeed ms.
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", rotation, rotation + 360f).apply {
            duration = rotationSpeed
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        isRotating = true
    }

    // 从指定角度开始旋转
    fun startRotation(fromAngle: Float) {
        if (isRotating) return
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", fromAngle, fromAngle + 360f).apply {
            duration = rotationSpeed
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        isRotating = true
    }

    // 暂停旋转动画
    fun pauseRotation() {
        rotationAnimator?.pause()
        isRotating = false
    }

    // 恢复旋转动画
    fun resumeRotation() {
        rotationAnimator?.resume()
        // Stays false when no animator exists, as before any start or after stopRotation, so
        // resuming then does nothing.
        isRotating = rotationAnimator != null
    }

    // 停止旋转动画并重置角度
    fun stopRotation() {
        rotationAnimator?.cancel()
        rotationAnimator = null
        rotation = 0f
        isRotating = false
    }

    // 设置旋转速度(毫秒/圈)
    fun setRotationSpeed(speedMs: Long) {
        rotationSpeed = speedMs
        // While paused, only the field changes; the paused animator keeps its old duration and
        // resumes with it.
        if (isRotating) {
            rotationAnimator?.duration = speedMs
        }
    }

    // 设置旋转速度(度/秒)
    fun setRotationSpeedDegreesPerSecond(degreesPerSecond: Float) {
        // Converts degrees per second to milliseconds per turn: 120 gives 360/120*1000 = 3000. A
        // rate of zero gives infinity, which toLong turns into Long.MAX_VALUE.
        rotationSpeed = (360f / degreesPerSecond * 1000).toLong()
        if (isRotating) {
            rotationAnimator?.duration = rotationSpeed
        }
    }

    // 切换旋转状态
    fun toggleRotation(): Boolean {
        // Pauses a running animator or resumes an existing one; with no animator yet it cannot
        // start rotation and returns false.
        if (isRotating) {
            pauseRotation()
        } else {
            resumeRotation()
        }
        return isRotating
    }

    // 检查是否正在旋转
    fun isRotating(): Boolean {
        return isRotating
    }

    // 设置统一的圆角半径
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        topLeftRadius = radius
        topRightRadius = radius
        bottomRightRadius = radius
        bottomLeftRadius = radius
        invalidate()
    }

    // 设置各个角的单独半径
    fun setCustomCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        topLeftRadius = topLeft
        topRightRadius = topRight
        bottomRightRadius = bottomRight
        bottomLeftRadius = bottomLeft
        invalidate()
    }
}
