/*
 * Shows a paged list of old read records and opens search when one is tapped. The adapter is
 * reused while the auto-cleared delegate still holds it and is rebuilt once that value has been
 * cleared. A load-state listener drives the loading indicator. Paging data from the view model is
 * collected on the view lifecycle owner and submitted to the adapter.
 */
package cn.valtatra.reader.ui.profile.history

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerBinding
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import app.history.HiltHistoryMigrateFragmentBase
import kotlinx.coroutines.flow.collectLatest
import app.ui3.navigate
import app.readrecord.adapter.OldReadRecordAdapter
import app.search.SearchArgs
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.disableItemAnimations

class HistoryMigrate: HiltHistoryMigrateFragmentBase<RecyclerBinding>() {

    private val viewModel by viewModels<HistoryViewModel>()
    private var adapter by autoCleared<OldReadRecordAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        // create the adapter only when no value is held yet
        try {
            // Reading through the property reference calls the delegate getter, which throws
            // AutoClearedValueException when nothing is held.
            this::adapter.get()
        } catch (_: AutoClearedValueException) {
            adapter = OldReadRecordAdapter {
                // The tapped item goes in the second SearchArgs slot, and the first and third are
                // null.
                navigate(R.id.nav_search, args = SearchArgs(null, it, null).toBundle())
            }
        }

        adapter.addLoadStateListener {
            // Loading shows only on a refresh with an empty list, so refreshing over existing rows
            // keeps them visible.
            showLoading(it.refresh is LoadState.Loading && adapter.isEmpty())
        }

        binding.apply {
            toolbar.setupWithNavController(findNavController())

            recycler.apply {
                disableItemAnimations()
                addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0, false))
                clearAdapterOnDestroy(viewLifecycleOwner)
                adapter = this@HistoryMigrate.adapter
            }
        }

        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // collectLatest cancels a still-suspended submitData for older PagingData as soon as a
            // newer one arrives.
            viewModel.oldRecords.collectLatest { adapter.submitData(it) }
        }
    }
}
