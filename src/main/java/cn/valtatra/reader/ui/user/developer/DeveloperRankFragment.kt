/*
 * Shows the ranks held by the shared DeveloperViewModel's source as a tappable list. A tap stores
 * the chosen rank back in the view model and then navigates on. Each rank's title key goes into
 * the item's url field, and that key is what maps a tapped row back to its rank.
 */
package cn.valtatra.reader.ui.user.developer

import cn.valtatra.reader.databinding.RecyclerBinding
import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import app.ui.PaddedDividerDecoration
import app.ui3.navigateWithDirections
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.Authorization
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import dagger.hilt.android.AndroidEntryPoint
import developer.CatalogDirections
import developer.DeveloperRankHiltFragment

@AndroidEntryPoint
class DeveloperRankFragment: DeveloperRankHiltFragment<RecyclerBinding>() {

    /**
     * Lazy so the nav controller is looked up on first use, once the fragment is attached, not at
     * construction.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.developer_graph) }
    /**
     * Scoped to the developer_graph back stack entry, so every fragment in that graph shares one
     * DeveloperViewModel.
     */
    private val viewModel: DeveloperViewModel by createViewModelLazy(DeveloperViewModel::class, { backStackEntry.viewModelStore }) { HiltViewModelFactory.create(requireActivity(), backStackEntry) }

    private val adapter by lazy { DeveloperFragment.ItemAdapter { onItemClicked(it) } }

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0, false))
        binding.recycler.adapter = adapter

        viewModel.source.observe(viewLifecycleOwner) {
            // Each rank becomes an Authorization.Item with the title value as text, an empty
            // middle field and the title key as url.
            adapter.submitList(it.getRanksNullable().map { Authorization.Item(it.title.value, "", it.title.key) })
        }
    }

    private fun onItemClicked(item: Authorization.Item) {
        // Null when source is null or no key matches; with duplicate keys the first match wins.
        // Rank is set before navigating, so it is already in place when the action runs.
        viewModel.rank.value = viewModel.source.value?.getRanksNullable()?.find { it.title.key == item.url }
        navigateWithDirections(CatalogDirections.Companion.actionOnly())
    }

}
