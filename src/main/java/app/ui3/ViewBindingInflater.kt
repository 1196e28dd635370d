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
        // The nearest parameterized superclass: a Hilt base without type arguments may stand
        // between the target and it. Its first argument must be a concrete class, else the cast throws.
        val genericSuperclass = generateSequence(target.javaClass.genericSuperclass) { (it as? Class<*>)?.genericSuperclass }
            .first { it is ParameterizedType }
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
        val genericSuperclass = target.javaClass.genericSuperclass
        val vbClass =
            (genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VB>
        return vbClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(vbClass, LayoutInflater.from(container.context), container, false) as VB
    }
}
