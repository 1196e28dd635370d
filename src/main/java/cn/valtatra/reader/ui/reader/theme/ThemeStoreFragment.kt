/*
 * Builds the theme store as a tabbed pager, filled from ThemeStoreChildFragment through
 * ThemePagerAdapter, with tabs linked by TabLayoutMediator. It sets up the same way as
 * ThemeManageFragment but has no toolbar menu.
 */
package cn.valtatra.reader.ui.reader.theme

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.databinding.ViewPagerBinding
import cn.valtatra.reader.widget.ktx.addRecyclerGestureListener
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.disableOverScroll
import app.ui.setTabTextBold
import app.ui3.StatusBarInsetFragment
import reader.theme.ThemeStoreChildFragment
import theme.ThemePagerAdapter

class ThemeStoreFragment : StatusBarInsetFragment<ViewPagerBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        val pagerAdapter = ThemePagerAdapter(this, ThemeStoreChildFragment::class)

        binding.toolbar.setupWithNavController(findNavController())
        binding.viewPager.addRecyclerGestureListener()
        binding.viewPager.disableOverScroll()
        binding.viewPager.adapter = pagerAdapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTextBold(tab, true)
            // Tab titles are looked up as string resources from the adapter's themeIds at the
            // page's position.
            tab.text = getString(pagerAdapter.themeIds[position])
        }.attach()
    }
}
