/*
 * Draws text containing at least one CJK ideograph one character at a time, so that each line can
 * be stretched toward the full width. Any other text falls back to normal TextView drawing. onDraw
 * uses StaticLayout only to find line breaks, then measures per-character widths. It spreads
 * leftover width evenly over the gaps counted by countSpacingGaps, adding it before each character
 * that needsSpacingBefore accepts. The line at maxLines is ellipsized, and onMeasure derives a
 * matching height from the same kind of layout.
 */
package cn.valtatra.reader.widget

import android.content.Context
import android.graphics.Canvas
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class JustifyTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyle: Int = 0
) : AppCompatTextView(context, attributeSet, defStyle) {

    init {
        super.setEllipsize(TextUtils.TruncateAt.END)
        // Font padding is turned off to match the setIncludePad(false) layouts used in drawing and
        // measuring.
        includeFontPadding = false
    }

    /**
     * Width of two ideographic spaces (U+3000), used as the floor of the spacing threshold in
     * onDraw.
     */
    private val textWidth: Float
        get() = measureCharWidths("\u3000\u3000").sum()

    override fun onDraw(canvas: Canvas) {
        val text = this.text
        // The range U+4E00 to U+9FA5 covers common CJK ideographs; blank text or text without one
        // is drawn by the default implementation.
        if (text == null || text.isBlank() || !Regex("[\\u4e00-\\u9fa5]").containsMatchIn(text)) {
            super.onDraw(canvas)
            return
        }

        // Characters are drawn directly with drawText, so the current text color must be copied
        // onto the paint.
        paint.color = currentTextColor
        val lineWidth = Math.max(width - paddingLeft - paddingRight, 0)
        // Larger of the indent width and a quarter of the line; for example, an 800 px line gives
        // 200 unless the indent is wider. Lines needing more total stretch than this are left
        // unspaced.
        val minSpacingWidth = Math.max(textWidth, lineWidth / 4f)

        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, lineWidth)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(false)
            .build()

        // This holds the index of the last line, not the number of lines.
        val lineCount = layout.lineCount - 1

        for (i in 0..lineCount) {
            // On line maxLines - 1, all remaining text is taken and ellipsized to one line width,
            // so truncated text ends in an ellipsis.
            val lineText = if (i == maxLines - 1) {
                TextUtils.ellipsize(
                    text.subSequence(
                        layout.getLineStart(i), text.length
                    ).toString(), paint, lineWidth.toFloat(), TextUtils.TruncateAt.END
                )
            } else {
                text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString()
            }

            val str = lineText.toString()
            val baseline = paddingTop + layout.getLineBaseline(i).toFloat()
            var startX = paddingLeft.toFloat()

            val charWidths = measureCharWidths(str)

            val remainingSpace = Math.max(lineWidth - charWidths.sum(), 0f)
            val spacingGaps = countSpacingGaps(str)

            // When true, no extra spacing is used. This holds for lines containing a newline, and
            // for the final layout line when it is blank, ends in a symbol, or leaves more than
            // the threshold empty.
            val shouldFullJustify = str.contains("\n") || (i == lineCount && (str.isBlank() || isSymbolChar(
                str.last()
            ) || remainingSpace > minSpacingWidth))
            // Example: 30 px left over across 10 gaps gives 3 px before each eligible character.
            var wordSpacing = if (shouldFullJustify) 0f else remainingSpace / spacingGaps
            // If the total stretch exceeds the threshold (for example 10 gaps × 25 = 250 > 200),
            // spacing is dropped for the line.
            if (wordSpacing * spacingGaps > minSpacingWidth) {
                wordSpacing = 0f
            }

            for (k in 0..charWidths.lastIndex) {
                // A zero width after a measured character, as for the second half of a surrogate
                // pair, splits the previous width evenly; for example, 20 becomes 10 and 10, so
                // the pair still advances 20 in total.
                if (k > 0 && charWidths[k] == 0f) {
                    charWidths[k - 1] /= 2f
                    charWidths[k] = charWidths[k - 1]
                }
            }

            str.toCharArray().forEachIndexed { j, c ->
                if (wordSpacing > 0) {
                    if (needsSpacingBefore(j, str.toCharArray())) {
                        startX += wordSpacing
                    }
                }
                when {
                    // A high surrogate is drawn together with its low surrogate on the next
                    // iteration.
                    c.isHighSurrogate() -> {}

                    c.isLowSurrogate() -> {
                        // Index j - 1 holds the high surrogate, so the pair is drawn as one code
                        // point, and both halved widths are added.
                        val surrogateChar = String(charArrayOf(str.toCharArray()[j - 1], c))
                        canvas.drawText(surrogateChar, startX, baseline, paint)
                        startX += charWidths[j - 1]
                        startX += charWidths[j]
                    }

                    else -> {
                        canvas.drawText(c.toString(), startX, baseline, paint)
                        startX += charWidths[j]
                    }
                }
            }

            // Drawing stops after the ellipsized line at maxLines or after the final layout line.
            if (i >= maxLines - 1 || i == layout.lineCount - 1) break
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val text = this.text
        if (text.isBlank()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height: Int
        val specMode = MeasureSpec.getMode(heightMeasureSpec)

        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.UNSPECIFIED) {
            // Two-line height with spacing minus two single lines without it leaves the spacing
            // added between lines; for example, 90 - 2 × 40 = 10.
            val lineHeight =
                StaticLayout.Builder.obtain("T\nT", 0, 3, paint, width).setLineSpacing(
                    lineSpacingExtra, lineSpacingMultiplier
                ).setIncludePad(false).build().height - StaticLayout.Builder.obtain(
                    "T", 0, 1, paint, width
                ).setIncludePad(false).build().height * 2

            val layout = StaticLayout.Builder.obtain(
                text, 0, text.length, paint, Math.max(width - paddingStart - paddingEnd, 0)
            ).setLineSpacing(lineSpacingExtra, lineSpacingMultiplier).setIncludePad(false).build()

            // This is the index of the last visible line, capped by maxLines.
            val lineCount = Math.min(layout.lineCount - 1, maxLines - 1)
            // When lines are cut off, one line's spacing is subtracted from that line's bottom;
            // when the real last line is visible, nothing is subtracted.
            val lastLineExtra = if (layout.lineCount - 1 == lineCount) 0 else lineHeight
            height = layout.getLineBottom(lineCount) + paddingTop + paddingBottom - lastLineExtra
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec)
        }
        setMeasuredDimension(width, height)
    }

    fun measureCharWidths(text: String?): FloatArray {
        val textSafe = text.orEmpty()
        // One width per UTF-16 char, so a surrogate pair gets two entries.
        val widths = FloatArray(textSafe.length)
        paint.getTextWidths(text, widths)
        return widths
    }

    fun needsSpacingBefore(index: Int, chars: CharArray): Boolean {
        // No spacing is added before the first character, or before the second character of a
        // two-character line.
        if (index == 0 || (index == 1 && chars.size == 2)) return false
        // No spacing is added within or directly after a leading two-space ideographic indent
        // (indexes 1 and 2).
        if (index <= 2 && chars[0] == '\u3000' && chars[1] == '\u3000') return false
        val prevChar = chars[index - 1]

        // Adjacent ASCII word characters stay joined, so Latin words and numbers are not pulled
        // apart.
        if (isAsciiWordChar(prevChar.code) && isAsciiWordChar(chars[index].code)) return false
        if (chars[index] == '…' && prevChar == '…') return false
        if (chars[index] == '—' && prevChar == '—') return false

        return true
    }

    /**
     * Codes cover A–Z, a–z, 0–9, hyphen, apostrophe and period.
     */
    fun isAsciiWordChar(code: Int): Boolean {
        // 判读是否为特定符号
        return (code in 65..90 || code in 97..122 || code in 48..57 || code == 45 || code == 39 || code == 46)
    }

    /**
     * Anything other than an ASCII letter or digit or a CJK ideograph counts as a symbol.
     */
    fun isSymbolChar(char: Char): Boolean {
        return !char.toString().matches(Regex("[a-zA-Z0-9\\u4e00-\\u9fa5]"))
    }

    /**
     * Counts units that spacing separates: a run of ASCII word characters counts once, ideographic
     * spaces not at all, and repeated ellipses or dashes once, then returns units minus one. For
     * example, "ab中文" has three units, giving 2 gaps.
     */
    fun countSpacingGaps(text: String): Int {
        var gapCount = 0
        var previousWasEnglish = false
        var lastCharWasEllipsis = false
        var lastCharWasDash = false

        text.toCharArray().forEach { char ->
            when {
                isAsciiWordChar(char.code) -> {
                    if (previousWasEnglish) return@forEach
                    previousWasEnglish = true
                }

                // U+3000 ideographic space adds no unit and leaves the English-run flag as it was.
                char == '　' -> return@forEach

                else -> previousWasEnglish = false
            }
            if (char == '…' && lastCharWasEllipsis) return@forEach
            if (char == '—' && lastCharWasDash) return@forEach
            lastCharWasEllipsis = if (char == '…') true else false
            lastCharWasDash = if (char == '—') true else false
            gapCount++
        }
        return gapCount - 1
    }
}
