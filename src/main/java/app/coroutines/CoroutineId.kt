/*
 * Renames the current thread while a coroutine runs on it by appending the coroutine's name and
 * id, and undoes this afterwards. updateThreadContext returns the thread's prior name, which the
 * coroutine machinery passes back to restoreThreadContext.
 */
package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement

class CoroutineId(val id: Long) : AbstractCoroutineContextElement(Key), ThreadContextElement<String> {
    companion object Key : CoroutineContext.Key<CoroutineId>

    override fun updateThreadContext(context: CoroutineContext): String {

        val coroutineName = context[CoroutineName]?.name ?: "coroutine"
        val thread = Thread.currentThread()
        val previousName = thread.name

        val startPos = previousName.indexOf(" @")
        val endPos = if (startPos < 0) previousName.length else startPos
        val coroutineId = "$coroutineName#$id" // e.g. "MyCoroutine#15"
        val newName = StringBuilder(coroutineName.length + endPos + 10).apply {
            append(previousName, 0, endPos)
            append(" @")
            append(coroutineId) // e.g. "DefaultDispatcher-2 @MyCoroutine#15"
        }.toString()
        thread.name = newName
        return previousName
    }

    override fun restoreThreadContext(context: CoroutineContext, oldState: String) {
        Thread.currentThread().name = oldState
    }

    override fun toString(): String = "CoroutineId($id)"

    /**
     * Two instances with the same id compare equal regardless of anything else.
     */
    override fun equals(other: Any?): Boolean = other is CoroutineId && id == other.id

    override fun hashCode(): Int = id.hashCode()
}
