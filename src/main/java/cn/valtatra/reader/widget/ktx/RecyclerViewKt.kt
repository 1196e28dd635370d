/*
 * Extension helpers for RecyclerView. One drops the adapter when a lifecycle owner is destroyed,
 * one adds a PageSnapListener that reports page changes and scroll progress, and one registers a
 * GestureListener.
 */
package cn.valtatra.reader.widget.ktx

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.paint.Markdown
import cn.valtatra.transcode.entity.Chapter
import pagesnap.GestureListener
import reader.pagesnap.PageSnapListener

fun RecyclerView.clearAdapterOnDestroy(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // The observer removes itself first, so it runs only once and the lifecycle no longer
            // holds it.
            lifecycleOwner.lifecycle.removeObserver(this)
            adapter = null
        }
    })
}

fun RecyclerView.addPageScrollListener(changed: (Markdown.Page) -> Unit, scrolled: (Pair<Int, Chapter>, Int) -> Unit) {
    addOnScrollListener(PageSnapListener(changed, scrolled))
}


fun RecyclerView.addGestureListener() {
    val gestureListener = GestureListener()
    // The same listener instance receives both item touch events and scroll events.
    addOnItemTouchListener(gestureListener)
    addOnScrollListener(gestureListener)
}
