package app.util.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs block each time the owner reaches state, and cancels it when the owner falls below it.
 */
fun LifecycleOwner.launchOnLifecycle(state: Lifecycle.State = Lifecycle.State.STARTED, block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(state, block) }

@JvmName("launchOnLifecycleOf")
fun launchOnLifecycle(owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, block: suspend CoroutineScope.() -> Unit): Job =
    owner.launchOnLifecycle(state, block)
