/*
 * Shows a paged list of invitations and opens the write-book-review screen for a tapped item. The
 * adapter is created and fed from the view model's notices flow when the fragment is constructed.
 * initView runs for each new view, attaches that same adapter to the recycler and ties a loading
 * bar to its load state.
 */
package cn.valtatra.reader.ui.profile

import cn.valtatra.reader.databinding.RecyclerBinding
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.adapter6.InvitationAdapter
import app.profile.LetterInvitationHiltFragment
import app.profile.WriteBookReviewArgs
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.setNavigationBarPadding
import app.ui3.navigate
import cn.valtatra.reader.R
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import cn.valtatra.reader.widget.ktx.addLoadStateListener
import kotlinx.coroutines.launch

class LetterInvitation : LetterInvitationHiltFragment<RecyclerBinding>() {
  private val viewModel by viewModels<ProfileViewModel>()
  private var adapter by autoCleared<InvitationAdapter>()

  init {
    adapter = InvitationAdapter { comment ->
      navigate(R.id.writeBookReview, WriteBookReviewArgs(comment).toBundle())
    }
    lifecycleScope.launch {
      // Collection follows the fragment's lifecycle, not the view's, so pages keep arriving while
      // the view is destroyed and recreated.
      lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.notices.collect { data ->
          adapter.submitData(data)
        }
      }
    }
  }

  override fun initView(state: Bundle?) {
    adapter.addLoadStateListener(viewLifecycleOwner) {
      // The bar shows only during a refresh with no items yet; a refresh over existing rows leaves
      // it hidden.
      setBarVisible(it.refresh is LoadState.Loading && adapter.isEmpty())
    }

    binding.toolbar.setupWithNavController(findNavController())
    binding.recycler.setNavigationBarPadding()
    binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
    binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
    binding.recycler.adapter = adapter
  }
}
