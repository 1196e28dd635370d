/*
 * Lists the excerpts of one book, passed in through navigation arguments, as a paged list from
 * ProfileViewModel.getExcerpts. When the arguments mark the screen as selectable, tapping an
 * excerpt stores it under the key "excerpt" in the previous back stack entry's saved state and
 * pops back. The caller then reads the choice from its own savedStateHandle. initView sets up the
 * adapter before the listeners and the recycler that use it, then starts collecting the paging
 * flow.
 */
package cn.valtatra.reader.ui.profile.excerpt

import app.adapter6.ExcerptAdapter
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import cn.valtatra.reader.ui.profile.ProfileViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import excerpt.ExcerptBookDetailArgs
import excerpt.HiltExcerptBookDetailFragment
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import app.ui.AutoClearedValueException
import app.ui.autoCleared
import app.ui.setNavigationBarPadding

class ExcerptBookDetail : HiltExcerptBookDetailFragment() {

    private val viewModel: ProfileViewModel by viewModels()

    private val navArgs: ExcerptBookDetailArgs by navArgs()

    private var adapter: ExcerptAdapter by autoCleared()

    override fun initView(bundle: Bundle?) {
        // set adapter
        try {
            adapter
        } catch (e: AutoClearedValueException) {
            // Built only when no adapter is still set. The second callback argument is ignored.
            adapter = ExcerptAdapter { excerpt, _ ->
                if (navArgs.selectable) { // set selected excerpt
                    // previousBackStackEntry is null when no entry lies below this screen; the
                    // safe calls then skip the write, but popBackStack still runs.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("excerpt", excerpt)

                    // pop back
                    findNavController().popBackStack()
                }
            }
        }

        // set loading view
        adapter.addLoadStateListener {
            // The bar shows only while a refresh is loading and adapter.isEmpty() holds, so a
            // reload over excerpts already shown does not raise it.
            val loading = it.refresh is LoadState.Loading && (adapter.isEmpty())
            setBarVisible(loading)
        }

        // set the toolbar
        binding.toolbar.setupWithNavController(findNavController())

        // set the book detail
        binding.book = navArgs.book

        binding.recycler.setNavigationBarPadding()
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter

        // update excerpts
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Each new PagingData for the book replaces any submit still pending.
            viewModel.getExcerpts(navArgs.book).collectLatest { adapter.submitData(it) }
        }
    }
}
