/*
 * A RecyclerView that steers, during each touch gesture, whether its parent may intercept events.
 * Interception is blocked on down, up and cancel. On move, the parent may take over only when the
 * drag is more horizontal than vertical and the vertical drift stays under 8dp.
 */
package cn.valtatra.reader.widget

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 *  根据滑动方向决定是否允许父布局拦截触摸事件
 */
class NestedRecyclerView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, i: Int = 0
): RecyclerView(context, set, i) {

    /**
     * 8dp converted to pixels on first use; at density 2 this is 16px.
     */
    private val touchScrolledY by lazy { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, context.resources.displayMetrics) }

    /**
     * Move events are measured against this down position, not against the previous move.
     */
    private val downPoint = PointF()

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downPoint.set(event.x, event.y)
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val yDiff = abs(event.y - downPoint.y)
                // Example at density 2: dx 30, dy 5 gives 30 > 5 and 5 < 16, so the parent may
                // intercept; dy 20 keeps the parent blocked.
                if (abs(event.x - downPoint.x) > yDiff && yDiff < touchScrolledY) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        // Every event still reaches RecyclerView's own handling, whatever was requested of the
        // parent.
        return super.dispatchTouchEvent(event)
    }
}
