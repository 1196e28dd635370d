/*
 * Shows a two-tab pager of theme lists inside the shared book-source layout, with a toolbar driven
 * by the navigation controller and a menu that opens theme settings. The view binding is created
 * in onCreateView, read through requireBinding while the view exists, and cleared in
 * onDestroyView, so requireBinding may only be read between those two calls. onViewCreated wires
 * the toolbar, sets the pager adapter and then attaches a TabLayoutMediator that names each tab
 * from the adapter's title ids. The fragment also listens to tab selection and passes each change
 * to ViewUtils2.setTabSelected.
 */
package cn.valtatra.reader.ui.reader.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.valtatra.reader.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import e.a.b.q.BookSourceBinding
import e.a.b.t.g.v.ThemeBaseFragment
import e.a.b.t.g.v.ThemeListFragment
import e.a.b.t.g.v.ThemeNavigation
import e.a.b.u.ContextUtils
import e.a.b.u.ViewUtils2

class ReaderThemeManageFragment : ThemeBaseFragment(), TabLayout.OnTabSelectedListener {

    companion object {
        /**
         * Serves as the listener for every menu item, so any item opens the settings destination;
         * returning true marks the click as handled.
         */
        private fun navigateToThemeSettings(fragment: ReaderThemeManageFragment): Boolean {
            ContextUtils.navigate(fragment, ThemeNavigation.toThemeSettings())
            return true
        }
    }

    class ManageTabAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
        /**
         * Tab order follows titleIds: position 0 builds the list with false and position 1 with
         * true, so reordering titleIds without changing the position == 1 check would mislabel the
         * tabs.
         */
        val titleIds = arrayOf(R.string.theme_self_title, R.string.theme_preset_title)
        override fun getItemCount(): Int = titleIds.size
        override fun createFragment(position: Int): ThemeListFragment {
            return ThemeListFragment.newInstance(position == 1)
        }
    }

    private var binding: BookSourceBinding? = null

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = BookSourceBinding.inflate(inflater, container, false)

        return this.requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding lets the old view hierarchy be released while the fragment itself
        // stays on the back stack.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ManageTabAdapter(this)

        this.requireBinding.toolbar.setupWithNavController(findNavController())
        this.requireBinding.toolbar.inflateMenu(R.menu.theme_manage)
        this.requireBinding.toolbar.setOnMenuItemClickListener { navigateToThemeSettings(this) }

        this.requireBinding.tabLayout.addOnTabSelectedListener(this)
        // Anchors the tab strip's end to the parent, whatever end constraint the inflated layout
        // gave it.
        this.requireBinding.tabLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            endToEnd = ConstraintSet.PARENT_ID
        }

        ViewUtils2.disableOverScroll(this.requireBinding.viewPager)
        // The adapter must be set before attach(), because the mediator builds one tab per page
        // from the pager's current adapter.
        this.requireBinding.viewPager.adapter = adapter
        TabLayoutMediator(this.requireBinding.tabLayout, this.requireBinding.viewPager) { tab, position ->
            tab.text = getString(adapter.titleIds[position])
        }.attach()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let { ViewUtils2.setTabSelected(it, true) }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let { ViewUtils2.setTabSelected(it, false) }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
