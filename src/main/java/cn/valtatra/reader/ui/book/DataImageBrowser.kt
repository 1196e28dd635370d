/*
 * Shows a book's images in a two-column staggered grid and opens a preview when one is tapped. The
 * list comes from DataStorageViewModel.observeImageFiles for the book in the navigation arguments
 * and is observed with the view lifecycle owner. The adapter is kept through autoCleared and is
 * only built when none is set. A tap navigates with the book, the tapped data and its area.
 */
package cn.valtatra.reader.ui.book

import android.os.Bundle
import adapter.ImageAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.book.navigation.DataImageBrowserArgs
import app.book.navigation.HiltImageBrowserFragment
import app.ui.navigation.ImagePreviewArgs
import app.ui.AutoClearedValueException
import app.ui.autoCleared
import app.ui.disableItemAnimations
import app.ui.dpToPx
import app.ui3.navigate
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DataImageBrowser : HiltImageBrowserFragment<RecyclerBinding>() {

    private var adapter: ImageAdapter by autoCleared()

    private val navArgs: DataImageBrowserArgs by navArgs()

    private val viewModel: DataStorageViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // Screen width in pixels, used to size each grid cell.
        val width = resources.displayMetrics.widthPixels

        // Reading the autoCleared adapter throws AutoClearedValueException when no value is held,
        // so the catch serves as a presence check.
        val adapterMissing = try {
            adapter
            false
        } catch (e: AutoClearedValueException) {
            true
        }
        if (adapterMissing) {
            // Cell width is the screen width minus 60dp of gaps, halved for two columns. For
            // example, 1080px at density 3 gives (1080 − 180) / 2 = 450px.
            adapter = ImageAdapter(
                width = (width - dpToPx(20F * 3)) / 2,
                callback = { data, area ->
                    navigate(
                        R.id.action_imageBrowser_to_imagePreview,
                        ImagePreviewArgs(navArgs.book, data, area).toBundle()
                    )
                }
            )
        }
        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.disableItemAnimations()
        binding.recycler.setPadding(dpToPx(10F), dpToPx(10F), dpToPx(10F), dpToPx(10F))
        binding.recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recycler.adapter = adapter
        // The observer is tied to viewLifecycleOwner, so updates stop once the fragment's view is
        // destroyed.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.observeImageFiles(navArgs.book).observe(viewLifecycleOwner) {
                // Each emitted list replaces the adapter's contents through submitList.
                adapter.submitList(it)
            }
        }
    }

}
