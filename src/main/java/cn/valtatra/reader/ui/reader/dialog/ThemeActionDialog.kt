/*
 * Shows a small menu for one theme passed in the navigation args, with the theme's preview image,
 * and grows the card out from the touch offset. setupViews binds the theme and builds a two-entry
 * menu. onReady then places and animates the card. It reads themeLayout.height, so it only places
 * the card well once the layout has been measured. Menu taps go to onMenuItemClicked: edit opens
 * the edit screen and delete removes the theme through the ReaderViewModel shared across
 * reader_graph.
 */
package cn.valtatra.reader.ui.reader.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import ui.base.BottomSheetAdapter
import app.ui3.navigateBack
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ThemeActionBinding
import cn.valtatra.reader.ui.reader.ReaderViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.image.loadImage as load
import javax.inject.Inject
import app.ui3.navigateWithDirections
import app.paint.ReaderPaint
import app.reader.support.BaseHiltFragment
import app.reader.support.ThemeActionDialogArgs
import app.reader.support.ThemeActionDialogDirections
import app.ui.ActivityTracker
import app.ui.autoCleared
import app.ui.dpToPx

@AndroidEntryPoint
class ThemeActionDialog : BaseHiltFragment<ThemeActionBinding>() {

    /**
     * Passed into the adapter so it can draw its menu rows.
     */
    @Inject lateinit var paint: ReaderPaint

    private var adapter: BottomSheetAdapter by autoCleared()

    private val viewModel: ReaderViewModel by hiltNavGraphViewModels(R.id.reader_graph)

    private val args by navArgs<ThemeActionDialogArgs>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ThemeActionBinding {
        return ThemeActionBinding.inflate(inflater, container, false)
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        adapter = BottomSheetAdapter(requireContext(), paint, ::onMenuItemClicked).apply {
            submitList(listOf(R.string.action_edit, R.string.action_more))
        }
        binding.theme = args.theme
        // A null or blank mipmap loads null instead of the URL, so the view gets no remote image.
        load(binding.imageView, if (args.theme.mipmap?.isNotBlank() == true) args.theme.mipmapUrl else null)
        // Themes with a negative uid get background 0, which clears the rounded dialog shape.
        binding.imageView.setBackgroundResource(if (args.theme.uid < 0) 0 else R.drawable.shape_dialog_round)
        binding.recycler.adapter = adapter
        // Tapping anywhere on the root closes the dialog.
        binding.root.setOnClickListener { navigateBack() }
    }

    override fun onReady() {
        // Place the theme card above the touch point while keeping it on screen, then scale it in from there
        val height = resources.displayMetrics.heightPixels - dpToPx(164f) - binding.themeLayout.height - ActivityTracker.statusBarHeight()
        // With offset.y 800 and 60 dp = 180 px, the margin is 800 − 300 − 180 = 320. A touch at y
        // 200 gives −280, which is clamped to 0.
        val margin = (args.offset.y.toInt() - binding.themeLayout.height - dpToPx(60f)).coerceAtLeast(0).coerceAtMost(height)
        binding.themeLayout.updateLayoutParams<ConstraintLayout.LayoutParams> { setMargins(0, margin, 0, 0) }
        binding.themeLayout.pivotX = args.offset.x
        // The pivot is the card's bottom edge, so the card grows upward toward the touch point.
        binding.themeLayout.pivotY = binding.themeLayout.height.toFloat()
        binding.themeLayout.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        binding.recycler.pivotX = args.offset.x
        binding.recycler.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
    }

    private fun onMenuItemClicked(res: Int) {
        when (res) {
            // "More" swaps the menu for the delete entry
            R.string.action_more -> adapter.submitList(listOf(R.string.action_delete))
            R.string.action_edit -> navigateWithDirections(ThemeActionDialogDirections.Companion.actionToThemeEdit(args.theme))
            // The dialog pops only after the LiveData from deleteTheme emits, and the observer
            // stops when the view is destroyed.
            R.string.action_delete -> viewModel.deleteTheme(args.theme).observe(viewLifecycleOwner) { popBackStack(-1) }
        }
    }
}
