/*
 * Shows the books of one group as a checkable list, with a bottom navigation bar that acts on the
 * checked books. initView builds the adapter and observes the group's books from
 * BookshelfViewModel, wrapping each book in BookCheckable. The screen closes itself once the group
 * has no books. Selecting or reselecting a bar item collects the checked books, then does one of
 * three things: it navigates to group selection with them, removes them and shows any failure
 * message, or shows a queued tip and passes them to the view model's deleteBooks.
 */
package cn.valtatra.reader.ui.bookshelf

import cn.valtatra.reader.databinding.BookMultipleChoiceBinding
import app.bookshelf2.BookMultipleChoiceAdapter
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.api.Resource
import app.api.ResourceStatus
import app.ui3.navigate
import app.bookshelf.BaseBookMultipleChoiceFragment
import app.bookshelf.BookMultipleChoiceArgs
import app.bookshelf.BookGroupsArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.model.book.BookCheckable
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import com.google.android.material.navigation.NavigationBarView
import app.util.ext.launchOnLifecycle
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.setNavigationBarPadding
import app.ui.showTipForFragment

class BookMultipleChoice : BaseBookMultipleChoiceFragment<BookMultipleChoiceBinding>(), NavigationBarView.OnItemSelectedListener,
  NavigationBarView.OnItemReselectedListener {
  private val viewModel by viewModels<BookshelfViewModel>()
  private val args: BookMultipleChoiceArgs by navArgs()
  private var adapter by autoCleared<BookMultipleChoiceAdapter>()
  override fun initView(savedInstanceState: Bundle?) {
    adapter = BookMultipleChoiceAdapter()
    binding.toolbar.setupWithNavController(findNavController())
    // A blank group name stands for the default group, so the toolbar falls back to the read
    // string.
    binding.toolbar.title = if (args.group.isBlank()) getString(R.string.read) else args.group
    binding.recycler.addItemDecoration(
      PaddedDividerDecoration(requireContext(), 58)
    )
    binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
    binding.recycler.adapter = adapter
    binding.bottomNavigation.setNavigationBarPadding()
    binding.bottomNavigation.setOnItemSelectedListener(this)
    binding.bottomNavigation.setOnItemReselectedListener(this)
    viewLifecycleOwner.launchOnLifecycle {
      viewModel.getBooksLive(args.group).observe(viewLifecycleOwner) { books ->
        adapter.submitList(books.map { book -> BookCheckable(book) })
        // Once removals leave the group with no books, the list comes back empty and the screen
        // pops itself.
        if (books.isEmpty()) findNavController().popBackStack()
      }
    }
  }

  override fun onNavigationItemReselected(item: MenuItem) {
    // Reselecting runs the same action, so tapping the current item again repeats it on the
    // checked books.
    onNavigationItemSelected(item)
  }

  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    val books = adapter.currentList.filter { item -> item.checked }.map { item -> item.book }.toTypedArray()
    // With nothing checked, the tap is consumed and nothing happens.
    if (books.isEmpty()) return true
    when (item.itemId) {
      R.id.move -> navigate(R.id.groupSelect, BookGroupsArgs(books).toBundle())
      R.id.delete -> viewModel.removeBooksWithResult(*books).observe(viewLifecycleOwner) { result ->
        handleDeleteResult(result)
      }
      R.id.cache -> {
        showTipForFragment(getString(R.string.enqueue_success))
        // deleteBooks in the view model forwards to repository.cacheBooks.
        viewModel.deleteBooks(*books)
      }
    }
    return true
  }

  private fun handleDeleteResult(result: Resource<Unit>) {
    // Only failures are reported, and their message is shown as a tip; on success the books
    // observer refreshes the list.
    if (result.status == ResourceStatus.FAILURE) showTipForFragment(result.message)
  }
}
