/*
 * Hosts a tabbed ViewPager of reading-record pages, with each tab titled from the adapter's
 * fragmentIds string resources. On each selection, the chosen tab index is written to the
 * ViewModel's SavedStateHandle under "tag". initView reads it back to restore the page without
 * animation, and uses page 0 when nothing is stored. The adapter is kept across view recreations.
 * The pager adapter and tab mediator are wired only when the pager has no adapter yet.
 */
package cn.valtatra.reader.ui.profile.history

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.databinding.ViewPagerBinding
import cn.valtatra.reader.ui.profile.ProfileViewModel
import cn.valtatra.reader.widget.ktx.addRecyclerGestureListener
import cn.valtatra.reader.widget.ktx.attachMediatorToLifecycle
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.history.HiltHistoryFragmentBase
import app.readrecord.adapter.ReadPagerAdapter
import app.ui.AutoClearedValueException
import app.ui.autoCleared
import app.ui.disableOverScroll
import app.ui.setTabTextBold

class History : HiltHistoryFragmentBase<ViewPagerBinding>(), TabLayout.OnTabSelectedListener {

    private val viewModel by viewModels<ProfileViewModel>()
    private var adapter: ReadPagerAdapter by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        // The read throws AutoClearedValueException when no adapter is held, which marks the first
        // setup.
        val hasAdapter = try {
            adapter
            true
        } catch (e: AutoClearedValueException) {
            false
        }
        if (!hasAdapter) adapter = ReadPagerAdapter(this)

        binding.toolbar.setupWithNavController(findNavController())
        binding.viewPager.addRecyclerGestureListener()
        binding.viewPager.disableOverScroll()
        binding.viewPager.clearAdapterOnDestroy(viewLifecycleOwner)

        // 仅存当前及左右的 fragment 状态
        binding.viewPager.offscreenPageLimit = 1
        // The pager does not save its own position, so the page is restored only from "tag" in the
        // SavedStateHandle.
        binding.viewPager.isSaveEnabled = false
        // TabLayout 与 Pager 联动
        if (binding.viewPager.adapter == null) {
            binding.viewPager.adapter = adapter
            // The mediator is bound to the view lifecycle, so it does not outlive this view.
            TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager
            ) { tab, position ->
                tab.text = getString(adapter.fragmentIds[position])
            }.attachMediatorToLifecycle(viewLifecycleOwner)
        }

        val tag: Int = viewModel.savedStateHandle.get<Int>("tag") ?: 0
        // This runs before this fragment's tab listener is added at the end, so restoring the page
        // does not pass through onTabSelected.
        binding.viewPager.setCurrentItem(tag, false)

        binding.tabLayout.addOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab stores null, which the restore step reads back as page 0.
        viewModel.savedStateHandle["tag"] = tab?.position
        setTabTextBold(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabTextBold(tab, false)
    }

    /**
     * Reselecting the current tab has no effect.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
