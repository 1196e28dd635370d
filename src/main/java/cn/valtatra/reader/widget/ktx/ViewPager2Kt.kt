/*
 * Lifecycle and gesture helpers for ViewPager2. The adapter is cleared when the owner is
 * destroyed, and gesture handling is added to the RecyclerView that the pager holds as its first
 * child.
 */
package cn.valtatra.reader.widget.ktx

import androidx.core.view.get
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.clearAdapterOnDestroy(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            lifecycleOwner.lifecycle.removeObserver(this)
            adapter = null
        }
    })
}

/**
 * If child 0 is not a RecyclerView, the as? cast gives null and no listener is registered.
 */
fun ViewPager2.addRecyclerGestureListener() {
    // ViewPager2 hosts its pages in an inner RecyclerView at child index 0
    (get(0) as? RecyclerView)?.addGestureListener()
}
