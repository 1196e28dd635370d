/*
 * Lists medals in a divided recycler view and lets the user wear one by tapping it. initView
 * creates the adapter once. It then observes the medal resource, showing the bar while loading,
 * showing a tip on failure, and submitting the list sorted by owner in descending order. wearMedal
 * asks the view model to select the tapped medal and, on success, redraws that medal's row.
 */
package discover

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.api.ResourceStatus
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.isAutoInitialized
import app.ui.setNavigationBarPadding
import app.ui.showTipForFragment
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import cn.valtatra.reader.databinding.RecyclerViewBinding
import cn.valtatra.reader.entity.bean.Medal
import cn.valtatra.reader.ui.profile.ProfileViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import pool.MedalAdapter

class MedalHall : HiltScreenFragment<RecyclerViewBinding>() {

  private val viewModel by viewModels<ProfileViewModel>()

  private var adapter by autoCleared<MedalAdapter>()

  override fun initView(savedInstanceState: Bundle?) {
    if (!::adapter.isAutoInitialized) {
      this.adapter = MedalAdapter(::wearMedal)
    }
    binding.recycler.setNavigationBarPadding()
    // The decoration is added on each initView call.
    binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 80))
    binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
    binding.recycler.adapter = adapter
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
      viewModel.getMedals().observe(viewLifecycleOwner) {
        setBarVisible(it.status == ResourceStatus.LOADING)
        if (it.status == ResourceStatus.FAILURE) {
          showTipForFragment(it.message)
        }
        // When the resource has no data, an empty list is submitted, which clears the rows.
        adapter.submitList(it.data?.sortedByDescending { value -> value.owner } ?: listOf())
      }
    }
  }

  fun wearMedal(medal: Medal) {
    viewModel.selectMedal(medal).observe(viewLifecycleOwner) {
      when (it.status) {
        // Finds the row by looking up the tapped medal in the adapter's current list, and redraws
        // only that row.
        ResourceStatus.SUCCESS -> adapter.notifyItemChanged(adapter.currentList.indexOf(medal))
        ResourceStatus.FAILURE -> showTipForFragment(it.message)
        else -> {}
      }
    }
  }

}
