/*
 * Extends TextPaint to hold the reader's preferences and theme, derive font and page-area metrics
 * from them, and break one chapter's text into Page objects. create reads the stored preferences
 * and assigns them, which builds layoutMetrics and sets text size, stroke and letter spacing.
 * measure then calls updateFontMetrics, splits the text into blocks and hands each block to
 * layoutTitle, layoutText, layoutImage or layoutNote. Those methods share a cursor point, the
 * spans of the page being built and the list of finished pages, and they call flushLine to close a
 * page. Preferences must be assigned before measure runs, because layoutMetrics is lateinit and is
 * only created by the preferences setter.
 */
package app.paint

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.util.SizeF
import android.util.TypedValue
import androidx.core.graphics.ColorUtils
import androidx.core.hardware.display.DisplayManagerCompat
import app.paint.Markdown.Page
import app.paint.Markdown.Span
import app.paint.Markdown.SpanType
import app.paint.Markdown.SpansRange
import app.ui.withAlpha
import app.ui.withHeight
import app.ui.withWidth
import cn.valtatra.reader.model.ReaderPreferences
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.reader.model.entity.Theme
import cn.valtatra.reader.model.entity.buildLightTheme
import cn.valtatra.transcode.entity.Chapter
import datastore.serializer.readerPreferences
import java.io.File
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * As a data class, equals, hashCode and copy look only at realMetrics and displayMetrics;
 * preferences, theme and every derived metric are ignored by them.
 */
data class ReaderPaint(
    var realMetrics: DisplayMetrics,
    var displayMetrics: DisplayMetrics,
) : TextPaint(Paint.ANTI_ALIAS_FLAG) {

    companion object {
        /**
         * The real metrics come from the first display. If there is none, they stay as a default
         * DisplayMetrics. The font file is looked up by family name in the app's external "fonts"
         * directory. A blank name or a missing file falls back to Typeface.DEFAULT.
         */
        fun create(context: Context, theme: Theme): ReaderPaint {
            val realMetrics = DisplayMetrics()
            DisplayManagerCompat.getInstance(context)
                .displays.firstOrNull()?.getRealMetrics(realMetrics)
            // runBlocking holds the calling thread until the preferences flow emits its first
            // value.
            val readerPreferences = runBlocking { context.readerPreferences.data.first() }

            return ReaderPaint(
                realMetrics = realMetrics,
                displayMetrics = context.resources.displayMetrics
            ).apply {
                // FILL_AND_STROKE lets the strokeWidth taken from fontWeight in applyTextStyle
                // thicken every glyph.
                style = Paint.Style.FILL_AND_STROKE
                typeface = if (readerPreferences.family.isBlank()) Typeface.DEFAULT else {
                    if (File(context.getExternalFilesDir("fonts"), readerPreferences.family).exists()) {
                        Typeface.createFromFile(File(context.getExternalFilesDir("fonts"), readerPreferences.family))
                    } else {
                        Typeface.DEFAULT
                    }
                }
                // The theme goes first so the paint color is set. preferences goes last because
                // its setter builds layoutMetrics. Font metrics are not computed here; measure
                // computes them through updateFontMetrics.
                this.theme = theme
                preferences = readerPreferences
            }
        }
    }

    /**
     * Holds the screen size and paddings in pixels. rect is the text area, and it stays empty
     * until updateRect is called.
     */
    data class LayoutMetrics(
        var width: Int,
        var height: Int,
        var paddingLeft: Float,
        var paddingTop: Float,
        var paddingRight: Float,
        var paddingBottom: Float,
        var paddingAdornment: Float,
    ) {
        val rect = RectF()

        val height2 = height - (height - rect.bottom)

        /**
         * With flip 0, a band of lineHeight plus paddingAdornment is kept free above and below the
         * text. Example: height 2400, paddingTop 60, paddingBottom 60, lineHeight 40 and
         * paddingAdornment 20 give top 120 and bottom 2280. Any other flip value uses the full
         * height and applies only the side paddings.
         */
        fun updateRect(flip: Int, lineHeight: Int) {
            if (flip == 0) {
                rect.set(
                    paddingLeft,
                    paddingTop + lineHeight + paddingAdornment,
                    width - paddingRight,
                    height - paddingBottom - lineHeight - paddingAdornment
                )
            } else {
                rect.set(paddingLeft, 0f, width - paddingRight, height.toFloat())
            }
        }
    }

    /**
     * 布局信息
     */
    lateinit var layoutMetrics: LayoutMetrics

    /**
     * The setter rebuilds layoutMetrics and then the text style. lineHeight, lineStep and
     * maxCharsPerPage are not recomputed until updateFontMetrics runs.
     */
    var preferences: ReaderPreferences = ReaderPreferences.getDefaultInstance()
        set(value) {
            field = value
            refreshLayoutMetrics()
            applyTextStyle()
        }

    private val lineSpacing get() = preferences.lineSpacing

    /**
     * Converted from sp with displayMetrics. One of these is added to a text's height for every
     * '\n' it contains.
     */
    val paragraphSpacingPx
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, preferences.paragraphSpacing.toFloat(), displayMetrics
        )

    /**
     * 左右翻页的方式
     */
    val isFlip get() = preferences.flip == 0

    val isBackgroundFollowing get() = preferences.backgroundFollowing

    /**
     * Copying content into the paint color means that every text drawn with this paint uses the
     * theme's content color.
     */
    var theme: Theme = buildLightTheme(0L)
        set(value) {
            field = value
            color = value.content
        }

    /**
     * True when the theme is marked dark. It is also true when the content color, after
     * withAlpha(…, 200), has a luminance above 0.5.
     */
    val isDarkBackground get() = theme.dark || ColorUtils.calculateLuminance(withAlpha(theme.content, 200)) > 0.5

    /**
     * 正文字颜色的alpha值
     */
    val contentAlpha get() = Color.alpha(theme.content)

    /**
     * 正文字体的大小
     */
    private val fontSizePx
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            preferences.fontSize.toFloat(),
            displayMetrics
        )

    /**
     * 正文文字的高度
     */
    val fontHeight get() = lineHeight

    val isFullscreen get() = preferences.fullscreen

    /**
     * Computed as descent minus ascent at the current textSize. It stays 0 until updateFontMetrics
     * runs.
     */
    private var lineHeight: Float = 0f

    /**
     * 行距后行的高度
     */
    var lineStep: Float = 0f
        private set

    /**
     * 行高与文字高度之差
     */
    var lineGap: Float = 0f
        private set

    /**
     * “注” 的宽度
     */
    private var charWidth: Float = 0f

    /**
     * 测量 “注” 获得的 rect
     */
    val textBounds2 = Rect()

    /**
     * Must run after preferences are set and after any change to textSize. Example: ascent -30,
     * descent 8 and lineSpacing 1.5 give lineHeight 38, lineStep 57 and lineGap 19. For a 1000 by
     * 2000 rect with charWidth 40, there are 25 columns and ceil(2000/57) = 36 rows, so
     * maxCharsPerPage is 900.
     */
    fun updateFontMetrics() {
        lineHeight = fontMetrics.descent - fontMetrics.ascent
        lineStep = lineHeight * lineSpacing
        lineGap = lineStep - lineHeight

        // The bands above and below rect are sized with the height of a line at 0.75 times the
        // text size, not with lineHeight.
        layoutMetrics.updateRect(preferences.flip, measureLineHeight())
        charWidth = measureCharWidths("注").sum()
        val columnCount = ceil(layoutMetrics.rect.width() / charWidth).toInt()
        maxCharsPerPage = ceil(layoutMetrics.rect.height() / lineStep).toInt() * columnCount
        getTextBounds("注", 0, 1, textBounds2)
    }

    /**
     * Width and height come from getRealMetrics, which gives the whole display size. The dp unit
     * comes from displayMetrics. The new LayoutMetrics has an empty rect until updateFontMetrics
     * calls updateRect.
     */
    private fun refreshLayoutMetrics() {
        val unit = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, displayMetrics
        )

        val margin = preferences.paddingHorizontal * unit
        val top = preferences.paddingTop * unit
        val bottom = preferences.paddingBottom * unit
        val extra = preferences.paddingInner * unit

        layoutMetrics = realMetrics.run {
            LayoutMetrics(
                width = widthPixels,
                height = heightPixels,
                paddingLeft = margin,
                paddingTop = top,
                paddingRight = margin,
                paddingBottom = bottom,
                paddingAdornment = extra
            )
        }
    }

    /**
     * strokeWidth takes fontWeight directly as a pixel value. It only changes glyphs because the
     * style is FILL_AND_STROKE.
     */
    private fun applyTextStyle() {
        textSize = fontSizePx
        strokeWidth = preferences.fontWeight
        letterSpacing = preferences.letterSpacing
    }

    /**
     * 最大字数
     */
    private var maxCharsPerPage = 1_000

    /**
     * Only a prefix of the text is laid out: maxCharsPerPage characters, or twice that if any
     * character is a letter. Example: with 900 and a 3000-character text that contains letters,
     * 1800 characters are laid out. Line counts and heights therefore describe that prefix. Width
     * is clamped at 0, and the builder gets the line spacing multiplier with no extra padding.
     */
    private fun createLayout(text: String, width: Float, lineSpacing: Float = this.lineSpacing): StaticLayout {
        return StaticLayout.Builder.obtain(
            /* source = */ text,
            /* start = */ 0,
            /* end = */ min(maxCharsPerPage * (if (text.any { it.isLetter() }) 2 else 1), text.length),
            /* paint = */ this,
            /* width = */ width.toInt().coerceAtLeast(0)
        ).setLineSpacing(0f, lineSpacing).setIncludePad(false).build()
    }

    /**
     * 分页排版
     *
     * @param text 内容
     * @param file 当前书籍文件
     *
     * @return 按分页分块的页面元素列表
     */
    suspend fun measure(
        chapter: Chapter,
        chapterCount: Int,
        text: String,
        file: File,
        excerpts: List<Excerpt>,
    ): List<Page> {
        // Metrics are recomputed on every call, so changes to the preferences or the font take
        // effect at the next pagination.
        updateFontMetrics()

        val spansRanges = mutableListOf<SpansRange>()
        val spans = mutableListOf<Span>()

        // point is the shared cursor. In range, first is the chapter offset where the current page
        // starts, and last is the offset of the next character to place.
        val point = PointF(layoutMetrics.rect.left, layoutMetrics.rect.top)
        var range = IntRange.EMPTY

        // 全角空格与 \u2000 等宽、且与汉字不等宽时，用4个全角空格做段落缩进，否则用2个
        val spanIndent = if (measureText("\u3000") == measureText("\u2000") && measureText("\u3000") != measureText("国")) {
            "\u3000\u3000\u3000\u3000"
        } else {
            "\u3000\u3000"
        }

        val blocks = Markdown.split(text, file, spanIndent, preferences.optimizeImage)
            // 去掉空内容块
            .filter { it.text.isNotBlank() }

        // Each layout method returns the updated range, and it may already have flushed one or
        // more pages into spansRanges.
        for (block in blocks) {
            range = when (block.type) {
                SpanType.Title -> layoutTitle(
                    span = block, point = point, spans = spans,
                )

                SpanType.Image -> layoutImage(
                    span = block, point = point, range = range, spans = spans,
                    spansRanges = spansRanges
                )

                SpanType.Text -> layoutText(
                    span = block, point = point, range = range, spans = spans,
                    spansRanges = spansRanges
                )

                SpanType.Note -> layoutNote(
                    span = block, point = point, range = range, spans = spans,
                    spansRanges = spansRanges
                )
            }
        }

        // 最后一个
        if (spans.isNotEmpty()) {
            // The last page is stored directly, without flushLine, so it gets no vertical
            // justification and keeps range as returned.
            spansRanges.add(SpansRange(range, spans.toList()))
        }

        // Pages are numbered from 1, and every page carries the total count. Excerpt highlighting
        // is worked out separately for each page.
        val pages = spansRanges.mapIndexed { index, spanRange ->
            Page(
                chapter = chapter,
                spans = spanRange.spans,
                range = spanRange.range,
                chapterNumber = chapterCount,
                pageNumber = index + 1,
                pageTotal = spansRanges.size,
                extra = spanRange.extra
            ).also {
                applyExcerpts(it, excerpts)
            }
        }

        // When every block was blank, the chapter still yields one page that holds only its name
        // as a title, with range 0..0.
        return pages.ifEmpty {
            listOf(
                Page(
                    chapter = chapter,
                    spans = listOf(Span(SpanType.Title, chapter.name)),
                    range = IntRange(0, 0),
                    chapterNumber = chapterCount,
                )
            )
        }
    }

    /**
     * 将布局元素刷新到当前一组 [spans] 里面，并按照需要记录下来
     *
     * @param point 末端位置
     * @param range 当前使用的文字范围
     * @param spans 当前存储要渲染的元素
     * @param spansRanges 存放的是已经形成的对象
     * @param span 跨页段落在本页的完整排版，可为空
     */
    private fun flushLine(point: PointF, range: IntRange, spans: MutableList<Span>, spansRanges: MutableList<SpansRange>, span: Span? = null) {
        // Vertical justification, only in flip mode and only when the page doesn't end with a
        // level-0 image. chapterNumber holds line counts here, so count is the number of lines on
        // the page, minus one if the last span ends a paragraph. Example: gap 30 over 16 lines
        // gives 2px more between each pair. The extra span is shifted by the same offset the last
        // span receives.
        val last = spans.lastOrNull()
        if (isFlip && last != null && !(last.type == SpanType.Image && last.level == 0)) {
            // Only spans with level 10 or below add their line counts. Spans at level 11 or 12 add
            // no lines.
            val sameLevel = spans.filter { it.level <= 10 }
            val bottom = last.area.bottom
            var count = sameLevel.sumOf(Span::chapterNumber)
            if (last.text.contains("\n")) --count
            // lineGap is added because the spacing below the last line does not have to fit inside
            // rect.
            val gap = layoutMetrics.rect.bottom + lineGap - bottom

            // 剩余空隙不足一行时，把空隙均摊到各行之间
            if (gap < lineStep) {
                var left = 0f
                val increase = (gap / (count - 1)).coerceAtLeast(0f)
                // Each span's layout returns a value that is added to left, and left is then
                // passed to the next span.
                for ((index, each) in spans.withIndex()) {
                    if (index == spans.size - 1 && span != null) {
                        span.layout(left, increase)
                    }
                    left += each.layout(left, increase)
                }
            }
        }

        // The range is stored half-open, as first until last. The caller must then start the next
        // page at the old last, because the cursor goes back to the top-left of rect and spans is
        // emptied.
        spansRanges.add(SpansRange(range = range.first until range.last, spans = spans.toList(), extra = span))
        spans.clear()
        point.set(layoutMetrics.rect.left, layoutMetrics.rect.top)
    }

    private fun layoutTitle(
        span: Span,
        point: PointF,
        spans: MutableList<Span>
    ): IntRange {
        // A title takes five lineSteps, and chapterNumber 5 makes flushLine count it as five lines.
        val bottomRight = PointF(layoutMetrics.rect.right, point.y + lineStep * 5)
        spans.add(
            Span(
                SpanType.Title,
                span.text,
                IntRange(0, 0),
                chapterNumber = 5,
                area = RectF(point.x, point.y, bottomRight.x, bottomRight.y)
            )
        )
        // Only y moves. The range returned is always 0..0, so later text counts its offsets again
        // from 0.
        point.set(point.x, bottomRight.y)

        return IntRange(0, 0)
    }

    /**
     * Line and page breaks are handled first. Then one of three cases applies: continuing a line
     * after an inline element, placing the whole span on this page, or splitting it and recursing
     * onto a new page.
     */
    private fun layoutText(
        span: Span,
        point: PointF,
        range: IntRange,
        spans: MutableList<Span>,
        spansRanges: MutableList<SpansRange>,
    ): IntRange {
        // The lambda captures the range as it was when this call started.
        val nextLayout = {
            flushLine(point, range, spans, spansRanges)
        }

        // Mid-line, a new line starts when the previous span is text or when less than 1.5
        // character widths remain. A previous span at level 11 is raised to 12.
        if (point.x > layoutMetrics.rect.left) {
            // 在行中间：前面是文字或剩余宽度不足时换行
            val last = spans.lastOrNull()
            if (last?.isText() == true || layoutMetrics.rect.right - point.x < charWidth * 1.5f) {
                last?.apply {
                    if (level == 11) level = 12
                }
                point.set(layoutMetrics.rect.left, point.y + lineStep)
            }
        }

        if (point.x == layoutMetrics.rect.left && layoutMetrics.rect.bottom - point.y < lineHeight) {
            // 在行首且下方不够显示一行，换页
            nextLayout()
            // Restarts on the new page with the range collapsed to its current end.
            return layoutText(span, point, IntRange(range.last, range.last), spans, spansRanges)
        }

        val last = spans.lastOrNull()
        // The first line is laid out in the width that remains on the current line. Example: with
        // rect.right 1000 and point.x 640, it gets 360 pixels. lastIndex is where that line ends
        // within the span.
        if (last?.isBlock() == true && point.x != layoutMetrics.rect.left) {
            // 前面是行内元素，先用当前行剩余的宽度排第一行
            val layout = createLayout(span.text, layoutMetrics.rect.right - point.x)
            // 第一行最后一个字的下标
            val lastIndex = layout.getLineEnd(0)
            val firstLineText = span.text.substring(0, lastIndex)
            val textEnd = range.last + lastIndex
            val width = layout.getLineWidth(0)
            val area = RectF(point.x, point.y, point.x + width, point.y + lineStep)

            // If the first line ends its paragraph, it gets level 12 and the cursor moves to the
            // next line. Otherwise it gets level 11 and the cursor stays on the same line after
            // its width.
            if (firstLineText.contains("\n")) {
                // 第一行就是段落结尾
                spans.add(Span(
                    SpanType.Text, firstLineText,
                    range.last until textEnd, chapterNumber = 1, area = area, level = 12
                ))
                point.set(layoutMetrics.rect.left, point.y + lineStep)
            } else {
                spans.add(Span(
                    SpanType.Text, firstLineText,
                    range.last until textEnd, chapterNumber = 1, area = area, level = 11
                ))
                point.set(point.x + width, point.y)
            }

            // The rest becomes a new span laid out recursively, with the range end already moved
            // past the first line.
            if (lastIndex < span.text.length) {
                val next = Span(SpanType.Text, span.text.substring(lastIndex))
                return layoutText(
                    span = next, point = point, spans = spans, spansRanges = spansRanges,
                    range = IntRange(range.first, textEnd)
                )
            }

            return IntRange(range.first, textEnd)
        }

        // A blank span adds nothing and keeps the range unchanged.
        if (span.text.isBlank()) {
            return range
        }

        var layout = createLayout(span.text, layoutMetrics.rect.width())
        val lineCount = layout.lineCount
        val contentHeight = layout.height.toFloat()

        val breakCount = span.text.count { it == '\n' }
        // Example: 171 px of layout with two '\n' and 24 px of paragraph spacing gives 219.
        val spanHeight = contentHeight + breakCount * paragraphSpacingPx
        // The span fits when its height is less than the space below the cursor plus lineGap.
        if (spanHeight < layoutMetrics.rect.bottom - point.y + lineGap) {
            // 直接将这段加入本页
            val textEnd = range.last + span.text.length

            var contentWidth = measureCharWidths(span.text).sum()
            // If the summed character widths leave less than one charWidth free in the rect, the
            // span counts as filling a line. A single line then ends at point.x plus its width,
            // and more lines end at rect.right.
            return if (layoutMetrics.rect.width() - contentWidth < charWidth) {
                // 占据了一行
                if (lineCount == 1) {
                    // width变成contentWidth
                    contentWidth = point.x + contentWidth
                } else {
                    contentWidth = layoutMetrics.rect.right
                }

                spans.add(
                    Span(
                        SpanType.Text, span.text, range.last until textEnd,
                        chapterNumber = lineCount,
                        area = RectF(point.x, point.y, contentWidth, point.y + spanHeight)
                    )
                )

                // A span with a paragraph break leaves the cursor at the top of its last line and
                // keeps x. A span without one puts the cursor after the last line's width, so the
                // next element can continue that line.
                if (span.text.contains("\n")) {
                    // 一个完整段落
                    point.set(point.x, point.y + spanHeight - lineStep)
                } else {
                    // 可能是一段分段到这一页
                    val bottom = layout.getLineTop(max(layout.lineCount - 1, 0)) + breakCount * paragraphSpacingPx
                    point.set(point.x + layout.getLineWidth(layout.lineCount - 1), point.y + bottom)
                }

                IntRange(range.first, textEnd)
            } else {
                // 不足一行
                spans.add(
                    Span(
                        SpanType.Text, span.text, range.last until textEnd,
                        chapterNumber = lineCount,
                        area = RectF(point.x, point.y, point.x + contentWidth, point.y + spanHeight)
                    )
                )
                // A single line only advances x. Several lines move the cursor to the top of the
                // last line and past that line's width.
                if (layout.lineCount == 1) {
                    point.set(point.x + contentWidth, point.y)
                } else {
                    contentWidth = layout.getLineWidth(layout.lineCount - 1)
                    val top = layout.getLineTop(layout.lineCount - 1)
                    point.set(point.x + contentWidth, point.y + top)
                }

                IntRange(range.first, textEnd)
            }
        } else {
            // 本页放不下，拆分到下一页
            val lastLine = findBreakLine(span.text, layout, layoutMetrics.rect.bottom - point.y)
            val lastIndex = layout.getLineEnd(lastLine)
            val firstText = span.text.substring(0, lastIndex)
            val breakCount = firstText.count { it == '\n' }
            var breakPixels = breakCount * paragraphSpacingPx
            if (firstText.contains("\n")) breakPixels -= paragraphSpacingPx

            val textEnd = range.last + lastIndex
            val nextText = Span(SpanType.Text, span.text.substring(lastIndex))
            spans.add(
                Span(
                    SpanType.Text, firstText, range.last until textEnd,
                    chapterNumber = lastLine + 1,
                    area = RectF(point.x, point.y, layoutMetrics.rect.right, point.y + layout.getLineBottom(lastLine) + breakPixels)
                )
            )

            // 段落跨页时，记录该段在本页的完整排版
            val last = span.text.getOrNull(lastIndex - 1)
            val tmp = firstText + nextText.text.replace("\n", "")
            val extra = if (last != '\n' && tmp.isNotBlank()) {
                val tmpLayout = createLayout(tmp, layoutMetrics.rect.width())
                Span(
                    SpanType.Text, tmp, range.last until range.last + tmp.length,
                    chapterNumber = tmpLayout.lineCount,
                    area = RectF(point.x, point.y, layoutMetrics.rect.right, point.y + tmpLayout.height + breakPixels)
                )
            } else {
                null
            }

            // The page is closed at textEnd, and the remainder is laid out from textEnd at the top
            // of the next page.
            flushLine(point, IntRange(range.first, textEnd), spans, spansRanges, extra)

            return layoutText(
                nextText, point, IntRange(textEnd, textEnd), spans, spansRanges
            )
        }
    }

    private fun layoutImage(
        span: Span,
        point: PointF,
        range: IntRange,
        spans: MutableList<Span>,
        spansRanges: MutableList<SpansRange>,
    ): IntRange {
        // The option is "WxH", optionally followed by ":" and a caption. Example: "800x600:Fig"
        // gives 800 by 600 and the caption "Fig". Both numbers must be present, or the index
        // access or toFloat throws.
        val separator = span.option.indexOf(":")
        val size = (if (separator != -1) span.option.substring(0, separator) else span.option)
            .split("x")

        val imgSize = SizeF(size[0].toFloat(), size[1].toFloat())
        var pageStart = range.first

        // An image no taller than lineStep is scaled with withHeight to the glyph height of "注"
        // and flows inline like a character.
        if (imgSize.height <= lineStep) {
            // 转换为一个字母的大小
            val scaledSize = imgSize.withHeight(textBounds2.height().toFloat())

            // If the image is wider than what is left of the line, it wraps to the next line. If
            // that line lacks room too, the page is flushed and the page start moves to
            // range.last.
            if (scaledSize.width > layoutMetrics.rect.right - point.x) {
                point.set(layoutMetrics.rect.left, point.y + lineStep)
                if (max(imgSize.height, lineStep) > layoutMetrics.rect.bottom - point.y) {
                    // 放不下则换页
                    flushLine(point, range, spans, spansRanges)
                    pageStart = range.last
                }
            }

            // 段落居行中 && 这段缩小成了一个文字
            spans.lastOrNull()?.apply {
                if (type == SpanType.Text && level == 0 && point.x > layoutMetrics.rect.left) {
                    level = 10
                }
            }

            // Centers the image inside lineHeight. Example: lineHeight 38 and a scaled height of
            // 30 leave 4 above.
            val verticalMargin = (lineHeight - scaledSize.height) / 2
            spans.add(
                Span(
                    SpanType.Image, span.text, IntRange(range.last, range.last),
                    1,
                    level = 11,
                    area = RectF(
                        point.x, point.y + verticalMargin,
                        point.x + scaledSize.width, point.y + verticalMargin + scaledSize.height
                    )
                )
            )
            point.set(point.x + scaledSize.width, point.y)
        } else {
            // Example with a rect 1000 wide: an image 650 wide keeps its own size, and one 800
            // wide is scaled to 1000.
            val scaled = if (imgSize.width < layoutMetrics.rect.width() * 0.7) {
                imgSize
            } else {
                imgSize.withWidth(layoutMetrics.rect.width())
            }

            // After text that does not end a paragraph, the image moves down by lineHeight before
            // it is placed.
            if (point.x > layoutMetrics.rect.left) {
                val last = spans.lastOrNull()
                if (last?.isText() == true && !spans.last().text.contains("\n")) {
                    point.y += lineHeight
                }
            }

            // 图片注释
            val adornment = if (separator > -1) span.option.substring(separator + 1) else ""
            // The caption is laid out at 0.75 times the text size and half alpha, in the image's
            // width. Each caption line adds one lineStep.
            var measureSize = 0f
            if (adornment.isNotBlank()) {
                val layout = StaticLayout.Builder.obtain(adornment, 0, adornment.length,
                    TextPaint(this).also { it.alpha /= 2; it.textSize *= 0.75f }, scaled.width.toInt()
                ).setIncludePad(false).build()
                measureSize = layout.lineCount * lineStep
            }

            val contentHeight = scaled.height + measureSize
            // roundedHeight pads the block to a whole number of lineSteps. Example: contentHeight
            // 500 and lineStep 57 give 9 steps, 513, so 13 px of padding. The image is centered
            // across the rect width.
            if (contentHeight < layoutMetrics.rect.bottom - point.y) {
                // 布局一个图片
                val roundedHeight = ceil(contentHeight / lineStep) * lineStep - contentHeight
                val marginHorizontal = layoutMetrics.rect.width() - scaled.width
                val paddingHorizontal = marginHorizontal / 2 + layoutMetrics.rect.left
                // If less than two lineSteps minus lineGap would remain below, the image is
                // centered in the space that is left and the page is closed. Its range counts one
                // extra position for the image.
                if (layoutMetrics.rect.bottom - contentHeight - roundedHeight - point.y < lineStep * 2 - lineGap) {
                    // 在剩余空间内居中，然后换页
                    val top = (layoutMetrics.rect.bottom - contentHeight - roundedHeight - point.y) / 2 + point.y + roundedHeight / 2
                    spans.add(
                        Span(SpanType.Image, span.text, IntRange(range.last, range.last + 1),
                            chapterNumber = 1, area = RectF(paddingHorizontal, top, scaled.width + paddingHorizontal, top + contentHeight),
                            option = adornment
                        )
                    )
                    flushLine(point, range = IntRange(range.first, range.last + 1), spans = spans, spansRanges = spansRanges)
                    pageStart = range.last
                } else {
                    // 上下各留一半空隙
                    val paddingVertical = roundedHeight / 2
                    spans.add(
                        Span(SpanType.Image, span.text, IntRange(range.last, range.last + 1),
                            chapterNumber = 1, area = RectF(paddingHorizontal, point.y + paddingVertical, scaled.width + paddingHorizontal, point.y + paddingVertical + contentHeight),
                            option = adornment
                        )
                    )
                    // The cursor returns to the left edge below the padded block, so the next
                    // element starts on a fresh line.
                    point.set(layoutMetrics.rect.left, point.y + contentHeight + roundedHeight)
                }
            } else {
                // The current page is closed first. An image shorter than the rect then recurses
                // onto the empty page, where it fits.
                flushLine(point, range = range, spans = spans, spansRanges = spansRanges)

                if (contentHeight < layoutMetrics.rect.height()) {
                    // 单独存一页
                    return layoutImage(span, point, IntRange(range.last, range.last + 1), spans, spansRanges)
                } else {
                    // 留点空间放注释
                    val fitted = imgSize.withHeight(layoutMetrics.rect.height() - measureSize)

                    val marginHorizontal = layoutMetrics.rect.width() - fitted.width
                    val paddingHorizontal = marginHorizontal / 2 + point.x
                    val area = RectF(
                        paddingHorizontal, point.y, paddingHorizontal + fitted.width, point.y + layoutMetrics.rect.height()
                    )
                    spans.add(
                        Span(SpanType.Image, span.text, IntRange(range.last, range.last + 1),
                            chapterNumber = 1, area = area, option = adornment
                        )
                    )
                    flushLine(point, range = IntRange(range.last, range.last + 1), spans = spans, spansRanges = spansRanges)
                    pageStart = range.last
                }
            }
        }

        // The range end is returned as given, so following text offsets don't count the image.
        return IntRange(pageStart, range.last)
    }

    /**
     * 注释的布局方式
     */
    private fun layoutNote(
        span: Span,
        point: PointF,
        range: IntRange,
        spans: MutableList<Span>,
        spansRanges: MutableList<SpansRange>,
    ): IntRange {
        val nextLayout = {
            flushLine(point, range, spans, spansRanges)
        }

        // With less than one character width left, the note moves to the next line, and a previous
        // span at level 11 is raised to 12.
        if (layoutMetrics.rect.right - point.x < charWidth) {
            // 在行末尾且不够放置一个字符
            spans.lastOrNull()?.apply {
                if (level == 11) level = 12
            }
            point.set(layoutMetrics.rect.left, point.y + lineStep)
        }

        if (point.x == layoutMetrics.rect.left && layoutMetrics.rect.bottom - point.y < lineHeight) {
            // 在左坐标，且下方不够布局一行文字
            nextLayout()
            return layoutNote(span, point, IntRange(range.last, range.last), spans, spansRanges)
        }

        // 段落居行中 && 这段缩小成了一个文字
        spans.lastOrNull()?.apply {
            if (isText() && level == 0 && point.x > layoutMetrics.rect.left) {
                level = 10
            }
        }

        // A note at the start of a line gets level 10; anywhere else it gets level 11.
        val level = if (point.x == layoutMetrics.rect.left) 10 else 11
        spans.add(
            Span(
                SpanType.Note, span.text, range.last until range.last + 1,
                level = level,
                chapterNumber = 1,
                area = RectF(point.x, point.y, point.x + charWidth, point.y + lineStep)
            )
        )
        point.set(point.x + charWidth, point.y)

        return IntRange(range.first, range.last + 1)
    }

    /**
     * 高亮部分摘录选段
     */
    private fun applyExcerpts(page: Page, excerpts: List<Excerpt>) {
        // For each excerpt, only its first occurrence in the page's plain text is marked. The
        // position is turned into chapter offsets with page.range.first. Example: first 1200,
        // found at 35 with length 10, gives 1235 until 1245. Existing marks are cleared only when
        // the list is not empty.
        if (excerpts.isEmpty()) {
            return
        }

        val text = page.getPlainText()
        page.excerpts.clear()
        for (excerpt in excerpts) {
            val start = text.indexOf(excerpt.content)
            if (start > -1) {
                val range = page.range.first + start until page.range.first + start + excerpt.content.length
                page.excerpts[range] = excerpt
            }
        }
    }

    /**
     *
     * @param text 总的字符串
     * @param available 剩余空间
     * @return line index 显示到第几行
     */
    private fun findBreakLine(text: String, layout: StaticLayout, available: Float): Int {
        if (layout.lineCount > 0) {
            var line = 0
            do {
                val index = layout.getLineEnd(line)
                val content = text.substring(0, index)
                val breakCount = content.count { it == '\n' }

                val pixels = layout.getLineBottom(line) + breakCount * paragraphSpacingPx
                if (pixels > lineGap + available) {
                    if (isFlip) {
                        return line - 1
                    }
                    if (text[max(layout.getLineEnd(line - 1) - 1, 0)] == '\n') {
                        return line - 1
                    }
                }

                line++
            } while (line < layout.lineCount)
        }

        // 所有行都放得下
        return layout.lineCount - 1
    }

    /**
     * 按正文 0.75 倍字号测量一行的高度
     */
    private fun measureLineHeight(): Int {
        // Lays out a single "O" on a copy of this paint at 0.75 times the text size, using the
        // same line spacing. The layout height, in whole pixels, sizes the bands of updateRect.
        return TextPaint(this)
            .apply { textSize *= 0.75f }
            .let {
                StaticLayout.Builder.obtain("O", 0, 1, it, 100)
                    .setLineSpacing(0f, lineSpacing)
                    .setIncludePad(false)
                    .build()
                    .height
            }
    }

    /**
     * 返回每一个字符的宽度
     */
    private fun measureCharWidths(text: String?): FloatArray {
        // Returns one advance width per character, so summing the array gives the total width of
        // the text. A null text gives an empty array.
        return FloatArray((text ?: "").length).also {
            getTextWidths(text, it)
        }
    }

    /**
     * Lists only the two metrics objects, under the label "Paint".
     */
    override fun toString(): String {
        return "Paint(realMetrics=$realMetrics, displayMetrics=$displayMetrics)"
    }
}
