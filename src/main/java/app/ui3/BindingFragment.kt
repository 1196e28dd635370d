/*
 * Base for screen fragments with a reflectively inflated binding and control over the activity's
 * bar_container view. Each new view starts with the bar hidden. onResume and onPause report page
 * start and end to analytics under the class's simple name. onViewCreated calls initView, which by
 * default forwards to the one-argument onViewCreated hook, then calls afterViewCreated.
 */
package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cn.valtatra.reader.R
import com.umeng.analytics.MobclickAgent
import app.ui3.navigate as navigateTo

abstract class BindingFragment<VB : ViewBinding> : Fragment() {
    var bindingOrNull: VB? = null
        private set

    val binding: VB get() = bindingOrNull!!

    /**
     * Renames the generated setter so it does not clash on the JVM with the explicit setBarVisible
     * function.
     */
    @set:JvmName("updateBarVisible")
    var barVisible = false
        set(value) {
            field = value

            // Does nothing when detached or when the activity has no such view.
            this@BindingFragment.activity?.findViewById<View>(R.id.bar_container)?.visibility =
                if (value) View.VISIBLE else View.GONE
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        barVisible = false
        bindingOrNull = ViewBindingInflater.inflate<VB>(this, inflater, container)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        bindingOrNull = null
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd(this.javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart(this.javaClass.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        afterViewCreated()
    }

    /**
     * Overriding initView without calling super skips the one-argument onViewCreated hook.
     */
    open fun initView(savedInstanceState: Bundle?) = onViewCreated(savedInstanceState)

    open fun onViewCreated(savedInstanceState: Bundle?) {}

    open fun afterViewCreated() {}

    fun requireBinding(): VB = bindingOrNull!!

    fun setBarVisible(visible: Boolean) {
        barVisible = visible
    }

    fun showLoading(loading: Boolean = true) = setBarVisible(loading)

    fun navigate(destinationId: Int) {
        // The import alias points this call at the package-level navigate rather than at this
        // member.
        navigateTo(destinationId)
    }
}
