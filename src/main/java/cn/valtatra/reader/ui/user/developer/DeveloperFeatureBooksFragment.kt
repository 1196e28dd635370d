/*
 * Hosts a four-page developer screen for one feature passed in the navigation arguments, with
 * pages changed only by tapping tabs. initView binds the layout to the shared view model and
 * titles the toolbar with the feature's name. It connects BooksPagerAdapter to the tab strip
 * through TabLayoutMediator and then starts observing the view model's source. Each source value
 * reruns the feature query for that same feature.
 */
package cn.valtatra.reader.ui.user.developer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.DeveloperCompatLayoutBinding
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import developer.DeveloperFeatureBooksFragmentArgs
import developer.DeveloperResponseFragment
import developer.DeveloperResponseFragment2
import developer.DeveloperResponseFragment3
import developer.DeveloperSearchFragment2
import developer.HiltFeatureBooksFragment
import app.ui.disableOverScroll
import app.ui.setTabTextBold
import kotlin.math.abs

class DeveloperFeatureBooksFragment : HiltFeatureBooksFragment<DeveloperCompatLayoutBinding>(), TabLayout.OnTabSelectedListener {

    val viewModel by hiltNavGraphViewModels<DeveloperViewModel>(R.id.developer_graph)
    /**
     * Holds the feature this screen shows; it is read for the toolbar title and for every query.
     */
    val args: DeveloperFeatureBooksFragmentArgs by navArgs()

    private val tabTitles = arrayOf(R.string.text_repair, R.string.text_search, R.string.text_book, R.string.text_chapter)
    /**
     * Last selected tab index, starting at 0 like the pager, used to measure how far the next
     * selection jumps.
     */
    private var lastTabPosition = 0

    override fun initView(bundle: Bundle?) {
        val binding = (binding as DeveloperCompatLayoutBinding)
        binding.apply {
            this.lifecycleOwner = this@DeveloperFeatureBooksFragment
            this.viewmodel = viewModel
            this.toolbar.setupWithNavController(findNavController())
            this.toolbar.title = args.feature.name

            this.tabLayout.addOnTabSelectedListener(this@DeveloperFeatureBooksFragment)

            viewPager.disableOverScroll()
            // With only four pages, a limit of 3 keeps every page attached once it has been
            // created.
            viewPager.offscreenPageLimit = 3
            viewPager.isUserInputEnabled = false
            viewPager.adapter = BooksPagerAdapter(this@DeveloperFeatureBooksFragment, tabTitles)

            TabLayoutMediator(tabLayout, viewPager, ::setupTab).attach()
        }

        // Observation is tied to the view lifecycle. If source already holds a value, LiveData
        // delivers it when the observer becomes active, which triggers the first query.
        viewModel.source.observe(viewLifecycleOwner, ::onSourceChanged)
    }

    private fun setupTab(tab: TabLayout.Tab, position: Int) {
        setTabTextBold(tab, true)
        tab.text = getString(tabTitles[position])
    }

    private fun onSourceChanged(source: PolymericSource) {
        // The new source value itself is not read; the query always uses the feature from the
        // navigation arguments.
        viewModel.queryFeatures(feature = args.feature)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Moving from tab 3 to tab 0 gives a distance of 3 and an instant switch; moving from tab
        // 2 to tab 3 gives 1 and keeps the mediator's normal scroll.
        val position = tab?.position ?: return
        // Switch without animation when the selected tab is more than one page away
        if (abs(position - lastTabPosition) > 1) {
            (binding as DeveloperCompatLayoutBinding).viewPager.setCurrentItem(position, false)
        }
        this.lastTabPosition = position
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    class BooksPagerAdapter(fragment: Fragment, private val titles: Array<Int>) : FragmentStateAdapter(fragment)  {
        override fun getItemCount(): Int {
            return titles.size
        }

        /**
         * Page 0 differs from the chapter screen's adapter; indexes beyond 3 get an empty
         * Fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> DeveloperSearchFragment2()
                1 -> DeveloperResponseFragment2()
                2 -> DeveloperResponseFragment3()
                3 -> DeveloperResponseFragment()
                else -> Fragment()
            }
        }
    }
}
