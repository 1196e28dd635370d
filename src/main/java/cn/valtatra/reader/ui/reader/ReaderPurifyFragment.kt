/*
 * Hosts a tabbed pager whose pages come from ReaderTabAdapter, with the toolbar wired to
 * navigation and each tab's label taken from the adapter's title resources.
 */
package cn.valtatra.reader.ui.reader

import app.ui.adapter.ReaderTabAdapter
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.databinding.ViewPagerBinding
import cn.valtatra.reader.widget.ktx.addRecyclerGestureListener
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.autoCleared
import app.ui.disableOverScroll
import app.ui.setTabTextBold
import app.ui3.StatusBarInsetFragment

class ReaderPurifyFragment : StatusBarInsetFragment<ViewPagerBinding>() {
    private var adapter by autoCleared<ReaderTabAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        adapter = ReaderTabAdapter(this)

        binding.toolbar.setupWithNavController(findNavController())
        binding.viewPager.addRecyclerGestureListener()
        binding.viewPager.disableOverScroll()
        binding.viewPager.adapter = adapter

        // The pager's adapter is assigned above because TabLayoutMediator needs one before
        // attach(). Each tab's label is the string resource at the same position in pageTitles,
        // shown in bold.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(adapter.pageTitles[position])
            setTabTextBold(tab, true)
        }.attach()
    }
}
