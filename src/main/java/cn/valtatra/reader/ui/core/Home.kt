/*
 * Sets up the home screen: a two-page pager that opens on its second page, a back-press policy,
 * and a watch on a statistics background job. Back presses read keys "tag" and "group" from the
 * activity-wide saved state and may set "collapse" there instead of leaving. The statistics job's
 * "result" output is kept in the profile model's saved state, so a refresh runs only when a later
 * result arrives.
 */
package cn.valtatra.reader.ui.core

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.adapter5.TwoTabPagerAdapter
import app.ui2.AppUpdaterArgs
import app.ui2.HomeBaseFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.HomeContainerBinding
import cn.valtatra.reader.db.worker.StatisticalAnalysisWorker
import cn.valtatra.reader.ui.profile.ProfileViewModel
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.widget.ktx.addRecyclerGestureListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.disableOverScroll
import app.ui3.navigate

/**
 * 首页
 * */
class Home : HomeBaseFragment<HomeContainerBinding>() {
    /**
     * Activity-scoped, so its saved-state keys are shared with the other screens of the same
     * activity.
     */
    private val activityModel by activityViewModels<ActivityViewModel>()
    private val profileModel by viewModels<ProfileViewModel>()

    init {
        // Each value emitted by appProperty opens the app updater screen with that value as its
        // argument.
        lifecycleScope.launchWhenCreated {
            profileModel.appProperty.collectLatest {
                navigate(R.id.appUpdater, AppUpdaterArgs(it).toBundle())
            }
        }
    }

    // 通过WorkManager统计数据
    private fun onWorkInfosChanged(works: List<WorkInfo>) {
        // Only the first succeeded entry counts; with none, the stored result stays unchanged.
        val work = works.firstOrNull { it.state == WorkInfo.State.SUCCEEDED } ?: return
        val saved = profileModel.savedStateHandle.get<Long>("result") ?: 0L
        val output = work.outputData.getLong("result", System.currentTimeMillis())
        // Refreshes only when a result was stored before and the new one is later. For example,
        // stored 1000 and new 2000 refreshes, stored 0 does not, and stored 2000 with new 2000
        // does not.
        if (saved in 1 until output) lifecycleScope.launch { profileModel.refreshTodayTime() }
        profileModel.savedStateHandle["result"] = output
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = TwoTabPagerAdapter(this@Home)
        binding.viewPager.addRecyclerGestureListener()
        binding.viewPager.disableOverScroll()
        // Opens on the second page without animation, so the first page is reached by swiping
        // back.
        binding.viewPager.setCurrentItem(1, false)

        // 通过WorkManager统计数据
        WorkManager.getInstance(requireContext())
            .getWorkInfosForUniqueWorkLiveData(StatisticalAnalysisWorker::class.java.simpleName)
            .observe(viewLifecycleOwner) { works -> onWorkInfosChanged(works) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so it handles back presses only while this fragment
        // is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (binding.viewPager.currentItem == 0) {
                binding.viewPager.setCurrentItem(1)
                return@addCallback
            }

            // 从首页退出
            if (binding.viewPager.currentItem == 1) {
                // 收起文件
                val tag = activityModel.savedStateHandle.get<Int>("tag")
                // A non-blank "group" with tag 0 means there is something to collapse, so the back
                // press only sets the "collapse" flag.
                if (tag == 0) {
                    val group = activityModel.savedStateHandle.get<String>("group").orEmpty()
                    if (group.isNotBlank()) {
                        activityModel.savedStateHandle["collapse"] = true
                        return@addCallback
                    }
                }
            }
            // Sends the user to the launcher instead of finishing the activity.
            startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME))
        }
    }
}
