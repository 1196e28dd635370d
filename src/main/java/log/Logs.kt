package log

import android.util.Log

/** Writes a caught error to the log, so a loop can go on past it. */
fun logException(error: Throwable) {
    Log.w("reader", error.message, error)
}
