/*
 * Shows a paged list of excerpt books from ProfileViewModel, and tapping a book opens that book's
 * excerpts. initView keeps one ExcerptBookAdapter across view recreations and links its refresh
 * state to the bar. It then binds the adapter to the recycler and streams paging data into it for
 * the view's lifecycle. The adapter must be set before the recycler receives it and before
 * collection starts.
 */
package cn.valtatra.reader.ui.profile.excerpt

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.adapter6.ExcerptBookAdapter
import cn.valtatra.reader.databinding.RecyclerBinding
import cn.valtatra.reader.ui.profile.ProfileViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import kotlinx.coroutines.flow.collectLatest
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import app.ui3.navigateWithDirections
import excerpt.HiltExcerptFragment
import fragment.FragmentInjector
import screen.ExcerptBooksDirections
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.setNavigationBarPadding

class ExcerptBooks : HiltExcerptFragment<RecyclerBinding>() {

    override fun inject(component: Any) = (component as FragmentInjector).injectExcerptBooks(this)

    private val viewModel by viewModels<ProfileViewModel>()

    private var adapter: ExcerptBookAdapter by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        // Create the adapter only when none is held yet
        val hasAdapter = try {
            adapter
            true
        } catch (e: AutoClearedValueException) {
            false
        }
        if (!hasAdapter) {
            // The click lambda passes the tapped item straight into the navigation directions to
            // the excerpts screen.
            adapter = ExcerptBookAdapter {
                navigateWithDirections(ExcerptBooksDirections.actionExcerptBooksToExcerpts(it))
            }

            // The listener is added only with a new adapter, so a kept adapter never collects
            // duplicate listeners. The bar shows only while a refresh is Loading and hides on
            // NotLoading or Error.
            adapter.addLoadStateListener { loadState ->
                setBarVisible(loadState.refresh is LoadState.Loading)
            }
        }

        binding.toolbar.setupWithNavController(findNavController())

        binding.recycler.setNavigationBarPadding()
        binding.recycler.addItemDecoration(
            PaddedDividerDecoration(
                requireContext(),
                20
            )
        )

        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter

        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // collectLatest cancels an unfinished submitData when a newer PagingData arrives.
            viewModel.excerptBooks.collectLatest { adapter.submitData(it) }
        }
    }
}
