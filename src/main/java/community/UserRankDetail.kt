/*
 * Shows a ranked list of users, chosen by a "type" argument, in an adapter whose span count comes
 * from the screen width. initView keeps an adapter that is still set and builds one only when none
 * is. It then sets up the recycler and observes the view model's rank data for that type, toggling
 * the loading bar and submitting each list that arrives.
 */
package community

import android.os.Bundle
import android.util.TypedValue
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.adapter4.RankUserAdapter
import app.api.ResourceStatus
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.disableItemAnimations
import app.ui.dpToPx
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import cn.valtatra.reader.databinding.RecyclerViewBinding
import cn.valtatra.reader.ui.community.CommunityViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserRankDetail : UserRankDetailFragmentBase<RecyclerViewBinding>() {

  private val viewModel: CommunityViewModel by viewModels()

  private var adapter by autoCleared<RankUserAdapter>()

  override fun initView(savedInstanceState: Bundle?) {
    // Reading an unset auto-cleared value throws; create the adapter only when none is set
    val adapterInitialized = try {
      ::adapter.get()
      true
    } catch (e: AutoClearedValueException) {
      false
    }
    if (!adapterInitialized) {
      // The span count is fixed when the adapter is built, so a kept adapter keeps its earlier
      // count.
      adapter = RankUserAdapter(calculateSpanCount())
    }

    binding.recycler.apply {
      disableItemAnimations()
      addItemDecoration(PaddedDividerDecoration(requireContext(), 96))
      // Adds 10dp above and below the list.
      setPadding(0, dpToPx(10f), 0, dpToPx(10f))
      clearAdapterOnDestroy(viewLifecycleOwner)
      this.adapter = this@UserRankDetail.adapter
    }

    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
      // A missing arguments bundle or a missing key both fall back to type 0.
      val type = arguments?.getInt("type", 0) ?: 0
      viewModel.getRankUsers(type).observe(viewLifecycleOwner) {
        // bindingOrNull lets late updates skip the loading bar once the view binding is gone.
        bindingOrNull?.loadingBar?.isVisible = it.status == ResourceStatus.LOADING
        // A result with null data, such as while loading, leaves the current list in place.
        it.data?.let(adapter::submitList)
      }
    }
  }

  private fun calculateSpanCount(): Int {
    val unitDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)
    // Subtracts 152dp from the screen width, then fits as many 28dp spans as possible. For
    // example, at 1080px and density 3, 1080 - 456 = 624, and 624 / 84 = 7.43, which truncates to
    // 7.
    val widthAvailable = resources.displayMetrics.widthPixels - 152 * unitDp
    return (widthAvailable / (unitDp * 28)).toInt()
  }

}
