/*
 * Base bottom sheet that opens at full screen height and turns a drag toward hidden into a shared
 * brightness value plus a shrink and fade of its children. Closing pops the navigation stack and
 * posts an Int result, or null, under "result" in the previous entry's saved state. Subclasses
 * supply the binding, setupViews and onReady.
 */
package ui.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.R
import androidx.viewbinding.ViewBinding
import cn.valtatra.reader.viewmodel.ActivityViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<T : ViewBinding> : BottomSheetDialogFragment(),
    DialogInterface.OnKeyListener {

    private val viewModel by activityViewModels<ActivityViewModel>()

    private var _binding: T? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    protected val binding get() = _binding!!

    private var resetSlideOnDestroy = true
    private var popResult: Int? = null

    /**
     * Resolved once on first use, from the container that wraps the root, so the view must already
     * sit inside the dialog.
     */
    private val behavior by lazy { BottomSheetBehavior.from(binding.root.parent as View) }

    private val sheetCallback by lazy { createSheetCallback() }

    private fun createSheetCallback() = object : BottomSheetCallback() {
        // Between hidden and the resting position the offset runs from -1 to 0, so 1 + offset maps
        // a half-dragged sheet (-0.5) to brightness and scale 0.5.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // 自动滑动过程中不处理
            if (behavior.state == BottomSheetBehavior.STATE_SETTLING) return
            // 更新亮度
            if (resetSlideOnDestroy) viewModel.brightness.value = 1f + slideOffset
            // 缩放子视图
            scaleChildren(1f + slideOffset)
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // 隐藏后 回退到上一级
            if (newState == BottomSheetBehavior.STATE_HIDDEN && popResult == null) {
                // A drag to hidden closes without going through popBackStack, so null is posted
                // here; a non-null popResult means a result was already delivered.
                findNavController().previousBackStackEntry?.savedStateHandle
                    ?.getLiveData<Int?>("result")?.postValue(null)
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container, savedInstanceState)
        return binding.root
    }

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): T

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Restores brightness only if this sheet raised it in onViewCreated.
        if (resetSlideOnDestroy) viewModel.brightness.value = 0f
        _binding = null
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) run {
            // Both the down and up events of the back key are consumed, but only the up pops, so
            // one press pops once.
            if (event?.action == KeyEvent.ACTION_UP) popBackStack()
            true
        } else false
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        dialog?.run {
            // The sheet is made as tall as the screen, matching peekHeight below, so its resting
            // position shows all of it.
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)!!
            bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                height = resources.displayMetrics.heightPixels
            }

            setOnKeyListener(this@BaseBottomSheetDialogFragment)
            window?.run {
                // 底部弹出区域只能 全屏显示 或 完全呼出
                behavior.peekHeight = resources.displayMetrics.heightPixels
                behavior.addBottomSheetCallback(sheetCallback)

                // 去掉遮罩
                attributes.dimAmount = 0f

                // 设置弹出区域大小
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.heightPixels)
            }
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 亮度已为 1 时不再更新，销毁时也不重置
        resetSlideOnDestroy = viewModel.brightness.value != 1f
        if (resetSlideOnDestroy) viewModel.brightness.value = 1f

        setupViews(view, savedInstanceState)

        // 为子类提供延迟加载机会
        view.post { onReady() }
    }

    protected abstract fun setupViews(view: View, savedInstanceState: Bundle?)

    protected abstract fun onReady()

    open fun scaleChildren(factor: Float): Unit? =
        (_binding?.root as? ViewGroup)?.children?.forEach {
            // Children scale about the horizontal centre of the screen, and alpha follows the same
            // factor, so a factor of 0 makes them invisible.
            it.pivotX = resources.displayMetrics.widthPixels / 2f
            it.scaleX = factor
            it.scaleY = factor
            it.alpha = factor
        }

    protected fun popBackStack(result: Int? = null) {
        popResult = result
        findNavController().previousBackStackEntry?.savedStateHandle
            ?.getLiveData<Int?>("result")?.postValue(result)
        findNavController().popBackStack()
    }
}
