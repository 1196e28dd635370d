/*
 * Runs a search over the Baidu net disk and lists the matching files. initView sets up the search
 * field, the clear button and the list, and it closes the screen whenever the account becomes
 * null. Pressing the keyboard's search action clears focus, which hides the keyboard through the
 * focus listener, and then observes the result returned by viewModel.search. Each Resource status
 * updates the loading bar, the empty view and the list, and tapping a file goes to the downloading
 * destination.
 */
package cn.valtatra.reader.ui.browser.baidu

import cn.valtatra.reader.databinding.BaiduSearchBinding
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.api.Resource
import app.api.ResourceStatus
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.setNavigationBarPadding
import app.ui3.navigateWithDirections
import baidunetdisk.ui.BaiduNetDiskSearchDirections
import baidunetdisk.ui.BaiduNetDiskSearchFragmentBase
import cn.valtatra.reader.model.baidu.BaiduFile
import cn.valtatra.reader.model.entity.ThirdAccount
import filelist.BaiduFileAdapter

class BaiduNetDiskSearch : BaiduNetDiskSearchFragmentBase<BaiduSearchBinding>() {
    private val viewModel: BaiduViewModel by viewModels()
    private var adapter by autoCleared<BaiduFileAdapter>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.searchView.apply {
            // The controller can be null, so every keyboard call below is null-safe; the keyboard
            // is shown as soon as the view is set up.
            val controller = ViewCompat.getWindowInsetsController(this)
            controller?.show(WindowInsetsCompat.Type.ime())
            binding.toolbar.setupWithNavController(findNavController())
            // The tapped BaiduFile becomes the argument of the search-to-downloading action.
            adapter = BaiduFileAdapter {
                navigateWithDirections(BaiduNetDiskSearchDirections.Companion().actionFromSearchToDownloading(it))
            }
            binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
            binding.recycler.setNavigationBarPadding()
            binding.recycler.adapter = adapter
            setOnFocusChangeListener { _, hasFocus -> toggleKeyboard(controller, hasFocus) }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    // The clear button shows only when the text has non-whitespace characters, so
                    // "  " keeps it hidden.
                    binding.searchClearView.isVisible = !editable.isNullOrBlank()
                }
            })
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after a search starts.
            setOnEditorActionListener { _, actionId, _ -> this@BaiduNetDiskSearch.onEditorAction(actionId); false }
        }
        binding.searchClearView.setOnClickListener {
            binding.searchView.apply {
                // Clearing focus first hides the keyboard through the focus listener; clearing the
                // text then hides this button through the text watcher.
                clearFocus()
                text.clear()
            }
        }

        // A null account pops this screen, because searching needs a signed-in account.
        viewModel.account.observe(viewLifecycleOwner, ::popIfNoAccount)
    }

    private fun toggleKeyboard(controller: WindowInsetsControllerCompat?, hasFocus: Boolean) {
        if (hasFocus) controller?.show(WindowInsetsCompat.Type.ime())
        else controller?.hide(WindowInsetsCompat.Type.ime())
    }

    private fun popIfNoAccount(account: ThirdAccount?) {
        if (account == null) findNavController().popBackStack()
    }

    private fun onEditorAction(actionId: Int) {
        // Only the search action starts a search; other actions such as Done are ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) performSearch()
    }

    private fun performSearch() {
        binding.searchView.clearFocus()
        // The raw field text is sent without trimming.
        viewModel.search(binding.searchView.text.toString()).observe(viewLifecycleOwner, ::onSearchResult)
    }

    private fun onSearchResult(result: Resource<List<BaiduFile>>) {
        val loading = result.status == ResourceStatus.LOADING
        setBarVisible(loading)

        // For example, FAILURE with null data shows the empty view, while LOADING with null data
        // keeps it hidden behind the loading bar.
        binding.emptyView.isVisible = !loading && (result.data == null || result.data.isEmpty())
        // The list shows whatever data each status carries, including any data that arrives during
        // LOADING.
        adapter.submitList(result.data)
    }

}
