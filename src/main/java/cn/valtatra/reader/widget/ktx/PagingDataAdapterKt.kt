package cn.valtatra.reader.widget.ktx

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter

/**
 * Adds a load-state listener until the owner is destroyed, so an adapter that outlives its view
 * keeps no listener of an earlier view.
 */
fun PagingDataAdapter<*, *>.addLoadStateListener(lifecycleOwner: LifecycleOwner, listener: (CombinedLoadStates) -> Unit) {
    addLoadStateListener(listener)
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeLoadStateListener(listener)
    })
}
