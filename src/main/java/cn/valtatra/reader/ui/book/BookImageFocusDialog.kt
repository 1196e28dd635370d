/*
 * Shows one image enlarged above a two-item menu, placed near where it was tapped. setupView reads
 * the file's dimensions, fits the image to the screen width, shrinks it when the image and menu
 * would not fit, and sets its top margin from the tap point. startAnimations then scales both
 * views to full size around the tap.
 */
package cn.valtatra.reader.ui.book

import adapter.MenuAdapter
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.navArgs
import base.BaseDialog
import base.BookImageFocusDialogArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ImageFocusLayoutBinding
import app.ui.dpToPx as dp
import util.loadPath

class BookImageFocusDialog : BaseDialog() {

    private val args by navArgs<BookImageFocusDialogArgs>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, instance: Bundle?): ImageFocusLayoutBinding {
        return ImageFocusLayoutBinding.inflate(LayoutInflater.from(context), container, false)
    }

    override fun setupView(view: View, instance: Bundle?) {
        val items = listOf(R.string.image_setup_cover, R.string.image_save_to_photo)

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(args.path, options)
        // This is the image height at the screen width less 40dp, keeping the aspect ratio: 960px
        // wide with an 800x1200 image gives 1440px.
        var imageViewHeight = (resources.displayMetrics.widthPixels - dp(40f)) * options.outHeight / options.outWidth

        // Space left above the image and the menu; shrink the image when both do not fit
        val freeSpace = resources.displayMetrics.heightPixels - imageViewHeight - dp((items.size + 1) * 53f + 40f)
        // The menu reserve is (2 + 1) * 53 + 40 = 199dp, which is 597px at density 3. On a
        // 2340px-tall screen, 2340 - 1440 - 597 = 303, so the height stays.
        if (freeSpace < 0) {
            imageViewHeight = resources.displayMetrics.heightPixels - dp((items.size + 1) * 53f + 40f)
        }

        viewBinding<ImageFocusLayoutBinding>().run {
            imageView.loadPath(args.path, 16f)
            // Scaling grows the image upward from its bottom edge.
            imageView.pivotY = imageViewHeight.toFloat()
            imageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                width = options.outWidth * imageViewHeight / options.outHeight
                height = imageViewHeight
                // The top margin puts the image's bottom about 20dp below the tap, clamped between
                // 0 and freeSpace. A shrunk image has negative freeSpace and so gets 0.
                setMargins(
                    0,
                    (args.point.y.toInt() - imageViewHeight + dp(20f)).coerceAtMost(freeSpace).coerceAtLeast(0),
                    0,
                    0
                )
            }

            recycler.adapter = MenuAdapter(requireContext()) { item ->
                onItemSelected(item)
            }.apply { submitList(items) }
            root.setOnClickListener { dismiss() }
        }
    }

    override fun startAnimations() {
        viewBinding<ImageFocusLayoutBinding>().run {
            // The image and the menu share the tap's x as pivot, so both grow out from the tapped
            // column over 300ms.
            imageView.pivotX = args.point.x
            imageView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start()

            recycler.pivotX = args.point.x
            recycler.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start()
        }
    }
}
