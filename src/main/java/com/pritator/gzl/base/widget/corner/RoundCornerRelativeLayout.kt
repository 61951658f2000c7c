/*
 * A RelativeLayout that implements IRoundCornerLayout by supplying its size, bounds and redraw
 * hooks. The interface's beforeDraw and afterDraw run around every draw pass, and setting
 * roundParams triggers an invalidate.
 */
package com.pritator.gzl.base.widget.corner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import kotlin.math.min

/**
 * 带圆角边框的[RelativeLayout]
 */
class RoundCornerRelativeLayout : RelativeLayout, IRoundCornerLayout {

    override var roundParams: IRoundCornerLayout.RoundParams = IRoundCornerLayout.RoundParams(this)
        set(value) {
            field = value
            // Replacing the params redraws at once so the new settings show.
            updateView()
        }
    override val pathArc: RectF = RectF()
    override val boundPath: Path = Path()
    private val viewBoundRect = RectF()
    override val viewBound: RectF
        get() {
            // One RectF is reused, so every call returns the same instance. For example, width 200
            // with padding 10 on each side gives left 10 and right 190.
            viewBoundRect.set(
                paddingLeft.toFloat() + 0,
                paddingTop.toFloat() + 0,
                width - paddingRight.toFloat() - 0,
                height - paddingBottom.toFloat() - 0
            )
            return viewBoundRect
        }
    override var isAttached: Boolean = false

    constructor(context: Context) : super(context)

    /**
     * Passes defStyleAttr 0 on. Only the attribute-based constructors read the corner attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initRoundCornerAttrs(context, attrs)
    }

    override fun makeVpCanDraw() {
        // A ViewGroup with willNotDraw set can skip draw(), which would bypass the override below.
        setWillNotDraw(false)
    }

    override fun getMinSize(): Float {
        // For example, a 300x120 view gives 120.
        return min(width, height).toFloat()
    }

    override fun updateView() {
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        beforeDraw(canvas)
        super.draw(canvas)
        afterDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
    }
}
