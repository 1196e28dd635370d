/*
 * Lists a catalog's chapters in a RecyclerView and opens the next developer screen when one is
 * tapped. It shares one DeveloperViewModel with the other fragments of the developer_graph back
 * stack entry. A change of source triggers a delayed catalog query, the resulting chapters are
 * handed to the adapter, and the loading flag shows a progress bar only while the list is still
 * empty. Tapping a row writes the chosen chapter into the shared view model before navigating.
 */
package developer

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.PaddedDividerDecoration
import app.ui.DiffCallbacks
import app.ui.setNavigationBarPadding
import app.ui3.navigateWithDirections
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.CatalogItemLayoutBinding
import cn.valtatra.reader.databinding.RecyclerViewLayoutBinding
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import cn.valtatra.transcode.entity.Chapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.base.BindingListAdapter

class DeveloperCatalogChaptersFragment: HiltFeatureFragment<RecyclerViewLayoutBinding>() {

    // R.id.developer_graph
    private val lazyOfBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.developer_graph) }

    // The view model is scoped to the navigation graph's back stack entry
    private val viewModel by createViewModelLazy(
        DeveloperViewModel::class,
        storeProducer = { lazyOfBackStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), lazyOfBackStackEntry) }
    )

    /**
     * The adapter keeps a reference to this fragment so that its click handler can reach the
     * shared view model and the navigation call.
     */
    private val adapter by lazy { ChapterAdapter(this) }

    override fun initView(bundle: Bundle?) {
        binding.root.setNavigationBarPadding()

        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0, false))
        binding.recycler.adapter = adapter

        // The bar needs both an empty adapter and an active load, so reloading over an existing
        // list never covers it with the bar.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.loadingBar.isVisible = adapter.isEmpty() && loading
        }

        viewModel.chapters.observe(viewLifecycleOwner) { chapters ->
            adapter.submitList(chapters)
        }

        // Each emission of source launches its own coroutine in the fragment's lifecycle scope,
        // which waits 250 ms on the main thread before asking the view model to query the catalog.
        viewModel.source.observe(viewLifecycleOwner) {
            lifecycleScope.launch(Dispatchers.Main) {
                delay(250)
                viewModel.queryCatalog()
            }
        }
    }

    /**
     * Binds Chapter rows, compared through DiffCallbacks.chapterItemCallback, into
     * CatalogItemLayoutBinding views.
     */
    class ChapterAdapter(private val fragment: DeveloperCatalogChaptersFragment) : BindingListAdapter<Chapter, CatalogItemLayoutBinding>(DiffCallbacks.chapterItemCallback) {

        private fun onItemClick(entity: Chapter, v: View) {
            // The selected chapter is stored in the view model scoped to developer_graph before
            // navigating, so the next screen reads it from that same instance.
            fragment.viewModel.chapter.value = entity
            fragment.navigateWithDirections(DeveloperDirections.Companion.actionFourth())
        }

        override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): CatalogItemLayoutBinding {
            return CatalogItemLayoutBinding.inflate(inflater, parent, false)
        }

        override fun bind(binding: CatalogItemLayoutBinding, entity: Chapter, position: Int) {
            binding.vipView.isVisible = entity.vip
            binding.chapterText.text = entity.name
            // Chapters whose url is blank are drawn fainter and smaller: url "" gives alpha 0.4 at
            // 12.8sp, while any non-blank url gives alpha 0.9 at 16sp.
            binding.chapterText.alpha = if (entity.url.isNotBlank()) 0.9f else 0.4f
            binding.chapterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (entity.url.isBlank()) 12.8f else 16f)
            // The listener is set again on every bind, so a recycled view always reports the
            // chapter it currently shows.
            binding.root.setOnClickListener { v -> onItemClick(entity, v) }
        }
    }
}
