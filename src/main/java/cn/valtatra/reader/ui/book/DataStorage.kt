/*
 * Storage and reading-statistics screen for one book passed in the navigation arguments. Three
 * buttons navigate to the cover, image browser and catalog rebuild screens, each handed the same
 * book. Reading time, speed and storage sizes come from view-model observables, and
 * updateStorageViews applies any storage result to the visibility, enabled state and size texts.
 */
package cn.valtatra.reader.ui.book

import cn.valtatra.reader.databinding.BookDataStorageBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.book.navigation.BookCoverArgs
import app.book.navigation.DataImageBrowserArgs
import app.book.navigation.DataRebuildCatalogArgs
import app.book.navigation.DataStorageArgs
import app.book.navigation.HiltStorageFragment
import app.ui3.navigate
import ext.formatDuration
import cn.valtatra.reader.R
import cn.valtatra.reader.model.book.BookStorageSpace

class DataStorage : HiltStorageFragment<BookDataStorageBinding>() {

    private val viewModel by viewModels<DataStorageViewModel>()

    private val args by navArgs<DataStorageArgs>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = args.book.name

        binding.editCoverButton.setOnClickListener {
            navigate(R.id.action_dataStorageFragment_to_bookCoverFragment, BookCoverArgs(args.book).toBundle())
        }
        binding.browserImageButton.setOnClickListener {
            navigate(R.id.action_dataStorageFragment_to_dataImageBrowserFragment, DataImageBrowserArgs(args.book).toBundle())
        }
        binding.rebuildCatalogButton.setOnClickListener {
            navigate(R.id.action_dataStorageFragment_to_dataRebuildCatalogFragment, DataRebuildCatalogArgs(args.book).toBundle())
        }
        binding.clearCacheButton.setOnClickListener {
            // The click observes observeStorage for the book and refreshes the same views as the
            // initial storage observer.
            viewModel.observeStorage(args.book).observe(viewLifecycleOwner) {
                updateStorageViews(it)
            }
        }

        viewModel.observeLatestRecord(args.book).observe(viewLifecycleOwner) {
            // The observed record's time only decides whether to show the placeholder; the text
            // shown is taken from the book in the arguments.
            binding.readingTimeText.text = if (it.time <= 0) getString(R.string.wait_to_calculation) else args.book.time.formatDuration()
            binding.averageSpeedText.text = if (it.time <= 0) getString(R.string.wait_to_calculation) else getString(R.string.book_speed, args.book.speedInt)
        }
        viewModel.observeStorageSpace(args.book).observe(viewLifecycleOwner) {
            updateStorageViews(it)
        }
    }

    private fun updateStorageViews(space: BookStorageSpace) {
        // The catalog group appears only when rebuilding is allowed, and the image group only with
        // a positive image size.
        binding.catalogGroup.visibility = if (space.allowRebuilt) View.VISIBLE else View.GONE
        binding.imageGroup.visibility = if (space.imageSpace > 0) View.VISIBLE else View.GONE
        binding.clearCacheButton.isEnabled = space.cacheSpace > 0
        // Sizes are divided by 1000 then 1024: a totalSpace of 2048000 gives 2048 then 2.0, shown
        // as "2.00MB".
        binding.fileDataText.text = "%.2fMB".format(space.totalSpace / 1000F / 1024F)
        binding.cacheDataText.text = "%.2fMB".format(space.cacheSpace / 1000F / 1024F)
    }
}
