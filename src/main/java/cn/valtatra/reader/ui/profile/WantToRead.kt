/*
 * Shows a paged list of wanted books: ProfileViewModel.pagingData is collected into
 * BookWantAdapter, and tapping an item navigates to that item's book route. A load-state listener
 * drives the loading indicator and the empty hint from the refresh state and the item count.
 * Collection starts in onViewLaunched after a short delay, while the adapter and view setup happen
 * in onViewCreated.
 */
package cn.valtatra.reader.ui.profile

import adapters.BookWantAdapter
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.ui3.navigate
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerBinding
import cn.valtatra.reader.widget.ktx.bindLifecycle
import common.SpaceItemDecoration
import app.ui.autoCleared
import common.setupRecycler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import screens.BaseRecyclerFragment
import screens.BookRoute

/**
 * 想读的书
 */
class WantToRead : BaseRecyclerFragment() {
    private val viewModel: ProfileViewModel by viewModels()
    private var adapter: BookWantAdapter by autoCleared()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // 列表
        adapter = BookWantAdapter {
            navigate(BookRoute.create(it.book))
        }
        // Example: refresh Loading with no items sets loading true; refresh Loading with items
        // already shown keeps loading false, so the list stays visible during a refresh. The empty
        // hint's visibility reads the text before it is set at the end of this callback, so each
        // pass uses whatever text the view held when it began.
        adapter.addLoadStateListener { loadState ->
            // the binding may already be cleared
            if (_binding == null) return@addLoadStateListener
            // 加载中状态
            loading = loadState.refresh is LoadState.Loading && adapter.isEmpty()
            // 显示空图
            binding.emptyText.isVisible =
                loadState.refresh is LoadState.NotLoading && adapter.isEmpty() && binding.emptyText.text.isNotBlank()
            // base empty hint
            binding.emptyText.text = getString(R.string.want_empty)
        }

        // topBar
        binding.toolbar.setupWithNavController(findNavController())
        // list
        binding.recycler.setupRecycler()
        binding.recycler.addItemDecoration(SpaceItemDecoration(requireContext(), 20))
        binding.recycler.bindLifecycle(viewLifecycleOwner)
        binding.recycler.adapter = adapter
    }

    /**
     * collectLatest cancels an unfinished submitData when a newer PagingData arrives; onStart
     * waits 300 ms before the flow is collected, so the first page is requested only after that
     * pause.
     */
    override suspend fun onViewLaunched() {
        // short delay before the first page is collected
        viewModel.pagingData.onStart { delay(300L) }.collectLatest { adapter.submitData(it) }
    }

}
