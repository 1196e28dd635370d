/*
 * Lists book search results from the developer view model and switches between a spinner, the list
 * and an empty message. Loading changes and completed list updates both recompute which of these
 * is shown. Tapping a result stores it in the view model and navigates to the book metadata
 * screen.
 */
package developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.ui.DiffCallbacks
import app.ui.dpToPx
import app.ui3.navigate
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerViewLayoutBinding
import cn.valtatra.reader.databinding.SearchResultItemLayoutBinding
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import cn.valtatra.transcode.entity.SearchResult
import ui.base.BindingListAdapter

class DeveloperSearchFragment2 : HiltProfileFragment<RecyclerViewLayoutBinding>() {
    // Shared with the other screens of the developer navigation graph
    private val viewModel: DeveloperViewModel by hiltNavGraphViewModels(R.id.developer_graph)
    /**
     * Takes the fragment so row clicks can reach its view model and navigation.
     */
    private val adapter by lazy { SearchResultAdapter(this) }

    override fun initView(bundle: Bundle?) = binding.run {
        recycler.setPadding(0, dpToPx(10F), 0, dpToPx(10F))
        recycler.adapter = adapter
        viewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        viewModel.searchBooks.observe(viewLifecycleOwner, ::onResultsChanged)
        return@run
    }

    private fun onLoadingChanged(loading: Boolean) = binding.run {
        // The spinner shows only while no results are listed, so a reload keeps earlier results
        // visible. The empty text shows once loading stops with nothing listed. Both are
        // recomputed when loading changes and after each result list is applied.
        loadingBar.isVisible = adapter.isEmpty() && loading
        emptyText.isVisible = adapter.isEmpty() && !loading
    }

    /**
     * The indicators are recomputed in the commit callback because only then does adapter.isEmpty
     * reflect the new list. The view check skips this if the view has gone by the time the
     * callback runs, and a null loading value counts as not loading.
     */
    private fun onResultsChanged(searchResults: List<SearchResult>) = adapter.submitList(searchResults) {
        if (view != null) onLoadingChanged(viewModel.loading.value == true)
    }

    class SearchResultAdapter(private val fragment: DeveloperSearchFragment2) :
        BindingListAdapter<SearchResult, SearchResultItemLayoutBinding>(DiffCallbacks.searchResultItemCallback) {

        override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup,
            viewType: Int
        ) = SearchResultItemLayoutBinding.inflate(inflater, container, false)

        override fun bind(binding: SearchResultItemLayoutBinding, item: SearchResult, position: Int) {
            binding.book = item
            binding.root.setOnClickListener { onItemClick(item, it) }
        }

        private fun onItemClick(result: SearchResult, view: View) {
            // Passes the chosen result through the shared view model's searchResult. postValue
            // hands the value to the main thread, and the navigation runs right after.
            fragment.viewModel.searchResult.postValue(result)
            fragment.navigate(R.id.book_metadata)
        }
    }
}
