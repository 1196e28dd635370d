/*
 * A classic refresh header that also passes each movement step to an optional listener, after the
 * base header has updated itself.
 */
package cn.valtatra.reader.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.header.ClassicsHeader

class FlexHeader(context: Context?, attrs: AttributeSet?) :
    ClassicsHeader(context, attrs) {
    /**
     * Gets isDragging, pixel offset and percent, in that order, which is not onMoving's parameter
     * order.
     */
    var dragListener: ((Boolean, Int, Float) -> Unit)? = null

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        dragListener?.invoke(isDragging, offset, percent)
    }
}
