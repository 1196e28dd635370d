/*
 * Search screen for the developer graph. The keyboard's search action sends the query to
 * DeveloperViewModel.search, and results are shown across four tab pages in a ViewPager2 kept in
 * step with a TabLayout. The view model belongs to the developer_graph entry, so the query text in
 * viewModel.title outlives this view and is restored into the box when the view is rebuilt.
 * Swiping is off, so pages change only through the tabs.
 */
package cn.valtatra.reader.ui.user.developer

import cn.valtatra.reader.databinding.DeveloperSearchLayoutBinding
import android.content.Context.INPUT_METHOD_SERVICE
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.disableOverScroll
import app.ui.setTabTextBold
import cn.valtatra.reader.R
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import developer.BaseDeveloperSearchFragment
import developer.DeveloperResponseFragment
import developer.DeveloperResponseFragment2
import developer.DeveloperResponseFragment3
import developer.SearchResultsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

@AndroidEntryPoint
class DeveloperSearchFragment: BaseDeveloperSearchFragment<DeveloperSearchLayoutBinding>(), TabLayout.OnTabSelectedListener {

    /**
     * Last selected tab position, compared in onTabSelected to choose between an instant jump and
     * the default switch.
     */
    private var currentTab: Int = 0

    private val inputMethodManager by lazy { requireContext().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager }
    /**
     * Each entry is passed to getString as a tab title. The array size sets the page count, and
     * its order must match createFragment's positions.
     */
    private val titles = arrayOf(2131820985, 2131820724, 2131820823, 2131821044)

    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.developer_graph) }
    /**
     * Same developer_graph scope as the other developer screens, so search state is shared with
     * them.
     */
    private val viewModel: DeveloperViewModel by createViewModelLazy(DeveloperViewModel::class, { backStackEntry.viewModelStore }) { HiltViewModelFactory.create(requireActivity(), backStackEntry) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.lifecycleOwner = this
        binding.viewmodel = viewModel

        binding.toolbar.setupWithNavController(findNavController())
        binding.tabLayout.addOnTabSelectedListener(this)
        // Empty box when no earlier query exists.
        binding.searchBox.setText(viewModel.title.value ?: "")
        binding.searchBox.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(v.text.toString())
            // Returns true for every action, so all IME actions count as handled, not only search.
            true
        }

        binding.viewPager.disableOverScroll()
        // With four pages, a limit of 3 keeps all of them created at once.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.isUserInputEnabled = false // 禁用滚动
        binding.viewPager.adapter = TabAdapter(this, titles)

        // Attached after the adapter is set, because TabLayoutMediator needs an adapter when it
        // attaches.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTextBold(tab, true); tab.text = getString(titles[position])
        }.attach()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab is ignored.
        val position = tab?.position ?: return

        // For example, going from tab 0 to tab 3 gives a distance of 3, so the pager jumps without
        // animating. Going from 0 to 1 is left to the mediator's smooth scroll.
        if (abs(position - currentTab) > 1) binding.viewPager.setCurrentItem(position, false)
        currentTab = position
    }

    private fun search(query: String) {
        binding.searchBox.clearFocus()
        inputMethodManager.hideSoftInputFromWindow(binding.searchBox.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        // Focus is cleared and the keyboard hidden before the search starts. The search runs in
        // the fragment's lifecycle scope, so it is cancelled if the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main) { viewModel.search(query) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    class TabAdapter(fragment: Fragment, private val titles: Array<Int>): FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = titles.size

        /**
         * Positions past 3 give a blank Fragment, but with four titles only 0 to 3 are requested.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> SearchResultsFragment()
            1 -> DeveloperResponseFragment2()
            2 -> DeveloperResponseFragment3()
            3 -> DeveloperResponseFragment()
            else -> Fragment()
        }
    }

}
