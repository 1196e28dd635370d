/*
 * Shows text passed as a navigation argument and turns it into a replacement request to the reader
 * view model. The request can be a literal match or a regex, and it can carry a comment. Ticking
 * the regex box fills the regex field with a pattern built from the text's first and last
 * characters. Each apply button sends the request for either the book source or this book only,
 * then closes the dialog with RESULT_OK. A global layout listener keeps the comment box above the
 * keyboard, and onStart focuses the comment field and opens the keyboard.
 */
package cn.valtatra.reader.ui.reader.dialog

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import app.paint.ReaderPaint
import app.reader.support.CreatePurifyDialogArgs
import app.reader.support.PurifyDialogBase
import app.ui.withAlpha
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.CreatePurifyLayoutBinding
import cn.valtatra.reader.ui.reader.ReaderViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CreatePurifyDialog: PurifyDialogBase<CreatePurifyLayoutBinding>(), ViewTreeObserver.OnGlobalLayoutListener {

    @Inject
    lateinit var paint: ReaderPaint

    private val viewModel by hiltNavGraphViewModels<ReaderViewModel>(R.id.reader_graph)

    private val args by navArgs<CreatePurifyDialogArgs>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): CreatePurifyLayoutBinding = CreatePurifyLayoutBinding.inflate(inflater, container, false)

    override fun setupViews(view: View, bundle: Bundle?) {

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.paint = paint
        binding.contentText.text = args.content
        binding.regexCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            val regexText = buildString {
                if (isChecked) {
                    // For content "abc" the pattern is "a.+c". Unticking the box clears the field
                    // to an empty string.
                    append(args.content.firstOrNull() ?: "")
                    append(".+")
                    append(args.content.lastOrNull())
                }
            }
            binding.regexEdit.setText(regexText)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.commentEdit.textCursorDrawable?.setTint(paint.theme.control) // 光标颜色
        }

        binding.commentLayout.backgroundTintList = ColorStateList.valueOf(withAlpha(paint.theme.foreground, 150))

        // The global option appears only when markdownPublish has a bookSource.
        binding.applyGlobalButton.isVisible = viewModel.markdownPublish.bookSource != null
        binding.applyGlobalButton.setOnClickListener { applyPurify(true) }
        binding.applyBookButton.setOnClickListener { applyPurify(false) }

        binding.root.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private fun applyPurify(applyAll: Boolean) {
        // When the box is ticked, the regex field is sent as typed. Otherwise the original text is
        // sent with full-width (ideographic) spaces removed. The checkbox state goes along as the
        // last argument.
        val content = if (binding.regexCheckBox.isChecked)
            binding.regexEdit.text.toString()
        else
            args.content.replace("　", "", false)

        viewModel.replaceContent(
            applyAll,
            content,
            binding.commentEdit.text.toString(),
            binding.regexCheckBox.isChecked)
        // The dialog closes right after the request, without waiting for any outcome from
        // replaceContent.
        popBackStack(Activity.RESULT_OK)
    }

    override fun onGlobalLayout() {

        val decorView = activity?.window?.decorView ?: return
        val rect = Rect().apply { decorView.getWindowVisibleDisplayFrame(this) }
        // This is the gap between the window bottom and the visible frame bottom, which equals the
        // keyboard height when it is open. It is 0 when the keyboard is closed.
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
        // Below 70% visible, the listener is removed, so the margin stays as last set.
        val visibility = (rect.bottom - rect.top).toFloat() / decorView.height
        if (visibility < 0.7) {
            binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Nothing is done here. Setup happens in setupViews and onStart.
     */
    override fun onReady() {}

    override fun onStart() {
        super.onStart()

        // Focus is placed on the comment field first, so the delayed keyboard request, made
        // through this field's controller, opens the keyboard for it.
        binding.commentEdit.requestFocusFromTouch()
        binding.commentEdit.postDelayed({
            // 显示虚拟键盘
            ViewCompat.getWindowInsetsController(binding.commentEdit)?.show(WindowInsetsCompat.Type.ime())
        }, 200L)
    }
}
