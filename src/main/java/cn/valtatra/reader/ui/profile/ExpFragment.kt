/*
 * Shows a user's reading time as a horizontal list of weeks, one week per page, where each week is
 * a grid of seven day bars. ProfileViewModel feeds it in two ways: weekTimePages is paged data
 * collected in onLifecycleLaunch, and accountLiveData is observed in onViewCreated. WeekAdapter
 * binds each week, and each week holder builds its own DayAdapter for the days. One mutable
 * DayTime, `today`, is passed by reference into every adapter. onDayTimeChanged writes the tapped
 * day into it and then rebinds all weeks, so the matching label is highlighted. A skeleton layout
 * covers the list until the first page arrives.
 */
package cn.valtatra.reader.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.common.core.databinding.DayTimeItemLayoutBinding
import app.common.core.databinding.FragmentExpBinding
import app.common.core.databinding.WeekTimeItemLayoutBinding
import app.common.core.ui.base.BaseFragment
import app.common.core.util.applyTo
import app.common.core.util.dp
import app.common.core.util.resolveAttr
import app.common.core.util.setBackgroundRes
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.DayTime
import cn.valtatra.reader.entity.bean.WeekTime
import cn.valtatra.reader.viewmodel.ProfileViewModel
import cn.valtatra.reader.widget.RVGridLayoutManager
import cn.valtatra.reader.widget.RVLinearLayoutManager
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import kotlinx.coroutines.flow.collectLatest
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class ExpFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var _binding: FragmentExpBinding? = null

    private val viewModel by viewModels<ProfileViewModel>()

    /**
     * Kept on the fragment rather than the view, so it outlives view recreation and is built only
     * once.
     */
    private var adapter: WeekAdapter? = null

    private var skeletonScreen: RecyclerViewSkeletonScreen? = null

    /**
     * Worked out once when the fragment is constructed; a day is matched against it by string
     * equality with DayTime.day.
     */
    private val todayDate = SimpleDateFormat("yyyy / MM / dd", Locale.CHINESE).format(System.currentTimeMillis())

    /**
     * Holds the selected day. Adapters keep this same object and read its day field at bind time,
     * so mutating it is enough once items are rebound.
     */
    private var today = DayTime(todayDate, 0, "")

    override suspend fun onLifecycleLaunch() {
        // collectLatest cancels a pending submitData when newer PagingData arrives. The skeleton
        // is hidden on the first emission and nulled so later emissions skip it.
        viewModel.weekTimePages.collectLatest {
            if (skeletonScreen != null) {
                skeletonScreen?.hide()
                skeletonScreen = null
            }

            adapter?.submitData(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentExpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (adapter == null)
            adapter = WeekAdapter(today, ::onDayTimeChanged)

        if (skeletonScreen == null)
            skeletonScreen =
                RecyclerViewSkeletonScreen.Builder(binding.recycler)
                    .adapter(adapter)
                    .count(1)
                    .applyTo(requireContext().resolveAttr(R.attr.colorOnPrimarySkeleton))
                    .load(R.layout.fragment_exp_skeleton_recycler)
                    .show()

        binding.navigation.setupWithNavController(findNavController())

        binding.recycler.run {
            layoutManager = RVLinearLayoutManager(this@ExpFragment.context, RecyclerView.HORIZONTAL, true)
            setHasFixedSize(true)
        }

        // Resets the selection to the current date and scrolls back to the first week. The minutes
        // come from the account and fall back to 0 before it has loaded.
        binding.todayExpText.setOnClickListener {
            val model = viewModel.accountLiveData.value
            onDayTimeChanged(DayTime(todayDate, model?.user?.today ?: 0, ""))
            binding.recycler.smoothScrollToPosition(0)
        }

        // Snaps scrolling so it settles on one week item at a time.
        PagerSnapHelper()
            .attachToRecyclerView(binding.recycler)

        // Every account update reselects the current date, which replaces any day the user had
        // tapped.
        viewModel.accountLiveData.observe(viewLifecycleOwner) {
            binding.setUser(it.user)
            onDayTimeChanged(DayTime(todayDate, it.user.today, ""))
        }
    }

    private fun onDayTimeChanged(time: DayTime) {
        today.day = time.day

        // Rebinds every week because any of them may hold the old or the new selection; each
        // rebind gives that week a fresh DayAdapter.
        adapter?.run { notifyItemRangeChanged(0, itemCount) }

        // The last argument is the clamped value. For example, 480 gives 360 + (480 - 360) / 2 =
        // 420, 700 is first capped to 600 and gives 480, and -5 gives 0.
        binding.todayExpText.text = getString(
            R.string.day_exp_label,
            if (time.day == todayDate) "今日" else time.day,
            time.time,
            clampTime(time.time)
        )

        // The rounded background appears only when another day is selected; 0 removes it.
        binding.todayExpText.setBackgroundRes(if (time.day != todayDate) R.drawable.bg_day_label_top_radius_6dp else 0)
    }

    // Up to 360 counts fully, beyond that at half rate, capped at 600
    private fun clampTime(time: Int): Int =
        if (time <= 360) max(time, 0) else 360 + (min(time, 600) - 360) / 2

    class WeekAdapter(val today: DayTime, val onDayTimeChanged: (DayTime) -> Unit) :
        PagingDataAdapter<WeekTime, WeekViewHolder>(WeekTime.DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WeekViewHolder.factory(parent)

        /**
         * getItem returns null for placeholders, and then nothing is bound.
         */
        override fun onBindViewHolder(holder: WeekViewHolder, position: Int) =
            getItem(position)?.let { holder.bind(it, today, onDayTimeChanged) } ?: Unit
    }

    class WeekViewHolder(
        private val binding: WeekTimeItemLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun factory(parent: ViewGroup) =
                WeekViewHolder(WeekTimeItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Runs on every bind, replacing the grid's layout manager and adapter with seven columns,
         * one per day.
         */
        fun bind(weekTime: WeekTime, today: DayTime, onDayTimeChanged: (DayTime) -> Unit) {
            binding.weekDateView.text = weekTime.date

            binding.weekTimeView.run {
                layoutManager = RVGridLayoutManager(binding.root.context, 7)
                adapter = DayAdapter(today, onDayTimeChanged).apply { submitList(weekTime.data) }
            }
        }
    }

    class DayAdapter(
        val today: DayTime,
        val onDayTimeChanged: (DayTime) -> Unit
    ) : ListAdapter<DayTime, DayViewHolder>(DayTime.DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder = DayViewHolder.factory(parent)

        override fun onBindViewHolder(holder: DayViewHolder, position: Int) =
            holder.bind(getItem(position), today, onDayTimeChanged)
    }

    class DayViewHolder(
        private val binding: DayTimeItemLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun factory(parent: ViewGroup) =
                DayViewHolder(DayTimeItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        fun bind(dayTime: DayTime, today: DayTime, onDayTimeChanged: (DayTime) -> Unit) {
            binding.labelText.run {
                // Highlights and bolds the day whose string equals the shared selection.
                isActivated = dayTime.day == today.day
                paint.isFakeBoldText = dayTime.day == today.day
                text = dayTime.label
            }

            binding.timeView.run {
                // 120 units fill the bar at dp(152). For example, 60 gives half of dp(152), while
                // small positive values stay at the dp(8) minimum.
                layoutParams.height = computeHeight(dayTime.time / 120F, binding.root.context.dp(152), binding.root.context.dp(8))
                // Reassigning the params is what makes the view lay out again with the new height.
                layoutParams = layoutParams
            }

            binding.timeOverlayView.run {
                // The overlay grows only past 120. For example, 440 gives (440 - 120) / 640 = 0.5,
                // so half height. For time between 0 and 120 the ratio lies in (-1, 0] and
                // truncates to height 0.
                layoutParams.height = computeHeight((dayTime.time - 120F) / 640F, binding.root.context.dp(152), binding.root.context.dp(8))
                layoutParams = layoutParams
            }

            binding.timeSignView.run {
                // Activated from 30 upward.
                isActivated = dayTime.time >= 30
                (layoutParams as RelativeLayout.LayoutParams).apply {
                    // The sign sits this margin above the bottom and is shorter than the main bar
                    // by the same amount, with its height floored at 0. At 120 or more, its height
                    // is dp(152) minus (dp(152) / 4 - dp(8)).
                    val margin = binding.root.context.dp(152) / 4 - binding.root.context.dp(8)
                    height = max(computeHeight(dayTime.time / 120F, binding.root.context.dp(152), binding.root.context.dp(8)) - margin, 0)
                    setMargins(0, 0, 0, margin)
                }.also { layoutParams = it }
            }

            // A tap hands this day back to the fragment, which updates the label and the
            // highlight.
            binding.root.setOnClickListener { onDayTimeChanged(dayTime) }
        }

        // Scales maxHeight by the ratio (capped at 1), keeping at least minHeight for positive ratios
        private fun computeHeight(ratio: Float, maxHeight: Int, minHeight: Int): Int =
            if (ratio > 0) max((maxHeight * min(ratio, 1F)).toInt(), minHeight) else maxHeight * min(ratio, 1F).toInt()
    }
}
