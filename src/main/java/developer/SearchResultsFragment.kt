/*
 * Lists the search results from the shared developer view model. It starts a search itself when a
 * source arrives while the list is empty and a title is set. Tapping a row stores that result in
 * the view model and then moves to the detail screen.
 */
package developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class SearchResultsFragment : BaseEditBookSourceFragment<RecyclerViewLayoutBinding>() {

    val viewModel by hiltNavGraphViewModels<DeveloperViewModel>(R.id.developer_graph)

    /**
     * Lazy, so the adapter, which keeps a reference back to this fragment, is built the first time
     * the view needs it.
     */
    val adapter by lazy { SearchResultAdapter(this) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.recycler.setPadding(0, dpToPx(10f), 0, dpToPx(10f))
        binding.recycler.adapter = adapter
        binding.emptyText.setText(R.string.empty_search_results)

        // The spinner shows only for a first load into an empty list. The empty message shows only
        // when the list is empty and loading has stopped. For example, loading with 3 rows hides
        // both, and an idle state with 0 rows shows only the message.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loadingBar.visibility = if (adapter.isEmpty && loading) View.VISIBLE else View.GONE
            binding.emptyText.visibility = if (!adapter.isEmpty || loading) View.GONE else View.VISIBLE
        }

        viewModel.searchResults.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // Searching only while the list is empty stops a source update from repeating a search
        // whose results are already shown, for example after coming back from the detail screen.
        viewModel.source.observe(viewLifecycleOwner) {
            if (adapter.isEmpty && !viewModel.title.value.isNullOrBlank()) {
                viewModel.search(viewModel.title.value ?: "")
            }
        }
    }

    /**
     * Holds the fragment so each row can reach the shared view model and the fragment's
     * navigation.
     */
    class SearchResultAdapter(val fragment: SearchResultsFragment) : BindingListAdapter<SearchResult, SearchResultItemLayoutBinding>(DiffCallbacks.searchResultCallback()) {
        override fun bind(binding: SearchResultItemLayoutBinding, entity: SearchResult, position: Int) {
            binding.book = entity
            binding.root.setOnClickListener {
                // postValue hands the value to the main thread and does not set it right away, so
                // it can land after navigation has started.
                fragment.viewModel.searchResult.postValue(entity)
                fragment.navigate(R.id.action_search_result_to_detail)
            }
        }

        override fun createBinding(inflater: LayoutInflater, container: ViewGroup, viewType: Int): SearchResultItemLayoutBinding {
            // attachToParent is false because the RecyclerView attaches the item view itself.
            return SearchResultItemLayoutBinding.inflate(inflater, container, false)
        }
    }
}
