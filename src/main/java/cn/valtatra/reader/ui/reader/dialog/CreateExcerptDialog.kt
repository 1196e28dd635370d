/*
 * Shows the excerpt passed as a navigation argument, lets the user pick a highlight color and
 * write a comment, and saves it through the reader view model. initView applies the theme colors,
 * asks for the keyboard and wires the color swatches. It then clicks the blue swatch so the submit
 * button's tag holds a color before submit casts it to Int. A global layout listener lifts the
 * comment box above the keyboard and detaches once the visible window area falls below 70%. submit
 * copies the color and comment into the excerpt, calls addExcerpt and closes the dialog on
 * success.
 */
package cn.valtatra.reader.ui.reader.dialog

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.api.ResourceStatus
import app.paint.ReaderPaint
import app.reader.support.CreateExcerptDialogArgs
import app.reader.support.CreateExcerptDialogBase
import app.ui.showTipForFragment
import app.ui.withAlpha
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.CreateExcerptLayoutBinding
import cn.valtatra.reader.ui.reader.ReaderViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CreateExcerptDialog: CreateExcerptDialogBase<CreateExcerptLayoutBinding>(), ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {

    @Inject
    lateinit var paint: ReaderPaint

    private val viewModel by hiltNavGraphViewModels<ReaderViewModel>(R.id.reader_graph)

    private val args by navArgs<CreateExcerptDialogArgs>()

    /**
     * Lazy, so binding is read only at first use, inside initView, after the view exists.
     */
    private val colorViews by lazy {
        arrayOf(binding.colorBlueView, binding.colorGreenView, binding.colorOrangeView, binding.colorRedView)
    }

    override fun initView(bundle: Bundle?) {

        // ADJUST_RESIZE shrinks the window when the keyboard opens, which is what onGlobalLayout
        // measures.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding.paint = paint
        binding.contentText.setText(args.excerpt.content)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.commentEdit.textCursorDrawable?.setTint(paint.theme.control) // 光标颜色
        }

        // The keyboard request is posted with a 200 ms delay instead of being made while initView
        // runs.
        binding.commentEdit.postDelayed({
            // 显示虚拟键盘
            ViewCompat.getWindowInsetsController(binding.root)?.show(WindowInsetsCompat.Type.ime())
        }, 200L)

        // The comment background uses the theme foreground at alpha 150 of 255.
        binding.commentLayout.backgroundTintList = ColorStateList.valueOf(withAlpha(paint.theme.foreground, 150))

        for (colorView in colorViews) {
            colorView.setOnClickListener(this)
        }

        binding.colorBlueView.performClick()

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(this)
        binding.submitButton.setOnClickListener { submit() }
    }

    override fun onClick(v: View?) {
        // A swatch's color is read from its tint, and a view with no tint list is ignored. The
        // color is kept in the submit button's tag, and every swatch with an equal tint is marked
        // activated.
        val colorValue = v?.backgroundTintList?.defaultColor ?: return
        binding.submitButton.tag = colorValue
        for (item in colorViews) {
            item.isActivated = item.backgroundTintList?.defaultColor == colorValue
        }
    }

    override fun onGlobalLayout() {
        val decorView = activity?.window?.decorView ?: return
        val rect = Rect().apply { decorView.getWindowVisibleDisplayFrame(this) }
        // For example, a decor height of 2000 and a visible bottom of 1200 give an 800 px margin
        // that sits the box on the keyboard. With the keyboard hidden the margin is 0.
        val bottomOffset = (decorView.height - rect.bottom)
        binding.commentLayout.run {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Assigning the params lays the dialog out again, which calls this listener once more,
            // so only a changed margin is applied.
            if (params.bottomMargin != bottomOffset) {
                params.setMargins(0, 0, 0, bottomOffset)
                layoutParams = params
            }
        }
        // For example, a visible frame from 0 to 1200 out of 2000 gives 0.6, so the listener is
        // removed. Later layouts, such as the keyboard closing, no longer change the margin.
        val visibility = (rect.bottom - rect.top).toFloat() / decorView.height
        if (visibility < 0.7) {
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    private fun submit() {
        args.excerpt.run {
            color = (binding.submitButton.tag as Int)
        }
        args.excerpt.comment = binding.commentEdit.text.toString()

        // 添加笔记，成功后关闭窗体
        viewModel.addExcerpt(args.excerpt).observe(viewLifecycleOwner) { result ->
            when (result.status) {
                ResourceStatus.SUCCESS -> {
                    findNavController().popBackStack()  // 关闭本窗体
                }
                ResourceStatus.FAILURE -> showTipForFragment(result.message)
                else -> {}
            }
        }
    }
}
