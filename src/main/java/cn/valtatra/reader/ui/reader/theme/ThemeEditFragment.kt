/*
 * Edits the theme object from the navigation args in place: its name, four colors and an optional
 * background image. onClick records which color view was tapped in selectedViewId and opens a
 * picker. onColorChanged writes the result to the matching field. A picked image is decoded and
 * fed to Palette, which overwrites all four colors at once. After each change binding.theme is
 * reassigned so the views show the edited values. save writes the theme through a ReaderViewModel
 * scoped to this fragment and leaves once the result arrives.
 */
package cn.valtatra.reader.ui.reader.theme

import cn.valtatra.reader.databinding.ThemeEditBinding
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.palette.graphics.Palette
import cn.valtatra.reader.R
import cn.valtatra.reader.ui.reader.ReaderViewModel
import colorpicker.ColorPickerDialog
import dagger.hilt.android.AndroidEntryPoint
import reader.theme.ThemeEditArgs
import reader.theme.ThemeEditFragmentHiltBase
import app.image.loadImage as load
import javax.inject.Inject
import app.paint.ReaderPaint
import app.ui.tryOrShowTip as safeRun
import app.ui.showTipForFragment

@AndroidEntryPoint
class ThemeEditFragment : ThemeEditFragmentHiltBase<ThemeEditBinding>(), View.OnClickListener {

    @Inject lateinit var paint: ReaderPaint

    /**
     * Holds the tapped view id until the picker calls back. Any other id leaves the colors
     * untouched.
     */
    private var selectedViewId: Int? = null

    private val viewModel: ReaderViewModel by viewModels()

    private val args by navArgs<ThemeEditArgs>()

    /**
     * Created as a property initializer, because result launchers must be registered before the
     * fragment is created.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) return@registerForActivityResult
        val bytes = try {
            requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            // If reading fails, a tip is shown and the theme's image and colors stay as they were.
            showTipForFragment(e.message ?: "")
            return@registerForActivityResult
        }
        try {
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes?.size ?: 0)
                ?: throw IllegalArgumentException()
            // The image URI is stored only after a successful decode, so a bad file never replaces
            // the current image.
            args.theme.mipmap = uri.toString()
            load(binding.backgroundView, uri)
            extractPalette(bitmap)
        } catch (e: Exception) {
            showTipForFragment(e.message ?: "")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.context = this
        binding.typeface = paint.typeface
        binding.theme = args.theme
        binding.themeNameEdit.setText(args.theme.name)
        // Only themes with owner set to true can be renamed.
        binding.themeNameEdit.isEnabled = args.theme.owner
        if (!args.theme.mipmap.isNullOrBlank()) {
            load(binding.backgroundView, args.theme.mipmapUrl)
        }
        binding.useMipmapButton.setOnClickListener { pickImage() }
        binding.cancelButton.setOnClickListener { findNavController().popBackStack() }
        binding.saveButton.setOnClickListener { save() }
    }

    // Opens a color picker for the tapped color view; the picked color is applied in onColorChanged
    override fun onClick(v: View?) {
        selectedViewId = v?.id
        val initialColor = when (v?.id) {
            R.id.background_view -> args.theme.background
            R.id.foreground_view -> args.theme.foreground
            R.id.content_view -> args.theme.content
            R.id.control_view -> args.theme.control
            else -> return
        }
        ColorPickerDialog()
            .setTitle(R.string.theme_color_title)
            .setInitialColor(initialColor)
            .setRadius(16f)
            .setOnColorSelected { _, color -> onColorChanged(color) }
            .show(childFragmentManager, ColorPickerDialog::class.java.simpleName)
    }

    private fun onColorChanged(color: Int) {
        when (selectedViewId) {
            R.id.background_view -> args.theme.background = color
            R.id.foreground_view -> args.theme.foreground = color
            R.id.content_view -> args.theme.content = color
            R.id.control_view -> args.theme.control = color
        }
        // Reassigns the same mutated object so the binding shows the new color.
        binding.theme = args.theme
    }

    private fun save() {
        val name = binding.themeNameEdit.text.toString()
        // A blank or whitespace-only name stops the save, moves focus to the field and shows a
        // tip.
        if (name.isBlank()) {
            binding.themeNameEdit.requestFocusFromTouch()
            showTipForFragment(getString(R.string.message_theme_name_unset))
            return
        }
        args.theme.name = name
        showLoading(true)
        // The loading state stays on until the LiveData from createOrUpdateTheme emits, then the
        // screen closes.
        viewModel.createOrUpdateTheme(args.theme).observe(viewLifecycleOwner) {
            showLoading(false)
            findNavController().popBackStack()
        }
    }

    // Derives the theme colors from the picked background image
    private fun extractPalette(bitmap: Bitmap) {
        // generate runs asynchronously and delivers its result through the callback. An image
        // without a dominant swatch leaves the colors unchanged.
        Palette.from(bitmap).generate { palette ->
            if (palette == null) return@generate
            val dominantSwatch = palette.dominantSwatch ?: return@generate
            // Luminance below 0.5 counts as dark. Pure black (0.0) is dark and pure white (1.0) is
            // light.
            val isDarkTheme = ColorUtils.calculateLuminance(dominantSwatch.rgb) < 0.5
            // If the vibrant or muted swatch is missing, the dominant swatch stands in for it.
            val vibrantSwatch = palette.vibrantSwatch ?: dominantSwatch
            val mutedSwatch = palette.mutedSwatch ?: dominantSwatch
            args.theme.background = dominantSwatch.titleTextColor
            args.theme.foreground = ColorUtils.compositeColors(dominantSwatch.rgb, if (isDarkTheme) mutedSwatch.rgb else vibrantSwatch.rgb)
            args.theme.content = dominantSwatch.bodyTextColor
            // Dark images blend the control color with the vibrant swatch, light ones with the
            // muted swatch. This is the reverse of the choice made for the foreground.
            args.theme.control = if (isDarkTheme) {
                ColorUtils.compositeColors(dominantSwatch.bodyTextColor, vibrantSwatch.rgb)
            } else {
                ColorUtils.compositeColors(dominantSwatch.bodyTextColor, mutedSwatch.rgb)
            }
            binding.theme = args.theme
        }
    }

    private fun pickImage() = safeRun {
        imagePicker.launch(arrayOf("image/*"))
    }
}
