/*
 * Lets the user edit a review held in navArgs.comment, writing editor HTML and score changes
 * straight into that comment object. Publishing passes the same object to the view model and
 * follows the returned state until it closes the screen or shows an error. An excerpt left in the
 * back stack entry's saved state is appended once as a blockquote and then cleared. The keyboard
 * is shown a moment after each resume and hidden on pause.
 */
package cn.valtatra.reader.ui.profile

import cn.valtatra.reader.databinding.WriteBookReviewBinding
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.ObservableInt
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.api.Resource
import app.api.ResourceStatus
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.Excerpt
import app.profile.InjectedWriteBookReviewFragment
import app.profile.WriteBookReviewArgs
import app.ui.resolveAttrData as resolveAttrColor
import app.ui.setStatusBarPadding
import app.ui.showTipForFragment

class WriteBookReview : InjectedWriteBookReviewFragment<WriteBookReviewBinding>(), View.OnClickListener {
    private val viewModel: ProfileViewModel by viewModels()

    private val navArgs: WriteBookReviewArgs by navArgs()

    /**
     * Lazy so navArgs is read only once arguments exist; it is seeded from the comment's current
     * score and bound to the layout, and onClick keeps it and comment.score in step.
     */
    private val scoreObservable by lazy { ObservableInt(navArgs.comment.score) }

    override fun initView(savedInstanceState: Bundle?) {
        // The top is padded by the status bar height; the bottom uses the keyboard height while it
        // is open, otherwise the navigation bar height, e.g. ime.bottom 0 falls back to the
        // navigation bar inset.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            view.setPadding(0, statusBar.top, 0, if (ime.bottom == 0) navigationBar.bottom else ime.bottom)
            insets
        }

        binding.context = this
        binding.book = navArgs.comment.book
        binding.score = scoreObservable
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = getString(R.string.sentence_write_book_review, navArgs.comment.book?.name)

        binding.nestedScrollView.setStatusBarPadding()

        binding.editor.setEditorBackgroundColor(Color.TRANSPARENT)
        binding.editor.setEditorFontColor(requireContext().resolveAttrColor(R.attr.colorOnSurface))
        // The editor works in HTML, so plain newlines become breaks, e.g. "a\nb" loads as
        // "a<br>b".
        binding.editor.html = navArgs.comment.discussion.replace("\n", "<br>")
        binding.editor.loadCSS("file:///android_asset/style/light.css")
        binding.editor.setEditorFontSize(16)
        binding.editor.setPlaceholder(getString(R.string.common_hint_input))
        // Every edit is written back into the comment, so submitReview sends the latest text
        // without reading the editor.
        binding.editor.setOnTextChangeListener { html -> navArgs.comment.discussion = html }
        findNavController().currentBackStackEntry?.savedStateHandle?.also { handle ->
            handle.get<Excerpt>("excerpt")?.also {
                // Cleared before use so a later initView on the same entry does not append the
                // same excerpt again.
                handle["excerpt"] = null
                // The quote holds the excerpt text plus a source line with book name and chapter;
                // the editor is reloaded so it appears.
                navArgs.comment.discussion += "<blockquote>${it.content}" +
                        "<br><span class=\"quote\">节选自《${it.bookName}》${it.chapter}</span></blockquote><br>"
                binding.editor.html = navArgs.comment.discussion
            }
        }

        // 拦截长按事件
        binding.editor.setOnLongClickListener { true }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_button -> {
                findNavController().popBackStack()
            }
            R.id.publish_button -> {
                submitReview()
            }
            else -> {
                // Any other clicked view counts as a score pick: tag "4" sets 4, and a missing or
                // non-numeric tag keeps the comment's current score.
                scoreObservable.set(v?.tag?.toString()?.toIntOrNull() ?: navArgs.comment.score)
                navArgs.comment.score = scoreObservable.get()
            }
        }
    }

    private fun submitReview() {
        viewModel.likeComment(navArgs.comment).observe(viewLifecycleOwner) {
            handleLoadState(it)
        }
    }

    private fun handleLoadState(state: Resource<Any>) {
        // The bar shows only while loading; a null message on failure is shown as an empty string.
        setBarVisible(state.status == ResourceStatus.LOADING)
        when (state.status) {
            ResourceStatus.SUCCESS -> {
                findNavController().popBackStack()
            }

            ResourceStatus.FAILURE -> {
                showTipForFragment(state.message.orEmpty())
            }

            ResourceStatus.LOADING, null -> { }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.editor.focusEditor()
        // Requests the keyboard 150 ms after focusing the editor rather than at once.
        binding.editor.postDelayed({ showIme() }, 150)
    }

    private fun showIme() {
        ViewCompat.getWindowInsetsController(binding.editor)?.show(WindowInsetsCompat.Type.ime())
    }

    override fun onPause() {
        super.onPause()
        ViewCompat.getWindowInsetsController(binding.editor)?.hide(WindowInsetsCompat.Type.ime())
    }
}
