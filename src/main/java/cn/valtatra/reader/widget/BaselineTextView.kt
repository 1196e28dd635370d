/*
 * Keeps a left compound drawable and its text centred together as one block: onDraw shifts the
 * canvas right before the normal TextView drawing, then restores it.
 */
package cn.valtatra.reader.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class BaselineTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun onDraw(canvas: Canvas) {
        val saveCount = canvas.saveCount
        compoundDrawables[0]?.let {
            val padding = width - paddingLeft - paddingRight
            val drawable = it.intrinsicWidth
            val width = this.paint.measureText(text.toString()) + drawable + this.compoundDrawablePadding
            canvas?.save()
            // The shift is half the unused inner width, e.g. 300px inner width minus 200px of
            // drawable, gap and text gives 50px.
            canvas?.translate((padding - width) / 2, 0f)
        }
        super.onDraw(canvas)
        canvas.restoreToCount(saveCount)
    }
}
