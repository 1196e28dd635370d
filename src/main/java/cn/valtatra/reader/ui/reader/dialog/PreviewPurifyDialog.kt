/*
 * Shows a purify rule in a pop-up card near the tap point, with a one-item menu that removes the
 * rule through the reader's shared view model. setupViews creates the adapter and styles the icon
 * and text by whether the rule is a regex. onReady places the card from its measured height and
 * animates the card and the list to scale 1.
 */
package cn.valtatra.reader.ui.reader.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ui.base.BottomSheetAdapter as ItemAdapter
import app.ui3.navigateBack
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.PreviewPurifyLayoutBinding
import cn.valtatra.reader.ui.reader.ReaderViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.paint.ReaderPaint
import app.reader.support.PreviewPurifyDialogArgs
import app.reader.support.PreviewPurifyDialogBase
import app.ui.autoCleared
import app.ui.dpToPx
import app.ui.resolveAttrData as resolveAttrColor

@AndroidEntryPoint
class PreviewPurifyDialog : PreviewPurifyDialogBase<PreviewPurifyLayoutBinding>() {

    @Inject
    lateinit var paint: ReaderPaint

    private val args: PreviewPurifyDialogArgs by navArgs()
    /**
     * Resolving this entry throws if reader_graph is not on the back stack, so the dialog only
     * works when opened from the reader.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.reader_graph) }
    private val viewModel: ReaderViewModel by createViewModelLazy(
        ReaderViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )
    /**
     * This is assigned in setupViews, so menu clicks can only be handled after that has run.
     */
    private var adapter: ItemAdapter by autoCleared()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): PreviewPurifyLayoutBinding = PreviewPurifyLayoutBinding.inflate(inflater, container, false)

    // The first tap swaps in a follow-up item; tapping that one removes the rule.
    private fun onMenuItemClicked(menuItemId: Int) {
        when (menuItemId) {
            R.string.delete -> adapter.submitList(listOf(R.string.do_nothing_help))
            else -> {
                // The removal is not observed, so the dialog closes right away without waiting for
                // a result or showing a failure.
                viewModel.removePurify(args.purify)
                popBackStack(-1)
            }
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        val menus = listOf(R.string.delete)

        adapter = ItemAdapter(requireContext(), paint, ::onMenuItemClicked).apply { submitList(menus) }
        // Regex rules use colorPrimary for both the icon and the text, and plain-text rules use
        // colorOnSurface.
        val color =
            requireContext().resolveAttrColor(if (args.purify.isRegex) R.attr.colorPrimary else R.attr.colorOnSurface)

        binding.purify = args.purify
        binding.iconView.setImageResource(if (args.purify.isRegex) R.drawable.ic_rule_purify_regex else R.drawable.ic_rule_purify_text)
        binding.iconView.imageTintList = ColorStateList.valueOf(color)

        // Plain-text rules are drawn with strike-through and regex patterns are drawn without it.
        binding.contentText.paint.isStrikeThruText = !args.purify.isRegex
        binding.contentText.setTextColor(color)

        binding.recycler.adapter = adapter
        binding.root.setOnClickListener { navigateBack() }
    }

    override fun onReady() {
        // This is the lowest top margin allowed, reserving 184dp below the card for the menu. For
        // example, a 2000px screen at density 3 with a 300px card gives 2000 - 552 - 300 = 1148.
        val popUpMarginTop = resources.displayMetrics.heightPixels - dpToPx(184f) - binding.purifyLayout.height
        // The card's bottom edge sits 60dp above offset.y. For example, y = 1000 with a 300px card
        // and 180px for 60dp gives min(520, 1148) = 520, so the card spans 520 to 820.
        val marginTop = minOf(args.offset.y.toInt() - binding.purifyLayout.height - dpToPx(60f), popUpMarginTop)
        val params = (binding.purifyLayout.layoutParams as ConstraintLayout.LayoutParams)
        binding.purifyLayout.layoutParams = params.apply { setMargins(0, marginTop, 0, 0) }
        // The pivot is at the tap's x and the card's bottom edge, so the card grows upward toward
        // the tap.
        binding.purifyLayout.pivotX = args.offset.x
        binding.purifyLayout.pivotY = binding.purifyLayout.height.toFloat()
        binding.purifyLayout.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        // Only pivotX is changed, so the list keeps its default vertical pivot while it scales.
        binding.recycler.pivotX = args.offset.x
        binding.recycler.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
    }
}
