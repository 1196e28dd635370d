/*
 * Shows a paged list of read records in a RecyclerView, feeding the adapter from
 * HistoryViewModel.getReadRecords(true). Tapping an item navigates with the record and its Point
 * through HistoryDirections.toFinishedAction. The adapter lives in an auto-cleared property and is
 * reused if it still holds a value when the view is built again. The list reloads whenever the
 * parent fragment posts a result under this class's simple name.
 */
package app.history

import cn.valtatra.reader.databinding.RecyclerViewBinding
import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.paging.LoadState
import app.readrecord.adapter.ReadFinishedAdapter
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.disableItemAnimations
import app.ui3.navigateWithDirections
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import cn.valtatra.reader.entity.bean.Point
import cn.valtatra.reader.entity.bean.ReadRecord
import cn.valtatra.reader.ui.profile.history.HistoryViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import cn.valtatra.reader.widget.ktx.addLoadStateListener
import kotlinx.coroutines.flow.collectLatest

class HistoryFinishedFragment : HiltReadingFragmentBase<RecyclerViewBinding>() {
  private val viewModel: HistoryViewModel by viewModels()
  private var adapter: ReadFinishedAdapter by autoCleared()

  override fun initView(savedInstanceState: Bundle?) {
    // Create the adapter only when the auto-cleared value holds none
    val adapterCleared = try {
      // Reading an empty auto-cleared value throws AutoClearedValueException, so the catch is what
      // marks the adapter as missing.
      adapter
      false
    } catch (e: AutoClearedValueException) {
      true
    }
    if (adapterCleared) {
      adapter = ReadFinishedAdapter { book: ReadRecord, point: Point ->
        navigateWithDirections(HistoryDirections.Companion.toFinishedAction(book, point))
      }
    }

    // The loading state shows only while a refresh runs on an empty list, so refreshing over
    // visible items keeps them on screen.
    adapter.addLoadStateListener(viewLifecycleOwner) { showLoading(it.refresh is LoadState.Loading && adapter.isEmpty()) }

    binding.recycler.disableItemAnimations()
    binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
    binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
    binding.recycler.adapter = adapter

    // Reload the list when the parent fragment posts a result for this page
    parentFragment?.setFragmentResultListener(HistoryFinishedFragment::class.java.simpleName) { key, _ ->
      if (key != HistoryFinishedFragment::class.java.simpleName) return@setFragmentResultListener
      // The result bundle is ignored; only the key matters, and refresh() reloads the pages from
      // the paging source.
      adapter.refresh()
    }

    repeatOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) {
      // collectLatest cancels a pending submitData when newer PagingData arrives, so only the
      // latest stream feeds the adapter.
      viewModel.getReadRecords(true).collectLatest { data -> adapter.submitData(data) }
    }
  }
}
