/*
 * Base for full-screen dialogs with a transparent window, a reflectively inflated binding and the
 * shared activity view model. onViewCreated sets brightness to 1, makes taps on the root dismiss,
 * then calls initView. onDestroyView resets brightness to 0 and releases the binding.
 */
package app.ui3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.util.ext.ContextUtil
import cn.valtatra.reader.viewmodel.ActivityViewModel

abstract class BindingDialogFragment<VB : ViewBinding> : DialogFragment() {
    var bindingOrNull: VB? = null
        private set

    val binding: VB get() = bindingOrNull!!

    val sharedViewModel: ActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingOrNull = ViewBindingInflater.inflate<VB>(this, inflater, container)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Resets even when another screen had already set the value to 1.
        sharedViewModel.brightness.value = 0f
        bindingOrNull = null
    }

    override fun onStart() {
        super.onStart()

        val tablet = context?.let { ContextUtil.isTablet(it) } == true
        // Tablets get no window animation; other devices use the platform dialog animation.
        dialog?.window?.attributes?.windowAnimations = if (tablet) 0 else android.R.style.Animation_Dialog

        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.dimAmount = 0f
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sharedViewModel.brightness.value = 1f
        // Any tap that no child view consumes reaches the root and closes the dialog.
        requireBinding().root.setOnClickListener { dismiss() }
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    fun requireBinding(): VB = bindingOrNull!!
}
