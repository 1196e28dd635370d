/*
 * Shows a paged list of pools that DiscoverViewModel returns for the "ended" filter, in a screen
 * with a toolbar and a recycler. initView reuses or builds the adapter and ties the bar to the
 * adapter's refresh load state. It then wires the recycler and collects the paging flow into the
 * adapter on the view lifecycle.
 */
package cn.valtatra.reader.ui.profile.discover

import android.os.Bundle
import cn.valtatra.reader.databinding.RecyclerBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import cn.valtatra.reader.widget.ktx.addLoadStateListener
import discover.HiltPoolHistoryFragment
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import pool.PoolHistoryAdapter
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.setNavigationBarPadding

class PoolHistory : HiltPoolHistoryFragment<RecyclerBinding>() {

    private val viewModel: DiscoverViewModel by viewModels()

    /**
     * Held through autoCleared, so reading it once it is cleared throws AutoClearedValueException;
     * initView relies on that.
     */
    private var adapter: PoolHistoryAdapter by autoCleared()

    override fun initView(bundle: Bundle?) {
        // reuse the adapter if it is still set, else create a new one
        try {
            // This bare read only checks whether an earlier adapter is still set. The catch builds
            // a new one when it is not.
            adapter
        } catch (e: AutoClearedValueException) {
            adapter = PoolHistoryAdapter()
        }

        // set loading effect
        adapter.addLoadStateListener(viewLifecycleOwner) { setBarVisible(it.refresh is LoadState.Loading) }

        // set the toolbar
        binding.toolbar.setupWithNavController(findNavController())

        // set adapter
        binding.recycler.setNavigationBarPadding()
        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter

        // update history
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // collectLatest cancels a pending submitData when newer PagingData arrives, so the
            // adapter always receives the latest stream.
            viewModel.getPools("ended").collectLatest { adapter.submitData(it) }
        }
    }
}
