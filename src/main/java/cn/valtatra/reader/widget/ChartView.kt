/*
 * Draws one animated line chart from a ChartLine: dashed horizontal grid lines with value labels,
 * the first and last point labels along the bottom, a smoothed curve, and a gradient fill under
 * it. animateLine stores the data and runs an ObjectAnimator that moves phase from 0 to 1, and
 * each frame onDraw reveals that fraction of the curve and fill. onDraw computes stepWidth before
 * drawCurve and drawFill read it. The ChartLine's own path is reused for the grid, the curve and
 * the fill, so drawFill must follow drawCurve: it closes the curve's path and then resets it.
 */
package cn.valtatra.reader.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.Keep

import app.data.model.chart.ChartLine

class ChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lineData: ChartLine? = null

    /**
     * Full line height, bottom minus top of the font metrics; it is subtracted from the view
     * height to keep a strip at the bottom for point labels.
     */
    private fun getTextHeight(paint: Paint): Float = paint.fontMetrics.run { bottom - top }

    /**
     * Scratch points reused on every draw to avoid allocation; a NaN x marks a point not yet set
     * in the current pass.
     */
    private val curPoint: PointF = PointF(Float.NaN, Float.NaN)
    private val prevPoint: PointF = PointF(Float.NaN, Float.NaN)
    private val prevPrevPoint: PointF = PointF(Float.NaN, Float.NaN)
    private val nextPoint: PointF = PointF(Float.NaN, Float.NaN)

    /**
     * Left and right inset equal to the width of "100" in the chart font; lazy so it is measured
     * on first use, after init has set the text size and typeface.
     */
    private val padding: Float by lazy { TextPaint(textPaint).measureText("100") }

    @Suppress("SpellCheckingInspection")
    private val gridDash = DashPathEffect(floatArrayOf(4f, 4f), 0f)

    /**
     * Fraction of curve and fill revealed; it starts at 1 so data drawn before any animation
     * appears complete.
     */
    private var phase = 1f
    private var stepWidth = 0f

    init {
        gridPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 0.7f
        }
        textPaint.apply {
            style = Paint.Style.FILL
            isDither = true
            textSize = 24f
            typeface = Typeface.createFromAsset(context.assets, "fonts/SourceHanSerif.ttf")
        }
        linePaint.apply {
            isDither = true
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            strokeWidth = 1.4f
        }
        fillPaint.apply {
            style = Paint.Style.FILL
        }
    }

    private fun drawCurve(canvas: Canvas, phase: Float) {
        val data = lineData!!
        if (data.points.isEmpty()) return
        curPoint.set(Float.NaN, Float.NaN)
        prevPoint.set(Float.NaN, Float.NaN)
        prevPrevPoint.set(Float.NaN, Float.NaN)
        nextPoint.set(Float.NaN, Float.NaN)
        for (i in data.points.indices) {
            // curPoint is NaN only on the first pass; after that it takes nextPoint at the end of
            // each iteration.
            if (curPoint.x.isNaN()) {
                curPoint.set(i * stepWidth + padding, data.getY(i, phase))
            }
            // On the first pass both earlier neighbours are seeded with the first point, so the
            // first curved segment treats that point as its own predecessor.
            if (prevPoint.x.isNaN()) if (i > 0) prevPoint.set(
                (i - 1) * stepWidth + padding, data.getY(i - 1, phase)
            ) else prevPoint.set(curPoint)
            if (prevPrevPoint.x.isNaN()) if (i > 1) prevPrevPoint.set(
                (i - 2) * stepWidth + padding, data.getY(i - 2, phase)
            ) else prevPrevPoint.set(prevPoint)
            // At the last point nextPoint repeats curPoint, so the final tangent uses only the
            // points behind it.
            if (i < data.points.lastIndex) nextPoint.set(
                (i + 1) * stepWidth + padding, data.getY(i + 1, phase)
            ) else nextPoint.set(curPoint)
            // The first point, and any point whose value and whose predecessor's value are both 0,
            // start a new subpath, so runs of zeros leave a gap.
            if (i != 0 && !(data.points[i].value == 0f && data.points[i - 1].value == 0f)) {
                // Equal heights give a straight segment; otherwise control x values are offset by
                // 0.16 of the neighbour span, e.g. with x at 0, 10, 20, 30 they are 13.2 and 16.8.
                if (curPoint.y == prevPoint.y) {
                    data.path.lineTo(curPoint.x, curPoint.y)
                } else {
                    // Smooth segment: control points follow the neighbouring points' slopes
                    data.path.cubicTo(
                        prevPoint.x + (curPoint.x - prevPrevPoint.x) * 0.16f,
                        prevPoint.y + (curPoint.y - prevPrevPoint.y) * 0.16f,
                        curPoint.x - (nextPoint.x - prevPoint.x) * 0.16f,
                        curPoint.y - (nextPoint.y - prevPoint.y) * 0.16f,
                        curPoint.x,
                        curPoint.y,
                    )
                }
            } else {
                data.path.moveTo(curPoint.x, curPoint.y)
            }
            prevPrevPoint.set(prevPoint)
            prevPoint.set(curPoint)
            curPoint.set(nextPoint)
        }
        val measure = PathMeasure(data.path, false)
        // Dash on-length is the phase field times the path length and off-length the full length,
        // so only the leading part shows: at phase 0.5 and length 400 the dash is 200 on, 400 off.
        linePaint.pathEffect = DashPathEffect(floatArrayOf(this.phase * measure.length, measure.length), 0f)
        canvas.drawPath(data.path, linePaint)
    }

    /**
     * Extends the curve path down to the label strip at the last point's x, back to the left
     * inset, and closes it into an area.
     */
    private fun drawFill(canvas: Canvas) {
        val data = lineData!!
        if (data.points.isEmpty()) return
        data.path.run {
            lineTo((data.points.lastIndex) * stepWidth + padding, height - getTextHeight(textPaint))
            lineTo(padding, height - getTextHeight(textPaint))
            close()
        }
        fillPaint.shader = LinearGradient(
            padding, 0f,
            padding,
            height - getTextHeight(textPaint),
            data.colors[1],
            0x00000000,
            Shader.TileMode.CLAMP,
        )
        if (data.colors[1] == Color.TRANSPARENT) fillPaint.alpha = 100
        else fillPaint.color = data.colors[1]
        // Clipping to phase times the plotted width reveals the fill left to right with the line;
        // save and restore keep the clip off later drawing.
        canvas.save()
        canvas.clipRect(
            padding,
            0f,
            phase * (data.points.lastIndex) * stepWidth + padding,
            height - getTextHeight(textPaint),
        )
        canvas.drawPath(data.path, fillPaint)
        canvas.restore()
        data.path.reset()
    }

    /**
     * ObjectAnimator finds setPhase by reflection for the "phase" property, while the update
     * listener copies each value into the phase field.
     */
    fun animateLine(line: ChartLine, duration: Int) {
        lineData = line
        ObjectAnimator.ofFloat(this, "phase", 0f, 1f).apply {
            this.duration = duration.toLong()
            addUpdateListener { phase = it.animatedValue as Float }
            start()
        }
    }

    @Suppress("unused")
    @Keep
    fun setPhase(value: Float) { invalidate() }

    override fun onDraw(canvas: Canvas) {
        val data = lineData ?: return

        super.onDraw(canvas)

        val segments = (data.points?.size ?: 30) - 1
        // E.g. width 600, padding 40 and 11 points give 520 / 10 = 52 between points.
        stepWidth = (width - padding * 2) / segments

        gridPaint.color = data.colors[0]
        textPaint.color = data.colors[0]
        if (data.points.isNotEmpty()) {
            canvas.drawText(
                data.points[0].label, 0f, height - textPaint.fontMetrics.descent, textPaint
            )
            canvas.drawText(
                data.points.last().label,
                if (data.points.size < segments) data.points.lastIndex * stepWidth else width - textPaint.measureText(data.points.last().label),
                height - textPaint.fontMetrics.descent,
                textPaint,
            )
        }
        val drawableHeight = height - getTextHeight(textPaint) - 10f
        gridPaint.pathEffect = gridDash
        gridPaint.alpha = 80
        // Lines sit at 100, 80, 60, 40 and 20 percent of drawableHeight from the top, labelled
        // maxValue times 0.2 times the index truncated, so maxValue 50 gives 0 to 40 upward; the
        // negative ascent lifts each label above its line.
        repeat(5) {
            data.path.reset()
            val y = (1 - it * 0.2f) * drawableHeight
            data.path.moveTo(0f, y)
            data.path.lineTo(width.toFloat(), y)
            canvas.drawPath(data.path, gridPaint)
            canvas.drawText(
                (data.maxValue * it * 0.2f).toInt().toString(),
                0f,
                y + textPaint.fontMetrics.ascent,
                textPaint,
            )
        }
        data.path.reset()
        linePaint.color = data.colors[1]
        // drawableHeight goes in as drawCurve's phase parameter, which passes it to getY; the
        // reveal fraction comes from the phase field instead.
        drawCurve(canvas, drawableHeight)
        fillPaint.color = data.colors[1]
        drawFill(canvas)
    }
}
