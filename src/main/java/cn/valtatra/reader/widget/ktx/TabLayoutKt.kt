/*
 * Attaches a TabLayoutMediator right away and detaches it when the lifecycle owner is destroyed.
 * The observer removes itself first, so the detach happens only once.
 */
package cn.valtatra.reader.widget.ktx

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.tabs.TabLayoutMediator

fun TabLayoutMediator.attachMediatorToLifecycle(lifecycleOwner: LifecycleOwner) {
    attach()
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            lifecycleOwner.lifecycle.removeObserver(this)
            detach()
        }
    })
}
