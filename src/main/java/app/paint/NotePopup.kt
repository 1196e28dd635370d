/*
 * Builds a transparent popup that shows a note span's text in a bubble with an arrow, styled from
 * the theme and typeface of ReaderPaint. All layout work happens in the constructor: it measures
 * the text, sizes the window, chooses whether the bubble sits above or below the span, and clamps
 * x inside the layout rectangle. It then rewires the ConstraintLayout links so the arrow sits
 * under or over the text. show only passes the x and y offsets computed there to showAsDropDown.
 */
package app.paint

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ui.dpToPx
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.NotePopupLayoutBinding
import kotlin.math.max
import kotlin.math.min

class NotePopup(context: Context, val span: Markdown.Span, private val paint: ReaderPaint) : PopupWindow(context) {

    @SuppressLint("InflateParams")
    private val binding = NotePopupLayoutBinding.inflate(LayoutInflater.from(context))
    /**
     * Resolved on first read, which happens during init and gives 16dp in pixels.
     */
    private val paddingLazy = lazy { context.dpToPx(16) }
    val padding get() = paddingLazy.value

    var x = 0
    var y = 0

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Lets the popup extend past the screen edges instead of being pushed back inside.
        isClippingEnabled = false
        contentView = binding.root

        binding.noteText.setTextColor(paint.theme.foreground)
        binding.noteText.backgroundTintList = ColorStateList.valueOf(paint.theme.control)
        binding.noteText.text = span.text
        binding.noteText.typeface = paint.typeface

        binding.arrowView.imageTintList = ColorStateList.valueOf(paint.theme.control)

        // The summed per-character widths give the text's width as a single line.
        val chars = FloatArray(span.text.length)
        binding.noteText.paint.getTextWidths(span.text, chars)

        // Full text width, limited to the available content width
        val width = min(chars.sum(), paint.layoutMetrics.rect.width() - padding * 2)
        val layout = StaticLayout.Builder.obtain(
            span.text, 0, span.text.length, binding.noteText.paint, width.toInt()
        ).build()

        val textHeight = binding.noteText.paint.fontMetrics.let { it.descent - it.ascent }
        this.width = width.toInt() + padding * 2
        // Height is lines times font height, plus a gap of 10% of font height between lines, plus
        // 2.5 paddings. With 2 lines, font height 40 and padding 48, that is 80 + 4 + 120 = 204.
        this.height = (textHeight * layout.lineCount + (textHeight * 0.1f) * (layout.lineCount - 1) + padding * 2.5f).toInt()

        // The arrow's offset from the span's left edge. A span 100 wide gives 20.
        val center = span.area.width() / 2 * 0.4f

        // The x values that keep the whole popup inside the layout rectangle. If the popup is
        // wider than the rectangle, last falls below first, and the max in the x clamp then picks
        // first.
        val range = IntRange(paint.layoutMetrics.rect.left.toInt(), (paint.layoutMetrics.rect.right - this.width).toInt())

        // Show above the span when there is room, otherwise below with the arrow flipped
        val rotation = if (span.area.top - paint.layoutMetrics.rect.top > height) {
            0f
        } else {
            180f
        }

        // Starts one padding left of the span and is clamped into range. With rect 0..1000, popup
        // width 300 and span left 900, 852 becomes 700.
        x = max(min(range.last, span.area.left.toInt() - padding), range.first)
        // showAsDropDown measures offsets from the anchor's bottom-left corner, so both branches
        // subtract layoutMetrics.height from span coordinates.
        y = if (rotation == 0f) {
            (span.area.top - height - paint.layoutMetrics.height).toInt()
        } else {
            (span.area.bottom - paint.layoutMetrics.height - binding.noteText.paint.fontMetrics.descent).toInt()
        }

        binding.arrowView.rotation = rotation
        binding.arrowView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Measured from the popup's left edge, so the arrow points at the span even after x
            // was clamped.
            this.marginStart = if (range.first == x) {
                (span.area.left - range.first + center).toInt()
            } else {
                (span.area.left - x + center).toInt()
            }
            // Above the span, the arrow hangs under the text; below it, rotated 180 degrees, the
            // arrow is pinned to the top and the text is chained under it.
            this.topToBottom = if (rotation == 0f) R.id.noteText else ConstraintLayout.LayoutParams.UNSET
            this.topToTop = if (rotation == 180f) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
        }

        binding.noteText.updateLayoutParams<ConstraintLayout.LayoutParams> {
            this.topToBottom = if (rotation == 180f) R.id.arrowView else ConstraintLayout.LayoutParams.UNSET
            this.topToTop = if (rotation == 0f) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
        }
    }

    /**
     * Returns the popup so the caller can keep it for dismissing later.
     */
    fun show(anchor: View): NotePopup {
        showAsDropDown(anchor, x, y)
        return this
    }

}
