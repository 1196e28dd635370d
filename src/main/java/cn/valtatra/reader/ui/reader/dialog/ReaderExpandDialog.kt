/*
 * Shows the reader's expand menu as a dialog. setupViews binds the theme paint, the current book
 * and its reading-time text. It then fills a list of option labels, and clicked turns a tapped
 * label into navigation to the matching settings screen. The view model comes from the
 * reader_graph back stack entry, so this dialog shares that state with the other destinations in
 * the graph. The close button and a tap anywhere on the root view both navigate back.
 */
package cn.valtatra.reader.ui.reader.dialog

import app.ui.adapter.IconTextAdapter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ReaderExpandDialogBinding
import cn.valtatra.reader.ui.reader.ReaderViewModel
import app.ui3.isTablet
import app.ui3.navigateWithDirections
import javax.inject.Inject
import app.ui3.navigateBack
import app.paint.ReaderPaint
import app.reader.support.ReaderExpandDialogBase
import app.reader.support.ReaderNavDirections
import app.ui.autoCleared
import app.ui.withAlpha

class ReaderExpandDialog : ReaderExpandDialogBase<ReaderExpandDialogBinding>() {
    @Inject
    lateinit var paint: ReaderPaint

    var adapter: IconTextAdapter by autoCleared()
    /**
     * Lazy so the nav controller is looked up only on first use, which must come after the
     * fragment is attached to its navigation host.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.reader_graph) }
    val viewModel: ReaderViewModel by createViewModelLazy(
        ReaderViewModel::class,
        { backStackEntry.viewModelStore }
    ) {
        HiltViewModelFactory(requireActivity(), backStackEntry)
    }

    /**
     * Returns null, so this dialog does no child scaling.
     */
    override fun scaleChildren(scale: Float): Unit? = null

    override fun onReady() {}

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ReaderExpandDialogBinding.inflate(inflater, container, false)

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        adapter = IconTextAdapter(paint, ::clicked)

        binding.paint = paint
        binding.book = viewModel.markdownPublish.book
        // The tint is built from the theme foreground colour with alpha 180, so the background
        // follows the current paint theme.
        binding.contentLayout.backgroundTintList = ColorStateList.valueOf(
            withAlpha(paint.theme.foreground, 180)
        )
        // Fills reading_messages with the book time divided by 60 and the speed truncated by
        // toInt.
        binding.timeView.text = getString(
            R.string.reading_messages,
            viewModel.markdownPublish.book.time / 60,
            viewModel.markdownPublish.book.speed.toInt()
        )

        binding.recycler.adapter = adapter.apply {
            // Tablets get three options without expand_space. Other devices get all four, with
            // expand_space first.
            when {
                isTablet() -> submitList(
                    listOf(R.string.expand_spacing, R.string.expand_font, R.string.expand_theme)
                )
                else -> submitList(
                    listOf(R.string.expand_space, R.string.expand_spacing, R.string.expand_font, R.string.expand_theme)
                )
            }
        }

        binding.closeButton.setOnClickListener { navigateBack() }
        binding.root.setOnClickListener { navigateBack() }
    }

    /**
     * Gets the label resource id of the tapped row and picks directions from it. An id that
     * matches no branch does nothing.
     */
    private fun clicked(@StringRes id: Int) {
        when (id) {
            R.string.expand_font -> navigateWithDirections(
                ReaderNavDirections.Companion.actionFirst(),
                R.id.reader_expand,
            )
            R.string.expand_spacing -> navigateWithDirections(
                ReaderNavDirections.Companion.actionSecond(),
                R.id.reader_expand,
            )
            R.string.expand_theme -> navigateWithDirections(
                ReaderNavDirections.Companion.actionThird(),
                R.id.reader_expand,
            )
            R.string.expand_space -> navigateWithDirections(
                ReaderNavDirections.Companion.actionFourth(),
                R.id.reader_expand,
            )
        }
    }
}
