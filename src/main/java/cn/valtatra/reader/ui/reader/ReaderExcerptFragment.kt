/*
 * Shows the current book's excerpts as a vertical, divided list and handles taps on them. The
 * adapter is built from the injected paint and the clicked callback. The list first comes from the
 * book held by the view model shared across the reader graph, and is submitted again whenever the
 * "REFRESH" saved-state entry changes. A tap with no point deletes the excerpt and closes the
 * parent fragment; a tap with a point opens the excerpt screen.
 */
package cn.valtatra.reader.ui.reader

import android.os.Bundle
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ReaderExcerptBinding
import cn.valtatra.reader.entity.bean.Point
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.reader.ui.reader.adapter.ExcerptAdapter
import cn.valtatra.reader.widget.RVLinearLayoutManager
import app.ui3.navigate
import javax.inject.Inject
import theme.Paint
import ui.BaseFragment
import ui.ExcerptDirections
import util.DividerDecoration
import app.ui.autoCleared

class ReaderExcerptFragment : BaseFragment() {

    @Inject
    lateinit var paint: Paint

    // Shared with the other screens of the reader navigation graph
    private val viewModel by hiltNavGraphViewModels<ReaderViewModel>(R.id.reader_graph)

    private var adapter by autoCleared<ExcerptAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        adapter = ExcerptAdapter(paint, ::clicked)
        binding<ReaderExcerptBinding>().paint = paint

        binding<ReaderExcerptBinding>().recycler.layoutManager = RVLinearLayoutManager(requireContext(), RecyclerView.VERTICAL)
        binding<ReaderExcerptBinding>().recycler.addItemDecoration(DividerDecoration(requireContext(), 54))
        binding<ReaderExcerptBinding>().recycler.adapter = adapter.apply { submitList(viewModel.book().excerptList) }

        // The emitted Int is ignored: any change to REFRESH just reloads the book's excerpt list.
        viewModel.savedStateHandle().getLiveData<Int>("REFRESH").observe(viewLifecycleOwner) {
            val adapter = binding<ReaderExcerptBinding>().recycler.adapter as? ExcerptAdapter
            // Passes a new copy made by toList, not the same list instance handed over in
            // initView.
            adapter?.submitList(viewModel.book().excerptList.toList())
        }
    }

    /**
     * A null point is read as a delete request. The parent fragment is removed through its own
     * parent's manager, because it is that manager which holds it.
     */
    private fun clicked(excerpt: Excerpt, point: Point?) {
        if (point == null) {
            viewModel.deleteExcerpt(excerpt)
            parentFragment?.let { p -> p.parentFragmentManager.beginTransaction().remove(p).commit() }
        } else {
            navigate(ExcerptDirections.toExcerpt(excerpt, point))
        }
    }
}
