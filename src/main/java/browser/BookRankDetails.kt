/*
 * Shows paged books for a Rank read from the "rank" argument, first loading that rank's
 * PolymericSource through the view model. The source is kept in a fragment field, so a rebuilt
 * view reuses it instead of fetching it again. initView sets up the adapter, loading bar, source
 * header, pull-to-refresh and filter button. It then starts a lifecycle coroutine that loads the
 * source if needed, decides again whether filtering is offered and streams paging data into the
 * adapter. The filter button opens a dialog built from the cached source and the rank.
 */
package browser

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.paging.LoadState
import app.book.navigation.BookDetailArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookRankDetailsBinding
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.Rank
import cn.valtatra.reader.ui.browser.BrowserViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.flow.collectLatest
import app.ui3.navigate
import app.ranking.BookListAdapter
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.util.ext.launchOnLifecycle as repeatOnLifecycle

class BookRankDetails : ViewBindingHiltFragment<BookRankDetailsBinding>() {

    private val viewModel by viewModels<BrowserViewModel>()
    private var adapter by autoCleared<BookListAdapter>()
    private var polymericSource: PolymericSource? = null

    override fun initView(savedInstanceState: Bundle?) {
        // If there are no arguments or no "rank" parcelable, none of the setup below runs and the
        // list stays unbound. The rank@ label lets the inner lambdas reach the Rank receiver.
        arguments?.getParcelable<Rank>("rank")?.apply rank@{
            // On this fragment's first view polymericSource is still null. That makes categories
            // null here and keeps the filter button hidden until the source has loaded.
            val categories = polymericSource?.getRanksNullable()?.find { it.title.key == title }?.categories
            // The adapter is cleared together with the view, so it is created again when missing
            val adapterCleared = try {
                this@BookRankDetails::adapter.get()
                false
            } catch (e: AutoClearedValueException) {
                true
            }
            if (adapterCleared) {
                adapter =
                    BookListAdapter { navigate(R.id.action_to_book_detail, BookDetailArgs(it).toBundle()) }
            }

            adapter.addLoadStateListener {
                binding.loadingBar.visibility =
                    if (it.refresh is LoadState.Loading) View.VISIBLE else View.GONE
            }
            // url and title here are properties of the Rank receiver, not of the fragment.
            binding.dataSourceHeader.text = url
            binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
            // The filter is offered only when there is more than one category: null counts as 0,
            // so both null and a single category hide it.
            binding.filterButton.visibility = if ((categories?.size ?: 0) > 1) View.VISIBLE else View.GONE
            // this is the Rank receiver of apply, passed on to the dialog arguments.
            binding.filterButton.setOnClickListener { onFilterClick(this, it) }

            binding.recycler.addItemDecoration(
                PaddedDividerDecoration(
                    requireContext(),
                    105,
                    20
                )
            )
            binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
            binding.recycler.setHasFixedSize(true)
            binding.recycler.adapter = adapter

            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // After the first fetch the source stays cached in the field, so later views skip
                // this call.
                if (polymericSource == null) {
                    polymericSource = viewModel.getPolymericSource(this@rank)
                }
                // The rank's categories are found by matching the source's rank title key against
                // this rank's title.
                val loadedCategories = polymericSource?.getRanksNullable()?.find { it.title.key == this@rank.title }?.categories
                binding.filterButton.visibility = if ((loadedCategories?.size ?: 0) > 1) View.VISIBLE else View.GONE
                // If the source is still null after the fetch, no paging data is collected and the
                // list stays empty.
                polymericSource?.apply {
                    viewModel.getPagingData(this, this@rank).collectLatest { adapter.submitData(it) }
                }
            }
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Ends the pull-to-refresh indicator at once; the list data is not touched.
        binding.refreshLayout.finishRefresh()
    }

    private fun onFilterClick(rank: Rank, view: View) {
        // The button can only be visible once polymericSource is non-null, since both visibility
        // checks need categories from a loaded source.
        navigate(
            R.id.action_to_book_rank_details_dialog,
            BookRankArgs(polymericSource!!, rank).toBundle()
        )
    }
}
