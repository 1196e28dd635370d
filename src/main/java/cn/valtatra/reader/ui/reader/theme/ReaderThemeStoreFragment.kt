/*
 * Shows a two-tab pager of theme store lists inside the shared book-source layout, with the
 * toolbar driven by the navigation controller. The binding lives from onCreateView to
 * onDestroyView, and requireBinding may only be read in between. onViewCreated sets the adapter on
 * the pager before a TabLayoutMediator names each tab from the adapter's title ids. The fragment
 * listens to tab selection to restyle the selected and unselected tabs through ViewUtils2.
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
import e.a.b.t.c.BaseFragment
import e.a.b.t.g.v.ThemeStoreListFragment
import e.a.b.u.ViewUtils2

class ReaderThemeStoreFragment: BaseFragment(), TabLayout.OnTabSelectedListener {

    class StoreTabAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
        val titleIds = arrayOf(R.string.theme_self_title, R.string.theme_preset_title)
        override fun getItemCount(): Int = titleIds.size
        /**
         * Position 1 gets true and position 0 false, matching the order of titleIds; both arrays
         * and this check must change together.
         */
        override fun createFragment(position: Int): ThemeStoreListFragment {
            return ThemeStoreListFragment.newInstance(position == 1)
        }
    }

    private var binding: BookSourceBinding? = null

    /**
     * Throws a NullPointerException outside the window between onCreateView and onDestroyView.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = BookSourceBinding.inflate(inflater, container, false)

        return this.requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the reference lets the destroyed view be released while the fragment instance
        // is kept.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = StoreTabAdapter(this)

        this.requireBinding.toolbar.setupWithNavController(findNavController())

        this.requireBinding.tabLayout.addOnTabSelectedListener(this)
        this.requireBinding.tabLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
            endToEnd = ConstraintSet.PARENT_ID
        }

        ViewUtils2.disableOverScroll(this.requireBinding.viewPager)
        // The adapter is set before the mediator attaches, since attach() reads it to create one
        // tab per page.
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
