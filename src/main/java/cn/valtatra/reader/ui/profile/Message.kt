/*
 * Hosts a tabbed pager of message pages: the pager takes MessagePagerAdapter, and a
 * TabLayoutMediator links each tab to a page, labelling it from the string resource in
 * adapter.tabs at that position. The fragment listens to its own tab layout and flips each tab's
 * selected flag on select and unselect. The adapter and mediator live only as long as the view,
 * and the mediator is detached when the tab layout leaves the window.
 */
package cn.valtatra.reader.ui.profile

import adapters.MessagePagerAdapter
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import cn.valtatra.reader.databinding.ViewPagerBinding
import cn.valtatra.reader.widget.ktx.bindPagerLifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.autoCleared
import common.setTabSelected
import common.setupPager
import views.doOnViewDetached

/**
 * 消息
 */
class Message : BaseFragment<ViewPagerBinding>(), TabLayout.OnTabSelectedListener {
    private var adapter: MessagePagerAdapter by autoCleared()
    internal var mediator: TabLayoutMediator by autoCleared()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Must be assigned before the mediator is attached, because the tab label lambda reads
        // adapter.tabs.
        adapter = MessagePagerAdapter(this)
        // topBar
        binding.toolbar.setupWithNavController(findNavController())
        // 预加载
        binding.viewPager.offscreenPageLimit = 1
        // setup
        binding.viewPager.setupPager()
        binding.viewPager.bindPagerLifecycle(viewLifecycleOwner)
        binding.viewPager.adapter = adapter
        binding.tabLayout.addOnTabSelectedListener(this)
        // detach the mediator together with the tab layout
        binding.tabLayout.doOnViewDetached { mediator.detach() }

        // The detach callback above reads mediator only when it fires, so assigning it here, after
        // registering that callback, is enough.
        mediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = getString(adapter.tabs[position])
        }

        // attach needs the pager adapter set first (TabLayoutMediator throws otherwise), then
        // builds one tab per adapter item.
        mediator.attach()
    }

    /**
     * A null tab is ignored; paired with onTabUnselected so only the current tab carries the
     * selected flag.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.setTabSelected(true)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.setTabSelected(false)
    }
}
