/*
 * A plain text view that the refresh layout can use as its pull header. The layout drives it
 * through the RefreshHeader callbacks and places it through the view returned by getView. Because
 * no callback reacts, the header only ever shows whatever text was set on it.
 */
package cn.valtatra.reader.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * Header that only shows its own text. Every callback is empty, isSupportHorizontalDrag returns
 * false, onFinish returns 0, and the spinner style is always FixedFront.
 */
class DataSourceHeader(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs), RefreshHeader {
    /**
     * Primary colours passed by the refresh layout are ignored, so the text keeps its own styling.
     */
    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun isSupportHorizontalDrag(): Boolean = false

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    /**
     * Returns itself so that the refresh layout adds this text view directly as the header view.
     */
    override fun getView(): DataSourceHeader = this

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetY: Int) {}

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.FixedFront

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    /**
     * Returns zero, so the refresh layout waits no extra time before closing the header.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int = 0
}
