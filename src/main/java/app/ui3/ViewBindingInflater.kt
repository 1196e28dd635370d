package app.ui3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

object ViewBindingInflater {
    // Inflates the binding class given as the first type argument of the target's superclass
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflate(
        target: Any,
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB {
        // The nearest parameterized superclass, whose first argument must be a concrete class. A
        // screen on a Hilt base that fixes the binding type reaches it through that base.
        val genericSuperclass = parameterizedSuperclass(target)
        val vbClass =
            (genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean). Passing false
        // leaves attaching the view to the caller.
        return vbClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(vbClass, inflater, container, false) as VB
    }

    // Inflates the binding class given as the second type argument of the target's superclass
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateWithContainer(
        target: Any,
        container: ViewGroup
    ): VB {
        val genericSuperclass = parameterizedSuperclass(target)
        val vbClass =
            (genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VB>
        return vbClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(vbClass, LayoutInflater.from(container.context), container, false) as VB
    }

    private fun parameterizedSuperclass(target: Any) =
        generateSequence<Class<*>>(target.javaClass) { it.superclass }.map { it.genericSuperclass }.first { it is ParameterizedType }
}
