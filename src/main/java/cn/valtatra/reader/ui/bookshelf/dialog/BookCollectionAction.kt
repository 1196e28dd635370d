/*
 * Shows a per-book action menu: the book's cover is redrawn at the screen rectangle passed in the
 * navigation arguments, and a menu list animates out from that rectangle. initView builds the menu
 * keys, sizes and places the cover and list, and wires the click handlers. clicked dispatches on
 * the string resource key to navigate, ask for delete confirmation, or call the view model.
 * dismiss resets shared brightness and closes only after the list's out-animation, while
 * navigation paths close at once. Deleting takes two taps: the first swaps the list to a confirm
 * entry, and the second runs the removal and reports any failure through onResult.
 */
package cn.valtatra.reader.ui.bookshelf.dialog

import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import animation.animateFrom
import animation.animateIn
import animation.animateOut
import app.api.Resource
import app.api.ResourceStatus
import app.book.navigation.BookDetailArgs
import app.book.navigation.DataStorageArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookCollectionActionBinding
import cn.valtatra.reader.ui.bookshelf.BookshelfViewModel
import app.image.loadImage
import app.bookshelf.nav.BookCollectionActionArgs
import app.bookshelf.nav.BookCollectionActionFragment
import app.bookshelf.nav.BookCollectionDirections
import app.ui3.navigate
import app.ui3.navigateWithDirections
import app.search.SearchArgs
import app.ui.autoCleared
import app.ui.disableItemAnimations
import app.ui.dpToPx
import app.ui.showTipForFragment
import ui.base.BottomSheetAdapter

class BookCollectionAction: BookCollectionActionFragment<BookCollectionActionBinding>() {

    private val args: BookCollectionActionArgs by navArgs()
    private val viewModel: BookshelfViewModel by viewModels()

    private var adapter: BottomSheetAdapter by autoCleared()

    override fun initView(bundle: Bundle?) {
        // Menu entries are string resource ids that also serve as the keys handled in clicked.
        val menus = mutableListOf(
            R.string.store_about,
            R.string.store_group,
            R.string.store_move,
            R.string.store_delete,
        )

        // Both optional entries insert at index 0, so when both apply the binding entry ends up
        // first and the update entry second.
        if (!args.book.updateLink.isBlank()) {
            menus.add(0, R.string.store_update)
        }

        if (args.book.isSupportBinding) {
            menus.add(0, R.string.store_binding)
        }

        adapter = BottomSheetAdapter(requireContext(), null, ::clicked)

        // The cover takes the draw area's size and position so it sits exactly over the cover it
        // was opened from.
        binding.coverLayout.updateLayoutParams<ViewGroup.LayoutParams> {
            width = args.drawArea.width().toInt()
            height = args.drawArea.height().toInt()
        }

        binding.coverLayout.x = args.drawArea.left.toFloat()
        binding.coverLayout.y = args.drawArea.top.toFloat()

        binding.coverView.visibility = View.VISIBLE
        binding.coverView.loadImage(args.book.cover)
        binding.coverView.setOnClickListener(::onCoverClick)

        // The menu width is the screen width minus the cover width minus 60dp; for example, a
        // 1080px screen, a 300px cover and 180px for 60dp at 3x density give 600px.
        val resultMenuWidth = resources.displayMetrics.widthPixels - args.drawArea.width() - dpToPx(60f)

        binding.recycler.disableItemAnimations()
        binding.recycler.adapter = adapter.also { it.submitList(menus) }
        // The height is 48dp per entry, so the four base entries give 192dp.
        binding.recycler.animateFrom(args.drawArea, Size(resultMenuWidth.toInt(), dpToPx(48f * menus.size)))
        binding.recycler.animateIn(true)

        binding.root.setOnClickListener(::onRootClick)
    }

    private fun onCoverClick(view: View) {
        navigate(R.id.bookDetail, BookDetailArgs(args.book.toBookInfo()).toBundle())
        dismissAllowingStateLoss()
    }

    private fun onRootClick(view: View) {
        dismiss()
    }

    /**
     * Closing waits for the animateOut callback, so the list finishes animating before the dialog
     * goes away.
     */
    override fun dismiss() {
        sharedViewModel.brightness.value = 0f
        binding.recycler.animateOut(failure = false) {
            dismissAfterAnimation()
        }
    }

    private fun dismissAfterAnimation() {
        dismissAllowingStateLoss()
    }

    /**
     * Only a failure status shows a tip with its message; the menu is dismissed whatever the
     * status.
     */
    private fun onResult(result: Resource<*>) {
        if (result.status == ResourceStatus.FAILURE) {
            showTipForFragment(result.message)
        }
        dismiss()
    }

    private fun clicked(key: Int) {
        when(key) {
            R.string.store_about -> {
                // Unlike the other navigation entries, this one leaves the menu open.
                navigate(R.id.dataStorageDialog, DataStorageArgs(args.book).toBundle())
            }
            R.string.store_group -> {
                navigateWithDirections(BookCollectionDirections.Companion.actionToBookGroups(arrayOf(args.book)))
                dismissAllowingStateLoss()
            }
            R.string.store_move -> {
                navigateWithDirections(BookCollectionDirections.Companion.actionToBookMultipleChoice(args.book.tag))
                dismissAllowingStateLoss()
            }
            R.string.store_delete -> {
                // Replace the menu with a single confirmation entry
                adapter.submitList(listOf(R.string.store_ok_confirm))
            }
            R.string.store_ok_confirm -> {
                // Observing with viewLifecycleOwner ties the observer to this dialog's view, so it
                // stops when the view is destroyed.
                viewModel.removeBooksWithResult(args.book).observe(viewLifecycleOwner, ::onResult)
            }
            R.string.store_update -> {
                viewModel.deleteBook(args.book)
                dismiss()
            }
            R.string.store_binding -> {
                navigate(R.id.searchResult, SearchArgs(args.book, null, null).toBundle())
                dismissAllowingStateLoss()
            }
        }
    }
}
