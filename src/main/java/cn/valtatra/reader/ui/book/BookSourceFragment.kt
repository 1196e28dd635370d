/*
 * Shows book sources on three swipeable tabs under a toolbar, with an action bar that appears
 * while items are selected. The selected count comes from BookSourceViewModel into
 * updateActionMode, which shows or hides the action bar and locks swiping. Action menu clicks, the
 * close icon and the back key post an item id, or null, back through the view model's menuAction.
 * The pager adapter lives as long as the fragment, but it is set on the ViewPager and linked to
 * the tabs only between onResume and onPause, so the binding must exist during those callbacks.
 */
package cn.valtatra.reader.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.valtatra.reader.R
import cn.valtatra.reader.viewmodel.BookSourceViewModel

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.reader.core.databinding.BookSourceBinding
import app.reader.core.ui.book.BaseBookFragment
import app.reader.core.ui.book.BookRoutes
import app.reader.core.ui.book.SourceTabOneFragment
import app.reader.core.ui.book.SourceTabTwoFragment
import app.reader.core.ui.book.SourceTabThreeFragment
import app.reader.core.util.attrColor
import app.reader.core.util.navigate
import app.reader.core.util.setTabSelected
import app.reader.core.util.setupViewPager

/**
 * 书源列表
 *
 * @see BaseBookFragment
 */
class BookSourceFragment : BaseBookFragment(), TabLayout.OnTabSelectedListener, Toolbar.OnMenuItemClickListener {

    /**
     * Set only between onCreateView and onDestroyView; requireBinding throws outside that window.
     */
    private var binding: BookSourceBinding? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    private var pagerAdapter: TabPagerAdapter? = null

    private val viewModel by viewModels<BookSourceViewModel>()

    private fun requireBinding(): BookSourceBinding = binding!!

    /**
     * The page count comes from titleResIds, so a new tab needs both a title entry and a
     * createFragment branch; any other position gets a blank Fragment.
     */
    class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        val titleResIds = arrayOf(R.string.home_tab_one, R.string.book_source_tab_two, R.string.book_source_tab_three)

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> SourceTabOneFragment()
                1 -> SourceTabTwoFragment()
                2 -> SourceTabThreeFragment()
                else -> Fragment()
            }
        }

        override fun getItemCount(): Int = titleResIds.count()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 处于选择模式时拦截返回键，先退出选择模式
        activity?.onBackPressedDispatcher?.addCallback(this) {
            // While the action bar is shown, back posts a null action instead of leaving;
            // addCallback(this) removes the callback with this fragment's lifecycle.
            if (binding?.actionMode?.isVisible == true) {
                onMenuItemClick(null)
                return@addCallback
            }

            findNavController().popBackStack()
        }
    }

    /**
     * A null count counts as 0. For example, 3 shows the bar titled with 3 and disables swiping,
     * and 0 hides it and allows swiping again.
     */
    private fun updateActionMode(count: Int?) {
        requireBinding().actionMode.run {
            isGone = (count ?: 0) <= 0
            title = getString(R.string.selected_tip, count ?: 0)
        }
        requireBinding().viewPager.isUserInputEnabled = (count ?: 0) == 0
    }

    // 跳转到菜单对应的页面
    private fun navigateToDestination() = navigate(BookRoutes.menuDestination())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BookSourceBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Item is null when called from the back key or the navigation icon, so null is posted.
     * postValue delivers later on the main thread, and returning true consumes the click.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        viewModel.menuAction().postValue(item?.itemId)
        return true
    }


    override fun onPause() {
        super.onPause()
        // The adapter and the mediator are unhooked here and rebuilt in onResume.
        requireBinding().viewPager.adapter = null
        tabLayoutMediator?.detach()
    }

    override fun onResume() {
        super.onResume()
        // The adapter must be set before attach, because TabLayoutMediator refuses to attach to a
        // ViewPager2 that has no adapter.
        requireBinding().viewPager.adapter = pagerAdapter
        tabLayoutMediator =
            TabLayoutMediator(
                requireBinding().tabLayout, requireBinding().viewPager
            ) { tab: TabLayout.Tab, position: Int -> tab.text = getString(pagerAdapter!!.titleResIds[position]) }
        tabLayoutMediator!!.attach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built once per fragment instance and reused when the view is recreated, so tab fragment
        // state is kept.
        if (pagerAdapter == null) {
            pagerAdapter = TabPagerAdapter(this)
        }

        if (tabLayoutMediator == null) {
            TabLayoutMediator(
                requireBinding().tabLayout, requireBinding().viewPager
            ) { tab: TabLayout.Tab, position: Int -> tab.text = getString(pagerAdapter!!.titleResIds[position]) }
        }

        requireBinding().root.setBackgroundColor(requireContext().attrColor(R.attr.colorDrawerBackground))
        // 设置工具栏
        requireBinding().toolbar.setupWithNavController(findNavController())
        requireBinding().toolbar.inflateMenu(R.menu.drawer_book)
        // Any toolbar menu item goes to the same menu destination.
        requireBinding().toolbar.setOnMenuItemClickListener { navigateToDestination();true }

        // 初始化操作栏
        requireBinding().actionMode.setBackgroundColor(requireContext().attrColor(R.attr.colorDrawerBackground))
        requireBinding().actionMode.setNavigationOnClickListener { onMenuItemClick(null) } // 关闭操作模式
        requireBinding().actionMode.inflateMenu(R.menu.drawer_source_action)
        // Action menu items go through onMenuItemClick and are posted to the view model.
        requireBinding().actionMode.setOnMenuItemClickListener(this@BookSourceFragment)

        // 调整tabs
        val params =
            requireBinding().tabLayout.layoutParams as ConstraintLayout.LayoutParams
        // Pins the tab strip's end edge to the parent's end.
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        requireBinding().tabLayout.layoutParams = params

        // 设置tabs选中监听
        requireBinding().tabLayout.addOnTabSelectedListener(this)
        requireBinding().viewPager.setupViewPager()

        // 多选工具监听
        viewModel.selectedCount().observe(viewLifecycleOwner) { updateActionMode(it) }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The selected look comes from the setTabSelected helper; onTabReselected does nothing.
        tab?.setTabSelected(true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.setTabSelected(false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

}
