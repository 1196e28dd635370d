/*
 * Shows a small card with one book source's name and URL, placed above the touched point, with an
 * action menu under it. initView builds the menu and fills the text. onPostInit sets the card's
 * margin from its height and the touch point, then scales the card and menu in. clicked copies the
 * source's content to the clipboard or swaps the menu to one item that deletes the source; both of
 * those paths then close the dialog.
 */
package cn.valtatra.reader.ui.booksource.dialog

import ui.base.BottomSheetAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import cn.valtatra.reader.databinding.BookSourceActionBinding
import cn.valtatra.reader.ui.booksource.BookSourceViewModel
import app.booksource.dialog.BookSourceActionArgs
import app.booksource.dialog.BookSourceActionFragment
import app.ui.autoCleared
import app.ui.dpToPx
import app.ui.showTipForFragment

class BookSourceAction : BookSourceActionFragment<BookSourceActionBinding>() {

    /**
     * Resolved on first use, after the fragment is attached; getSystemService may return null,
     * which is why clicked uses a safe call.
     */
    val clipboard by lazy { requireContext().getSystemService(ClipboardManager::class.java) }
    val viewModel by viewModels<BookSourceViewModel>()

    val args by navArgs<BookSourceActionArgs>()
    var adapter by autoCleared<BottomSheetAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        adapter = BottomSheetAdapter(requireContext(), null) { clicked(it) }
        // Delete is not offered at first; it appears only after the second item is picked.
        adapter.submitList(listOf(android.R.string.copy, 2131820746))

        binding.bookNameText.setText(args.bookSource.name)
        binding.bookSummaryText.setText(args.bookSource.url)
        binding.recycler.adapter = adapter

        binding.root.setOnClickListener { dismiss() }
    }

    override fun onPostInit() {
        // Place the card above the touched point, but never lower than the screen allows
        val marginBottom = resources.displayMetrics.heightPixels - dpToPx(184F) - binding.bookSourceLayout.height
        // For example, with a screen height of 2000, 184dp as 552px and a card height of 300,
        // marginBottom is 1148. A touch at y 900 gives 900 - 300 - 60 = 540, which is kept. A
        // touch at y 1600 gives 1240, which is capped to 1148.
        val marginTop = (args.point.y.toInt() - binding.bookSourceLayout.height - dpToPx(20F)).coerceAtMost(marginBottom)

        binding.bookSourceLayout.layoutParams = (binding.bookSourceLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(0, marginTop, 0, 0)
        }

        binding.bookSourceLayout.pivotX = args.point.x
        // With the pivot at the card's bottom edge and the touch x, the card grows upward from
        // near the touch.
        binding.bookSourceLayout.pivotY = binding.bookSourceLayout.height.toFloat()
        binding.bookSourceLayout.animate()
            .scaleX(1F).scaleY(1F)
            .setDuration(300L)
            .start()

        binding.recycler.pivotX = args.point.x
        binding.recycler.animate()
            .scaleX(1F).scaleY(1F)
            .setDuration(300L)
            .start()
    }

    fun clicked(action: Int) {
        when (action) {
            2131820723 -> {
                viewModel.deleteBookSource(args.bookSource)
                dismiss()
            }
            android.R.string.copy -> {
                // The text copied is the source's content, not the URL shown on the card.
                val clip = ClipData.newPlainText(getString(cn.valtatra.reader.R.string.app_name), args.bookSource.content)
                clipboard?.setPrimaryClip(clip)

                showTipForFragment(getString(2131820729))
                dismiss()
            }
            // The second step asks for confirmation
            2131820746 -> adapter.submitList(listOf(2131820723))
        }
    }

}
