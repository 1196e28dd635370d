/*
 * Shows a snapping, paged list of week times from ProfileViewModel, with a summary line for one
 * day taken from the activity-scoped user profile. Paging data flows from getWeekTimes into the
 * adapter. Each successful profile emission sets the binding's user and rewrites the summary
 * through onDayTimeChanged. That same method is the adapter's callback and also runs when the
 * today text is tapped.
 */
package cn.valtatra.reader.ui.profile

import app.adapter6.WeekTimeAdapter
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.PagerSnapHelper
import app.api.ResourceStatus
import app.profile.HiltViewBindingFragment
import app.profile.ProfileDirections
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ExpBinding
import cn.valtatra.reader.entity.bean.DayTime
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.widget.RVLinearLayoutManager
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import app.util.ext.launchOnLifecycle
import app.util.ext.launchOnLifecycle as repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.ui3.navigateWithDirections
import app.ui.AutoClearedValueException
import app.ui.autoCleared
import app.ui.showTipForFragment

class Exp : HiltViewBindingFragment<ExpBinding>() {

    private val activityViewModel: ActivityViewModel by activityViewModels()

    private val profileViewModel: ProfileViewModel by viewModels()

    private var adapter by autoCleared<WeekTimeAdapter>()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Reading an auto-cleared value that was never set throws
        val adapterInitialized = try {
            this::adapter.get()
            true
        } catch (e: AutoClearedValueException) {
            false
        }
        if (!adapterInitialized) {
            // Only built when unset, so an adapter that outlives a view recreation keeps its
            // loaded pages.
            adapter = WeekTimeAdapter(this::onDayTimeChanged)
        }

        // The bar shows only while a refresh is loading and no items are present yet, so reloading
        // over existing items stays silent.
        adapter.addLoadStateListener { states ->
            setBarVisible(states.refresh is LoadState.Loading && adapter.isEmpty())
        }

        binding.toolbar.setupWithNavController(findNavController())

        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.setHasFixedSize(true)
        binding.recycler.layoutManager = RVLinearLayoutManager(requireContext(), 0, true)
        binding.recycler.adapter = adapter

        binding.todayExpText.setOnClickListener {
            // Blocks until the profile flow yields its first value; missing data counts as 0.
            val today = runBlocking {
                activityViewModel.userProfileFlow.first().data?.today ?: 0
            }
            onDayTimeChanged(DayTime(adapter.today, today, ""))
            binding.recycler.smoothScrollToPosition(0)
        }
        binding.todayExpHistoryButton.setOnClickListener {
            navigateWithDirections(ProfileDirections.Companion.actionWithoutArgs())
        }

        // Makes each fling settle on exactly one item.
        PagerSnapHelper().attachToRecyclerView(binding.recycler)

        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // collectLatest cancels a still-running submitData when a newer PagingData arrives.
            profileViewModel.getWeekTimes().collectLatest { adapter.submitData(it) }
        }
        viewLifecycleOwner.launchOnLifecycle {
            activityViewModel.userProfileFlow.collectLatest {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        binding.user = it.data
                        // Passing adapter.today as the day makes the summary use the today label
                        // instead of a date.
                        onDayTimeChanged(DayTime(adapter.today, it.data?.today ?: 0, ""))
                    }

                    ResourceStatus.FAILURE -> showTipForFragment(it.message)
                    else -> {}
                }
            }
        }
    }

    private fun onDayTimeChanged(time: DayTime) {
        val day = if (time.day == adapter.today) "\u4eca\u65e5" else time.day
        // Values up to 360 pass through with negatives raised to 0. Above that, only half the
        // excess counts and the input is capped at 600, e.g. 500 gives 430 and 800 gives 480.
        val todayTime = when {
            time.time <= 360 -> time.time.coerceAtLeast(0)
            else -> 360 + (time.time.coerceAtMost(600) - 360) / 2
        }
        binding.todayExpText.text = getString(R.string.time_format, day, time.time, todayTime)
        // Marks every item changed so all rows rebind after the summary changes.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }
}
