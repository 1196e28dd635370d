/*
 * Shows a book's chapters filtered by the rule typed in the edit box, lets the user remove single
 * entries and start a catalog rebuild. The list comes from observing the view model's chapter
 * query for the current rule text. Removals and the rebuild each return an observable result that
 * updates the list or the visible state. showState toggles the loading bar, action layout,
 * rebuilding bar and rebuild button for each phase.
 */
package cn.valtatra.reader.ui.book

import cn.valtatra.reader.databinding.DataRebuildCatalogBinding
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import adapter.ChapterAdapter
import app.book.navigation.DataRebuildCatalogArgs
import app.book.navigation.HiltRebuildCatalogFragment
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.showTipForFragment
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import cn.valtatra.reader.R
import cn.valtatra.reader.widget.RVLinearLayoutManager
import kotlinx.coroutines.launch

class DataRebuildCatalog : HiltRebuildCatalogFragment<DataRebuildCatalogBinding>() {

    private val viewModel by viewModels<DataStorageViewModel>()

    private val args by navArgs<DataRebuildCatalogArgs>()
    private var adapter by autoCleared<ChapterAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        // Build the adapter only when no earlier one is still held
        try {
            // Reading an unset autoCleared value throws, which is the signal to create a new
            // adapter.
            adapter
        } catch (_: AutoClearedValueException) {
            // The callback passes the item index to removeKey; the adapter is told of a removal
            // only when the observed position is zero or more, so a negative result leaves the
            // list untouched.
            adapter = ChapterAdapter { index ->
                viewModel.removeKey(index).observe(viewLifecycleOwner) {
                    if (it >= 0) {
                        adapter.notifyItemRemoved(it)
                    }
                }
            }
        }

        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.layoutManager = RVLinearLayoutManager(requireContext(), 1)
        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0))
        binding.recycler.adapter = adapter

        // Only the GO action hides the keyboard, clears focus and reloads the list with the new
        // rule, but the listener returns true for every action, so none reach default handling.
        binding.ruleEditText.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                viewLifecycleOwner.lifecycleScope.launch {
                    ViewCompat.getWindowInsetsController(textView)?.hide(WindowInsetsCompat.Type.ime())
                    textView.clearFocus()
                    fetchCatalog()
                }
            }

            true
        }
        binding.rebuildCatalogButton.setOnClickListener {
            // The action layout stays visible and the rebuild button is swapped for the progress
            // bar until a result arrives.
            showState(false, true, true)
            viewModel.rebuildCatalog(args.book).observe(viewLifecycleOwner) {
                showState(false, true, false)
                // Only an exact true shows the finish tip; false or null both show the failure
                // tip.
                showTipForFragment(getString(if (true == it) R.string.tip_rebuild_catalog_finish else R.string.tip_rebuild_catalog_failed))
            }
        }

        // Loads the catalog for the initial rule text when the view lifecycle reaches CREATED.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fetchCatalog()
        }
    }

    private fun showState(loading: Boolean, catalog: Boolean, rebuilding: Boolean) {
        binding.loadingBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.actionLayout.visibility = if (catalog) View.VISIBLE else View.GONE
        binding.rebuildingBar.visibility = if (rebuilding) View.VISIBLE else View.GONE
        // The rebuild button is always the inverse of the rebuilding bar, so both are never shown
        // together.
        binding.rebuildCatalogButton.visibility = if (rebuilding) View.GONE else View.VISIBLE
    }

    private fun fetchCatalog() {
        showState(true, false, false)
        // Each call attaches a new observer to the query for the current rule text; an empty or
        // null result hides the action layout.
        viewModel.observeChaptersByRule(args.book, binding.ruleEditText.text.toString()).observe(viewLifecycleOwner) {
            showState(false, it?.isNotEmpty() == true, false)
            adapter.submitList(it)
        }
    }
}
