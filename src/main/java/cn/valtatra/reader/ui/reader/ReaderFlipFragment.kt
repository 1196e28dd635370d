/*
 * Shows a two-column grid offering the horizontal and vertical page-flip modes. A tapped card
 * writes its Flip into the reader preferences through the view model. The highlighted card then
 * follows the stored flip value coming back from the preferences flow, not the tap itself.
 */
package cn.valtatra.reader.ui.reader

import cn.valtatra.reader.databinding.RecyclerBinding
import app.ui.adapter.FlipAdapter
import android.os.Bundle
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import cn.valtatra.reader.R
import cn.valtatra.reader.db.serializer.ReaderProperty
import cn.valtatra.reader.model.reader.Flip
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import app.ui.autoCleared
import app.ui.dpToPx
import app.ui.setNavigationBarPadding
import app.reader.inject.ReaderFlipFragmentBase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map

class ReaderFlipFragment : ReaderFlipFragmentBase<RecyclerBinding>() {
    /**
     * Scoped to the reader_graph navigation graph, so this instance is shared with the other
     * destinations in that graph rather than owned by this fragment.
     */
    private val viewModel by hiltNavGraphViewModels<ReaderViewModel>(R.id.reader_graph)
    private var adapter by autoCleared<FlipAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        // Two columns of cards, each at a 16:9 ratio
        val width = (resources.displayMetrics.widthPixels - dpToPx(60f)) / 2
        // Integer arithmetic: if the screen is 1080 px wide and dpToPx(60f) gives 180, width is
        // 450 and height is 800. Only height is passed to the adapter.
        val height = width * 16 / 9

        adapter = FlipAdapter((height)) {
            viewModel.setReaderProperty(ReaderProperty.flip, it)
        }.apply {
            submitList(listOf(Flip.horizontal(), Flip.vertical()))
        }

        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recycler.setNavigationBarPadding()
        val padding = dpToPx(10f)
        binding.recycler.setPadding(padding, padding, padding, padding)
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter

        // Runs on the view lifecycle, so collection ends with the view. distinctUntilChangedBy
        // stops edits to other preference fields from setting the selection again.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.preferencesStore.data.distinctUntilChangedBy {
                it.flip
            }.map {
                it.flip
            }.collectLatest {
                adapter.setSelectedPosition(it)
            }
        }
    }
}
