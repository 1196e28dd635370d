/*
 * Shows storage figures for the book passed in the navigation arguments, and offers three actions:
 * clearing its cache, and opening catalog rebuilding or the image browser. The figures arrive as a
 * list of integers, either from the view model's LiveData or from a list kept in its saved state.
 * Both routes go through updateDataLabels.
 */
package cn.valtatra.reader.ui.book

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.DataManageLayoutBinding
import cn.valtatra.reader.viewmodel.BookViewModel
import app.ui3.navigate
import base.BaseBindingFragment
import base.DataManageFragmentArgs
import base.DataManageFragmentDirections
import kotlinx.coroutines.launch

class DataManageFragment: BaseBindingFragment<DataManageLayoutBinding>() {
    private val navArgs by navArgs<DataManageFragmentArgs>()
    private val viewModel by viewModels<BookViewModel>()

    private fun onDataChanged(data: List<Int>?) {
        updateDataLabels(data)
    }

    private fun onClearCacheClick(view: View) {
        // Clearing also drops the stored list, so a later setupViews cannot restore figures from
        // before the clear. Observing again then fetches new figures.
        viewModel.clearCache(navArgs.book)
        viewModel.savedStateHandle.remove<Any>("data")
        lifecycleScope.launch { observeData() }
    }

    private fun onRebuildCatalogClick(view: View) {
        val action = DataManageFragmentDirections.toRebuildCatalog(navArgs.book)
        navigate(action)
    }

    private fun onImageBrowserClick(view: View) {
        val action = DataManageFragmentDirections.toImageBrowser(navArgs.book)
        navigate(action)
    }

    /**
     * Slot 0 enables Clear cache and fills the cache label. Slot 1 above zero shows the image
     * group. Slot 2 fills the file label. Slot 3 picks the extension label and shows the catalog
     * group only when it equals 1.
     */
    private fun updateDataLabels(data: List<Int>?) {
        // index 3 is read below, so four entries are needed
        if (data == null || data.size < 4) {
            return
        }

        // Any value other than 0 or 1, negatives included, falls through to .MP.
        binding.fileTypeLabel.text = when(data[3]) {
            0 -> ".EPUB"
            1 -> ".TXT"
            else -> ".MP"
        }

        // update visibility
        binding.imageGroup.visibility = if (data[1] > 0) View.VISIBLE else View.GONE
        binding.catalogGroup.visibility = if (data[3] == 1) View.VISIBLE else View.GONE
        binding.clearCacheButton.isEnabled = data[0] > 0

        // update labels
        binding.fileDataLabel.text = String.format("%.2fMB", data[2] / 1000f / 1024f)
        // Like the file label, the size is divided by 1000 then by 1024. For example, 2048000
        // becomes 2048, then 2.0, and prints as 2.00MB.
        binding.cacheDataLabel.text = String.format("%.2fMB", data[0] / 1000f / 1024f)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = getString(R.string.data_manage_title, navArgs.book.name)
        binding.browserImageButton.setOnClickListener(this::onImageBrowserClick)
        binding.rebuildCatalogButton.setOnClickListener(this::onRebuildCatalogClick)
        binding.clearCacheButton.setOnClickListener(this::onClearCacheClick)

        if (viewModel.savedStateHandle.contains("data")) {
            updateDataLabels(viewModel.savedStateHandle.get<List<Int>>("data"))
        }
    }

    override suspend fun observeData() {
        viewModel.getBookDataSpace(navArgs.book).observe(viewLifecycleOwner, this::onDataChanged)
    }
}
