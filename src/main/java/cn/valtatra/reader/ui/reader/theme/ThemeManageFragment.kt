/*
 * Shows a tabbed pager of theme pages with a toolbar wired to the navigation controller.
 * ThemePagerAdapter builds the pages from the ThemeSelectFragment class and also supplies the
 * string resource ids used as tab titles. TabLayoutMediator keeps the tabs and pages in sync once
 * attached. The toolbar menu opens the theme list.
 */
package cn.valtatra.reader.ui.reader.theme

import cn.valtatra.reader.databinding.ViewPagerBinding
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.R
import cn.valtatra.reader.widget.ktx.addRecyclerGestureListener
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.ui.disableOverScroll
import app.ui.setTabTextBold
import app.ui3.navigateWithDirections
import reader.theme.ThemeSelectFragment as ThemeManageChildFragment
import reader.theme.ThemeManageFragmentDirections
import reader.theme.ThemeManageHiltBase
import theme.ThemePagerAdapter

@AndroidEntryPoint
class ThemeManageFragment : ThemeManageHiltBase<ViewPagerBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val pagerAdapter = ThemePagerAdapter(this, ThemeManageChildFragment::class)

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.inflateMenu(R.menu.theme_store)
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)

        binding.viewPager.addRecyclerGestureListener()
        binding.viewPager.disableOverScroll()
        binding.viewPager.adapter = pagerAdapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTextBold(tab, true)
            // Position indexes themeIds directly, so it needs at least as many entries as the
            // adapter has pages, in the same order.
            tab.text = getString(pagerAdapter.themeIds[position])
        }.attach()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        // Every menu item leads here, since the clicked item is never checked; returning true
        // marks the click as handled.
        navigateWithDirections(ThemeManageFragmentDirections.Companion.actionReaderThemeManageToThemeList())
        return true
    }
}
