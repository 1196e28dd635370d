/*
 * Lists logged-in users and lets the user clear data for one user or for the whole app. initView
 * wires up the adapter, the toolbar menu and the clear-all button, then feeds the users LiveData
 * into the adapter. Removing a user observes the view model's Boolean result and ends the process
 * only when that result is true.
 */
package cn.valtatra.reader.ui.manage

import android.os.Bundle
import android.os.Process
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.databinding.ManageSpaceBinding
import cn.valtatra.reader.model.user.UserProfile
import cn.valtatra.reader.ui.manage.adapter.UserAdapter
import app.ui.manage.ManageNavigation
import app.ui.manage.SpaceFragmentBase
import dagger.hilt.android.AndroidEntryPoint
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui3.navigateWithDirections

@AndroidEntryPoint
class ManageSpaceFragment : SpaceFragmentBase<ManageSpaceBinding>() {

    private val viewModel: ManageViewModel by viewModels()
    private var adapter by autoCleared<UserAdapter>()

    private fun restartOnResult(result: Boolean) {
        when {
            !result -> return
            else -> Process.killProcess(Process.myPid())
        }
    }

    /**
     * Every menu item opens the environment screen, because the item is never checked, and the
     * click is always reported as handled.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        navigateWithDirections(ManageNavigation.toEnvironment())
        return true
    }

    private fun onClearAllClick(v: View) {
        viewModel.clearAppData()
    }

    private fun updateUsers(list: List<UserProfile>) {
        adapter.submitList(list)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A click on a row removes that user on the IO dispatcher and passes the Boolean result to
        // restartOnResult.
        adapter = UserAdapter { viewModel.clearUserData(it).observe(viewLifecycleOwner, ::restartOnResult) }

        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20, 0, false))
        binding.recycler.adapter = adapter
        binding.clearAllView.setOnClickListener(::onClearAllClick)

        viewModel.getUsersLiveData().observe(viewLifecycleOwner) { updateUsers(it) }
    }
}
