/*
 * Lists report reasons for a book review and sends the report chosen in the adapter. Each
 * submission goes through CommunityViewModel.postComment with the review id from the navigation
 * arguments. The loading bar shows while the request runs, failures appear as a tip, and success
 * shows a confirmation and leaves the screen.
 */
package cn.valtatra.reader.ui.community

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.adapter4.ReportAdapter
import app.api.ResourceStatus
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.showTipForFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerBinding
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import community.BookReviewReportArgs
import community.BookReviewReportFragmentBase

class BookReviewReport : BookReviewReportFragmentBase<RecyclerBinding>() {
  private val viewModel by viewModels<CommunityViewModel>()
  private val args by navArgs<BookReviewReportArgs>()
  private var adapter by autoCleared<ReportAdapter>()

  override fun initView(savedInstanceState: Bundle?) {
    adapter = ReportAdapter { reason, content ->
      viewModel.postComment(args.id, reason, content).observe(viewLifecycleOwner) {
        // The bar is shown only during LOADING and hidden for every other status.
        setBarVisible(it.status == ResourceStatus.LOADING)
        when (it.status) {
          // A null error message shows an empty tip.
          ResourceStatus.FAILURE -> showTipForFragment(it.message ?: "")
          ResourceStatus.SUCCESS -> {
            showTipForFragment(getString(R.string.book_review_report_report_success))
            // Leaves the report screen once the report is accepted.
            findNavController().popBackStack()
          }
          else -> {}
        }
      }
    }
    binding.toolbar.setupWithNavController(findNavController())
    binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
    binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
    binding.recycler.adapter = adapter
  }
}
