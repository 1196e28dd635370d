/*
 * Shows two pages, PrimaryPageFragment and SecondaryPageFragment, in a ViewPager2 kept in step
 * with a TabLayout by a TabLayoutMediator. The fragment is also the tab listener, toggling a
 * highlight as the selection changes. Pressing back opens the device home screen instead of
 * leaving the fragment. The action button navigates to the destination that BookNavigator
 * supplies.
 */
package cn.valtatra.reader.ui.browser

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.reader.shared.databinding.BrowserBinding
import app.reader.shared.ui.browser.BookNavigator
import app.reader.shared.ui.browser.BrowserBaseFragment
import app.reader.shared.ui.browser.primary.PrimaryPageFragment
import app.reader.shared.ui.browser.secondary.SecondaryPageFragment
import app.reader.shared.util.navigateTo
import app.reader.shared.util.setHighlighted
import app.reader.shared.util.setupDefaults

class BrowserFragment: BrowserBaseFragment(), TabLayout.OnTabSelectedListener {

    private var _binding: BrowserBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back goes to the home screen instead of leaving this fragment
        activity?.onBackPressedDispatcher?.addCallback(this) {
            startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BrowserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = BrowserPagerAdapter(this)

        binding.actionButton.setOnClickListener {
            navigateTo(BookNavigator.destination())
        }

        // Registering before attach() means the listener already sees any selection the mediator
        // makes while it fills the tabs.
        binding.tabLayout.addOnTabSelectedListener(this)

        binding.viewPager.setupDefaults()
        binding.viewPager.adapter = adapter
        // The mediator calls this lambda once per page index from 0 to itemCount minus 1, so
        // pageTitles needs an entry for every page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, index ->
            tab.text = getString(adapter.pageTitles[index])
        }.attach()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.setHighlighted(true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.setHighlighted(false)
    }

    /**
     * A tab that is reselected is already highlighted, so there is nothing to change.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    /**
     * Built from the fragment, so the pages are child fragments that share this fragment's
     * lifecycle.
     */
    class BrowserPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {

        // String resource ids of the tab titles
        val pageTitles = arrayOf(2131886138, 2131886199)

        /**
         * Must match both the size of pageTitles and the branches in createFragment; the pager
         * asks only for positions 0 and 1.
         */
        override fun getItemCount() = 2

        override fun createFragment(position: Int) = when (position) {
            0 -> PrimaryPageFragment()
            1 -> SecondaryPageFragment()
            else -> Fragment()
        }
    }
}
