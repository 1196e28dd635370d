/*
 * Shows a list of Purify entries in a RecyclerView, fed from the ReaderViewModel shared across the
 * reader navigation graph. Tapping an entry opens its preview, passing the entry and the tapped
 * point. The list is observed in initView and observed again whenever an integer "result" appears
 * in this fragment's own back-stack saved state.
 */
package app.reader.inject

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import app.ui.PaddedDividerDecoration
import app.ui.adapter.PurifyAdapter
import app.ui.autoCleared
import app.ui3.navigateWithDirections
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerViewBinding
import cn.valtatra.reader.entity.bean.Point
import cn.valtatra.reader.model.entity.Purify
import cn.valtatra.reader.ui.reader.ReaderViewModel

class PurifyListFragment : ViewBindingHiltFragment<RecyclerViewBinding>() {

  var adapter by autoCleared<PurifyAdapter>()

  /**
   * Resolved on first use. getBackStackEntry throws if the reader graph is not on the back stack,
   * so this must only be read once the fragment is inside that graph.
   */
  private val backStackEntry by lazy {
    findNavController().getBackStackEntry(R.id.reader_graph)
  }

  // Scoped to the reader navigation graph, created through Hilt.
  val viewModel: ReaderViewModel by createViewModelLazy(
    ReaderViewModel::class,
    storeProducer = { backStackEntry.viewModelStore },
    factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
  )

  private fun onResultChanged(savedState: SavedStateHandle, int: Int?) {
    // Removing the key consumes the result, so the same value is not handled again.
    savedState.remove<Any>("result")
    observeList()
  }

  private fun onListChanged(list: List<Purify>?) {
    adapter.submitList(list)
  }

  override fun initView(savedInstanceState: Bundle?) {
    adapter = PurifyAdapter { entity: Purify, point: Point ->
      val direction = ReaderPurifyDirections.Companion.toPurifyPreviewAction(entity, point)
      navigateWithDirections(direction)
    }

    binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 54))
    binding.recycler.adapter = adapter

    // This is this fragment's own entry, not the graph-level one above, because the result is
    // written to this entry.
    val backStackEntry = findNavController().currentBackStackEntry
    backStackEntry?.savedStateHandle?.apply {
      getLiveData<Int>("result").observe(viewLifecycleOwner) {
        onResultChanged(this, it)
      }
    }

    observeList()
  }

  fun observeList() {
    // A missing argument or bundle counts as false.
    val tag = arguments?.getBoolean("tag") ?: false
    viewModel.getPurifyList(tag)
      .observe(viewLifecycleOwner, ::onListChanged)
  }
}
