/*
 * A fragment that shows the user's messages in a list with dividers. It fills the list from the
 * profile view model's messages LiveData. Each result that is no longer loading resets the count
 * stored under "messages_count" in the activity view model's saved state to 0, then passes its
 * data to the adapter.
 */
package cn.valtatra.reader.ui.profile

import cn.valtatra.reader.databinding.RecyclerBinding
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.adapter6.MessageAdapter
import app.api.ResourceStatus
import app.profile.MessagesHiltFragment
import app.ui.PaddedDividerDecoration
import app.ui.autoCleared
import app.ui.setNavigationBarPadding
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import kotlinx.coroutines.launch

class Messages : MessagesHiltFragment<RecyclerBinding>() {

    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val profileViewModel: ProfileViewModel by viewModels()

    private var adapter: MessageAdapter by autoCleared()

    init {
        adapter = MessageAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setupWithNavController(findNavController())
        binding.recycler.setNavigationBarPadding()
        binding.recycler.addItemDecoration(PaddedDividerDecoration(requireContext(), 20))
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs once the view lifecycle reaches CREATED, and the observer is tied to
            // viewLifecycleOwner, so it is removed when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeMessages()
            }
        }
    }

    private fun observeMessages() {
        profileViewModel.messages.observe(viewLifecycleOwner) {
            val status = it.status
            setBarVisible(status == ResourceStatus.LOADING)
            // Success and failure are handled alike: either one clears the stored count and
            // submits whatever data the result carries.
            if (status != ResourceStatus.LOADING) {
                activityViewModel.savedStateHandle["messages_count"] = 0
                adapter.submitList(it.data)
            }
        }
    }

}
