/*
 * Shows a paged list of pools next to the user's gold and silver ticket counts, and lets the user
 * join an open pool by paying silver tickets. initView creates the adapter, ties the loading bar
 * to the adapter's refresh state, and then, on the view lifecycle, binds the ticket counts and
 * streams pool pages into the adapter. A pool click checks fullness and start time before opening
 * a ticket dialog. A successful join rebinds the tickets and refreshes the list. The dialog's
 * silver limit is read back from the silver ticket text view.
 */
package discover

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.paging.LoadState
import app.api.ResourceStatus
import app.ticket.TicketPayDialog
import app.ui.autoCleared
import app.ui.isAutoInitialized
import app.ui.setNavigationBarPadding
import app.ui.showTipForFragment
import app.ui3.navigateWithDirections
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ActivityCenterBinding
import cn.valtatra.reader.model.profile.Pool
import cn.valtatra.reader.ui.profile.discover.DiscoverViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import kotlinx.coroutines.flow.collectLatest
import pool.PoolAdapter

class ActivityCenter : HiltBindingFragment<ActivityCenterBinding>() {

  private val viewModel by viewModels<DiscoverViewModel>()

  private var adapter by autoCleared<PoolAdapter>()

  override fun initView(savedInstanceState: Bundle?) {
    // Creates the adapter only when the auto-cleared delegate holds none, so an existing instance
    // is reused rather than replaced.
    if (!::adapter.isAutoInitialized) {
      this.adapter = PoolAdapter(::clicked)
    }
    adapter.addLoadStateListener {
      // bindingOrNull makes this a no-op when no binding is present.
      bindingOrNull?.loadingBar?.isVisible = it.refresh is LoadState.Loading
    }
    binding.recycler.setNavigationBarPadding()
    binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
    binding.recycler.adapter = adapter
    binding.historyButton.setOnClickListener {
      navigateWithDirections(DiscoverDirections.Companion.toDiscoverAction())
    }

    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
      bindTickets()
      // collectLatest cancels a pending submission as soon as a newer PagingData arrives.
      viewModel.getPools("").collectLatest {
        adapter.submitData(it)
      }
    }
  }

  private fun clicked(pool: Pool) {
    when {
      // Fullness is checked first, so a pool that is full and also not yet started shows the full
      // tip.
      pool.volumeNow >= pool.volumeMax -> showTipForFragment(getString(R.string.pool_is_full))
      System.currentTimeMillis() < pool.startTime.time -> showTipForFragment(getString(R.string.pool_not_open))
      else -> {
        // Blank or non-numeric text counts as zero silver tickets.
        val silver = binding.silverTicketText.text.toString().toIntOrNull() ?: 0
        // Capped by both the remaining room and the tickets held. With volumeMax 100, volumeNow 95
        // and 3 silver, the cap is min(5, 3) = 3. With 0 silver the cap is 0, and the dialog below
        // raises it to 1.
        val max = minOf(pool.volumeMax - pool.volumeNow, silver)

        TicketPayDialog.Builder(requireContext())
          .setIcon(R.drawable.ic_ticket_silver)
          .setMaxNumber(maxOf(max, 1))
          .setCallback { value ->
            viewModel.joinPool(pool, value).observe(viewLifecycleOwner) {
              bindingOrNull?.loadingBar?.isVisible = it.status == ResourceStatus.LOADING
              when (it.status) {
                ResourceStatus.SUCCESS -> {
                  showTipForFragment("\u53c2\u4e0e\u6210\u529f\uff0c\u8bf7\u8010\u5fc3\u7b49\u5019\u5f00\u5956\u5427")
                  bindTickets()
                  adapter.refresh()
                }
                ResourceStatus.FAILURE -> showTipForFragment(it.message.orEmpty())
                else -> {}
              }
            }
          }.show()
      }
    }
  }

  private fun bindTickets() {
    // The text views change only when the resource carries data.
    viewModel.ticket.observe(viewLifecycleOwner) {
      it.data?.apply {
        bindingOrNull?.goldTicketText?.text = golden.toString()
        bindingOrNull?.silverTicketText?.text = silver.toString()
      }
    }
  }

}
