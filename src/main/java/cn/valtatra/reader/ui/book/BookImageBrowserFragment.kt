/*
 * Shows a book's images in a two-column staggered grid and opens a focus dialog for the one
 * tapped. setupViews wires the toolbar and list, observeImages feeds the view model's image files
 * into the adapter, and each view holder sizes its tile from the file's pixel dimensions before
 * loading it. A tap or long press hands the file and tap location to onClicked, which navigates
 * with both.
 */
package cn.valtatra.reader.ui.book

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import base.BaseFragment
import base.BookImageBrowserFragmentArgs
import base.BookImageFocusDialogArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ImageItemLayoutBinding
import cn.valtatra.reader.databinding.RecyclerLayoutBinding
import cn.valtatra.reader.entity.bean.Point
import cn.valtatra.reader.viewmodel.BookInfoViewModel
import app.ui3.navigate
import util.ItemDiff
import app.ui.dpToPx as dp
import util.loadFile
import util.location
import util.setupDefaults
import java.io.File

class BookImageBrowserFragment : BaseFragment() {

    private val viewModel by viewModels<BookInfoViewModel>()
    private val navArgs by navArgs<BookImageBrowserFragmentArgs>()

    /**
     * Column width is the screen width minus 60dp, halved: a 1080px screen at density 3 gives
     * (1080 - 180) / 2 = 450px. Lazy, so resources are read only when the adapter is first used.
     */
    private val adapter by lazy {
        ImageAdapter((resources.displayMetrics.widthPixels - dp(60f)) / 2, ::onClicked)
    }

    override fun setupViews(instance: Bundle?) = binding<RecyclerLayoutBinding>().run {
        toolbar.setupWithNavController(findNavController())

        recycler.setupDefaults()
        val padding = dp(10f)
        recycler.setPadding(padding, padding, padding, padding)

        binding<RecyclerLayoutBinding>().recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding<RecyclerLayoutBinding>().recycler.adapter = adapter
    }

    /**
     * Each emitted list replaces the adapter's contents, and ListAdapter diffs it against the
     * previous list using ItemDiff. Observing with viewLifecycleOwner stops the updates once the
     * view is destroyed.
     */
    override suspend fun observeImages() = viewModel.bookImages(navArgs.book).observe(viewLifecycleOwner) {
        adapter.submitList(it)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the stored binding after the view hierarchy is gone, so the fragment keeps no
        // destroyed view.
        setBinding(null)
    }

    /**
     * The absolute path and the tap point become the dialog's navigation arguments. The dialog
     * uses the point to place and animate the enlarged image.
     */
    private fun onClicked(file: File, point: Point) {
        navigate(R.id.bookImageFocusDialog, BookImageFocusDialogArgs(file.absolutePath, point).toBundle())
    }

    private class ImageAdapter(private val width: Int, private val onClicked: (File, Point) -> Unit) :
        ListAdapter<File, ImageViewHolder>(ItemDiff.create<File>()) {

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            holder.bind(getItem(position), width, onClicked)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            return ImageViewHolder.create(parent)
        }
    }

    private class ImageViewHolder(private val binding: ImageItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(file: File, width: Int, onClicked: (File, Point) -> Unit) {
            // inJustDecodeBounds makes decodeFile read only the image size into outWidth and
            // outHeight, with no pixels allocated. For an unreadable file these stay non-positive.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.absolutePath, options)

            binding.imageView.updateLayoutParams {
                // The height keeps the image's aspect ratio at column width, so 450px wide with an
                // 800x1200 image gives 675px. coerceAtLeast(1) avoids dividing by zero when no
                // width was read. An image whose size cannot be read gets a square tile.
                this.height = if (options.outHeight > 0) width * options.outHeight / options.outWidth.coerceAtLeast(1) else width
            }
            binding.imageView.loadFile(file)
            binding.imageView.setOnClickListener { onClicked(file, it.location()) }
            // A long press acts like a tap, and performClick's result reports the long click as
            // handled.
            binding.imageView.setOnLongClickListener { binding.imageView.performClick() }
        }

        companion object {
            /**
             * Inflates without attaching to the parent, because RecyclerView adds item views
             * itself.
             */
            fun create(parent: ViewGroup): ImageViewHolder {
                return ImageViewHolder(
                    ImageItemLayoutBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }
}
