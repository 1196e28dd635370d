/*
 * Shows book search results in a recycler view, sharing the search view model owned by the parent
 * fragment. When the view is built, it reuses the list adapter if one exists or creates it, then
 * observes the shared query. Each new query is saved in the fragment's arguments and sent, by the
 * navigation type argument, to one of three view-model searches. Every result resource then drives
 * the progress bar, the empty or error text and the adapter's list.
 */
package app.search

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.BookInfoAdapter
import app.api.Resource
import app.api.ResourceStatus
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui3.BindingFragment
import app.ui3.navigateWithDirections
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerViewBinding
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.ui.search.SearchViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy

class SearchResult2 : BindingFragment<RecyclerViewBinding>() {

    /**
     * Scoped to the parent fragment, so this page reads the same query and search state as its
     * parent.
     */
    private val viewModel by viewModels<SearchViewModel>(ownerProducer = { requireParentFragment() })
    private val navArgs by navArgs<SearchArgs>()
    private var adapter by autoCleared<BookInfoAdapter>()

    override fun initView(savedInstanceState: Bundle?) {

        // 视图重建时复用已有的适配器
        val hasAdapter = try {
            // Reading an unset auto-cleared value throws AutoClearedValueException, so this read
            // only tests whether an adapter already exists.
            adapter
            true
        } catch (e: AutoClearedValueException) {
            false
        }
        if (!hasAdapter) {
            adapter = BookInfoAdapter {
                // When a book or record came in the arguments, a tapped result is passed on with
                // it, together with the previous back stack entry's destination id, or 0 when
                // there is none.
                if (navArgs.book != null || navArgs.record != null) {
                    val currentDestinationId =
                        findNavController().let { it.previousBackStackEntry?.destination?.id ?: 0 }
                    navigateWithDirections(SearchDirections.Companion.toBook(navArgs.book, navArgs.record, it),
                        currentDestinationId)
                } else {
                    // Without a book or record, the tap is reported as search feedback before book
                    // info opens.
                    viewModel.uploadSearchFeedback(it)
                    navigateWithDirections(SearchDirections.Companion.toBookInfo(it))
                }
            }
        }
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0 && itemCount > 0) {
                    // bindingOrNull is used because the adapter can outlive the view that
                    // registered this observer.
                    bindingOrNull?.recycler?.scrollToPosition(0)
                }
            }
        })

        binding.recycler.addItemDecoration(
            PaddedDividerDecoration(requireContext(), 20))
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter

        // 查询关键词变动
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.query.observe(viewLifecycleOwner) { query ->
                val arguments = arguments
                // The last handled query is kept in the arguments, so an emission equal to it is
                // skipped. For example, after "abc" is searched and stored, a later "abc" triggers
                // no new search.
                if (arguments?.get("query") == query) { return@observe }

                arguments?.putString("query", query)
                search(query)
            }
        }
    }

    private fun search(query: String) {
        // Any type other than these three starts no search.
        when (navArgs.type) {
            "polymeric" -> viewModel.searchByKey(query)
                .observe(viewLifecycleOwner) { books -> showBooks(books) }
            "binding" -> {
                // This branch ignores the query text and searches by the name and author of the
                // book, else of the record's book, using an empty string when both are missing.
                viewModel.searchByNameAndAuthor(
                    navArgs.book?.name ?: navArgs.record?.book?.name ?: "",
                    navArgs.book?.author ?: navArgs.record?.book?.author ?: ""
                ).observe(viewLifecycleOwner) { books -> showBooks(books) }
            }
            "official" -> viewModel.search(query)
                .observe(viewLifecycleOwner) { books -> showBooks(books) }
        }
    }

    private fun showBooks(resource: Resource<List<BookInfo>>) {
        // The progress bar is visible only while the status is LOADING.
        setBarVisible(resource.status == ResourceStatus.LOADING)
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // A successful but null or empty result shows the empty message and still submits
                // that list, which clears the old rows.
                binding.emptyText.isVisible = resource.data.isNullOrEmpty()
                binding.emptyText.text = getString(R.string.search_empty)
                adapter.submitList(resource.data)
            }
            ResourceStatus.FAILURE -> {
                // A failure leaves the current list in place and shows the resource's message
                // instead.
                binding.emptyText.isVisible = true
                binding.emptyText.text = resource.message
            }
            else -> {}
        }
    }


    companion object {}
}
