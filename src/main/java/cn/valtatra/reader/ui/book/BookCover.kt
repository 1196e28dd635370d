/*
 * Shows a grid of candidate cover images for a book and lets the user save one as its cover,
 * either by tapping a grid item or by picking an image from the device through the toolbar menu.
 * initView builds the adapter with a size from computeCoverSize, which also sets spanCount before
 * the grid layout manager reads it. Covers come from the activity-scoped view model's observeKeys
 * stream, except for local books, which only get the empty text. Both selection paths end in
 * updateStoragePath followed by a success tip.
 */
package cn.valtatra.reader.ui.book

import cn.valtatra.reader.databinding.RecyclerBinding
import adapter.BookCoverAdapter
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.api.Resource
import app.api.ResourceStatus
import app.book.navigation.BookCoverArgs
import app.book.navigation.BookCoverFragmentBase
import cn.valtatra.reader.R
import cn.valtatra.reader.widget.RVGridLayoutManager
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import app.util.ext.launchOnLifecycle
import app.ui.AutoClearedValueException
import app.ui.autoCleared
import app.ui.dpToPx
import app.ui.pxToDp
import app.ui.tryOrShowTip as safeRun
import app.ui.setNavigationBarPadding
import app.ui.showTipForFragment

class BookCover : BookCoverFragmentBase<RecyclerBinding>() {

    /**
     * Scoped to the activity, so every fragment of this activity that asks for it gets the same
     * instance.
     */
    private val viewModel by activityViewModels<DataStorageViewModel>()

    private val args by navArgs<BookCoverArgs>()

    private var adapter by autoCleared<BookCoverAdapter>()
    /**
     * Set by computeCoverSize; if the adapter survives and that method is skipped, the previous
     * value is reused for the layout manager.
     */
    private var spanCount = 3

    /**
     * Registered during construction as the Activity Result API requires; the result is the chosen
     * content Uri, or null when the user cancels.
     */
    private val coverPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { resource ->
        onCoverPicked(resource)
    }

    private fun onCoverPicked(uri: Uri?) {
        // A cancelled pick changes nothing and shows no tip.
        if (uri == null) {
            return
        }

        viewModel.updateStoragePath(args.book, uri.toString())
        showTipForFragment(getString(R.string.download_cover_success))
    }

    /**
     * Every menu item opens the picker; the item is not inspected and the click is always reported
     * handled.
     */
    private fun onToolbarItemClick(item: MenuItem): Boolean {
        pickCover()

        return true
    }

    // Fits as many 99dp columns as the screen allows (at least 3) and sizes each cover to fill its column
    private fun computeCoverSize(): Size {
        val metrics = resources.displayMetrics

        // Being local, it takes precedence over the imported dpToPx here and keeps unrounded Float
        // pixels.
        fun dpToPx(it: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, metrics)
        }

        // Integer division, e.g. a 411dp wide screen gives 4 columns.
        spanCount = pxToDp(metrics.widthPixels) / 99
        val sidePadding = dpToPx(16f)
        val peekNext = dpToPx(24f)
        val itemWidth = dpToPx(99F)
        val available = metrics.widthPixels.toFloat()
        // With density 2.625 and 1080px width: (260+63)*4+42 ≈ 1333 > 1080, so it drops to 3; only
        // one column is ever removed.
        if (available < (itemWidth + peekNext) * spanCount + sidePadding) {
            spanCount -= 1
        }

        spanCount = spanCount.coerceAtLeast(3)
        // Continuing the example: (1080-42-63*3)/3 = 283px wide and 283*1.4 → 396px tall.
        return ((metrics.widthPixels - sidePadding - peekNext * spanCount) / spanCount).let {
            Size(it.toInt(), (it * 1.4F).toInt())
        }
    }

    private fun observeCovers() {
        // Local books observe nothing, so the grid stays empty.
        if (args.book.isLocal) {
            binding.emptyText.visibility = View.VISIBLE
            return
        }
        viewModel.observeKeys(args.book).observe(viewLifecycleOwner) { onCoversStateChanged(it) }
    }

    private fun onCoversStateChanged(resource: Resource<List<String>>) {
        val status = resource.status
        // While loading only the bar changes; the list and empty text keep their last state.
        setBarVisible(status == ResourceStatus.LOADING)
        if (status !== ResourceStatus.LOADING) {
            // Null counts as empty, and the data is submitted either way.
            binding.emptyText.visibility = if (resource.data.isNullOrEmpty()) View.VISIBLE else View.GONE
            adapter.submitList(resource.data)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The auto-cleared adapter throws until it has been set for the current view
        val hasAdapter = try {
            adapter
            true
        } catch (e: AutoClearedValueException) {
            false
        }
        if (!hasAdapter) {
            // The click callback receives a string from the grid and stores it exactly like a
            // picked Uri.
            adapter = BookCoverAdapter(computeCoverSize()) {
                viewModel.updateStoragePath(args.book, it)
                showTipForFragment(getString(R.string.download_cover_success))
            }
        }

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.inflateMenu(R.menu.menu_book_cover)
        binding.toolbar.setOnMenuItemClickListener(this::onToolbarItemClick)
        binding.emptyText.text = getString(R.string.cover_picker_empty)

        binding.recycler.setNavigationBarPadding()
        dpToPx(10F).let { binding.recycler.setPadding(it, it, it, it) }
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        // Relies on computeCoverSize having set spanCount first.
        binding.recycler.layoutManager = RVGridLayoutManager(requireContext(), spanCount)
        binding.recycler.adapter = adapter
        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) { observeCovers() }
    }

    /**
     * safeRun is the import alias of tryOrShowTip; the MIME filter limits the picker to images.
     */
    private fun pickCover() = safeRun {
        coverPicker.launch("image/*")
    }
}
