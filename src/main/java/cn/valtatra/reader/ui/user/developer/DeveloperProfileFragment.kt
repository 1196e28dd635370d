/*
 * Shows developer details in four tab pages: a DeveloperProfileFragment2 page followed by
 * response, request header and request body pages. It shares the developer graph's
 * DeveloperViewModel with the other developer screens but only binds it to the layout, observing
 * nothing and setting no toolbar title of its own. Tabs drive a ViewPager2 with swiping off, and
 * selection tracking skips the animation for jumps over more than one tab.
 */
package cn.valtatra.reader.ui.user.developer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.disableOverScroll
import app.ui.setTabTextBold
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.DeveloperCompatLayoutBinding
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import developer.DeveloperProfileFragment2
import developer.DeveloperProfileHiltFragment
import developer.DeveloperResponseFragment
import developer.DeveloperResponseFragment2
import developer.DeveloperResponseFragment3
import kotlin.math.abs

class DeveloperProfileFragment: DeveloperProfileHiltFragment<DeveloperCompatLayoutBinding>(), TabLayout.OnTabSelectedListener {

    // The view model is shared by all screens of the developer navigation graph
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.developer_graph) }
    private val viewModel by viewModels<DeveloperViewModel>(ownerProducer = {backStackEntry}, factoryProducer = {HiltViewModelFactory(requireActivity(), backStackEntry)})

    /**
     * Four titles mean four pages; index 0 is the profile page, and indexes 1 to 3 must stay
     * aligned with the cases in createFragment.
     */
    private val tabTitles = arrayOf(R.string.developer_source_cloud, R.string.developer_source_response, R.string.developer_source_request_header, R.string.developer_source_request_body)

    private var lastTabPosition = 0

    private fun configureTab(tab: TabLayout.Tab, index: Int) {
        setTabTextBold(tab, true)
        tab.text = getString(tabTitles[index])
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.lifecycleOwner = this
        binding.viewmodel = viewModel
        binding.toolbar.setupWithNavController(findNavController())
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.viewPager.disableOverScroll()
        // A limit of 3 keeps every other page alive from any position, since at most three pages
        // lie on either side of the current one.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = TabAdapter(this, tabTitles)

        // The mediator reads the adapter's item count, so it is attached only after the adapter is
        // set, creating one tab per title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ::configureTab).attach()
    }


    override fun onTabSelected(tab: TabLayout.Tab?) {
        val position = tab?.position ?: return
        // Skip the page animation when jumping over more than one tab
        if (abs(position - lastTabPosition) > 1) binding.viewPager.setCurrentItem(position, false)
        lastTabPosition = position
    }

    override fun onTabReselected(tab: TabLayout.Tab?) { }

    override fun onTabUnselected(tab: TabLayout.Tab?) { }


    private class TabAdapter(fragment: Fragment, private val tabTitles: Array<Int>): FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = tabTitles.size

        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> DeveloperProfileFragment2()
                1 -> DeveloperResponseFragment2()
                2 -> DeveloperResponseFragment3()
                // Positions past 3 fall back to an empty Fragment, reachable only if tabTitles
                // grows beyond these cases.
                3 -> DeveloperResponseFragment()
                else -> Fragment()
            }
        }
    }
}
