/*
 * Shows the bookshelf screen: a toolbar with the user's avatar, name and daily reading status, and
 * a ViewPager2 of book groups with tabs. Group lists come from BookshelfViewModel.groupsSorted,
 * which is collected from construction while the fragment is at least CREATED; each list goes to
 * GroupPagerAdapter, then updateGroupViews rebinds the pager. initView also calls
 * updateGroupViews, and the "launched" flag in savedState makes it wait for the first list. The
 * "group" key keeps the selected group id, and profile updates from ActivityViewModel flow into
 * bindProfile, which then refreshes the menu.
 */
package app.bookshelf

import cn.valtatra.reader.databinding.BookshelvesBinding
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.api.ResourceStatus
import app.bookshelf2.GroupPagerAdapter
import app.image.loadImage as loadCover
import app.ui.CenteredImageSpan
import app.ui.autoCleared
import app.ui.disableOverScroll
import app.ui.dpToPx
import app.ui.resolveAttrData as resolveAttrColor
import app.ui3.navigate
import cn.valtatra.reader.R
import cn.valtatra.reader.db.worker.StatisticalAnalysisWorker
import cn.valtatra.reader.databinding.TabItemBinding
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.user.UserProfile
import cn.valtatra.reader.ui.bookshelf.BookshelfViewModel
import cn.valtatra.reader.ui.core.Home
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.widget.ktx.addRecyclerGestureListener
import cn.valtatra.reader.widget.ktx.attachMediatorToLifecycle
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.math.max

class Bookshelves : HiltBindingFragment<BookshelvesBinding>(), Toolbar.OnMenuItemClickListener {

    private val connectivityManager by lazy { requireContext().getSystemService(ConnectivityManager::class.java) }

    private val activityViewModel by activityViewModels<ActivityViewModel>()

    private val bookshelfViewModel by viewModels<BookshelfViewModel>()

    private var adapter by autoCleared<GroupPagerAdapter>()

    init {
        // This runs on the fragment lifecycle, not the view lifecycle, so lists can arrive while
        // no view exists; updateGroupViews checks for that.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A new, empty adapter is built each time the lifecycle reaches CREATED again,
                // before any list is collected.
                adapter = GroupPagerAdapter(this@Bookshelves, emptyList())
                // set initial state
                bookshelfViewModel.savedState["launched"] = false
                bookshelfViewModel.groupsSorted.collectLatest {
                    bookshelfViewModel.savedState["launched"] = true
                    adapter.submitGroups(it)
                    updateGroupViews()
                }
            }
        }
    }

    private fun updateMenu() = binding.run {
        val isToday = todayText.isVisible

        toolbar.menu.findItem(R.id.reading).isVisible = false
        toolbar.menu.findItem(R.id.todo_24).isVisible = isToday
        toolbar.menu.findItem(R.id.todo).isVisible = !isToday
    }

    private fun updateGroupViews() {
        if (bindingOrNull == null || bookshelfViewModel.savedState.get<Boolean>("launched") != true) return

        // With three groups the tabs show. With zero groups only the empty view shows. With
        // exactly one group neither shows.
        binding.group.isVisible = adapter.groups.size > 1
        binding.emptyView.isVisible = adapter.groups.isEmpty()

        binding.viewPager.updateLayoutParams<FrameLayout.LayoutParams> {
            // Without the tab row, the pager gets a 20dp top margin; with tabs it sits flush at 0.
            val margin = if (binding.group.isVisible) 0 else dpToPx(20f)
            setMargins(0, margin, 0, 0)
        }
        // The adapter, tab mediator and page callback are attached only on the first bind for a
        // view, so later lists do not stack extra listeners.
        val firstBind = binding.viewPager.adapter == null
        if (firstBind) {
            binding.viewPager.adapter = adapter

            val mediator = TabLayoutMediator(binding.groupLayout, binding.viewPager) { tab, position ->
                bindTabView(tab, adapter.groups[position].name, position == adapter.groups.size - 1)
            }

            mediator.attachMediatorToLifecycle(viewLifecycleOwner)
        }

        // restore the last selected group
        bookshelfViewModel.savedState.get<Long>("group")?.let { groupId->
            val position = adapter.groups.indexOfFirst { it.id == groupId }
            // If the saved id no longer matches a group, indexOfFirst gives -1 and max clamps it
            // to page 0; the jump is not animated.
            binding.viewPager.setCurrentItem(max(position, 0), false)
        }
        if (firstBind) binding.viewPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull stores null when the position is out of range, which clears the saved
                // group.
                if (adapter.groups.isEmpty()) return
                bookshelfViewModel.savedState["group"] = adapter.groups.getOrNull(position)?.id
            }
        })
    }

    private fun bindProfile(profile: UserProfile, status: ResourceStatus) = binding.run {
        // display menus according to the login status
        if (profile.isAnonymous()) {
            avatarImage.loadCover(R.drawable.ic_launcher_foreground)

            avatarImage.setOnClickListener {
                // privacy protection: show fake page
                when (runBlocking { bookshelfViewModel.userPreferences.data.map { it.privacyProtection }.first() }) {
                    true -> navigate(R.id.sort_order)
                    else -> navigate(R.id.login)
                }
            }

            nicknameText.text = ""
            // isInvisible keeps the text's space in the layout, so the toolbar does not shift for
            // anonymous users.
            todayText.isInvisible = true
        } else {
            avatarImage.loadCover(profile.avatar)

            // Walks up two parent fragments and, only if that one is Home, moves Home's pager to
            // its first page.
            avatarImage.setOnClickListener { parentFragment?.parentFragment?.let { it as? Home }?.let { it.view?.findViewById<ViewPager2>(R.id.viewPager)?.currentItem = 0 } }

            nicknameText.text = profile.name
            todayText.isVisible = true
            todayText.text = when (status) {
                ResourceStatus.FAILURE -> resources.getString(R.string.sync_read_time_error)
                else -> when (profile.today >= 30) {
                    true -> profile.signReward.takeIf { it.isNullOrBlank().not() }?.let { getString(R.string.today_read_times_with_mission, profile.today, it) }
                        ?: resources.getString(R.string.today_read_times, profile.today)

                    false -> resources.getString(R.string.today_read_times, profile.today)
                }
            }

            binding.todayText.setOnClickListener { navigate(R.id.read_analysis) }
        }

        updateMenu()
    }

    @SuppressLint("InflateParams")
    private fun bindTabView(tab: TabLayout.Tab, group: String, isLast: Boolean) {
        // A blank group name shows the default reading-group label.
        val name = group.ifBlank { resources.getString(R.string.reading_group) }

        val view = TabItemBinding.inflate(LayoutInflater.from(requireContext()))

        view.tabText.text = name
        // The divider is hidden on the last tab only.
        view.line.isVisible = isLast.not()
        tab.customView = view.root
    }

    override fun afterViewCreated() {
        // show the syncing hint while the statistical analysis worker is running
        WorkManager.getInstance(requireContext().applicationContext)
            .getWorkInfosForUniqueWorkLiveData(StatisticalAnalysisWorker::class.java.simpleName)
            .observe(viewLifecycleOwner) { works ->
                val isSyncing = works.any { it.state == WorkInfo.State.RUNNING }
                // The text is only overwritten while the worker runs; afterwards it stays until
                // bindProfile sets it again.
                if (isSyncing) binding.todayText.text = resources.getString(R.string.read_free_syncing)
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setOnMenuItemClickListener(this)

        binding.searchView.setOnClickListener { navigate(R.id.search) }
        binding.searchView.backgroundTintList = ColorStateList.valueOf(requireContext().resolveAttrColor(com.google.android.material.R.attr.colorSurfaceContainer))
        // The span covers only index 0, so the icon replaces the first space and the second space
        // separates it from the hint.
        binding.searchView.text = SpannableStringBuilder("  ").apply {
            append(getString(R.string.search_bar_hint))
            setSpan(CenteredImageSpan(requireContext(), R.drawable.search), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.allButton.setOnClickListener {
            navigate(R.id.book_select, BookGroupsArgs(emptyArray<Book>()).toBundle())
        }

        binding.viewPager.addRecyclerGestureListener()
        binding.viewPager.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.viewPager.disableOverScroll()

        binding.viewPager.offscreenPageLimit = 1
        // The pager does not restore its own position; the selected page comes only from the
        // "group" key in savedState.
        binding.viewPager.isSaveEnabled = false

        // When the view is recreated after groups have loaded, the new pager has no adapter, so it
        // is rebound from the adapter's current groups.
        if (binding.viewPager.adapter == null) updateGroupViews()

        activityViewModel.savedStateHandle.getLiveData<Int>("messages_count").observe(viewLifecycleOwner) {
            // The messages item shows only when the count is above zero.
            binding.toolbar.menu.findItem(R.id.messages).isVisible = it > 0
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Emissions without data are skipped, so the last bound profile stays on screen.
            activityViewModel.userProfileFlow.collectLatest { it.data?.let { data -> bindProfile(data, it.status) } }
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Clicking reading hides that item before navigating.
            R.id.reading -> item.isVisible = false
        }
        // Each non-null item id is used directly as the navigation destination; a null item does
        // nothing.
        item?.itemId?.let { navigate(it) }

        return false
    }

    companion object
}
