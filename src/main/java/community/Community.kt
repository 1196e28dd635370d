/*
 * Shows a paged list of book reviews with pull-to-refresh. The review adapter is built in the
 * initializer, and a collector started there at the CREATED state feeds each paging snapshot from
 * the view model into it. initView attaches the same adapter to the recycler and links the refresh
 * gesture to an adapter reload. It then watches the adapter's load states to end the refresh
 * indicator once a reload stops.
 */
package community

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.paging.LoadState
import app.adapter4.CommentAdapter as BookReviewAdapter
import app.book.navigation.BookDetailArgs
import app.markdown.style.DividerDecoration
import app.ui.autoCleared
import app.ui3.navigate
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.CommunityBinding
import cn.valtatra.reader.ui.community.CommunityViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import dagger.hilt.android.AndroidEntryPoint
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.flow.collect

@AndroidEntryPoint
class Community : DetailFragmentBase<CommunityBinding>() {

  private val viewModel: CommunityViewModel by viewModels()

  private var adapter by autoCleared<BookReviewAdapter>()

  init {
    // true opens the review itself, false opens the reviewed book
    adapter = BookReviewAdapter(::onActionClicked) { comment, action ->
      if (action) {
        navigate(R.id.action_to_reviewBrowser, BookReviewBrowserArgs(comment).toBundle())
      } else {
        // The non-null assertion throws if the review carries no book.
        navigate(R.id.action_to_bookDetail, BookDetailArgs(comment.book!!).toBundle())
      }
    }

    repeatOnLifecycle(Lifecycle.State.CREATED) {
      // submitData suspends until the next snapshot arrives, so each new snapshot replaces the
      // previous one in the adapter.
      viewModel.comments.collect { adapter.submitData(it) }
    }
  }

  private fun onActionClicked(id: Int) = navigate(id)

  /**
   * Reloads the paging data from the start; the load-state collector below ends the refresh
   * indicator afterwards.
   */
  private fun onRefresh(it: RefreshLayout) = adapter.refresh()

  override fun initView(savedInstanceState: Bundle?) {

    binding.refreshLayout.setOnRefreshListener(::onRefresh)
    binding.recycler.apply {
      addItemDecoration(DividerDecoration(requireContext()))
      clearAdapterOnDestroy(viewLifecycleOwner)
      this.adapter = this@Community.adapter
    }

    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      adapter.loadStateFlow.collect {
        // A refresh that has stopped, with or without an error, hides the refresh indicator; the
        // loading state leaves it showing.
        if (it.refresh !is LoadState.Loading) {
          // Passes true when the refresh finished normally and false when it ended in
          // LoadState.Error.
          binding.refreshLayout.finishRefresh(it.refresh is LoadState.NotLoading)
        }
      }
    }
  }


}
