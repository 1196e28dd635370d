/*
 * Shows three pages in a pager that only the bottom navigation view moves, and stores the selected
 * page in the activity's saved state so it comes back when the view is rebuilt. Two flows run for
 * the view's lifetime: one opens the onboarding dialog, and the other locks the parent Home's
 * pager on page 1 for anonymous profiles.
 */
package app.ui2

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.adapter5.ThreeTabPagerAdapter
import app.api.Resource
import app.util.ext.launchOnLifecycle
import app.ui.disableOverScroll
import app.ui.setNavigationBarPadding
import app.ui3.navigate
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.MainBinding
import cn.valtatra.reader.model.user.UserProfile
import cn.valtatra.reader.ui.core.Home
import cn.valtatra.reader.ui.profile.ProfileViewModel
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class MainFragment : ContentBaseFragment<MainBinding>() {
    private val activityViewModel by activityViewModels<ActivityViewModel>()
    /**
     * Scoped to the parent fragment, so this instance is shared with the parent.
     */
    private val profileViewModel by viewModels<ProfileViewModel>({ requireParentFragment() })
    override fun initView(savedInstanceState: Bundle?) {
        binding.navigationLayout.setNavigationBarPadding()


        // With three pages, a limit of 2 keeps every page alive whichever one is selected.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = ThreeTabPagerAdapter(this)
        // Swiping is off, so only the navigation listener and code change the page.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.disableOverScroll()
        binding.viewPager.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Saved under "tag" so that the restore below can read it.
                activityViewModel.savedStateHandle["tag"] = position
            }
        })

        binding.navigationView.setOnSelectedListener {
            binding.viewPager.setCurrentItem(it)
        }

        // Falls back to the middle page (index 1) when nothing is saved.
        val tab = activityViewModel.savedStateHandle.get<Int>("tag") ?: 1
        binding.viewPager.setCurrentItem(tab, false)
        binding.navigationView.setSelectedIndex(tab)
        viewLifecycleOwner.launchOnLifecycle {
            // The navigation runs on each emission where useForTheFirstTime is false.
            profileViewModel.userPreferences.data.map { !it.useForTheFirstTime }.collectLatest {
                if (it) navigate(R.id.onboarding_dialog)
            }
        }
        viewLifecycleOwner.launchOnLifecycle {
            activityViewModel.userProfileFlow.collectLatest { resource: Resource<UserProfile> ->
                val profile = resource.data
                // Resources without data are ignored.
                if (profile != null) { redirectIfAnonymous(profile) }
            }
        }

    }

    private fun redirectIfAnonymous(profile: UserProfile) {
        if (!profile.isAnonymous()) return
        // Quietly does nothing unless the parent is Home with a laid-out viewPager.
        val page = (parentFragment as? Home)?.view?.findViewById<ViewPager2>(R.id.viewPager) ?: return
        // An IllegalStateException is swallowed, and input is still disabled afterward.
        try { page.setCurrentItem(1, false) } catch (_: IllegalStateException) { }
        page.isUserInputEnabled = false
    }

}
