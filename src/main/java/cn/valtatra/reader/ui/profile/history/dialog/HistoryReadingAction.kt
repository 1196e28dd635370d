/*
 * Shows a pop-up panel for one reading-history record: its book summary and a menu, placed and
 * scaled in near the touch offset given in the navigation arguments. Deleting takes two taps: the
 * first swaps the menu for a confirming item, and only that item asks the view model to delete the
 * record. On success it sends the book id back as a fragment result and dismisses; on failure it
 * shows the error message.
 */
package cn.valtatra.reader.ui.profile.history.dialog

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.api.ResourceStatus
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookBackupActionBinding as HistoryReadingActionBinding
import cn.valtatra.reader.ui.profile.history.HistoryViewModel
import app.history.HistoryReadingFragment
import app.image.loadImage
import kotlin.math.min
import app.history.nav.HistoryReadingActionArgs
import app.history.nav.HistoryReadingBaseFragment
import app.history.nav.ReadingNavDirections
import app.ui3.navigateWithDirections
import ui.base.BottomSheetAdapter
import app.ui.disableItemAnimations
import app.ui.dpToPx
import app.ui.showTipForFragment

class HistoryReadingAction : HistoryReadingBaseFragment<HistoryReadingActionBinding>() {

  private val viewModel: HistoryViewModel by viewModels()

  private val args: HistoryReadingActionArgs by navArgs()
  private val adapter: BottomSheetAdapter by lazy {
    BottomSheetAdapter(requireContext(), null) { onMenuItemClicked(it) }
  }

  override fun initView(savedInstanceState: Bundle?) {
    // The menu starts with the delete item alone; its entries are string resource ids, which
    // onMenuItemClicked matches against.
    var menu = listOf(R.string.action_delete)
    // Every use of args.record.book asserts non-null, so a record without a book throws here.
    binding.coverImage.loadImage(args.record.book!!.cover)
    binding.titleText.text = "%s · %s".format(args.record.book!!.name, args.record.title)
    binding.authorText.text = args.record.book!!.author
    binding.bookSummaryLayout.setOnClickListener {
      // The panel is dismissed before navigating, allowing state loss so the dismissal still goes
      // through after state is saved.
      dismissAllowingStateLoss()
      val book = args.record.book!!
      navigateWithDirections(ReadingNavDirections.Companion.toDirections(book))
    }
    binding.recycler.disableItemAnimations()
    binding.recycler.adapter = adapter.apply { submitList(menu) }
    binding.root.setOnClickListener { dismiss() }
  }

  override fun onPostInit() {
    val maxViewHeight = resources.displayMetrics.heightPixels - dpToPx(255f)
    // Top margin is the touch y less 143 dp, capped so 255 dp of screen stays below it; if those
    // come to 429 and 765 px on a 2000 px screen, a touch at y 1800 gives 1371, clamped to 1235.
    val actionViewY = min(args.offset.y.toInt() - dpToPx(143f), maxViewHeight)
    binding.bookSummaryLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
      setMargins(0, actionViewY, 0, 0)
    }
    binding.bookSummaryLayout.pivotX = args.offset.x
    binding.bookSummaryLayout.pivotY = binding.bookSummaryLayout.height.toFloat()
    binding.bookSummaryLayout.animate().scaleX(1f).scaleY(1f).setDuration(300).start()

    binding.recycler.pivotX = args.offset.x
    binding.recycler.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
  }

  private fun onMenuItemClicked(position: Int) {
    when (position) {
      // Second tap: delete the record and observe the result for this view's lifetime; statuses
      // other than success and failure are ignored.
      R.string.action_IO -> {
        viewModel.deleteRecord(args.record).observe(viewLifecycleOwner) {
          when (it.status) {
            ResourceStatus.SUCCESS -> {
              // Sends the book id, which may be null, under "result", keyed by the HistoryReadingFragment
              // class name.
              setFragmentResult(HistoryReadingFragment::class.java.simpleName, Bundle().apply { putString("result", args.record.book?.id) })
              dismiss()
            }
            ResourceStatus.FAILURE -> showTipForFragment(it.message)
            else -> {}
          }
        }
      }

      // the first item only reveals the confirming item
      R.string.action_delete -> {
        adapter.submitList(listOf(R.string.action_IO))
      }
    }
  }
}
