/*
 * Builds a Handler on the main looper, asynchronous where the SDK allows, and wraps it once, at
 * load time, in MainHandlerCallback.
 */
package core.base

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

@Volatile
private lateinit var choreographer: Choreographer

/**
 * runCatching turns any failure while creating the handler or its wrapper into null, so every
 * caller must cope with a null handler.
 */
@JvmField
val handler: BaseComponent? = runCatching { MainHandlerCallback(createHandler(Looper.getMainLooper(), true)) }.getOrNull()

// Uses an asynchronous handler where the platform allows it, otherwise a plain one
@VisibleForTesting
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        return Handler(looper)
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
    }

    // On API 16 to 27 the three-argument constructor is looked up reflectively; if it is missing,
    // a synchronous handler is returned instead.
    val constructor = try {
        Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
    } catch (ignored: NoSuchMethodException) {
        return Handler(looper)
    }
    return constructor.newInstance(looper, null, true)
}
