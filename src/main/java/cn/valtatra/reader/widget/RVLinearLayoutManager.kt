/*
 * LinearLayoutManager whose scrolling can be switched off through scrollEnabled and whose layout
 * pass catches exceptions thrown by the base layout.
 */
package cn.valtatra.reader.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RVLinearLayoutManager @JvmOverloads constructor(
    context: Context, orientation: Int, reverseLayout: Boolean = false
) : LinearLayoutManager(
    context, orientation, reverseLayout
) {
    /**
     * When false, both scroll checks return false; when true, only the axis matching the
     * orientation scrolls.
     */
    var scrollEnabled: Boolean = true

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled && orientation == RecyclerView.HORIZONTAL
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled && orientation == RecyclerView.VERTICAL
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Any exception from the base layout is caught and ignored instead of propagating to the
        // caller.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (_: Exception) {
        }
    }
}
