/*
 * Shows the feed store screen, made of three parts. A topbar menu opens FeedVerifyActivity. A
 * search input fills a two-column grid of matching feeds. A tabbed ViewPager shows one
 * FeedListFragment per tag group from FeedViewModel. Each keystroke toggles the clear button and
 * the results container, then calls searchFeeds, which swaps the observed query LiveData. Each
 * tag-group emission rebuilds the pager adapter, re-binds the tab layout and calls onPageSelected
 * so the current tab is drawn bold.
 */
package cn.valtatra.reader.ui.feed

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager
import cn.valtatra.reader.R
import cn.valtatra.reader.model.StoreFeed
import app.core.common.viewmodel.FeedViewModel
import cn.valtatra.reader.widget.ImageUriView
import cn.valtatra.reader.widget.ImeEditText
import cn.valtatra.reader.widget.JustifyTextView
import cn.valtatra.reader.widget.TopbarView
import com.ogaclejapan.smarttablayout.SmartTabLayout
import app.core.common.util.EditTextUtil
import app.core.common.util.WindowUtils
import app.core.common.adapter.BaseListAdapter
import app.core.common.ui.base.BaseActivity
import app.core.common.ui.feed.FeedListFragment

class FeedStoreActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    /**
     * The view model is scoped to this activity and created on first access.
     */
    private val viewModel: FeedViewModel by lazy { ViewModelProvider(this)[FeedViewModel::class.java] }

    private val inputMethodManager: InputMethodManager by lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    /**
     * Binds each StoreFeed into item_feed. Tapping a card opens FeedVerifyActivity with the feed
     * as the "feed" extra.
     */
    private val feedAdapter by lazy {
        BaseListAdapter<StoreFeed>(R.layout.item_feed) { item, data ->
            item.itemView.findViewById<ImageUriView>(R.id.mFeedLogo).apply {
                // Visibility is set first and then read back. A blank logo therefore skips
                // loadImage, so FeedCoverPaletteCallback never runs for that card.
                visibility = if (data.logo.isBlank()) View.GONE else View.VISIBLE
                if (visibility == View.VISIBLE) {
                    loadImage(data.logo, FeedCoverPaletteCallback(item))
                }
            }
            item.itemView.findViewById<TextView>(R.id.mFeedName).apply {
                text = data.name
            }
            item.itemView.findViewById<JustifyTextView>(R.id.mFeedSummary).apply {
                text = data.summary
            }
            item.itemView.setOnClickListener {
                startActivity(Intent(this, FeedVerifyActivity::class.java).putExtra("feed", data))
            }
        }
    }

    /**
     * Holds the LiveData currently observed for search results, so the next search can detach its
     * observers first.
     */
    private var searchResults: LiveData<*>? = null

    private fun searchFeeds(query: String) {
        searchResults?.removeObservers(this)
        searchResults = null
        // A blank or whitespace-only query empties the grid without asking the view model. After
        // this, nothing stays observed.
        if (query.isBlank()) {
            return feedAdapter.submitList(emptyList())
        }
        // Each call observes only the latest query's LiveData, tied to this activity's
        // lifecycle.
        searchResults = viewModel.queryFeeds(query).also { results -> results.observe(this) { feedAdapter.submitList(it) } }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_store)

        // 添加源按钮
        findViewById<TopbarView>(R.id.mTopbar).setOnMenuClickListener {
            WindowUtils.startActivity(this, FeedVerifyActivity::class)
        }
        // 输入框相关
        findViewById<ImeEditText>(R.id.mFeedSearchInput).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // This runs on every text change, so searchFeeds is called for every
                    // keystroke.
                    this@FeedStoreActivity.findViewById<ImageView>(R.id.mFeedSearchClear).visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
                    this@FeedStoreActivity.findViewById<RecyclerView>(R.id.mFeedSearchResultRecycler)
                        .let { EditTextUtil.containerOf(it).visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE }
                    searchFeeds(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // The clear button hides the keyboard and drops focus. Clearing the text then fires
            // onTextChanged, which hides this button and the results container and empties the
            // list.
            this@FeedStoreActivity.findViewById<ImageView>(R.id.mFeedSearchClear).setOnClickListener {
                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                clearFocus()
                text?.clear()
            }
        }
        // 查询结果
        findViewById<RecyclerView>(R.id.mFeedSearchResultRecycler).apply {
            // The results grid has two columns that scroll vertically.
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            adapter = feedAdapter
        }
        // feed list
        findViewById<SmartTabLayout>(R.id.mFeedSmartTabLayout).apply {
            // The tab layout forwards page changes to this activity, so onPageSelected restyles
            // the tabs whenever the selection changes.
            setOnPageChangeListener(this@FeedStoreActivity)
        }
        viewModel.tags().observe(this) { groups ->
            findViewById<ViewPager>(R.id.mFeedViewPager).apply {
                // Each emission replaces the adapter with a new one built from the latest groups.
                adapter = FeedTagPagerAdapter(supportFragmentManager, groups)
                // Up to three pages on each side of the current one are kept alive. Because of
                // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current fragment is resumed.
                offscreenPageLimit = 3
                this@FeedStoreActivity.findViewById<SmartTabLayout>(R.id.mFeedSmartTabLayout).setViewPager(this)
                // This is called directly so that the freshly bound tabs show the current item in
                // bold.
                onPageSelected(currentItem)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // With no adapter the count is 0 and no tab is touched. With position 1 of 3 tabs, tab 1
        // gets DEFAULT_BOLD and tabs 0 and 2 get DEFAULT. Each tab view is cast to TextView.
        val count = findViewById<ViewPager>(R.id.mFeedViewPager).adapter?.count ?: 0
        (0 until count).map { findViewById<SmartTabLayout>(R.id.mFeedSmartTabLayout).getTabAt(it) }
            .forEachIndexed { index, view ->
                (view as TextView).typeface = if (position == index) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
    }


    /**
     * Creates one FeedListFragment per tag group, and each tab's title is the group string itself.
     * Both the page count and the titles come from the groups list.
     */
    class FeedTagPagerAdapter(fm: FragmentManager, private val groups: List<String>) : FragmentStatePagerAdapter(
            fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        override fun getItem(position: Int): FeedListFragment {
            return FeedListFragment.newInstance(groups[position])
        }

        override fun getCount(): Int {
            return groups.size
        }

        override fun getPageTitle(position: Int): String {
            return groups[position]
        }
    }
}
