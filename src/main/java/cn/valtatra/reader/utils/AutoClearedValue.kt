package cn.valtatra.reader.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.AutoClearedValueException
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A value that is cleared when the fragment is destroyed, so that it outlives the fragment's views (a
 * screen reattaches the same adapter to each new view); reading it while empty throws AutoClearedValueException.
 */
class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {
    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                value = null
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = value ?: throw AutoClearedValueException()

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value
    }
}
