/*
 * Shows a dialog for one read record passed in the navigation args, with the book's summary and a
 * one-item action list. Choosing that action uploads the record through the view model. Success
 * posts a fragment result with the book id and dismisses, and failure shows a tip. Tapping the
 * root dismisses, and tapping the summary dismisses and opens book detail. onPostInit places the
 * summary near the given offset and scales both views to full size.
 */
package cn.valtatra.reader.ui.profile.history.dialog

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.api.Resource
import app.api.ResourceStatus
import ui.base.BottomSheetAdapter
import app.book.navigation.BookDetailArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ReadFinishedFocusLayoutBinding as HistoryFinishedActionBinding
import cn.valtatra.reader.ui.profile.history.HistoryViewModel
import app.history.HistoryFinishedFragment
import app.image.loadImage as load
import kotlin.math.min
import app.history.nav.HistoryFinishedActionArgs
import app.history.nav.HistoryFinishedBaseFragment
import app.ui3.navigate
import app.ui.autoCleared
import app.ui.dpToPx
import app.ui.disableItemAnimations
import app.ui.showTipForFragment

class HistoryFinishedAction: HistoryFinishedBaseFragment<HistoryFinishedActionBinding>() {

    private val viewModel by viewModels<HistoryViewModel>()

    private val args by navArgs<HistoryFinishedActionArgs>()

    private var adapter by autoCleared<BottomSheetAdapter>()

    /**
     * The unused View parameter lets this be passed as a click listener method reference.
     */
    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onResultChanged(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // The result key is HistoryFinishedFragment's simple class name. "result" holds
                // the book id, or null when the record has no book.
                HistoryFinishedFragment::class.java.simpleName.apply {
                    val bundle = Bundle()
                    bundle.putString("result", args.record.book?.id)
                    setFragmentResult(this, bundle)
                }

                dismiss()
            }
            // Any other status does nothing.
            ResourceStatus.FAILURE -> showTipForFragment(resource.message)
            else -> {}
        }
    }

    private fun onSummaryClick(view: View) {
        dismiss()
        // Requires record.book to be non-null, or the !! throws.
        navigate(R.id.nav_book_detail, BookDetailArgs(args.record.book!!).toBundle())
    }

    private fun onItemClicked(id: Int) {
        when (id) {
            // id of the single action item
            2131820869 -> {
                // Each click calls uploadRecord again and observes the result for the view's
                // lifetime.
                viewModel.uploadRecord(args.record).observe(viewLifecycleOwner) {
                    onResultChanged(it)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Holds the same id that onItemClicked matches, so a click on this item reaches the upload
        // branch.
        val items = listOf(2131820869)
        adapter = BottomSheetAdapter(requireContext(), null, this::onItemClicked)

        binding.apply {
            // book summary
            coverImage.load(args.record.book!!.cover)
            // For example, name "Dune" and minutes 42 give "Dune · 42".
            titleText.text = "${args.record.book!!.name} \u00b7 ${args.record.minutes}"

            summaryText.text = args.record.book!!.author
            bookSummaryLayout.setOnClickListener(this@HistoryFinishedAction::onSummaryClick)

            // actions
            bookSummaryRecycler.apply {
                disableItemAnimations()
                adapter = this@HistoryFinishedAction.adapter.apply { submitList(items) }
            }

            root.setOnClickListener(this@HistoryFinishedAction::onDismissClick)
        }
    }

    override fun onPostInit() {
        // If screen height is 2000 px and dpToPx(255f) is 510, the cap is 1490.
        val maxMargin = resources.displayMetrics.heightPixels - dpToPx(255f)
        // The margin is the offset y minus 143 dp, and it can go negative. With offset y 1800 and
        // 286 px it would be 1514, so the cap of 1490 applies.
        val topMargin = min(args.offset.y.toInt() - dpToPx(143f), maxMargin)

        binding.apply {
            bookSummaryLayout.layoutParams =
                (bookSummaryLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(0, topMargin, 0, 0)
                }

            // The summary grows from the offset's x and its own bottom edge over 300 ms.
            bookSummaryLayout.pivotX = args.offset.x
            bookSummaryLayout.pivotY = bookSummaryLayout.height.toFloat()
            bookSummaryLayout.animate().scaleX(1f).scaleY(1f).setDuration(300).start()

            // Only pivotX is set here, so the recycler keeps its default vertical pivot.
            bookSummaryRecycler.pivotX = args.offset.x
            bookSummaryRecycler.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
        }
    }
}
