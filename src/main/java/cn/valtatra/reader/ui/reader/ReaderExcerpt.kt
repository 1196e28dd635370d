/*
 * Lists the reader's excerpts from a view model scoped to the reader navigation graph and shows an
 * empty view when there are none. It refreshes both whenever a value is posted under the REFRESH
 * key of that view model's saved state. Tapping an excerpt either bookmarks it and closes the
 * containing fragment, or opens an action dialog for it at the given point.
 */
package cn.valtatra.reader.ui.reader

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ExcerptAdapter
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ReaderExcerptBinding
import cn.valtatra.reader.entity.bean.Point
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.reader.widget.RVLinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.paint.ReaderPaint
import app.reader.inject.ReaderExcerptFragmentBase
import app.reader.inject.ReaderFragmentDirections
import app.ui3.navigateWithDirections
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared

@AndroidEntryPoint
class ReaderExcerpt: ReaderExcerptFragmentBase<ReaderExcerptBinding>() {
  @Inject
  lateinit var paint: ReaderPaint

  private val viewModel: ReaderViewModel by hiltNavGraphViewModels(R.id.reader_graph)
  private var adapter by autoCleared<ExcerptAdapter>()

  override fun initView(savedInstanceState: Bundle?) {
    adapter = ExcerptAdapter(paint, ::clicked)

    binding.paint = paint
    binding.recycler.layoutManager = RVLinearLayoutManager(requireContext(), RecyclerView.VERTICAL)
    binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 54))
    binding.recycler.adapter = adapter.apply { submitList(viewModel.markdownPublish.excerptList) }

    binding.emptyView.isVisible = viewModel.markdownPublish.excerptList.isEmpty()

    // Any posted value triggers a refresh; this resubmits a copy of the list, unlike the first
    // submit, which hands over the view model's own list.
    viewModel.savedStateHandle.getLiveData<Int>("REFRESH").observe(viewLifecycleOwner) {
      binding.emptyView.isVisible = viewModel.markdownPublish.excerptList.isEmpty()
      (binding.recycler.adapter as? ExcerptAdapter)?.submitList(viewModel.markdownPublish.excerptList.toList())
    }
  }

  private fun clicked(excerpt: Excerpt, point: Point?) {
    // Without a point, the excerpt becomes the bookmark and the parent fragment is removed through
    // its own manager, which also closes this list.
    if (point == null) {
      viewModel.setBookmark2(excerpt)
      parentFragment?.let { it.parentFragmentManager.beginTransaction().remove(it).commit() }
    } else {
      navigateWithDirections(ReaderFragmentDirections.Companion.toExcerptActionDialog(excerpt, point))
    }
  }
}
