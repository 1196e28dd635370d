package app.ui

import androidx.fragment.app.Fragment
import cn.valtatra.reader.utils.AutoClearedValue
import kotlin.reflect.KProperty0

fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = FragmentUtilsKt.autoCleared(this)

/** Whether an auto-cleared property holds a value now. */
val KProperty0<*>.isAutoInitialized: Boolean
    get() = try {
        get()
        true
    } catch (e: AutoClearedValueException) {
        false
    }
