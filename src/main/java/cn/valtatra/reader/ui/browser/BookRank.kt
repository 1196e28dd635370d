/*
 * Shows one ranking from a polymeric source, with a tab for each category above a view pager.
 * initView picks the rank group whose title key matches the navigation argument and opens the
 * pager on the argument's category. A TabLayoutMediator titles each tab from that group's
 * categories. Choosing a tab writes the chosen category back into the argument's rank and passes
 * it to BrowserViewModel, so initView must set ranks before any tab event reads it.
 */
package cn.valtatra.reader.ui.browser

import cn.valtatra.reader.databinding.BookRankBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.autoCleared
import app.ui.setTabTextBold
import app.ui.disableOverScroll
import app.ui.toJson2
import androidx.core.view.doOnDetach as detachOnClick
import browser.BookRankArgs
import browser.BookRankFragment
import cn.valtatra.reader.widget.ktx.addRecyclerGestureListener
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import cn.valtatra.transcode.entity.Rank
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ranking.RankFragmentAdapter

class BookRank : BookRankFragment<BookRankBinding>(), TabLayout.OnTabSelectedListener {

    private val viewModel by viewModels<BrowserViewModel>()

    private val rankArgs: BookRankArgs by navArgs()

    internal var mediator: TabLayoutMediator by autoCleared()

    private lateinit var ranks: Rank

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = ranks.categories.getOrNull(position)?.value
    }

    override fun initView(savedInstanceState: Bundle?) {
        val polymericRanks = rankArgs.polymeric.getRanksNullable()
        // When no group matches the argument's title, the method returns before the toolbar, pager
        // or tabs are set up.
        polymericRanks.find { it.title.key == rankArgs.rank.title } ?: return
        ranks = polymericRanks.first { it.title.key == rankArgs.rank.title } // 为选中的数据源
        // indexOfFirst gives -1 when no category key matches, and setCurrentItem below clamps that
        // to page 0.
        val position = ranks.categories.indexOfFirst { it.key == rankArgs.rank.getCategoryKey() }

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.title = rankArgs.rank.name
        binding.viewPager.apply {
            addRecyclerGestureListener()
            disableOverScroll()
            clearAdapterOnDestroy(viewLifecycleOwner)
        }

        binding.viewPager.apply {
            offscreenPageLimit = 1
            adapter = RankFragmentAdapter(this@BookRank, rankArgs)
            setCurrentItem(position.coerceAtLeast(0), false)
        }

        // A group with zero or one category hides the tab strip and leaves only the pager.
        binding.tabLayout.visibility = if (ranks.categories.size <= 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The listener is registered before the mediator attaches, so the selection made while the
        // tabs are filled also reaches onTabSelected.
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.tabLayout.detachOnClick {
            mediator.detach()
        }

        mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTitle(tab, position)
        }.apply {
            attach()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        setTabTextBold(tab, true)
        tab?.let {
            if (!viewModel.isSupported(rankArgs.rank.url, rankArgs.rank.title)) return@let
            // A tab position past the end of categories exits the whole method.
            val category = ranks.categories.getOrNull(it.position) ?: return
            // Categories are compared as JSON text. Only a different one is written into the
            // argument's rank in place and sent with follow set to true, so reselecting the
            // current category writes nothing.
            if (rankArgs.rank.category != category.toJson2()) {
                viewModel.updateRank(rankArgs.rank.apply { this.category = category.toJson2() }, true)
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabTextBold(tab, false)
    }
}
