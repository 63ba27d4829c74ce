/*
 * Draws a 1dp gray stroked line with rounded corners that links bracket entries. onSizeChanged
 * computes start, middle and end points from the view size and two flags. onDraw then strokes
 * either one horizontal segment (incoming) or a horizontal segment that turns at the right edge
 * toward the top or bottom corner. The incoming flag comes from the ConnectorView_incoming XML
 * attribute or the public property. withSeries and the odd flag are read when the points are
 * computed in onSizeChanged.
 */
package ru.pelrorex.modules.playoff.ui.views

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ru.pelrorex.modules.playoff.R
import ru.pelrorex.modules.utils.ResourcesUtils

/**
 * Вид который рисует соединение между двумя командами
 * А также вид, который связывает серии в одну группу и команду, выигравшую эту серию
 *
 * +---------+-------|
 * |         |       |
 * |         |       |
 * +---------+       |
 *
 * */
class ConnectorView: View {

    var incoming: Boolean = false
    /**
     * When true, the horizontal line sits at a third of the height instead of half.
     */
    var withSeries: Boolean = false


    /**
     * Property initializers run before either constructor body, so the CornerPathEffect built
     * there already gets this pixel radius for rounding the bend.
     */
    private val radius = ResourcesUtils.dpToPx(context, 3f).toFloat()

    /**
     * One Path is reset and reused on every draw rather than allocated inside onDraw.
     */
    private val path = Path()
    private var startPoint = PointF()
    private var middlePoint = PointF()
    private var endPoint = PointF()

    /**
     * Odd entries bend down to the bottom-right corner and even ones bend up to the top-right
     * corner.
     */
    private var isOdd = true

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        paint.apply {
            color = ContextCompat.getColor(context, R.color.gray_75)
            strokeWidth = ResourcesUtils.dpToPx(context, 1f).toFloat()
            pathEffect = CornerPathEffect(radius)
            style = Paint.Style.STROKE
        }

        obtainAttrs(attrs)
    }

    /**
     * The four-argument View constructor exists only from API 21, hence the annotation. It sets up
     * the paint the same way as the other constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {
        paint.apply {
            color = ContextCompat.getColor(context, R.color.gray_75)
            strokeWidth = ResourcesUtils.dpToPx(context, 1f).toFloat()
            pathEffect = CornerPathEffect(radius)
            style = Paint.Style.STROKE
        }

        obtainAttrs(attrs)
    }

    private fun obtainAttrs(attrs: AttributeSet?) {
        // Attributes missing from XML default to false, and the typed array is recycled right
        // after reading.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ConnectorView)

        incoming = array.getBoolean(R.styleable.ConnectorView_incoming, false)

        array.recycle()
    }

    fun setOdd(odd: Boolean) {
        isOdd = odd
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (withSeries) {
            val center = h / 3f
            startPoint = PointF(0f, center)
            middlePoint = PointF(w.toFloat(), center)
        } else {
            val center = h / 2f
            startPoint = PointF(0f, center)
            middlePoint = PointF(w.toFloat(), center)
        }

        // Example: in a 40x100 view with withSeries false, the line runs from (0,50) to (40,50).
        // When odd, it continues on to (40,100).
        endPoint = if (isOdd) PointF(w.toFloat(), h.toFloat())
        else PointF(w.toFloat(), 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (incoming) drawIn(canvas) else drawOut(canvas)
    }


    private fun drawIn(canvas: Canvas) {
        path.reset()
        path.moveTo(startPoint.x, startPoint.y)
        path.lineTo(middlePoint.x, middlePoint.y)
        canvas.drawPath(path, paint)
    }

    private fun drawOut(canvas: Canvas) {
        path.reset()
        path.moveTo(startPoint.x, startPoint.y)
        path.lineTo(middlePoint.x, middlePoint.y)
        path.lineTo(endPoint.x, endPoint.y)
        canvas.drawPath(path, paint)
    }
}
