package cn.valtatra.reader.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import g5.f
import g5.h
import g5.i
import h5.b_2
import h5.c_2

/**
 * Header that only shows its own text. Every callback is empty, e returns false, p returns 0, and
 * the spinner style is always c_2.d.
 */
class DataSourceHeader(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs), f {
    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun g(kernel: h, height: Int, maxDragHeight: Int) {}

    override fun b(refreshLayout: i, height: Int, maxDragHeight: Int) {}

    override fun e(): Boolean = false

    override fun l(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    /**
     * The text view itself serves as the header's view.
     */
    override fun getView(): DataSourceHeader = this

    override fun m(refreshLayout: i, oldState: b_2, newState: b_2) {}

    override fun d(percentX: Float, offsetX: Int, offsetY: Int) {}

    override fun getSpinnerStyle(): c_2 = c_2.d

    override fun k(refreshLayout: i, height: Int, maxDragHeight: Int) {}

    override fun p(refreshLayout: i, success: Boolean): Int = 0
}
