/*
 * Base dialog fragment that creates a subclass's ViewBinding in onCreateView, hands the view to
 * setupViews in onViewCreated and drops the binding in onDestroyView.
 */
package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class ViewBindingDialogFragment<T : ViewBinding> : DialogFragment() {

    private var _binding: T? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    protected val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container, savedInstanceState)
        return binding.root
    }

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): T

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy while it outlives its
        // view.
        _binding = null
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews(view, savedInstanceState)
    }

    protected abstract fun setupViews(view: View, savedInstanceState: Bundle?)
}
