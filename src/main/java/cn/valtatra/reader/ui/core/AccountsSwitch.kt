/*
 * Shows the signed-in profile and a list of other stored accounts, and switches to an account when
 * it is tapped. The activity's profile flow drives the header, and each successful profile result
 * restarts a collection of the login view model's users, which fills the adapter. A tap calls
 * switchUser, then refreshes the activity data, then returns to home, each step starting when the
 * previous one emits.
 */
package cn.valtatra.reader.ui.core

import cn.valtatra.reader.databinding.AccountsSwitchBinding
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.adapter5.UserProfileAdapter
import app.api.Resource
import app.api.ResourceStatus
import app.image.loadImage
import app.util.ext.launchOnLifecycle as launchInLifecycle
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui2.AccountsSwitchBaseFragment
import app.ui3.navigate as navigateTo
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.User
import cn.valtatra.reader.model.user.UserProfile
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

class AccountsSwitch : AccountsSwitchBaseFragment<AccountsSwitchBinding>() {

    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Reading this before a value is set throws AutoClearedValueException, which initView catches
     * to decide whether to build a new adapter.
     */
    private var adapter: UserProfileAdapter by autoCleared()

    /**
     * Kept so that a later successful profile can cancel the running users collection before
     * starting another.
     */
    private var usersJob: Job? = null



    override fun initView(savedInstanceState: Bundle?) {
        // The adapter is created only when none is held yet
        try { adapter } catch (e: AutoClearedValueException) { adapter = UserProfileAdapter {
            switchAccount(it)
        } }

        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 72))
        binding.recycler.adapter = adapter

        binding.loginLayout.setOnClickListener(::onLoginClick)

        viewLifecycleOwner.launchInLifecycle {
            activityViewModel.userProfileFlow.collectLatest { setupUserProfiles(it) }
        }
    }

    private fun onLoginClick(view: View) {
        navigateTo(R.id.settings_login)
    }

    private fun setupUserProfiles(resource: Resource<UserProfile>) {
        resource.data?.run {
            // A uid above 0 marks a signed-in profile; otherwise the group is hidden and
            // placeholder texts are shown, though the users collector can later change the group's
            // visibility again.
            binding.group.isVisible = uid > 0

            binding.avatarView.loadImage(avatar)

            binding.nicknameText.text = if (uid > 0) name else getString(R.string.not_login_tip)
            binding.summaryText.text = if (uid > 0) {
                getString(R.string.total_width_time, timeTotal)
            } else {
                getString(R.string.not_last_time_read)
            }
        }

        // Loading or error results leave any running users collection alone; cancelling first
        // keeps a single collector submitting to the adapter.
        if (resource.status == ResourceStatus.SUCCESS) {
            usersJob?.cancel()
            usersJob = viewLifecycleOwner.launchInLifecycle {
                loginViewModel.users.collectLatest {
                    // With current uid 5 and users uid 5, uid 7 with token "abc", uid 9 with a
                    // blank token and uid 0 with a blank token, only uid 7 and uid 0 remain; if
                    // data is null, no entry is removed for its uid.
                    it.filter { it1 -> return@filter it1.uid != resource.data?.uid && (it1.token.isNotBlank() || it1.uid == 0L) }.run {
                        // This overrides the visibility set from the uid check: an empty filtered
                        // list hides the group.
                        bindingOrNull?.group?.isGone = this.isEmpty()
                        adapter.submitList(this)
                    }
                }
            }
        }
    }

    private fun switchAccount(user: User) {
        // Navigation home happens only after both the switch and the following refresh have
        // emitted.
        loginViewModel.switchUser(user)
            .observe(viewLifecycleOwner) { observeLogout() }
    }

    private fun observeLogout() {
        activityViewModel.refreshWithLiveData().observe(viewLifecycleOwner) { navigateAfterLogout() }
    }

    private fun navigateAfterLogout() {
        // Removes every entry above home while keeping home itself, and the next line then pushes
        // a fresh home entry.
        findNavController().popBackStack(cn.valtatra.reader.R.id.home, false)
        navigateTo(cn.valtatra.reader.R.id.home)
    }

}
