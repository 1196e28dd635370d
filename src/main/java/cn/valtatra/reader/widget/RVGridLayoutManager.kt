package cn.valtatra.reader.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RVGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // As in RVLinearLayoutManager, an exception from the default layout is discarded.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (_: Exception) {
        }
    }
}
