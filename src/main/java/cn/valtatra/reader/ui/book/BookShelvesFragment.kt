/*
 * Shows a bookshelf that pages through book groups (tags) in a ViewPager2 tied to a TabLayout,
 * with an action bar for selected books. When the arguments carry a book, onViewCreated opens it
 * and skips all other setup. Otherwise each change in the view model's tag names rebuilds the
 * pager adapter and tab mediator, and each selection count updates the action bar. Whether the
 * action bar is visible decides what back presses and menu clicks do, and it changes the pager's
 * swipe state and bottom margin. The binding exists only between onCreateView and onDestroyView.
 */
package cn.valtatra.reader.ui.book

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.Book
import cn.valtatra.reader.entity.Tag
import cn.valtatra.reader.viewmodel.BookViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import reader.app.core.databinding.BookShelvesBinding
import reader.app.core.data.update
import reader.app.core.ui.shared.BaseFragment3
import reader.app.core.ui.shared.ContentFragment
import reader.app.core.ui.shared.Routes
import reader.app.core.util.ContextUtils
import reader.app.core.util.ViewUtils2

class BookShelvesFragment : BaseFragment3(), TabLayout.OnTabSelectedListener, Toolbar.OnMenuItemClickListener {

    private val viewModel: BookViewModel by viewModels()

    /**
     * Builds one ContentFragment per tag, from the tag name, so the page order follows the list
     * passed in.
     */
    class TagPagerAdapter(fragment: Fragment, private val titles: List<Tag>) :
        FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
        override fun createFragment(position: Int) = ContentFragment.newInstance(titles[position].name)
        // Uses the same hash as getItemId, so FragmentStateAdapter can keep saved pages whose tag
        // is still listed and drop the rest. It maps the whole list on every call.
        override fun containsItem(itemId: Long) = itemId in titles.map { it.name.hashCode().toLong() }
        override fun getItemCount() = titles.size

        // Pages are keyed by the hash of their tag name
        override fun getItemId(position: Int): Long {
            return titles[position].name.hashCode().toLong()
        }
    }

    /**
     * Resolves the theme's actionBarSize to pixels once, on first use, which needs the fragment
     * attached. For example, 56dp at a density of 3 gives 168px.
     */
    private val toolbarHeight by lazy {
        TypedValue().let { typedValue ->
            requireActivity().theme.resolveAttribute(
                com.google.android.material.R.attr.actionBarSize, typedValue, true
            )
            TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        }
    }

    private var _binding: BookShelvesBinding? = null

    /**
     * Throws outside the view lifecycle. The back callback reads _binding directly instead, so
     * with no view it falls through to the home branch.
     */
    private val binding get() = _binding!!

    private var tagAdapter: TagPagerAdapter? = null
    private var tabMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back leaves action mode first, otherwise goes to the home screen instead of closing the app
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (_binding?.actionMode?.visibility == View.VISIBLE) {
                // Passes a null item, which onMenuItemClick posts to the view model as a null id.
                onMenuItemClick(null)
            } else {
                startActivity(Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_HOME)
                })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = BookShelvesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves the toolbar, tabs and observers unset for this view. openBook
        // clears the arguments, so a recreated view sets up normally.
        if (parseBookBundle()) return
        binding.toolbar.setOnMenuItemClickListener(this)
        with(binding.toolbar) {
            // Clearing first leaves only the bookshelves_actions items on the toolbar.
            menu.clear()
            binding.toolbar.inflateMenu(R.menu.bookshelves_actions)
        }
        binding.actionMode.apply {
            setNavigationOnClickListener {
                onMenuItemClick(null)
            }
            setOnMenuItemClickListener(this@BookShelvesFragment)
        }
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.viewPager.run {
            // Swiping starts disabled. updateActionMode and toggleTabLayout turn it on only when
            // the tabs are shown.
            isUserInputEnabled = false
            ViewUtils2.setupViewPager(this)
        }
        binding.tipsLayout.visibility = when (viewModel.preferences().current().bookshelfPreferences.tipsVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.dismissTipsButton.setOnClickListener {
            binding.tipsLayout.visibility = View.GONE
            viewModel.preferences().update { it.bookshelfPreferences.tipsVisible = false }
        }
        // An empty list shows emptyText. The navigation button toggles the tabs only if some name
        // is non-blank. For example, [""] hides emptyText, sets no navigation listener and gives
        // one tab labelled ungrouped.
        viewModel.tagNames().observe(viewLifecycleOwner) { titles ->
            binding.emptyText.visibility = when (titles.isEmpty()) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            when (titles.filterNot { it.isBlank() }.isNotEmpty()) {
                true -> binding.toolbar.setNavigationOnClickListener { toggleTabLayout() }
                else -> binding.toolbar.setNavigationOnClickListener(null)
            }
            setupTags(viewModel.toTags(titles, false))
        }
        viewModel.selectionCount().observe(viewLifecycleOwner) { integer ->
            updateActionMode(integer)
        }
    }

    override fun onResume() {
        super.onResume()
        // Opened through the continue-reading link: resume the last book once
        when (activity?.intent?.dataString) {
            "valtatra://continue" -> viewModel.lastReadBook()?.let { book ->
                activity?.intent?.data = null; openBook(book)
            }
        }
    }

    private fun parseBookBundle(): Boolean {
        val book = arguments?.getParcelable<Book>("book") ?: return false
        openBook(book)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * With the action bar visible, forwards the item id (null from back or navigation) to the view
     * model. Otherwise every toolbar item opens the action menu route. The click is always
     * reported as consumed.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (binding.actionMode.visibility) {
            View.VISIBLE -> {
                viewModel.menuItemClicks().postValue(item?.itemId)
            }

            else -> ContextUtils.navigate(
                this, Routes.actionMenu()
            )
        }
        return true
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab != null) ViewUtils2.setTabStyle(tab, false)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) ViewUtils2.setTabStyle(tab, true)
        // A null tab or a tab without a tag becomes "", which selects the blank group.
        val group = tab?.tag?.toString() ?: ""
        // Multi mode means more than one tab, or a single tab with a non-blank name.
        var multiMode = (tagAdapter?.itemCount ?: 0) > 1
        if (!multiMode) {
            multiMode = (tagAdapter?.itemCount ?: 0) == 1 && group.isNotBlank()
        }
        viewModel.selectGroup(group)
        // Only an empty group name gets a string resource. With tabs ["", "Sci-fi"] the blank one
        // reads default_group_name, while a lone [""] reads ungrouped.
        binding.groupNameText.text = when (group.isEmpty()) {
            true -> getString(if (!multiMode) R.string.ungrouped else R.string.default_group_name)

            else -> group
        }
    }

    private fun updateActionMode(integer: Int?) {
        // A null count counts as 0.
        val show = (integer ?: 0) > 0
        binding.actionMode.visibility = if (show) View.VISIBLE else View.GONE
        // Opening a book is offered only when exactly one book is selected.
        binding.actionMode.menu.findItem(R.id.open_book).isVisible = integer == 1
        binding.actionMode.title = getString(R.string.selected_books_count, integer ?: 0)
        // Swiping is allowed only when the tabs are shown and nothing is selected.
        binding.viewPager.isUserInputEnabled = binding.tabLayout.visibility == View.VISIBLE && (integer ?: 0) == 0
        with(binding.viewPager) {
            val p = layoutParams as ConstraintLayout.LayoutParams
            // While the action bar is hidden, the pager keeps a bottom margin of one toolbar
            // height. With a count of 2 the margin is 0 and the bar is shown.
            p.setMargins(0, 0, 0, if (show) 0 else getToolbarHeight())
            layoutParams = p
        }
    }

    private fun openBook(book: Book) {
        // Clearing first stops parseBookBundle from reopening the same book when the view is
        // recreated.
        arguments?.clear()
        // A non-null result from checkBook is shown as a message instead of opening the reader.
        viewModel.checkBook(book)?.let { file ->
            ContextUtils.showMessage(this, file)
        } ?: run {
            ContextUtils.navigate(
                this, Routes.actionRead(book)
            )
        }
    }

    private fun getToolbarHeight() = toolbarHeight

    private fun setupTags(titles: List<Tag>) {
        // The old mediator is detached before the adapter is replaced, so the tabs are rebuilt for
        // the new list only.
        tabMediator?.detach()
        tagAdapter = TagPagerAdapter(this, titles).also { binding.viewPager.adapter = it }
        // Restores the view model's current group without animation. An unknown group gives -1,
        // which is clamped to the first page.
        binding.viewPager.setCurrentItem(titles.indexOfFirst { it.name == viewModel.currentGroup() }.coerceAtLeast(0), false)
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.tag = titles[position].name
            // Labels a blank name by list size alone: ungrouped for a single tag,
            // default_group_name otherwise.
            tab.text = when (titles[position].name.isEmpty()) {
                true -> {
                    getString(
                        when (titles.size == 1) {
                            true -> R.string.ungrouped
                            else -> R.string.default_group_name
                        }
                    )
                }

                else -> titles[position].name
            }
        }.also { it.attach() }
    }

    private fun toggleTabLayout() {
        // Hiding the tabs shows groupNameText in their place and disables swiping. Showing them
        // again enables swiping and swaps the navigation icon back.
        when (binding.tabLayout.visibility == View.VISIBLE) {
            true -> {
                binding.tabLayout.visibility = View.GONE; binding.viewPager.isUserInputEnabled = false
                binding.groupNameText.visibility = View.VISIBLE
                binding.toolbar.setNavigationIcon(R.drawable.round_chevron_right_24)
            }

            else -> {
                binding.tabLayout.visibility = View.VISIBLE; binding.viewPager.isUserInputEnabled = true
                binding.groupNameText.visibility = View.GONE
                binding.toolbar.setNavigationIcon(R.drawable.round_menu_24)
            }
        }
    }
}
