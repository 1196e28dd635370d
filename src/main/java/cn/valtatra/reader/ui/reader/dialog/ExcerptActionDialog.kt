/*
 * Shows a tapped excerpt in a pop-up card with a one-item menu, and removes that excerpt through
 * the reader's shared view model once the user confirms. setupViews binds the paint and the
 * excerpt, fills the menu and lets a tap on the background navigate back. onReady reads the card's
 * measured height, so it relies on layout having run. It then places the card near the tap offset
 * and animates both the card and the menu to scale 1.
 */
package cn.valtatra.reader.ui.reader.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.api.ResourceStatus
import ui.base.BottomSheetAdapter as ItemAdapter
import app.ui3.navigateBack
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ExcerptActionBinding
import cn.valtatra.reader.ui.reader.ReaderViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.paint.ReaderPaint
import app.reader.support.ExcerptActionDialogArgs
import app.reader.support.ExcerptActionDialogBase
import app.ui.disableItemAnimations
import app.ui.dpToPx
import app.ui.showTipForFragment

@AndroidEntryPoint
class ExcerptActionDialog : ExcerptActionDialogBase<ExcerptActionBinding>() {

    @Inject
    lateinit var paint: ReaderPaint

    /**
     * Resolving this entry throws if reader_graph is not on the back stack, so this dialog must
     * be opened from the reader pager.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.reader_graph) }
    /**
     * Both the store and the Hilt factory come from the reader_graph entry, so removal acts on the
     * view model the reader screens share, not on a copy owned by this dialog.
     */
    private val viewModel: ReaderViewModel by createViewModelLazy(
        ReaderViewModel::class,
        { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )
    private val args: ExcerptActionDialogArgs by navArgs()
    /**
     * Built on first use in setupViews; clicks come back to onMenuItemClicked as the string
     * resource id of the tapped item.
     */
    private val adapter by lazy { ItemAdapter(requireContext(), paint, ::onMenuItemClicked) }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ExcerptActionBinding = ExcerptActionBinding.inflate(inflater, container, false)

    // The first tap swaps in a follow-up item; tapping that one removes the excerpt.
    private fun onMenuItemClicked(menuItemId: Int) {
        when (menuItemId) {
            R.string.delete -> {
                adapter.submitList(listOf(R.string.do_nothing_help))
            }
            else -> {
                // The result is observed with viewLifecycleOwner, so updates stop once the
                // dialog's view is destroyed.
                viewModel.removeExcerpt(args.excerpt.content, args.excerpt.chapterIndex)
                    .observe(viewLifecycleOwner) {
                        // A null value or any status other than success or failure does nothing,
                        // which leaves the dialog open while the removal is still running.
                        when (it?.status) {
                            ResourceStatus.SUCCESS -> dismiss()
                            // A missing failure message shows as an empty tip.
                            ResourceStatus.FAILURE -> showTipForFragment(it?.message.orEmpty())
                            else -> {}
                        }
                    }
            }
        }
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        val menu = listOf(R.string.delete)
        binding.paint = paint
        binding.excerpt = args.excerpt
        binding.recycler.disableItemAnimations()
        binding.recycler.adapter = adapter.apply { submitList(menu) }
        binding.root.setOnClickListener { navigateBack() }
    }

    override fun onReady() {
        // This is the lowest top margin allowed: the card's height plus 132dp must fit below it,
        // which keeps the menu on screen. For example, a 2000px screen at density 3 with a 300px
        // card gives 2000 - 396 - 300 = 1304.
        val popUpMarginTop = resources.displayMetrics.heightPixels - dpToPx(132f) - binding.excerptLayout.height
        // The card's bottom edge lands 20dp below offset.y, capped by the limit above. For
        // example, y = 500 with a 300px card and 60px for 20dp gives min(260, 1304) = 260.
        val marginTop = minOf(args.offset.y.toInt() - binding.excerptLayout.height + dpToPx(20f), popUpMarginTop)
        val params = (binding.excerptLayout.layoutParams as ConstraintLayout.LayoutParams)
        binding.excerptLayout.layoutParams = params.apply { setMargins(0, marginTop, 0, 0) }
        // The pivot sits at the tap's x and at the card's bottom edge, so the card grows upward
        // from near the tap.
        binding.excerptLayout.pivotX = args.offset.x
        binding.excerptLayout.pivotY = binding.excerptLayout.height.toFloat()
        binding.excerptLayout.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        // Only pivotX is set here, so the list scales out horizontally from the tap's x.
        binding.recycler.pivotX = args.offset.x
        binding.recycler.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
    }
}
