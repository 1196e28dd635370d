/*
 * Shows the user's lifetime honor points and lets them apply for the honor once they qualify.
 * initView wires the toolbar, bottom insets and apply button, then observes points from
 * ProfileViewModel, and updateHonorView renders each result. Tapping apply observes the
 * application result. A success refreshes the user in the shared activity view model and observes
 * the points again so the screen updates.
 */
package cn.valtatra.reader.ui.profile

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui3.BindingFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.LifetimeHononrVipBinding
import cn.valtatra.reader.viewmodel.ActivityViewModel
import com.google.gson.JsonObject
import app.ui.showTipForFragment as toast
import java.text.DecimalFormat
import app.api.Resource
import app.api.ResourceStatus as Status

class LifetimeHonorVip : BindingFragment<LifetimeHononrVipBinding>() {

    val activityViewModel by activityViewModels<ActivityViewModel>()
    val profileViewModel by viewModels<ProfileViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding().applyForHonorView, ::applyBottomInset)
        binding().toolbar.setupWithNavController(findNavController())
        binding().applyForHonorView.setOnClickListener(::onApplyClick)
        observePoints()
    }

    /**
     * Returns the insets unchanged so other listeners still see them. The bottom margin is built
     * from the top margin rather than added to the current bottom margin, so repeated passes don't
     * stack: a 16 px top margin and a 48 px navigation bar give 64 px every time.
     */
    private fun applyBottomInset(v: View, insets: WindowInsetsCompat) =
        insets.apply {
            (v.layoutParams as ConstraintLayout.LayoutParams).apply {
                val navigationInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                setMargins(marginStart, topMargin, marginEnd, topMargin + navigationInset)
                v.layoutParams = this
            }
        }

    private fun onApplyClick(v: View) {
        observeApplyResult()
    }

    fun observePoints() =
        profileViewModel.honorPoints().observe(viewLifecycleOwner, ::onPointsLoaded)

    private fun onPointsLoaded(resource: Resource<JsonObject>) {
        resource.data?.let { updateHonorView(it) }
    }

    fun observeApplyResult() =
        profileViewModel.applyForHonor().observe(viewLifecycleOwner, ::onApplyResult)

    /**
     * Loading and any other status leave the screen as it is.
     */
    private fun onApplyResult(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                activityViewModel.refreshUser()
                observePoints()
            }
            Status.FAILURE -> toast(this, resource.message)
            else -> {}
        }
    }

    fun updateHonorView(data: JsonObject) {
        var level = 0
        var sign = 0
        var medal = 0
        // Names other than level, sign and medal are skipped, and any of those three that is
        // absent stays 0.
        data.getAsJsonArray("points").map { it.asJsonObject }
            .forEach {
                when (it.get("name").asString) {
                    "level" -> level = it.get("point").asInt
                    "sign" -> sign = it.get("point").asInt
                    "medal" -> medal = it.get("point").asInt
                }
            }
        // When rank is not a JSON object, the ranking is 0, which the code below treats as not yet
        // ranked.
        val ranking = data.get("rank").let {
            if (it.isJsonObject) it.asJsonObject.get("ranking").asInt else 0
        }
        val max = data.get("max").asInt
        val now = data.get("now").asInt
        binding().pointText.text = String.format("%d  LHP", now)
        // Unranked users see the points still needed, so max 1000 and now 800 give 200. A ranking
        // is shown divided by 1000 with three decimals: 1234 becomes LH1.234, and because the
        // pattern forces no integer digit, 5 becomes LH.005.
        binding().summaryText.text = when (ranking) {
            0 -> getString(R.string.toast_christmas_honor_need, (max - now))
            else -> String.format("LH%s", DecimalFormat("#.000").format(ranking / 1000f))
        }
        binding().pointsSummaryText.text = getString(R.string.toast_christmas_honor_count, level, sign, medal)
        // Integer division applies here: max 1000 gives (1000 - 365) / 5 = 127.
        binding().pointsMaxText.text = getString(R.string.toast_christmas_honor_max, max, (max - 365) / 5)
        // Applying is offered only once the points reach the maximum and no ranking has been assigned yet
        binding().applyForHonorView.isVisible = ((now >= max) && (ranking == 0))
    }
}
