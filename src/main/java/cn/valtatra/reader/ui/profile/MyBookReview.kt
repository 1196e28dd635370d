/*
 * Shows the user's own book reviews as a paged list backed by ProfileViewModel.comments. The
 * adapter and the collection of comments are both set up in init, so paging data flows into the
 * adapter from the fragment lifecycle, not from the view. initView then attaches that adapter to
 * the recycler, ties the progress bar to refresh loads and wires the toolbar and the invitation
 * link.
 */
package cn.valtatra.reader.ui.profile

import cn.valtatra.reader.databinding.MyBookReviewBinding
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.adapter6.CommentAdapter
import app.profile.MyBookReviewFragmentDirections
import app.profile.MyBookReviewHiltFragment
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.setNavigationBarPadding
import app.ui3.navigateWithDirections
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import cn.valtatra.reader.R
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import cn.valtatra.reader.widget.ktx.addLoadStateListener
import kotlinx.coroutines.flow.collectLatest

class MyBookReview : MyBookReviewHiltFragment<MyBookReviewBinding>() {

    private val viewModel: ProfileViewModel by viewModels()

    private var adapter: CommentAdapter by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        // The bar follows only the refresh state, so append and prepend loads at the end of the
        // list never show it.
        adapter.addLoadStateListener(viewLifecycleOwner) { state ->
            setBarVisible(state.refresh is LoadState.Loading)
        }

        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.setNavigationBarPadding()
        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter
        binding.myInvitationView.setOnClickListener {
            navigate(R.id.launch_my_invitation)
        }
    }

    init {
        // Tapping a review passes that item to the write-review destination, so the review can be
        // opened for editing from the list.
        adapter = CommentAdapter {
            navigateWithDirections(MyBookReviewFragmentDirections.Companion.actionToWriteBookReview(it))
        }
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            // collectLatest cancels a pending submitData when newer PagingData arrives, so only
            // the latest list is kept.
            viewModel.comments.collectLatest {
                adapter.submitData(it)
            }
        }
    }
}
