/*
 * Hosts a tabbed pager whose pages come from PoolPagerAdapter, with tab titles taken from the
 * adapter's titleIds. The index of the selected tab is written to the view model's
 * savedStateHandle on every selection. initView reads it back to reopen the same page when the
 * view is rebuilt.
 */
package cn.valtatra.reader.ui.profile.discover

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.databinding.ViewPagerBinding
import cn.valtatra.reader.ui.profile.ProfileViewModel
import cn.valtatra.reader.widget.ktx.addRecyclerGestureListener
import cn.valtatra.reader.widget.ktx.attachMediatorToLifecycle
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.AutoClearedValueException
import app.ui.autoCleared
import app.ui.disableOverScroll
import app.ui.setTabTextBold
import discover.HiltDiscoverFragment
import pool.PoolPagerAdapter

class Discover : HiltDiscoverFragment<ViewPagerBinding>(), TabLayout.OnTabSelectedListener {

    private var adapter by autoCleared<PoolPagerAdapter>()

    private val viewModel: ProfileViewModel by createViewModelLazy(ProfileViewModel::class, { viewModelStore })

    override fun initView(savedInstanceState: Bundle?) {
        // Reading an autoCleared value throws when none is held, so a new adapter is built only in
        // that case, and an existing one is reused.
        try {
            adapter
        } catch (exception: AutoClearedValueException) {
            adapter = PoolPagerAdapter(this)
        }


        binding.toolbar.setupWithNavController(findNavController())
        binding.viewPager.offscreenPageLimit = 1
        // The pager's own state saving is off; the current page is restored from savedStateHandle
        // instead.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.apply {
            addRecyclerGestureListener()
            disableOverScroll()
            clearAdapterOnDestroy(viewLifecycleOwner)

            // The adapter and the tab mediator are attached only while the pager has no adapter,
            // so they are not bound twice.
            if (adapter == null) {
                adapter = this@Discover.adapter
                TabLayoutMediator(binding.tabLayout, this) { tab, position ->
                    tab.text = getString(this@Discover.adapter.titleIds[position])
                }.attachMediatorToLifecycle(viewLifecycleOwner)
            }

            // Defaults to the first tab; passing false to setCurrentItem jumps there without a
            // scroll animation.
            val index = viewModel.savedStateHandle.get<Int>(TAG_KEY) ?: 0
            setCurrentItem(index, false)
        }

        binding.tabLayout.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab stores null, which the read in initView turns back into 0.
        viewModel.savedStateHandle[TAG_KEY] = tab?.position

        // 设置字体
        tab?.let { setTabTextBold(it, true) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // 设置字体
        tab?.let { setTabTextBold(it, false) }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) { }

    companion object {
        /**
         * Key in savedStateHandle under which the selected tab's position is stored.
         */
        private const val TAG_KEY = "tag"
    }
}
