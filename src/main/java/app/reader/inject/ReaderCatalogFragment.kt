/*
 * Shows the current book's chapter catalog as a list with a custom progress bar under the reader
 * menu. initView sets the parent's top-bar subtitle, the seek bar range, the chapter adapter and a
 * scroll listener. Both seek-bar moves and list scrolls go through onProgressChanged, which
 * resizes the bar and aligns the list. Tapping a chapter tells the shared ReaderViewModel to jump
 * there, then removes the parent menu fragment. The parent must be a ReaderMenuFragment, and
 * onDestroyView clears the subtitle again.
 */
package app.reader.inject

import cn.valtatra.reader.databinding.ReaderCatalogBinding
import android.os.Bundle
import android.util.TypedValue
import android.widget.SeekBar
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paint.ReaderPaint
import app.ui.adapter.ChapterAdapter
import cn.valtatra.reader.R
import cn.valtatra.reader.ui.reader.ReaderViewModel
import cn.valtatra.reader.widget.TopBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

@AndroidEntryPoint
class ReaderCatalogFragment : InjectedFragmentBase<ReaderCatalogBinding>(), SeekBar.OnSeekBarChangeListener {

    @Inject
    lateinit var paint: ReaderPaint

    /**
     * Scopes the view model to the R.id.reader_graph graph entry, so it is shared with the other screens in
     * that graph.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.reader_graph) }

    /**
     * Uses the graph entry's store with a Hilt factory, so all screens in the reader graph get the
     * same ReaderViewModel instance.
     */
    val viewModel by createViewModelLazy(
        ReaderViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    override fun initView(savedInstanceState: Bundle?) {
        val state = viewModel.markdownPublish.book.state
        // A state of 0 selects not_finished and any other value selects finished; both strings are
        // formatted with the chapter count.
        val subtitle = if (state == 0) R.string.not_finished else R.string.finished
        binding.paint = paint

        (parentFragment as ReaderMenuFragment).view?.findViewById<TopBar>(R.id.top)
            ?.subtitle = getString(subtitle, viewModel.markdownPublish.catalog.size)

        binding.progressSeekBar.setOnSeekBarChangeListener(this)
        // The maximum is the last chapter index, so the final chapter fills the bar. An empty
        // catalog gives -1.
        binding.progressSeekBar.max = viewModel.markdownPublish.catalog.size - 1

        binding.recycler.adapter = ChapterAdapter(viewModel.markdownPublish.book.current, paint) {
            viewModel.jumpToChapter(it)
            parentFragment?.let { fragment ->
                fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }.apply { submitList(viewModel.markdownPublish.catalog) }

        binding.recycler.addOnScrollListener(createScrollListener())
        // Posting waits for layout, so the visible item positions read in scrollToCurrentChapter
        // are available.
        binding.recycler.post { scrollToCurrentChapter() }
    }

    // Scrolls so that the current chapter sits roughly in the middle of the visible rows
    private fun scrollToCurrentChapter() {
        val manager = bindingOrNull?.recycler?.layoutManager as? LinearLayoutManager
        // For example, with rows 10 to 20 visible, half the span plus one is 6. With current
        // chapter 30, the target is 36, clamped to the last index, and scrolling it into view
        // leaves 30 near the middle.
        val position = (if (manager == null) 0
        else (manager.findLastVisibleItemPosition() - manager.findFirstVisibleItemPosition()) / 2 + 1) +
                viewModel.markdownPublish.book.current
        bindingOrNull?.recycler?.scrollToPosition(min(position, viewModel.markdownPublish.catalog.size - 1))
    }

    fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val position = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Feeds the last visible row in as progress with a null seek bar, so the bar
                // follows the list.
                onProgressChanged(null, position, false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (parentFragment as ReaderMenuFragment).view?.findViewById<TopBar>(R.id.top)
            ?.subtitle = ""
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
        // Returns early once the binding is gone.
        val height = bindingOrNull?.progressBar?.height ?: return
        val width = (binding.progressBackgroundView.width - 8 * offset)
        // For example, progress 50 of 100 on a 400px track gives 200px. The bar never gets
        // narrower than its own height.
        val percent = progress.toFloat() / binding.progressSeekBar.max * width

        binding.progressBar.updateLayoutParams { this.width = max(min(percent, width).toInt(), height) }
        val manager = binding.recycler.layoutManager as? LinearLayoutManager ?: return
        // Scrolls only when the last visible row differs, so a call from the scroll listener,
        // which passes that very position, does not scroll again.
        if (manager.findLastVisibleItemPosition() != progress) {
            manager.scrollToPositionWithOffset(progress, 0)
        }
    }

    /**
     * Dragging needs no start or stop handling; progress changes alone drive the bar and list.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
