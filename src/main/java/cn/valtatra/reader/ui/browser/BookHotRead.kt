/*
 * Shows the hot books in a recycler and opens a book's detail screen when one is tapped. initView
 * builds the adapter and sets up the recycler. onViewLaunched then collects the view model's
 * hot-book flow, turning loading on before collection and off as each list arrives and is
 * submitted.
 */
package cn.valtatra.reader.ui.browser

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.databinding.RecyclerBinding
import cn.valtatra.reader.ui.browser.adapter.HotBookAdapter
import cn.valtatra.reader.widget.ktx.bindLifecycle
import directions.BrowserFragmentDirections
import ext.SpacingDecoration
import app.ui.autoCleared
import ext.initRecycler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import app.ui3.navigate
import page.BindingFragment

class BookHotRead : BindingFragment<RecyclerBinding>() {

    private val viewModel by viewModels<BrowserViewModel>()
    private var adapter: HotBookAdapter by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        // Each tapped book is passed to the detail destination through BrowserFragmentDirections.
        adapter = HotBookAdapter { book -> navigate(BrowserFragmentDirections.toBookDetail(book)) }
        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.initRecycler()
        binding.recycler.addItemDecoration(SpacingDecoration(requireContext(), 20))
        binding.recycler.bindLifecycle(viewLifecycleOwner)
        binding.recycler.adapter = adapter
    }

    /**
     * The 300 ms delay in onStart holds back both the loading flag and the upstream flow. Every
     * emitted list clears loading and replaces the adapter's contents.
     */
    override suspend fun onViewLaunched() {
        viewModel.hotBooks()
            .onStart { delay(300L); loading = true }
            .collect { bookInfo -> loading = false; adapter.submitList(bookInfo) }
    }

}
