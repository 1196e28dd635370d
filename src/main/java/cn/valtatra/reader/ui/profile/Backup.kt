/*
 * Screen that links to the bookshelf and preferences and shows the user's remaining and total
 * storage space. The view is updated from the activity-scoped profile flow, which is collected
 * while the view lifecycle is at least CREATED.
 */
package cn.valtatra.reader.ui.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.ui3.StatusBarInsetFragment
import app.ui3.navigate
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BackupBinding
import cn.valtatra.reader.viewmodel.ActivityViewModel
import kotlinx.coroutines.flow.collectLatest
import app.util.ext.launchOnLifecycle as addRepeatingJob

class Backup : StatusBarInsetFragment<BackupBinding>() {
  /**
   * Scoped to the host activity, so the profile state is shared with it and outlives this
   * fragment's view.
   */
  private val viewModel: ActivityViewModel by activityViewModels()
  private fun onBookshelfClick(v: View) {
    navigate(this, R.id.action_to_bookshelf)
  }

  private fun onPreferencesClick(v: View) {
    navigate(this, R.id.action_to_preferences)
  }

  override fun initView(bundle: Bundle?) {
    binding.toolbar.setupWithNavController(findNavController())
    binding.bookshelfText.setOnClickListener(this::onBookshelfClick)
    binding.preferencesText.setOnClickListener(this::onPreferencesClick)
    viewLifecycleOwner.addRepeatingJob(Lifecycle.State.CREATED) {
      viewModel.userProfileFlow.collectLatest {
        // Emissions without data are skipped, so the previous texts stay shown.
        val userProfile = it.data ?: return@collectLatest
        // Space values are in KB; shown in MB
        binding.residualSpaceText.text = String.format("%.1fM", (userProfile.limitSpace - userProfile.usedSpaced) / 1024.0F)
        // Fills the total_space resource with limitSpace / 1024 and the used space divided by
        // 1024.0F.
        binding.totalSpaceText.text = getString(R.string.total_space, userProfile.limitSpace / 1024, userProfile.usedSpaced / 1024.0F)
      }
    }
  }
}
