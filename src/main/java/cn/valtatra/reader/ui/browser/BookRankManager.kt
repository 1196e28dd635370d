/*
 * Lists the polymeric rank sources in a recycler and routes each item's action. The adapter asks
 * the view model whether a url and title pair is supported. Its callback either opens the BookRank
 * screen for a rank or saves a follow choice through updateRank.
 */
package cn.valtatra.reader.ui.browser

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.autoCleared
import app.ui.disableItemAnimations
import app.ui.PaddedDividerDecoration
import app.ui.resolveAttrData as resolveAttrColor
import app.ui3.navigate
import app.ranking.RankCategoryAdapter
import browser.BookRankArgs
import browser.BookRankManagerFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerBinding
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy

class BookRankManager : BookRankManagerFragment<RecyclerBinding>() {

    private val viewModel by viewModels<BrowserViewModel>()

    private var adapter: RankCategoryAdapter by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        val context = requireContext()
        val decoration = PaddedDividerDecoration(context, 20, 0, false)

        adapter = RankCategoryAdapter(decoration, { url, title ->
            viewModel.isSupported(url, title)
        }, { polymeric, rank, follow ->
            if (follow == null) {
                // With a null follow flag, the source and rank are packed into BookRankArgs for
                // the rank screen.
                navigate(R.id.nav_browser_book_rank, BookRankArgs(polymeric, rank).toBundle())
            } else {
                viewModel.updateRank(rank, follow)
            }
        })

        binding.toolbar.setupWithNavController(findNavController())

        binding.flexLayout.setBackgroundColor(context.resolveAttrColor(R.attr.colorSurfaceContainerLow))

        binding.recycler.apply {
            disableItemAnimations()
            clearAdapterOnDestroy(viewLifecycleOwner)
        }

        binding.recycler.adapter = adapter

        // The view model's polymericRanks list is submitted only while the adapter holds no items.
        if (adapter.isEmpty()) {
            adapter.submitList(viewModel.polymericRanks)
        }
    }

}
