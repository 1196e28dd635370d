/*
 * Lists the user's medals and lets the user wear one. The adapter is built once with wearMedal as
 * its item callback. initView sets up the recycler and observes the medals from ProfileViewModel,
 * toggling the loading view by status and resubmitting the sorted list on every update. Wearing a
 * medal observes the view model's result, and on success redraws that medal's row.
 */
package cn.valtatra.reader.ui.profile

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import base.LoadingFragment
import cn.valtatra.reader.databinding.RecyclerBinding
import cn.valtatra.reader.entity.bean.Medal
import cn.valtatra.reader.ui.profile.adapter.MedalAdapter
import cn.valtatra.reader.widget.ktx.bindLifecycle
import app.util.ext.launchOnLifecycle
import extensions.SpaceItemDecoration
import app.ui.autoCleared
import extensions.setupDefaults
import app.ui.showTipForFragment as toast
import app.api.ResourceStatus as Status

class MedalHall : LoadingFragment<RecyclerBinding>() {

    private val profileViewModel by viewModels<ProfileViewModel>()

    private var adapter: MedalAdapter by autoCleared()

    init {
        adapter = MedalAdapter(::wearMedal)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding().toolbar.setupWithNavController(findNavController())

        binding().recycler.setupDefaults()
        binding().recycler.addItemDecoration(SpaceItemDecoration(requireContext(), 80))
        binding().recycler.bindLifecycle(viewLifecycleOwner)

        binding().recycler.adapter = adapter
        viewLifecycleOwner.launchOnLifecycle(Lifecycle.State.CREATED) {
            profileViewModel.medals().observe(viewLifecycleOwner) {
                showLoading(it.status == Status.LOADING)
                when (it.status) {
                    Status.FAILURE -> toast(this@MedalHall, it.message)
                    else -> {}
                }

                // Missing data submits an empty list, so any result without data clears the rows.
                // Medals with the larger owner value come first.
                adapter.submitList(it.data?.sortedByDescending { medal -> medal.owner } ?: emptyList())
            }
        }
    }

    fun wearMedal(medal: Medal) {
        profileViewModel.wearMedal(medal).observe(viewLifecycleOwner, {
            when (it.status) {
                // The row is located with indexOf, which matches by equality against the list
                // currently shown.
                Status.SUCCESS -> adapter.notifyItemChanged(adapter.currentList.indexOf(medal))
                Status.FAILURE -> toast(this, it.message)
                else -> {}
            }
        })
    }
}
