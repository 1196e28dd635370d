/*
 * Base for bottom-sheet dialogs whose view binding is inflated by reflection and which share the
 * activity's view model. onCreateView inflates the binding. onViewCreated raises the shared
 * brightness value to 1, runs the subclass's initView, then runs onPostInit after layout. onStart
 * stretches the sheet to full display height and installs the back-key listener and slide
 * callback. Closing goes through the behavior: dismiss only hides the sheet, and the callback ends
 * the dialog once it is hidden.
 */
package app.ui3

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.material.R
import androidx.viewbinding.ViewBinding
import cn.valtatra.reader.viewmodel.ActivityViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BindingBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment(), DialogInterface.OnKeyListener {
    /**
     * Non-null only between onCreateView and onDestroyView; binding and requireBinding throw
     * outside that span.
     */
    var bindingOrNull: VB? = null
        private set

    val binding: VB get() = bindingOrNull!!

    val sharedViewModel: ActivityViewModel by activityViewModels()

    // Set when this sheet raised the dim itself, so it also drives and resets it
    private var resetAlphaOnDestroy = true

    /**
     * Lazy and cached, so the first access must come after the view is attached to the dialog's
     * sheet container.
     */
    val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(requireBinding().root.parent as View)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingOrNull = ViewBindingInflater.inflate<VB>(this, inflater, container)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Only a sheet that raised the value itself clears it, so it leaves alone a value another
        // screen already set to 1.
        if (resetAlphaOnDestroy) sharedViewModel.brightness.value = 0f
        bindingOrNull = null
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            true
        } else false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the value is already 1, this sheet neither drives it while sliding nor resets it.
        resetAlphaOnDestroy = sharedViewModel.brightness.value != 1f
        if (resetAlphaOnDestroy) sharedViewModel.brightness.value = 1f
        initView(savedInstanceState)

        view.post { onPostInit() }
    }

    override fun onStart() {
        super.onStart()

        if (isTablet()) {
            dialog?.window?.attributes?.windowAnimations = 0
        }

        val sheetDialog = dialog?.apply {
            // This R is the Material library's, naming the dialog's sheet container; the !! throws
            // if the dialog layout lacks it.
            val parent: View = findViewById<View>(R.id.design_bottom_sheet)!!
            val params = parent.layoutParams as ViewGroup.LayoutParams
            params.height = resources.displayMetrics.heightPixels
            parent.layoutParams = params

            setOnKeyListener(this@BindingBottomSheetFragment)
        }

        sheetDialog?.window?.apply {
            bottomSheetBehavior.apply {
                // A peek height equal to the screen height makes the sheet open fully expanded.
                peekHeight = resources.displayMetrics.heightPixels
                addBottomSheetCallback(createBottomSheetCallback())
            }

            attributes.dimAmount = 0f
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels)
        }
    }

    fun createBottomSheetCallback() = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // slideOffset runs from -1 when hidden to 0 when collapsed, so halfway down (-0.5)
            // gives 0.5, and hidden gives 0.
            if (resetAlphaOnDestroy) sharedViewModel.brightness.value = slideOffset + 1f
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) dismissAllowingStateLoss()
        }
    }

    abstract fun initView(savedInstanceState: Bundle?)

    open fun onPostInit() {}

    override fun dismiss() {
        // Skips super, so the dialog closes only after the behavior reports STATE_HIDDEN.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun requireBinding(): VB = bindingOrNull!!
}
