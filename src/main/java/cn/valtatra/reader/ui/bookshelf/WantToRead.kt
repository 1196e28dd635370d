/*
 * Shows the paged list of books the user wants to read and opens a book's detail screen when an
 * item is clicked. initView pads the list for the navigation bar, keeps one adapter across view
 * recreations and feeds it the paging data from ProfileViewModel. The adapter's refresh load state
 * drives the progress bar and the empty-list text. A "want_to_read" fragment result whose boolean
 * under that key is true reloads the list.
 */
package cn.valtatra.reader.ui.bookshelf

import cn.valtatra.reader.databinding.RecyclerBinding
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import cn.valtatra.reader.R
import cn.valtatra.reader.ui.profile.ProfileViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import app.ui.AutoClearedValueException
import app.ui.autoCleared
import app.ui.dpToPx
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import app.bookshelf2.WantBookAdapter
import app.ui3.navigateWithDirections
import app.bookshelf.BookDetailDirections
import app.bookshelf.HiltWantToReadFragment

class WantToRead : HiltWantToReadFragment<RecyclerBinding>() {

    private val viewModel: ProfileViewModel by viewModels()

    private var adapter: WantBookAdapter by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        // Bottom padding is the navigation bar inset plus 16dp, so a 48px inset at a density of 2
        // gives 48 + 32 = 80px and the last row clears the bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.recycler) { view, windowInsetsCompat ->
            windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).let { inset ->
                view.updatePadding(
                    left = 0,
                    top = dpToPx(16F),
                    right = 0,
                    bottom = inset.bottom + dpToPx(16F)
                )
            }
            windowInsetsCompat
        }

        // Create the adapter only if it has not been set yet
        val adapterMissing = try {
            // Reading the delegate throws AutoClearedValueException when no adapter is held, which
            // marks it as missing; otherwise the existing adapter and its paging state are reused.
            this::adapter.get()
            false
        } catch (e: AutoClearedValueException) {
            true
        }
        if (adapterMissing) {
            adapter = WantBookAdapter { want -> navigateWithDirections(BookDetailDirections.Companion.toBookInfoDirections(want.book)) }
            // The listener is added only together with a new adapter, so it is never registered
            // twice on the same adapter.
            adapter.addLoadStateListener { updateEmptyState(it.refresh) }
        }

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.lineEnabled = false
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter

        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // collectLatest cancels a submitData call still in progress when newer PagingData
            // arrives.
            viewModel.getWantBooks().collectLatest { adapter.submitData(it) }
        }

        setFragmentResultListener("want_to_read") { key, bundle ->
            if (key == "want_to_read" && bundle.getBoolean(key)) {
                // Reloads the paging source so the list shows the changes reported by the sender.
                adapter.refresh()
            }
        }
    }

    private fun updateEmptyState(state: LoadState) {
        // The bar shows only while a refresh is loading and no items are present yet.
        setBarVisible(state is LoadState.Loading && adapter.isEmpty())
        // The safe calls skip the update when bindingOrNull is null, because the adapter's
        // listener can fire when no view binding exists.
        bindingOrNull?.emptyText?.isVisible = state is LoadState.NotLoading && adapter.isEmpty() && binding.emptyText.text.isNotBlank()
        bindingOrNull?.emptyText?.text = getString(R.string.empty_want)
    }

    companion object
}
