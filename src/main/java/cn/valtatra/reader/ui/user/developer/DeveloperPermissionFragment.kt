/*
 * Shows developer details for one permission in three tab pages, all backed by a
 * DeveloperViewModel scoped to the developer navigation graph, so these screens share the same
 * state. initView binds the layout, titles the toolbar with the permission name from the
 * navigation arguments, and links the tabs to a ViewPager2 that changes page only through tab
 * taps. Each emission of the view model's source re-runs the permission query.
 */
package cn.valtatra.reader.ui.user.developer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.disableOverScroll
import app.ui.setTabTextBold
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.DeveloperCompatLayoutBinding
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import developer.DeveloperPermissionFragmentArgs
import developer.DeveloperPermissionHiltFragment
import developer.DeveloperResponseFragment
import developer.DeveloperResponseFragment2
import developer.DeveloperResponseFragment3
import kotlin.math.abs

class DeveloperPermissionFragment: DeveloperPermissionHiltFragment<DeveloperCompatLayoutBinding>(), TabLayout.OnTabSelectedListener {

    // The view model is shared by all screens of the developer navigation graph
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.developer_graph) }
    /**
     * The lazy back-stack lookup needs the developer graph to be on the back stack when the view
     * model is first read; otherwise getBackStackEntry throws.
     */
    private val viewModel by viewModels<DeveloperViewModel>(ownerProducer = {backStackEntry}, factoryProducer = {HiltViewModelFactory(requireActivity(), backStackEntry)})

    private val navArgs by navArgs<DeveloperPermissionFragmentArgs>()

    /**
     * Array order sets page order and its size sets the page count, so each index needs a matching
     * case in TabAdapter.createFragment or that page is an empty Fragment.
     */
    private val tabTitles = arrayOf(R.string.developer_source_response, R.string.developer_source_request_header, R.string.developer_source_request_body)

    /**
     * Starts at 0 to match the first page ViewPager2 shows.
     */
    private var lastTabPosition = 0

    private fun configureTab(tab: TabLayout.Tab, index: Int) {
        setTabTextBold(tab, true)
        tab.text = getString(tabTitles[index])
    }

    override fun initView(savedInstanceState: Bundle?) {

        binding.lifecycleOwner = this
        binding.viewmodel = viewModel
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = navArgs.permission.name
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.viewPager.disableOverScroll()
        binding.viewPager.offscreenPageLimit = 3
        // With swiping off, only tab selection moves the pager; a limit of 3 covers every page, so
        // pages stay alive between switches.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = TabAdapter(this, tabTitles)

        TabLayoutMediator(binding.tabLayout, binding.viewPager, ::configureTab).attach()

        // Using viewLifecycleOwner stops updates once the view is destroyed; LiveData also
        // delivers the current source when the view starts, so the query runs on first display
        // too.
        viewModel.source.observe(viewLifecycleOwner, ::onSourceChanged)
    }


    private fun onSourceChanged(source: PolymericSource) {
        // The emitted source is not read; the query always uses the permission from the navigation
        // arguments, so a source change reloads that same permission.
        viewModel.queryPermission(navArgs.permission)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val position = tab?.position ?: return
        // Skip the page animation when jumping over more than one tab
        if (abs(position - lastTabPosition) > 1) binding.viewPager.setCurrentItem(position, false)
        lastTabPosition = position
    }

    override fun onTabReselected(tab: TabLayout.Tab?) { }

    override fun onTabUnselected(tab: TabLayout.Tab?) { }


    private class TabAdapter(fragment: Fragment, private val tabTitles: Array<Int>): FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = tabTitles.size

        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> DeveloperResponseFragment2()
                1 -> DeveloperResponseFragment3()
                2 -> DeveloperResponseFragment()
                else -> Fragment()
            }
        }
    }
}
