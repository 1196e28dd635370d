/*
 * Shows image files in a list whose rows keep a fixed width and take their height from the file's
 * own aspect ratio. The ratio is read from a header-only decode before CoverImageAdapter loads the
 * image. Taps are turned into long clicks, so both gestures reach callback with the file path and
 * the view's rectangle from getRectF.
 */
package adapter

import android.graphics.BitmapFactory
import android.graphics.RectF
import androidx.core.view.updateLayoutParams
import app.ui.DiffCallbacks
import app.util.ext.getRectF
import cn.valtatra.reader.databinding.ImageItemLayoutBinding as ImageItemBinding
import java.io.File
import app.ui3.BindingListAdapter
import reader.pagesnap.CoverImageAdapter

class ImageAdapter(private val width: Int, val callback: (String, RectF) -> Unit) : BindingListAdapter<File, ImageItemBinding>(DiffCallbacks.fileCallback()) {
    override fun bindItem(binding: ImageItemBinding, data: File, position: Int) {
        // Bounds-only decoding fills outWidth and outHeight without allocating a bitmap; both are
        // left at -1 when the file cannot be decoded.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(data.absolutePath, options)

        binding.imageView.updateLayoutParams {
            // Keeps the aspect ratio: width 300 with a 600x900 image gives 450; the floors
            // avoid dividing by zero and a negative height when decoding fails.
            height = this@ImageAdapter.width * options.outHeight.coerceAtLeast(0) / options.outWidth.coerceAtLeast(1)
        }
        CoverImageAdapter.loadImage(binding.imageView, data)

        // Redirects a tap to the long-click listener below, so tap and long press behave the same.
        binding.imageView.setOnClickListener {
            it.performLongClick()
        }

        binding.imageView.setOnLongClickListener {
            callback(data.absolutePath, it.getRectF())
            // Returning true consumes the long click.
            true
        }
    }
}
