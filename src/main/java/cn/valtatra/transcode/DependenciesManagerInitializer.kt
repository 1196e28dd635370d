/*
 * An androidx.startup Initializer that returns the DependenciesManager instance for the given
 * context. It lists no other initializers that must run before it.
 */
package cn.valtatra.transcode

import android.content.Context
import androidx.startup.Initializer
import dependencies.DependenciesManager

class DependenciesManagerInitializer : Initializer<DependenciesManager> {

    override fun create(context: Context): DependenciesManager {
        return DependenciesManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
