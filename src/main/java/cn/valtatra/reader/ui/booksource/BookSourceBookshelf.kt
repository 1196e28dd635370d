/*
 * Lists the books for one feature of a book source as paged data and navigates with actionToBook
 * when a book is tapped. The adapter is held through autoCleared and created only when none is
 * initialized yet. Its load-state listener shows the bar while the first refresh runs on an empty
 * list. Pages from the view model are collected under the view lifecycle and passed to submitData.
 */
package cn.valtatra.reader.ui.booksource

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState

import app.booksource.nav.BookSourceBookshelfArgs
import app.booksource.nav.BookSourceBookshelfDirections
import app.booksource.nav.BookSourceBookshelfFragment
import app.adapter.BookInfoAdapter as BookAdapter
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.isAutoInitialized as isAutoClearedInitialized
import app.ui.setNavigationBarPadding
import kotlinx.coroutines.flow.collectLatest
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import app.ui3.navigateWithDirections

class BookSourceBookshelf : BookSourceBookshelfFragment() {
    private val viewModel: BookSourceViewModel by viewModels()
    private val args: BookSourceBookshelfArgs by navArgs()

    private var adapter: BookAdapter by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        // Reuses an adapter that is still held instead of building a new one.
        if (!::adapter.isAutoClearedInitialized) {
            adapter = BookAdapter {
                navigateWithDirections(BookSourceBookshelfDirections.actionToBook(it))
            }
        }
        adapter.addLoadStateListener {
            // The bar shows only while refresh is Loading and the list is empty, so a refresh over
            // existing items does not show it.
            setBarVisible(it.refresh is LoadState.Loading && adapter.isEmpty())
        }
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = args.feature.name
        binding.recycler.setNavigationBarPadding()
        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 105))
        binding.recycler.adapter = adapter
        // 加载书架
        viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
            // collectLatest cancels submitData for an older PagingData as soon as a newer one is
            // emitted.
            viewModel.getPagedBooks(args.polymeric, args.feature).collectLatest { adapter.submitData(it) }
        }
    }
}
