/*
 * Shows the profile's log history as a list. The fragment reuses or builds its list adapter and
 * sets up the toolbar, empty text and dividers on the binding. It then collects the view model's
 * logHistory flow, and each emitted list updates both the empty text and the adapter.
 */
package cn.valtatra.reader.ui.profile

import cn.valtatra.reader.databinding.RecyclerBinding
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.adapter6.LogHistoryAdapter
import app.profile.ExpHistoryHiltFragment
import app.ui.AutoClearedValueException
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.util.ext.launchOnLifecycle
import cn.valtatra.reader.R
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import kotlinx.coroutines.flow.collectLatest

class ExpHistory : ExpHistoryHiltFragment<RecyclerBinding>() {
    private val viewModel: ProfileViewModel by viewModels()
    private var adapter: LogHistoryAdapter by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        // 适配器随视图被清除后需要重新创建
        val hasAdapter = try {
            ::adapter.get()
            true
        } catch (e: AutoClearedValueException) {
            false
        }
        // Reading an unset or cleared autoCleared property throws AutoClearedValueException, which
        // is how the try block decides; an adapter that still exists is reused, not replaced.
        if (!hasAdapter) {
            adapter = LogHistoryAdapter()
        }

        binding.toolbar.setupWithNavController(findNavController())
        binding.emptyText.setText(R.string.exp_list_empty)
        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter

        launchOnLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED) {
            // collectLatest drops work for an older list when a newer one arrives; an empty list
            // is still submitted, so stale rows clear while the empty text shows.
            viewModel.logHistory.collectLatest {
                binding.emptyText.isVisible = it.isEmpty()
                adapter.submitList(it)
            }
        }
    }
}
