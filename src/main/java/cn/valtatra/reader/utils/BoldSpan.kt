package cn.valtatra.reader.utils

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle

/** Bold text drawn by stroking the glyphs with the given width, so that any font looks bold. */
class BoldSpan(private val strokeWidth: Float = 1f) : CharacterStyle() {
    override fun updateDrawState(paint: TextPaint) {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = strokeWidth
    }
}
