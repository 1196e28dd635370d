/*
 * Shows a paged list of read records in a RecyclerView, fed from
 * HistoryViewModel.getReadRecords(false), and navigates through HistoryDirections.toReadingAction
 * when an item is tapped. The adapter is kept in an auto-cleared property and reused when the view
 * is rebuilt while it still holds a value. A load-state listener drives both the loading state and
 * an empty-list message. The list reloads whenever the parent fragment posts a result under this
 * class's simple name.
 */
package app.history

import cn.valtatra.reader.databinding.RecyclerViewBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.paging.LoadState
import app.readrecord.adapter.ReadRecordAdapter
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.disableItemAnimations
import app.ui3.navigateWithDirections
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.Point
import cn.valtatra.reader.entity.bean.ReadRecord
import cn.valtatra.reader.ui.profile.history.HistoryViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import cn.valtatra.reader.widget.ktx.addLoadStateListener
import kotlinx.coroutines.flow.collectLatest

class HistoryReadingFragment : HiltHistoryReadingBase<RecyclerViewBinding>() {
  private val viewModel: HistoryViewModel by viewModels()
  private var adapter: ReadRecordAdapter by autoCleared()

  override fun initView(savedInstanceState: Bundle?) {
    // Create the adapter only when the auto-cleared value holds none
    val adapterCleared = try {
      // Reading the property throws AutoClearedValueException when it holds nothing, which the
      // catch turns into true.
      adapter
      false
    } catch (e: AutoClearedValueException) {
      true
    }
    if (adapterCleared) {
      adapter = ReadRecordAdapter { book: ReadRecord, point: Point ->
        navigateWithDirections(HistoryDirections.Companion.toReadingAction(book, point))
      }
    }

    adapter.addLoadStateListener(viewLifecycleOwner) {
      // The listener can fire after the view is gone, so it returns early instead of touching
      // binding.
      if (bindingOrNull == null) return@addLoadStateListener
      showLoading(it.refresh is LoadState.Loading && adapter.isEmpty())

      binding.emptyText.apply {
        // Visibility is decided before the text is assigned below, so it depends on the text the
        // view already held from the layout or an earlier event. If that text was blank, the first
        // empty result keeps the message hidden.
        visibility = if (it.refresh is LoadState.NotLoading && adapter.isEmpty() &&
          binding.emptyText.text.isNotBlank()
        ) View.VISIBLE else View.GONE
        text = getString(R.string.no_read_record_found)
      }
    }

    binding.recycler.disableItemAnimations()
    binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
    binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
    binding.recycler.adapter = adapter

    // Reload the list when the parent fragment posts a result for this page
    parentFragment?.setFragmentResultListener(HistoryReadingFragment::class.java.simpleName) { key, _ ->
      if (key != HistoryReadingFragment::class.java.simpleName) return@setFragmentResultListener
      // The result bundle is unused; refresh() reloads the pages from the paging source.
      adapter.refresh()
    }

    repeatOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) {
      // This is the same collection as the finished list but with false as the flag. collectLatest
      // drops a pending submitData when newer PagingData arrives.
      viewModel.getReadRecords(false).collectLatest { data -> adapter.submitData(data) }
    }
  }
}
