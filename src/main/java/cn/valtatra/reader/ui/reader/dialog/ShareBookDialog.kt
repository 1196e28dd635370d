/*
 * Renders a shareable card for the finished book held in the ReaderViewModel shared across the
 * reader graph. The cover is loaded with Coil, and a dark muted palette swatch from it tints the
 * card and button. Tapping the share button draws the card into a square bitmap, hands it to the
 * view model and closes the dialog. Tapping the root view closes the dialog without sharing.
 */
package cn.valtatra.reader.ui.reader.dialog

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.palette.graphics.Palette
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ShareBookLayoutBinding
import cn.valtatra.reader.ui.reader.ReaderViewModel
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import app.ui.dpToPx
import dagger.hilt.android.AndroidEntryPoint
import app.image.loadImage as loadCover
import app.paint.ReaderPaint
import app.reader.support.ShareBookDialogBase
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class ShareBookDialog : ShareBookDialogBase<ShareBookLayoutBinding>() {

    @Inject
    lateinit var paint: ReaderPaint

    /**
     * Resolved on first access, so it needs the fragment to be attached to a nav controller that
     * has reader_graph on its back stack.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.reader_graph)
    }

    // The view model is shared with the navigation graph's back stack entry
    private val viewModel: ReaderViewModel by createViewModelLazy(
        ReaderViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    private fun extractPalette(drawable: Drawable) {
        // The drawable is rasterized at its intrinsic size. generate works asynchronously and
        // calls back with a Palette that may be null.
        Palette.from(drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)).generate {
            applyPalette(it)
        }
    }

    private fun applyPalette(palette: Palette?) {
        // If there is no palette or no dark muted swatch, the card keeps its default colors.
        val swatch = palette?.darkMutedSwatch ?: return

        // Swatches brighter than 0.5 luminance get white, others their title text color.
        // compositeColors lays this over the swatch rgb, so an opaque foreground replaces the
        // swatch color entirely.
        val foreground = if (ColorUtils.calculateLuminance(swatch.rgb) > 0.5) Color.WHITE else swatch.titleTextColor
        val color = ColorUtils.compositeColors(foreground, swatch.rgb)

        binding.swatch = swatch
        binding.shareLayout.backgroundTintList = ColorStateList.valueOf(color)
        binding.strokeView.backgroundTintList = ColorStateList.valueOf(swatch.bodyTextColor)
        binding.shareTimelineButton.backgroundTintList = ColorStateList.valueOf(color)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ShareBookLayoutBinding.inflate(inflater, container, false)

    private fun shareBook() {
        // The side is the screen width minus 40dp. For example, 1080px at density 3 gives 1080 −
        // 120 = 960px, the same height setupViews gives shareLayout.
        val size = resources.displayMetrics.widthPixels - dpToPx(40.0f)
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        binding.shareLayout.draw(Canvas(bitmap))

        viewModel.cacheBitmap(bitmap)
        dismissAllowingStateLoss()
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        view.setOnClickListener { dismissAllowingStateLoss() }

        binding.book = viewModel.markdownPublish.book
        binding.typeface = paint.typeface

        binding.shareLayout.updateLayoutParams {
            // Sets the card's height to the same value as the bitmap side in shareBook.
            height = resources.displayMetrics.widthPixels - dpToPx(40.0f)
        }

        binding.nicknameText.text = viewModel.contentKey
        // Formats the finished date as Chinese year, month and day, without zero padding.
        binding.dateText.text = SimpleDateFormat("yyyy年M月d日", Locale.getDefault())
            .format(viewModel.markdownPublish.book.finished)

        val request = ImageRequest.Builder(requireContext())
            .data(viewModel.markdownPublish.book.cover)
            .allowHardware(false)
            .target(object : Target {
                // The cover is loaded a second time into coverImage through loadCover, and the
                // palette comes from the drawable Coil decoded here.
                override fun onSuccess(result: Drawable) {
                    binding.coverImage.run {
                        loadCover(viewModel.markdownPublish.book.cover)
                    }
                    extractPalette(result)
                }
            }).build()

        Coil.imageLoader(requireContext()).enqueue(request)

        binding.shareTimelineButton.setOnClickListener {
            shareBook()
        }
    }

    /**
     * Nothing more is needed here, because setupViews does all the setup.
     */
    override fun onReady() {}
}
