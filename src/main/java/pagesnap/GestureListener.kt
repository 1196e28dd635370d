package pagesnap

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.absoluteValue

/**
 * Keeps a horizontal drag in the RecyclerView it is added to while that list can still scroll that
 * way, so an enclosing pager takes the gesture only at the list's ends; the request ends with the
 * gesture or when the list comes to rest.
 */
class GestureListener : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val horizontal = dx.absoluteValue > (e.y - startY).absoluteValue
                rv.parent?.requestDisallowInterceptTouchEvent(!horizontal || rv.canScrollHorizontally(if (dx > 0) -1 else 1))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> rv.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) recyclerView.parent?.requestDisallowInterceptTouchEvent(false)
    }
}
