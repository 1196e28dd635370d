/*
 * Shows a popup of actions for a book group, with the group title placed at args.rect and the
 * action list aligned to that rect. Each tap goes to clicked. Rename opens the rename screen and
 * closes at once. Break up first swaps the list for a single confirm item, and only that confirm
 * calls breakUp before the animated dismiss.
 */
package cn.valtatra.reader.ui.bookshelf.dialog

import android.os.Bundle
import android.util.Size
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import anim.alignTo
import anim.animateVisible
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookListCollectionActionBinding
import cn.valtatra.reader.ui.base.ItemAdapter
import cn.valtatra.reader.ui.bookshelf.BookshelfViewModel
import app.ui.autoCleared as autoViewCleared
import app.ui.dpToPx as dp
import ext.initDialogRecycler
import app.ui3.navigate as navigateTo
import popup.BookListCollectionActionArgs
import popup.PopupDialog
import rename.BookGroupRenameArgs

class BookListCollectionAction : PopupDialog<BookListCollectionActionBinding>() {

    private val viewModel by viewModels<BookshelfViewModel>()
    private val args by navArgs<BookListCollectionActionArgs>()

    private var adapter: ItemAdapter by autoViewCleared()

    private fun clicked(resId: Int) {
        when (resId) {
            R.string.rename -> {
                // Passes the group's books as an array together with its title as the arguments of
                // the rename screen.
                val bookinfo = BookGroupRenameArgs(args.bookModel.books.toTypedArray(), args.bookModel.title)
                navigateTo(R.id.bookGroupRename, bookinfo.toBundle())
                // The dim is reset here because this path calls dismissAllowingStateLoss directly
                // and so skips the overridden dismiss.
                appViewModel.dimAmount.value = 0F
                dismissAllowingStateLoss()
            }

            // Replaces both actions with one confirm item, so breaking up a group takes two taps.
            R.string.break_up -> adapter.submitList(listOf(R.string.confirm_break_up))

            R.string.confirm_break_up -> {
                viewModel.breakUp(args.bookModel.title)
                dismiss()
            }
        }
    }

    override fun set(savedInstanceState: Bundle?) {
        val actions = listOf(R.string.rename, R.string.break_up)
        adapter = ItemAdapter(requireContext(), click = ::clicked)

        binding.titleText.text = args.bookModel.title
        binding.titleText.x = args.rect.left
        binding.titleText.y = args.rect.top

        binding.recycler.initDialogRecycler()
        binding.recycler.adapter = adapter.apply { submitList(actions) }
        // The list is 192 dp wide and 48 dp tall per action, so the two actions give 96 dp,
        // measured from the initial list.
        binding.recycler.alignTo(args.rect, Size(dp(192F), dp(actions.size * 48F)))

        binding.recycler.animateVisible(true)
        // Tapping the root outside the list closes through the animated dismiss below.
        binding.root.setOnClickListener { dismiss() }
    }

    /**
     * The root tap and the confirm step both come through here, so each clears the dim and waits
     * for the hide animation.
     */
    override fun dismiss() {
        appViewModel.dimAmount.value = 0F
        // Close only after the hide animation has finished
        binding.recycler.animateVisible(false) { dismissAllowingStateLoss() }
    }

}
