/*
 * Shows a paged list of ranked books for the source and rank given in the navigation arguments.
 * initView reuses or rebuilds the list adapter, ties a loading bar to the adapter's refresh state
 * and sets up the recycler. It then collects paging data from the shared view model into the
 * adapter for as long as the view exists. Tapping a book opens its detail screen.
 */
package browser

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import app.book.navigation.BookDetailArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerViewBinding
import cn.valtatra.reader.ui.browser.BrowserViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import kotlinx.coroutines.flow.collectLatest
import app.ui3.navigate
import app.ranking.BookListAdapter
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.configure
import app.util.ext.launchOnLifecycle as repeatOnLifecycle

class BookRankDetail : ReaderFragment2<RecyclerViewBinding>() {

    private val viewModel by viewModels<BrowserViewModel>()
    private val navArgs by navArgs<BookRankArgs>()
    private var adapter by autoCleared<BookListAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        // The adapter is cleared together with the view, so it is created again when missing
        val adapterCleared = try {
            this::adapter.get()
            false
        } catch (e: AutoClearedValueException) {
            true
        }
        if (adapterCleared) {
            // The click lambda gets the tapped item and wraps it in BookDetailArgs as the bundle
            // for the detail destination.
            adapter = BookListAdapter { navigate(R.id.action_to_book_detail, BookDetailArgs(it).toBundle()) }
        }

        // The bar shows only while a full refresh is loading, so appending further pages never
        // brings it back.
        adapter.addLoadStateListener { binding.loadingBar.visibility = if (it.refresh is LoadState.Loading) View.VISIBLE else View.GONE }

        binding.recycler.configure()
        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.setHasFixedSize(true)
        binding.recycler.adapter = adapter

        // collectLatest drops any unfinished submitData when a newer PagingData arrives, so the
        // adapter only follows the latest stream.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.getPagingData(navArgs.polymeric, navArgs.rank).collectLatest {
                adapter.submitData(it)
            }
        }
    }
}
