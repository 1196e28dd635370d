/*
 * A ScrollView that wraps an inflated EditText, recolours its text with regex highlighters after
 * every edit, and paints line numbers in a strip on its left. beforeTextChanged records the old
 * text and length, and afterTextChanged compares them to decide on auto-indent. It then strips all
 * foreground colour spans and reapplies one span per match, going through the highlighters in
 * array order. onDraw draws the numbers over the scroll view after the normal drawing.
 */
package cn.valtatra.reader.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.Spannable
import android.text.StaticLayout
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ScrollView
import androidx.preference.R
import app.ui.dpToPx
import app.ui.resolveAttrData as resolveAttrColor
import app.ui.withAlpha
import java.util.regex.Pattern

class CodeEditor(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {
    /**
     * The inflated editor; the text, spans and line bounds used for drawing all come from it.
     */
    lateinit var code: EditText
    var autoIndent = false

    /**
     * Lengths before and after the current edit; auto-indent only fires when the text grew.
     */
    private var previousLength = 0
    private var currentLength = 0

    /**
     * Reused by onDraw for every line instead of allocating a Rect per line.
     */
    private val lineBounds = Rect()
    private val textWidths: FloatArray = floatArrayOf()

    private val keywordHighlighter = SyntaxHighlighter(
        pattern = Pattern.compile("\\b(package|transient|void|char|short|int|long|double|float|static|volatile|byte|boolean|interface|native|private|protected|public|final|abstract|synchronized|instanceof|if|else|switch|case|default|break|goto|return|for|while|do|continue|new|throw|throws|try|catch|finally|this|implements|true|false|null|var|const|delete|function|in|yield|eval|arguments|debugger|let|typeof|with)\\b")
    )
    private val commentHighlighter = SyntaxHighlighter(
        pattern = Pattern.compile("\\n(//|/\\*\\*| \\*| \\*/)(.+)")
    )
    private val numberHighlighter = SyntaxHighlighter(
        pattern = Pattern.compile("(\\b(\\d*[.]?\\d+)\\b)")
    )
    private val symbolHighlighter = SyntaxHighlighter(
        pattern = Pattern.compile("[;#=>]")
    )
    private val stringHighlighter = SyntaxHighlighter(
        pattern = Pattern.compile("[\"'`](.+?)[\"'`]")
    )
    private val constantHighlighter = SyntaxHighlighter(
        pattern = Pattern.compile("\\b(JSON|HTML|GET|POST|PUT|COOKIE)\\b")
    )
    private val keyHighlighter = SyntaxHighlighter(
        pattern = Pattern.compile("(version|authorization|cookies|ranks|title|key|value|name|author|cover|detail|summary|status|category|words|update|lastChapter|catalog|url|vip|nickname|recharge|balance|coin|sign):")
    )
    /**
     * Spans are added in this order, so comment, string and key spans are set after keyword,
     * number and symbol spans over the same characters.
     */
    private val highlighters = arrayOf(
        keywordHighlighter, numberHighlighter, symbolHighlighter,
        stringHighlighter, commentHighlighter, constantHighlighter, keyHighlighter
    )

    /**
     * Color stays transparent unless init assigns it, which would make matched text invisible.
     */
    data class SyntaxHighlighter(val pattern: Pattern, var color: Int = Color.TRANSPARENT)

    init {
        keywordHighlighter.color = 0xFFED435A.toInt()
        commentHighlighter.color = resolveAttrColor(context, cn.valtatra.reader.R.attr.colorOnBackgroundMediumEmphasis)
        numberHighlighter.color = 0xFFFF9800.toInt()
        symbolHighlighter.color = 0xFFED435A.toInt()
        stringHighlighter.color = 0xFF5DBE8A.toInt()
        constantHighlighter.color = resolveAttrColor(context, R.attr.colorPrimary)
        // Key names take the primary colour at alpha 180 out of 255.
        keyHighlighter.color = withAlpha(resolveAttrColor(context, R.attr.colorPrimary), 180)

        // The inflated layout must hold an EditText with id code, or the findViewById below
        // throws.
        inflate(context, 2131493227, this)

        code = findViewById<EditText>(cn.valtatra.reader.R.id.code)!!
        code.isSingleLine = false
        code.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
        code.setSelection(code.length())
        code.addTextChangedListener(object : TextWatcher {
            // Set in beforeTextChanged, which the TextWatcher always receives before
            // afterTextChanged, so the lateinit is ready when read.
            lateinit var previousText: String
            lateinit var currentText: String

            // Removes every ForegroundColorSpan in the text, including any not set by a
            // highlighter.
            private fun removeSpansOfType(e: Editable, type: Class<ForegroundColorSpan>) {
                e.getSpans(0, e.length, type).forEach { span ->
                    e.removeSpan(span)
                }
            }

            override fun afterTextChanged(s: Editable) {
                currentText = s.toString()
                currentLength = s.length
                if (autoIndent) {
                    // Insert a line break and an indent after ':' or '{'
                    firstDifference(currentText, previousText).let {
                        // Typing '{' after "a" gives "a{" against "a": the last chars differ, so
                        // '{' is returned, the length grew from 1 to 2, and "\n " is inserted.
                        // That insert re-enters this watcher, but then the last new char is ' ',
                        // so it does not insert again.
                        if (previousLength < currentLength && (it == ':' || it == '{')) {
                            code.text.insert(code.selectionStart, "\n ")
                            code.setSelection(code.selectionStart)
                        }
                    }
                }
                // Remove previous highlight spans
                // Set span colors by patterns
                removeSpansOfType(s, ForegroundColorSpan::class.java)
                // Every pattern rescans the whole text on each edit, so the cost grows with
                // document length.
                highlighters.forEach { highlighter ->
                    val pattern = highlighter.pattern
                    val color = highlighter.color
                    val matcher = pattern.matcher(s)
                    while (matcher.find()) {
                        // Exclusive bounds keep chars typed at a span's edge from inheriting its
                        // colour before the next pass recolours them.
                        s.setSpan(
                            ForegroundColorSpan(color), matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                previousLength = s.length
                previousText = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    fun setCodeText(code: String) = this.code.setText(code)

    /**
     * Returns the char s1 gained over s2, with '.' meaning nothing useful was found. The last char
     * is checked first, which catches typing at the end. Otherwise it scans s2's length for the
     * first mismatch, e.g. "ab" to "a{b" gives '{' at index 1. An empty previous text also gives
     * '.', so the very first typed char never triggers indent.
     */
    private fun firstDifference(s1: String, s2: String): Char {
        val chars1 = s1.toCharArray()
        val chars2 = s2.toCharArray()
        if (s2.length > s1.length) {
            return '.'
        }
        // Check for trivial conditions:
        if (chars1.isNotEmpty() && chars2.isNotEmpty()) {
            if (chars1[chars1.size - 1] != chars2[chars2.size - 1]) {
                return chars1[chars1.size - 1]
            }
            for (i in 0 until s2.length) {
                if (chars1[i] != chars2[i]) {
                    return chars1[i]
                }
            }
            // No difference found:
            return '.'
        }
        // Error case, one or both strings are empty:
        return '.'
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val content = code.text.toString()
        // Width of the number strip: a tenth of the screen width, divided by 1.09.
        val width = context.resources.displayMetrics.widthPixels.toFloat() * 0.1f / 1.09f
        val wrappedWidth = context.resources.displayMetrics.widthPixels * 0.99 / 1.09 - dpToPx(context, 32)
        val layout = StaticLayout.Builder.obtain(content, 0, content.length, code.paint, wrappedWidth.toInt()).build()
        // The EditText's shared paint is recoloured for the numbers and set back to colorOnSurface
        // after the loop.
        code.paint.color = resolveAttrColor(context, cn.valtatra.reader.R.attr.colorOnBackgroundMediumEmphasis)
        val height = code.paint.fontMetrics.descent - code.paint.fontMetrics.ascent
        var lineNumber = 0
        // Only lines that start a paragraph are numbered, so wrapped continuation lines get no
        // number. The lineNumber == 0 test short-circuits for the first line, avoiding
        // content[-1].
        repeat(code.lineCount) { // 绘制行号
            // 只有换行符或者首行才绘制行号
            if (lineNumber == 0 || content[code.layout.getLineStart(it) - 1] == '\n') {
                code.getLineBounds(it, lineBounds)
                lineNumber += 1
                val text = "$lineNumber"
                val textWidths = FloatArray(text.length)
                code.paint.getTextWidths(text, textWidths)
                // Centres the number in the strip, e.g. a 100px strip with "12" measuring 30px
                // puts it at x = 35.
                val padding = (width - textWidths.sum()) / 2f + 0f
                // Centres the font height inside the line bounds, then lifts it by the font's
                // bottom extent to get the baseline.
                val baseline = lineBounds.bottom - (lineBounds.height() - height) / 2f - code.paint.fontMetrics.bottom
                canvas?.drawText(text, padding, baseline, code.paint)
            }
        }
        // Restore paint color
        code.paint.color = resolveAttrColor(context, cn.valtatra.reader.R.attr.colorOnSurface)
    }
}
