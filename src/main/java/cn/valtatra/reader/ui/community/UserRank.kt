/*
 * Shows a tabbed pager inside a navigation destination. The pager adapter supplies the pages and
 * the tab title resources, and a TabLayoutMediator links the tab layout to the pager, naming each
 * tab through bindTabTitle. The fragment listens to its own tabs to bold the selected title and
 * unbold the one being left.
 */
package cn.valtatra.reader.ui.community

import android.os.Bundle

import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController

import app.adapter4.TabPagerAdapter
import app.ui.autoCleared
import app.ui.disableOverScroll
import app.ui.setTabTextBold
import app.ui3.BindingFragment

import cn.valtatra.reader.databinding.ViewPagerBinding
import cn.valtatra.reader.widget.ktx.addRecyclerGestureListener
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import androidx.core.view.doOnDetach as setOnReselectListener

class UserRank : BindingFragment<ViewPagerBinding>(), TabLayout.OnTabSelectedListener {

    private var adapter: TabPagerAdapter by autoCleared()
    internal var mediator: TabLayoutMediator by autoCleared()

    /**
     * position indexes the adapter's title resource ids, so the adapter needs one title for each
     * page.
     */
    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = getString(adapter.getTabTitles()[position])
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter = TabPagerAdapter(this)

        binding.toolbar.setupWithNavController(findNavController())

        // Keeps two pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.addRecyclerGestureListener()
        binding.viewPager.disableOverScroll()
        binding.viewPager.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.viewPager.adapter = adapter

        binding.tabLayout.addOnTabSelectedListener(this)
        binding.tabLayout.setOnReselectListener { mediator.detach() }

        // Attached last, after the pager has its adapter, because the mediator reads that adapter
        // to build the tabs.
        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, this::bindTabTitle).apply { attach() }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTabTextBold(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabTextBold(tab, false)
    }

    /**
     * Reselecting a tab leaves the bold state as it is.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

}
