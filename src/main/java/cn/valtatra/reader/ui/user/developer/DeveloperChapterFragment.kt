/*
 * Hosts a four-page developer screen whose pages change only by tapping tabs, because swiping is
 * turned off. initView binds the layout to the view model shared across the developer navigation
 * graph. It then fills a ViewPager2 from ChapterPagerAdapter and links the pager to the tab strip
 * with TabLayoutMediator, which labels each tab through setupTab. onTabSelected remembers the last
 * position so that distant jumps happen instantly.
 */
package cn.valtatra.reader.ui.user.developer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.DeveloperCompatLayoutBinding
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import developer.DeveloperResponseFragment
import developer.DeveloperResponseFragment2
import developer.DeveloperResponseFragment3
import developer.DeveloperResultFragment
import developer.HiltChapterFragment
import app.ui.disableOverScroll
import app.ui.setTabTextBold
import kotlin.math.abs

class DeveloperChapterFragment : HiltChapterFragment<DeveloperCompatLayoutBinding>(), TabLayout.OnTabSelectedListener {

    /**
     * Scoped to the developer_graph navigation entry, so fragments inside that graph share one
     * DeveloperViewModel instead of creating their own.
     */
    val viewModel by hiltNavGraphViewModels<DeveloperViewModel>(R.id.developer_graph)

    /**
     * String resource ids for the tab labels; its size also sets the page count, so index i labels
     * page i.
     */
    private val tabTitles = arrayOf(R.string.text_repair, R.string.text_search, R.string.text_book, R.string.text_chapter)
    private var lastTabPosition = 0

    override fun initView(bundle: Bundle?) {
        val binding = (binding as DeveloperCompatLayoutBinding)
        binding.apply {
            this.lifecycleOwner = this@DeveloperChapterFragment
            this.viewmodel = viewModel
            this.toolbar.setupWithNavController(findNavController())

            this.tabLayout.addOnTabSelectedListener(this@DeveloperChapterFragment)

            viewPager.disableOverScroll()
            viewPager.offscreenPageLimit = 3
            // Pages change only through tab selection.
            viewPager.isUserInputEnabled = false
            viewPager.adapter = ChapterPagerAdapter(this@DeveloperChapterFragment, tabTitles)

            TabLayoutMediator(tabLayout, viewPager, ::setupTab).attach()
        }
    }

    private fun setupTab(tab: TabLayout.Tab, position: Int) {
        setTabTextBold(tab, true)
        tab.text = getString(tabTitles[position])
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is ignored. Going from tab 0 to tab 3 gives a distance of 3, so the pager
        // jumps directly; going from 1 to 2 gives 1, which is left to the mediator's usual scroll.
        val position = tab?.position ?: return
        // Switch without animation when the selected tab is more than one page away
        if(abs(position - lastTabPosition) > 1 ) {
            (binding as DeveloperCompatLayoutBinding).viewPager.setCurrentItem(position, false)
        }
        this.lastTabPosition = position
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    class ChapterPagerAdapter(fragment: Fragment, private val titles: Array<Int>) : FragmentStateAdapter(fragment)  {
        override fun getItemCount(): Int {
            return titles.size
        }

        /**
         * Positions 0 to 3 map to fixed page fragments; any other index, which only occurs if
         * titles grows past four entries, gets an empty Fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> DeveloperResultFragment()
                1 -> DeveloperResponseFragment2()
                2 -> DeveloperResponseFragment3()
                3 -> DeveloperResponseFragment()
                else -> Fragment()
            }
        }
    }
}
