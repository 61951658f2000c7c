/*
 * Gives a ViewGroup rounded-corner clipping and an optional border drawn inside its bounds. The
 * shared RoundParams holds radius, stroke width and color, and its setters ask for a redraw.
 * initRoundCornerAttrs reads those values from XML and then calls makeVpCanDraw. Each frame must
 * pair the two draw hooks. beforeDraw saves the canvas, rebuilds boundPath from viewBound and
 * clips to it. afterDraw restores to that saved count and strokes a second path rebuilt in the
 * same boundPath and pathArc objects.
 */
package com.pritator.gzl.base.widget.corner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.pritator.gzl.base.R
import kotlin.math.min

/**
 * 圆角（可带边框）布局：the implementing ViewGroup calls [initRoundCornerAttrs] from its
 * constructor and wraps super.draw between [beforeDraw] (clips to the rounded bound) and
 * [afterDraw] (draws the border).
 * Attributes: rcl_radius, rcl_strokeWidth, rcl_strokeColor.
 */
interface IRoundCornerLayout {

    /**
     * 圆角参数；changing one redraws the view.
     */
    class RoundParams(private val view: View) {
        /** 圆角半径（px），limited to half the shorter side */
        var radius: Float = 0f
            set(value) {
                field = value
                // When the owning view implements this interface and isAttached is false, nothing
                // is redrawn here. The new value is only used on the next draw.
                changed()
            }

        /** 边框宽度（px），0 for none */
        var strokeWidth: Float = 0f
            set(value) {
                field = value
                changed()
            }

        var strokeColor: Int = 0
            set(value) {
                field = value
                changed()
            }

        /**
         * Width and color are copied from the params in afterDraw on every draw, so the setters
         * never touch this paint.
         */
        internal val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
        /**
         * -1 means no save is pending. afterDraw restores only for a non-negative count and then
         * resets it, so an extra afterDraw without a beforeDraw restores nothing.
         */
        internal var saveCount = -1

        /**
         * A view that does not implement this interface is simply invalidated. An implementing
         * view is redrawn through updateView, and only once it is attached.
         */
        private fun changed() {
            val layout = view as? IRoundCornerLayout
            if (layout == null) {
                view.invalidate()
            } else if (layout.isAttached) {
                layout.updateView()
            }
        }
    }

    var roundParams: RoundParams

    /** Scratch rectangle for the corner arcs */
    val pathArc: RectF

    /** The rounded outline, rebuilt on each draw */
    val boundPath: Path

    /** The area to round (the view without its padding) */
    val viewBound: RectF

    /**
     * Read by RoundParams.changed to decide whether a parameter change triggers updateView.
     */
    var isAttached: Boolean

    /** Makes the ViewGroup run draw() */
    fun makeVpCanDraw()

    /**
     * beforeDraw uses half of this value as the upper limit for the clip radius.
     */
    fun getMinSize(): Float

    /** Redraws the view */
    fun updateView()

    /**
     * 读取布局属性
     */
    fun initRoundCornerAttrs(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.IRoundCornerLayout)
        try {
            // Each of the three assignments below runs the setter's changed() on its own.
            val params = roundParams
            params.radius = array.getDimension(R.styleable.IRoundCornerLayout_rcl_radius, 0f)
            params.strokeWidth = array.getDimension(R.styleable.IRoundCornerLayout_rcl_strokeWidth, 0f)
            params.strokeColor = array.getColor(R.styleable.IRoundCornerLayout_rcl_strokeColor, 0)
        } finally {
            // Done in finally so the TypedArray is returned even if a getter throws.
            array.recycle()
        }
        makeVpCanDraw()
    }

    /**
     * 绘制前：按圆角裁剪
     */
    fun beforeDraw(canvas: Canvas) {
        val params = roundParams
        // Saved before the empty check, so afterDraw still finds a count to restore when nothing
        // is clipped.
        params.saveCount = canvas.save()
        val bound = viewBound
        if (bound.isEmpty) return
        // For example, radius 40 with getMinSize() 60 gives a corner radius of min(40, 30) = 30.
        buildBoundPath(bound, min(params.radius, getMinSize() / 2f))
        // A radius of 0 still builds a plain rectangle path, but no clip is applied.
        if (params.radius > 0f) {
            canvas.clipPath(boundPath)
        }
    }

    /**
     * 绘制后：恢复画布并画边框
     */
    fun afterDraw(canvas: Canvas) {
        val params = roundParams
        if (params.saveCount >= 0) {
            // Restoring first removes the rounded clip, so the border is drawn unclipped.
            canvas.restoreToCount(params.saveCount)
            params.saveCount = -1
        }
        val stroke = params.strokeWidth
        val bound = viewBound
        // A zero color int is fully transparent, so there would be nothing to draw.
        if (stroke <= 0f || params.strokeColor == 0 || bound.isEmpty) return
        // The border lies inside the bound
        bound.inset(stroke / 2f, stroke / 2f)
        // For example, radius 20 and stroke 4 give min(18, min(96, 56) / 2 = 28) = 18. A radius
        // below half the stroke gives a rectangle.
        buildBoundPath(bound, min(params.radius - stroke / 2f, min(bound.width(), bound.height()) / 2f))
        params.strokePaint.strokeWidth = stroke
        params.strokePaint.color = params.strokeColor
        canvas.drawPath(boundPath, params.strokePaint)
    }

    /**
     * Traces the four corners clockwise. arcTo joins each arc to the previous point with a
     * straight edge, and close completes the left side.
     */
    private fun buildBoundPath(bound: RectF, radius: Float) {
        val path = boundPath
        path.reset()
        if (radius <= 0f) {
            path.addRect(bound, Path.Direction.CW)
            return
        }
        // Each corner arc sits in a square of this side, e.g. 36 px for radius 18.
        val d = radius * 2f
        val arc = pathArc
        // This is the 180° point of the top-left arc, where the first arcTo starts without adding
        // a line.
        path.moveTo(bound.left, bound.top + radius)
        arc.set(bound.left, bound.top, bound.left + d, bound.top + d)
        path.arcTo(arc, 180f, 90f)
        arc.set(bound.right - d, bound.top, bound.right, bound.top + d)
        path.arcTo(arc, 270f, 90f)
        arc.set(bound.right - d, bound.bottom - d, bound.right, bound.bottom)
        path.arcTo(arc, 0f, 90f)
        arc.set(bound.left, bound.bottom - d, bound.left + d, bound.bottom)
        path.arcTo(arc, 90f, 90f)
        path.close()
    }
}
