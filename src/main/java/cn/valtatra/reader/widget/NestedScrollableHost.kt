/*
 * Wraps a single scrollable child on a ViewPager2 page and settles which of the pager and the
 * child gets a drag. It never intercepts events itself; it only toggles
 * requestDisallowInterceptTouchEvent on its parent. On down, it blocks interception by ancestors
 * if the child can scroll along the pager's axis at all. On move, once the weighted drag passes
 * touch slop, a drag across that axis is released, and a drag along it stays with the child only
 * while the child can still scroll that way.
 */
package cn.valtatra.reader.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.sign

/**
 * 处理 ViewPager2 内嵌可滚动子视图的滑动冲突
 */
class NestedScrollableHost(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Only the first child is checked for scrollability.
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the ancestors until a ViewPager2 is found; without one, handleInterceptTouch does
     * nothing.
     */
    private fun getParentViewPager(): ViewPager2? {
        var view = parent as? View
        while (view != null && view !is ViewPager2) {
            view = view.parent as? View
        }
        return view as? ViewPager2
    }

    fun canScrollInOrientation(axis: Int, direction: Float): Boolean {
        // direction < 0: 检测能否向右滑动
        // direction > 0: 检测能否向左滑动
        val oppositeDirection = -sign(direction).toInt()

        return when (axis) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(oppositeDirection) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(oppositeDirection) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    fun handleInterceptTouch(ev: MotionEvent) {
        val viewPager = getParentViewPager() ?: return
        val orientation = viewPager.orientation
        // 如果child不能在容器的方向上拖动，允许viewPager处理焦点
        if (!canScrollInOrientation(orientation, -1f)
            && !canScrollInOrientation(orientation, 1f)
        ) return
        if (ev.action == MotionEvent.ACTION_DOWN) {
            lastTouchX = ev.x
            lastTouchY = ev.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - lastTouchX
            val dy = ev.y - lastTouchY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // 手势方向偏移
            var scaleX = .5f
            var scaleY = .5f
            if (isVpHorizontal) {
                scaleY = 1f
            } else {
                scaleX = 1f
            }
            scaleX *= kotlin.math.abs(dx)
            scaleY *= kotlin.math.abs(dy)

            if (scaleX > touchSlop || scaleY > touchSlop) {
                // A drag that is mainly across the pager axis lets ancestors intercept again.
                if (isVpHorizontal == (scaleY > scaleX)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    val d = if (isVpHorizontal) dx else dy
                    // Along the axis, the child keeps the drag while it can scroll that way; at
                    // its end, the pager may take over and change page.
                    if (canScrollInOrientation(orientation, d)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleInterceptTouch(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
