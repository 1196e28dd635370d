/*
 * Shows a four-page developer screen that starts with DeveloperBookDetailFragment, followed by
 * three response fragments. The pages sit in a ViewPager2 with swiping turned off. initView
 * attaches the graph-scoped DeveloperViewModel to the binding, links the toolbar to the
 * NavController, sets the adapter and attaches a TabLayoutMediator that titles each tab in bold.
 * Because this fragment also listens for tab selection, it can switch far-apart pages without the
 * sliding animation.
 */
package cn.valtatra.reader.ui.user.developer

import cn.valtatra.reader.databinding.DeveloperCompatLayoutBinding
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.valtatra.reader.R
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import developer.BaseDeveloperBookFragment
import developer.DeveloperBookDetailFragment
import developer.DeveloperResponseFragment
import developer.DeveloperResponseFragment2
import developer.DeveloperResponseFragment3
import kotlin.math.abs
import app.ui.disableOverScroll
import app.ui.setTabTextBold

class DeveloperBookFragment : BaseDeveloperBookFragment<DeveloperCompatLayoutBinding>(), TabLayout.OnTabSelectedListener {

    /**
     * Shared by all destinations of developer_graph, so they all read and write one
     * DeveloperViewModel.
     */
    private val viewModel by hiltNavGraphViewModels<DeveloperViewModel>(R.id.developer_graph)

    private val tabTitles = arrayOf(
        R.string.developer_catalog_tips,
        R.string.developer_response_tips,
        R.string.developer_request_tips,
        R.string.developer_setting_tips
    )

    /**
     * Only the size of titles matters here: it fixes the count at four, while pages come from the
     * position switch.
     */
    class TabPagerAdapter(fragment: Fragment, private val titles: Array<Int>) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = titles.size

        override fun createFragment(position: Int): Fragment {

            return when (position) {
                0 -> DeveloperBookDetailFragment()
                1 -> DeveloperResponseFragment2()
                2 -> DeveloperResponseFragment3()
                3 -> DeveloperResponseFragment()
                else -> Fragment()
            }
        }
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        setTabTextBold(tab, true)

        // Safe to index by position because the adapter reports tabTitles.size pages.
        tab.text = getString(tabTitles[position])
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel

        binding.toolbar.setupWithNavController(findNavController())

        binding.tabLayout.addOnTabSelectedListener(this)

        binding.viewPager.disableOverScroll()

        // With four pages, a limit of 3 keeps every page alive whichever one is current.
        binding.viewPager.offscreenPageLimit = 3
        // Tabs become the only way to move between pages.
        binding.viewPager.isUserInputEnabled = false

        binding.viewPager.adapter = TabPagerAdapter(this, tabTitles)

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private var currentTab = 0

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Ignores a null tab without updating currentTab.
        val position = tab?.position ?: return

        // Example: moving from 1 to 3 gives a difference of 2, so the pager jumps without
        // animation; moving from 1 to 2 keeps the normal smooth scroll.
        if (abs(position - currentTab) > 1) {
            // skipping more than one tab, jump without animation
            binding.viewPager.setCurrentItem(position, false)
        }

        // update current position
        currentTab = position
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
