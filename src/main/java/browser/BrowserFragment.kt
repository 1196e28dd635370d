/*
 * Hosts a tabbed pager of rank pages, whose list comes from the view model's ranksFlow, plus a
 * button that opens the system document picker and sends the picked files to the book-converting
 * screen. Each emission either updates the pager adapter or recreates it. setupViewPager then
 * attaches the adapter and the tab mediator only once per view, and restores the last selected tab
 * from the rank name kept in savedStateHandle. Selecting a tab writes that name back and toggles
 * its bold text.
 */
package browser

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.ranking.RankPagerAdapter
import app.ui.AutoClearedValueException
import app.ui.autoCleared
import app.ui.disableOverScroll
import app.ui.tryOrShowTip as safeRun
import app.ui.setTabTextBold
import app.ui3.navigate
import app.util.ext.launchOnLifecycle as launch
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BrowserBinding
import cn.valtatra.reader.ui.browser.BrowserViewModel
import cn.valtatra.reader.widget.ktx.addRecyclerGestureListener
import cn.valtatra.reader.widget.ktx.attachMediatorToLifecycle
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dialog.BookConvertingArgs
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.max

class BrowserFragment : RankListFragment<BrowserBinding>(), TabLayout.OnTabSelectedListener {

    private val viewModel by viewModels<BrowserViewModel>()

    /**
     * Cleared with the view; reading it afterwards throws AutoClearedValueException, which
     * initView catches in order to rebuild the adapter.
     */
    private var adapter by autoCleared<RankPagerAdapter>()

    private val launcher = registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) {
        // A cancelled or empty pick navigates nowhere.
        if (it.isNullOrEmpty()) return@registerForActivityResult
        navigate(R.id.bookConverting, BookConvertingArgs(it.toTypedArray()).toBundle())
    }

    private fun setupViewPager() {
        val firstAttach = binding.viewPager.adapter == null
        if (firstAttach) {
            binding.viewPager.adapter = adapter
        }
        // A missing saved rank, or one no longer in the list, gives -1, and max turns that into
        // the first page.
        val index = adapter.ranks.indexOfFirst { it.name == viewModel.savedStateHandle.get<String>("rank") }
        binding.viewPager.setCurrentItem(max(index, 0), false)
        if (firstAttach) TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.ranks[position].name
        }.apply {
            attachMediatorToLifecycle(viewLifecycleOwner)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.context = this
        binding.deviceText.setOnClickListener { pickDocuments() }
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.viewPager.addRecyclerGestureListener()
        binding.viewPager.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.viewPager.disableOverScroll()
        // Saving the pager's own state is turned off, so the selected page comes only from the
        // saved rank name.
        binding.viewPager.isSaveEnabled = false

        viewLifecycleOwner.launch {
            viewModel.ranksFlow.collectLatest {
                // The adapter is cleared with the view, so it is created again when missing
                try {
                    adapter.updateRanks(it)
                } catch (_: AutoClearedValueException) {
                    adapter = RankPagerAdapter(this@BrowserFragment, it)
                }

                setupViewPager()
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Stores the tab title as the rank key that setupViewPager reads back; a null tab stores
        // null.
        viewModel.savedStateHandle["rank"] = tab?.text?.toString()
        setTabTextBold(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        setTabTextBold(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    private fun pickDocuments() {
        safeRun {
            // The MIME filter passed to the picker covers EPUB, plain text and generic binary
            // files.
            val types = arrayOf("application/octet-stream", "application/epub+zip", "text/plain")
            launcher.launch(types)
        }
    }

}
