/*
 * Renders one laid-out reader page and handles touches on it. Setting page drops the cached text
 * layouts and any selection, then remeasures and redraws. Text layouts are cached per span by
 * layoutOf, and drawing and hit testing both use lineTop on those layouts, so vertical positions
 * agree. A delayed runnable turns a held press into a selection with cursor handles and a menu. A
 * short, still tap clears a selection, opens a note, selects an excerpt or goes to the click
 * listener, checked in that order.
 */
package cn.valtatra.reader.widget.markdown

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.paint.ArrowPopupView
import app.paint.Markdown
import app.paint.NotePopup
import app.paint.PopupMenu2
import app.paint.ReaderPaint
import cn.valtatra.reader.R
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Draws one Markdown.Page laid out by ReaderPaint.measure: titles, text with its excerpts, notes
 * and images, plus the chapter name and page label in flip mode. Taps go to the click listener in
 * screen coordinates; a long press selects text, whose popup menu reports to the action callback.
 */
class MarkdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Must be set before the view receives touches. onMeasure and onDraw check whether it is set,
     * but hit testing, selection and menus read it directly.
     */
    lateinit var paint: ReaderPaint

    var page: Markdown.Page? = null
        set(value) {
            field = value
            // Cached layouts are keyed by span and belong to the old page. requestLayout is needed
            // because the measured height follows the lowest span.
            layouts.clear()
            clearSelection()
            requestLayout()
            invalidate()
        }

    private var clickListener: ((PointF) -> Unit)? = null
    /**
     * Receives the resolved action id, the selected or excerpt text, the selection range and the
     * page.
     */
    private var actionCallback: ((Int, String, IntRange, Markdown.Page) -> Unit)? = null

    /**
     * Text layouts per span, built on demand by layoutOf and cleared whenever page changes.
     */
    private val layouts = HashMap<Markdown.Span, StaticLayout>()
    /**
     * Decoded images keyed by file path. Only layouts are cleared on a page change, so this map
     * persists across pages.
     */
    private val bitmaps = HashMap<String, Bitmap?>()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Posts the long-press runnable on the looper of the thread that created the view.
     */
    private val longPressHandler = LooperHandlerProvider()
    /**
     * Moving more than this many pixels on either axis cancels a pending long press and stops the
     * release from counting as a tap.
     */
    private val touchSlop = TouchSlopProvider(context)()
    private val down = PointF()
    private var longPressed = false
    /**
     * Runs after the long-press timeout unless a move past touch slop, an up or a cancel removes
     * it first. longPressed then makes ACTION_UP skip the tap.
     */
    private val longPress = Runnable { longPressed = true; startSelection(down.x, down.y) }

    /** Selected chapter offsets, empty when nothing is selected. */
    private var selection = IntRange.EMPTY
    /**
     * 0 means a fresh text selection with cursor handles, and 1 means a tapped excerpt. onMenuItem
     * uses it to pick the text it reports.
     */
    private var menuType = 0
    /**
     * Built on first use, after paint is set. clearSelection checks isInitialized, so handles are
     * never created only to be dismissed.
     */
    private val cursors = lazy { LeftCursorHandleFactory(context, this)() to RightCursorHandleFactory(context, this)() }
    private var menu: PopupMenu2? = null

    fun setOnClickListener(listener: ((PointF) -> Unit)?) {
        clickListener = listener
    }

    fun setActionCallback(callback: (Int, String, IntRange, Markdown.Page) -> Unit) {
        actionCallback = callback
    }

    /**
     * An alias of setActionCallback.
     */
    fun setMenuCallback(callback: (Int, String, IntRange, Markdown.Page) -> Unit) = setActionCallback(callback)

    /** Chapter offset of the first text visible at the top of this view. */
    val topCharIndex: Int
        get() {
            val visible = Rect()
            getLocalVisibleRect(visible)
            val spans = page?.spans ?: return 0
            // Takes the first text span whose bottom lies below the visible top. It then reads the
            // character at that span's left edge, on the line at the visible top, or at the span's
            // own top if the span starts lower. Without such a span it returns the page's first
            // offset, or 0 when there is no page.
            return spans.firstOrNull { it.isText() && it.area.bottom > visible.top }
                ?.let { indexAt(it, it.area.left, max(visible.top.toFloat(), it.area.top)) }
                ?: page?.range?.first ?: 0
        }

    /** Top of the line that holds the chapter offset [index], in this view's coordinates. */
    fun getYOfIndex(index: Int): Float {
        // Returns 0 when no text span contains index.
        val span = page?.spans?.firstOrNull { it.isText() && index in it.range } ?: return 0f
        val layout = layoutOf(span)
        // StaticLayout offsets are relative to the span text, so the chapter offset is shifted by
        // the span's first offset.
        val line = layout.getLineForOffset(index - span.range.first)
        return lineTop(span, layout, line)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val bottom = page?.spans?.maxOfOrNull { it.area.bottom } ?: 0f
        // An exact height spec, an unset paint or flip mode all use the standard size. In scroll
        // mode the height is the lowest span bottom plus one line gap, rounded up. For example,
        // bottom 812.3 with lineGap 20 gives 833.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || !::paint.isInitialized || paint.isFlip) {
            getDefaultSize(ceil(bottom).toInt(), heightMeasureSpec)
        } else {
            ceil(bottom + paint.lineGap).toInt()
        }
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val page = page ?: return
        if (!::paint.isInitialized) return
        // Adornments and the selection fill are drawn before the spans, so text paints over the
        // highlight.
        if (paint.isFlip) drawAdornments(canvas, page)
        drawSelection(canvas)
        for (span in page.spans) {
            when (span.type) {
                Markdown.SpanType.Title -> drawTitle(canvas, span)
                Markdown.SpanType.Text -> drawText(canvas, span, page)
                Markdown.SpanType.Note -> drawNote(canvas, span)
                Markdown.SpanType.Image -> drawImage(canvas, span)
            }
        }
    }

    /**
     * A copy of the reader paint at three quarters of the text size and half the content alpha.
     * Adornments, note marks and image captions use it.
     */
    private fun smallPaint() = TextPaint(paint).apply { textSize *= 0.75f; alpha = paint.contentAlpha / 2 }

    /** Chapter name in the top band and "page/total" in the bottom band that flip mode reserves. */
    private fun drawAdornments(canvas: Canvas, page: Markdown.Page) {
        val small = smallPaint()
        val metrics = paint.layoutMetrics
        // The baseline is placed so the text's ascent begins exactly at the top padding.
        val top = metrics.paddingTop - small.fontMetrics.ascent
        canvas.drawText(page.chapter.name, metrics.rect.left, top, small)
        val label = page.getPageLabel()
        // The baseline is placed so the descent ends at the bottom padding. The label is
        // right-aligned by subtracting its measured width.
        val bottom = metrics.height - metrics.paddingBottom - small.fontMetrics.descent
        canvas.drawText(label, metrics.rect.right - small.measureText(label), bottom, small)
    }

    private fun drawTitle(canvas: Canvas, span: Markdown.Span) {
        val title = TextPaint(paint).apply { textSize *= 1.4f; isFakeBoldText = true }
        // Titles are laid out again on every draw instead of being cached. They use 1.4 times the
        // text size in bold and are centred vertically in their area. The width is at least 1px.
        val layout = StaticLayout.Builder.obtain(span.text, 0, span.text.length, title, span.area.width().toInt().coerceAtLeast(1))
            .setIncludePad(false).build()
        canvas.save()
        canvas.translate(span.area.left, span.area.top + (span.area.height() - layout.height) / 2)
        layout.draw(canvas)
        canvas.restore()
    }

    private fun drawText(canvas: Canvas, span: Markdown.Span, page: Markdown.Page) {
        val layout = layoutOf(span)
        // Each line is drawn on its own at the baseline derived from lineTop, instead of using
        // layout.draw, so paragraph spacing and the justification share apply. getLineVisibleEnd
        // leaves out trailing whitespace.
        for (line in 0 until layout.lineCount) {
            val start = layout.getLineStart(line)
            val end = layout.getLineVisibleEnd(line)
            val baseline = lineTop(span, layout, line) + layout.getLineBaseline(line) - layout.getLineTop(line)
            canvas.drawText(span.text, start, end, span.area.left + layout.getLineLeft(line), baseline, paint)
        }
        // Excerpts are underlined with a dashed line in their own colour.
        linePaint.pathEffect = DashPathEffectProvider()
        // linePaint is shared with the selection fill, so the dash effect, style and width are set
        // again on each draw.
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = paint.textSize / 16
        for ((range, excerpt) in page.excerpts) {
            // An excerpt colour of 0 falls back to the theme's control colour.
            linePaint.color = if (excerpt.color != 0) excerpt.color else paint.theme.control
            // The underline runs along the bottom of each line rectangle, which is the line top
            // plus fontHeight.
            forEachLineRect(span, range) { rect -> canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, linePaint) }
        }
    }

    private fun drawNote(canvas: Canvas, span: Markdown.Span) {
        val small = smallPaint().apply { color = paint.theme.control }
        // Only a single mark is drawn, centred in the note's area. A tap on it opens NotePopup.
        val mark = "注"
        val x = span.area.centerX() - small.measureText(mark) / 2
        canvas.drawText(mark, x, span.area.top + paint.fontHeight / 2 - small.fontMetrics.ascent / 2, small)
    }

    private fun drawImage(canvas: Canvas, span: Markdown.Span) {
        var imageBottom = span.area.bottom
        if (span.option.isNotBlank()) {
            val small = smallPaint()
            val caption = StaticLayout.Builder.obtain(span.option, 0, span.option.length, small, span.area.width().toInt().coerceAtLeast(1))
                .setAlignment(android.text.Layout.Alignment.ALIGN_CENTER).setIncludePad(false).build()
            // Each caption line takes one lineStep from the bottom of the image area. For example,
            // two lines at lineStep 30 make the image 60px shorter, and the caption is drawn in
            // the freed band.
            imageBottom -= caption.lineCount * paint.lineStep
            canvas.save()
            canvas.translate(span.area.left, imageBottom)
            caption.draw(canvas)
            canvas.restore()
        }
        // If decoding gives null, the bitmap is skipped and only the caption, if any, is shown.
        // Otherwise the whole bitmap is scaled into the area without keeping its aspect ratio.
        val bitmap = bitmaps.getOrPut(span.text) { BitmapFactory.decodeFile(span.text) } ?: return
        canvas.drawBitmap(bitmap, null, RectF(span.area.left, span.area.top, span.area.right, imageBottom), null)
    }

    private fun drawSelection(canvas: Canvas) {
        if (selection.isEmpty()) return
        // Resets the dash effect and stroke style left by the excerpt underlines.
        linePaint.pathEffect = null
        linePaint.style = Paint.Style.FILL
        linePaint.color = paint.theme.control
        // Alpha is set after color, because setting a colour also replaces the alpha.
        linePaint.alpha = 80
        page?.spans?.filter { it.isText() }?.forEach { span -> forEachLineRect(span, selection) { canvas.drawRect(it, linePaint) } }
    }

    /** Calls [block] with the rectangle of each line of [span] that holds part of [range]. */
    private fun forEachLineRect(span: Markdown.Span, range: IntRange, block: (RectF) -> Unit) {
        // Clips range to the span and converts it to span-local offsets with an exclusive end. For
        // example, range 95..120 on a span covering 100..199 gives start 0 and end 21. With no
        // overlap, start >= end and block is never called.
        val start = max(range.first, span.range.first) - span.range.first
        val end = min(range.last + 1, span.range.last + 1) - span.range.first
        if (start >= end) return
        val layout = layoutOf(span)
        for (line in layout.getLineForOffset(start)..layout.getLineForOffset(end - 1)) {
            val top = lineTop(span, layout, line)
            val left = layout.getPrimaryHorizontal(max(start, layout.getLineStart(line)))
            // Lines covered up to their end stretch to the line's right edge. A partly covered
            // last line stops at the x position of end.
            val right = if (end >= layout.getLineEnd(line)) layout.getLineRight(line) else layout.getPrimaryHorizontal(end)
            block(RectF(span.area.left + left, top, span.area.left + right, top + paint.fontHeight))
        }
    }

    private fun layoutOf(span: Markdown.Span) = layouts.getOrPut(span) {
        // The width runs from the span's left edge to the right edge of the page's text rect, and
        // is at least 1px.
        val width = paint.layoutMetrics.rect.right - span.area.left
        StaticLayout.Builder.obtain(span.text, 0, span.text.length, paint, width.toInt().coerceAtLeast(1))
            .setLineSpacing(0f, paint.preferences.lineSpacing).setIncludePad(false).build()
    }

    /** Paragraph spacing after each newline and the per-line share of the page's vertical justification. */
    private fun lineTop(span: Markdown.Span, layout: StaticLayout, line: Int): Float {
        val breaks = span.text.substring(0, layout.getLineStart(line)).count { it == '\n' }
        return span.area.top + layout.getLineTop(line) + breaks * paint.paragraphSpacingPx + line * span.height
    }

    /** Chapter offset of the character at (x, y) in [span], which must be a text span. */
    private fun indexAt(span: Markdown.Span, x: Float, y: Float): Int {
        val layout = layoutOf(span)
        var line = 0
        while (line < layout.lineCount - 1 && lineTop(span, layout, line + 1) <= y) line++
        return span.range.first + layout.getOffsetForHorizontal(line, x - span.area.left).coerceAtMost(max(span.text.length - 1, 0))
    }

    /**
     * Sorts the spans by level from highest to lowest on every call, so when spans overlap the
     * highest-level one containing the point is chosen.
     */
    private fun spanAt(x: Float, y: Float) = page?.spans?.sortedWith(ReverseComparator())?.firstOrNull { it.contains(x, y) }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                down.set(event.x, event.y)
                // Cleared so that an earlier long press cannot suppress this gesture's tap.
                longPressed = false
                longPressHandler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
            }

            // Moving past touch slop on either axis cancels the pending long press.
            MotionEvent.ACTION_MOVE -> if (abs(event.x - down.x) > touchSlop || abs(event.y - down.y) > touchSlop) {
                longPressHandler.removeCallbacks(longPress)
            }

            MotionEvent.ACTION_UP -> {
                longPressHandler.removeCallbacks(longPress)
                // A tap needs no long press and a release within touch slop of the down point on
                // both axes.
                if (!longPressed && abs(event.x - down.x) <= touchSlop && abs(event.y - down.y) <= touchSlop) {
                    performClick()
                    onTap(event)
                }
            }

            MotionEvent.ACTION_CANCEL -> longPressHandler.removeCallbacks(longPress)
        }
        // Returning true consumes ACTION_DOWN, so the view keeps receiving the rest of the
        // gesture.
        return true
    }

    override fun performClick() = super.performClick()

    private fun onTap(event: MotionEvent) {
        // An active selection is cleared first. Otherwise a note opens its popup, and a tap inside
        // an excerpt selects the whole excerpt with menu type 1. Anything else sends raw screen
        // coordinates to the click listener.
        if (!selection.isEmpty()) {
            clearSelection()
            return
        }
        val span = spanAt(event.x, event.y)
        if (span?.type == Markdown.SpanType.Note) {
            NotePopup(context, span, paint).show(this)
            return
        }
        if (span != null && span.isText()) {
            val index = indexAt(span, event.x, event.y)
            val excerpt = page?.excerpts?.keys?.firstOrNull { index in it }
            if (excerpt != null) {
                selection = excerpt
                showMenu(1)
                return
            }
        }
        clickListener?.invoke(PointF(event.rawX, event.rawY))
    }

    private fun startSelection(x: Float, y: Float) {
        val span = spanAt(x, y)?.takeIf { it.isText() } ?: return
        val index = indexAt(span, x, y)
        // The selection starts as the single character under the press.
        selection = index..index
        // Keeps the parent from taking over the gesture, for example to scroll, while a selection
        // is active.
        parent?.requestDisallowInterceptTouchEvent(true)
        showMenu(0)
    }

    private fun selectedText(): String {
        val page = page ?: return ""
        return buildString {
            // Joins the selected part of each text span in page order, then trims whitespace from
            // both ends.
            page.spans.filter { it.isText() }.forEach { span ->
                val start = max(selection.first, span.range.first) - span.range.first
                val end = min(selection.last + 1, span.range.last + 1) - span.range.first
                if (start < end) append(span.text, start, end)
            }
        }.trim()
    }

    private fun showMenu(type: Int) {
        menuType = type
        invalidate()
        // menuType is stored before the early return. If the selection yields no line rectangles,
        // no popup is shown.
        val (first, last) = selectionRects() ?: return
        if (type == 0) {
            val (left, right) = cursors.value
            // Popup points are measured from the view's bottom edge, hence the minus height. The
            // left handle sits at the start of the first line and the right handle at the end of
            // the last.
            left.setPoint(first.left, first.bottom - height)
            left.showPopup(this)
            right.setPoint(last.right, last.bottom - height)
            right.showPopup(this)
        }
        // Any previous menu is dismissed. The new one appears at the top of the first selected
        // line, offset by a quarter of the font height.
        menu?.dismiss()
        menu = PopupMenu2(context, type, paint.theme, ::onMenuItem).also {
            it.showAt(this, PointF(first.left, first.top - height), paint.fontHeight / 4)
        }
    }

    private fun selectionRects(): Pair<RectF, RectF>? {
        val rects = mutableListOf<RectF>()
        page?.spans?.filter { it.isText() }?.forEach { span -> forEachLineRect(span, selection) { rects.add(it) } }
        // The first and last line rectangles across all text spans, in page order.
        return if (rects.isEmpty()) null else rects.first() to rects.last()
    }

    /** Maps the menu's icon to the reader's action and hands the selection to the action callback. */
    private fun onMenuItem(icon: Int) {
        val page = page ?: return
        // Known icon ids map to reader action ids. Any other value is passed through unchanged as
        // the action.
        val action = when (icon) {
            2131165388 -> R.id.reader_paragraph_copy
            2131165401 -> R.id.reader_paragraph_excerpt
            2131165402 -> R.id.reader_excerpt_remove
            2131165583 -> R.id.action_reader_fragment_to_create_purify_dialog
            2131165612 -> R.id.readerSearch
            else -> icon
        }
        // An excerpt menu prefers the excerpt's stored content and falls back to the selected
        // characters.
        val text = if (menuType == 1) page.excerpts[selection]?.content ?: selectedText() else selectedText()
        actionCallback?.invoke(action, text, selection, page)
        // The selection always ends after an action is reported.
        clearSelection()
    }

    fun clearSelection() {
        selection = IntRange.EMPTY
        menu?.dismiss()
        menu = null
        if (cursors.isInitialized()) {
            cursors.value.first.dismissPopup()
            cursors.value.second.dismissPopup()
        }
        invalidate()
    }

    /** Dragging a cursor handle moves the start (left handle) or the end (right handle) of the selection. */
    fun onCursorTouchEvent(event: MotionEvent, type: Int) {
        val location = IntArray(2)
        getLocationOnScreen(location)
        val x = event.rawX - location[0]
        // Converts raw screen coordinates to view coordinates, then moves up one fontHeight so the
        // tested point lies above the finger holding the handle.
        val y = event.rawY - location[1] - paint.fontHeight
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Drags over areas without text are ignored.
                val span = spanAt(x, y)?.takeIf { it.isText() } ?: return
                val index = indexAt(span, x, y)
                // START moves the first offset but never past the last, and any other type moves
                // the last offset but never before the first, so the range never becomes empty.
                // For example, 10..20 with the left handle dragged to 25 becomes 20..20.
                selection = if (type == Gravity.START) min(index, selection.last)..selection.last else selection.first..max(index, selection.first)
                // The menu is hidden while dragging and shown again on ACTION_UP.
                menu?.dismiss()
                invalidate()
            }

            MotionEvent.ACTION_UP -> showMenu(0)
        }
    }

    /**
     * Each factory builds a handle that sends its drags to onCursorTouchEvent, with its Gravity as
     * the type.
     */
    internal class LeftCursorHandleFactory(private val context: Context, private val view: MarkdownView) : () -> ArrowPopupView {
        override fun invoke(): ArrowPopupView = ArrowPopupView(context, Gravity.START, view.paint, view::onCursorTouchEvent)
    }
    internal class RightCursorHandleFactory(private val context: Context, private val view: MarkdownView) : () -> ArrowPopupView {
        override fun invoke(): ArrowPopupView = ArrowPopupView(context, Gravity.END, view.paint, view::onCursorTouchEvent)
    }
    internal class ReverseComparator<T> : Comparator<T> {
        /**
         * Compares levels in reverse, so higher levels sort first.
         */
        override fun compare(o1: T, o2: T): Int = compareValues((o2 as Markdown.Span).level, (o1 as Markdown.Span).level)
    }

    internal object LooperHandlerProvider : () -> Handler {
        /**
         * Throws if the constructing thread has no Looper, because of the !! on myLooper().
         */
        override fun invoke(): Handler = Handler(Looper.myLooper()!!)
    }

    internal object MainLooperHandlerProvider : () -> Handler {
        override fun invoke(): Handler = Handler(Looper.myLooper()!!)
    }

    internal class TouchSlopProvider(private val context: Context) : () -> Int {
        override fun invoke(): Int = ViewConfiguration.get(context).scaledTouchSlop
    }

    internal object DashPathEffectProvider : () -> DashPathEffect {
        /**
         * Dashes and gaps are all 4px long.
         */
        override fun invoke(): DashPathEffect = DashPathEffect(FloatArray(4) { 4f }, 0f)
    }
}
