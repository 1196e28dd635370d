/*
 * Shows a paged list of draw pools with the user's gold and silver ticket counts, and lets the
 * user join a pool. Pool pages from getPools("") flow into the adapter while the view is at least
 * STARTED, and the adapter's refresh load state drives the refresh indicator. Joining checks
 * capacity and start time, asks for a quantity, and on success reloads the tickets and the list.
 */
package cn.valtatra.reader.ui.community.discover

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import base.BaseFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ActivityCenterBinding
import cn.valtatra.reader.entity.bean.Ticket
import cn.valtatra.reader.model.profile.Pool
import cn.valtatra.reader.ui.profile.discover.DiscoverViewModel
import cn.valtatra.reader.ui.community.discover.adapter.PoolAdapter
import cn.valtatra.reader.widget.ktx.bindLifecycle
import app.ui.autoCleared
import app.ui.showTipForFragment as toast
import common.wrapDivider
import app.util.ext.launchOnLifecycle as launchRepeatOn
import dialog.NumberPickerDialog
import kotlinx.coroutines.flow.collectLatest
import app.api.ResourceStatus as Status
import app.ui3.navigate
import kotlin.math.max
import kotlin.math.min

class ActivityCenter: BaseFragment() {
  private val viewModel by viewModels<DiscoverViewModel>()

  private var adapter: PoolAdapter by autoCleared()

  init {
    // Built once when the fragment is constructed, before initView runs, so every item click goes
    // through clicked.
    adapter = PoolAdapter(::clicked)
  }

  override fun initView(savedInstanceState: Bundle?) = with(binding<ActivityCenterBinding>()) {
    // 监听数据加载状态，控制刷新动画的展示
    adapter.addLoadStateListener { setRefreshing(it.refresh is LoadState.Loading) }

    // 绑定导航栏
    toolbar.setupWithNavController(findNavController())

    // 设置列表
    recycler.wrapDivider()
    recycler.bindLifecycle(viewLifecycleOwner)
    recycler.adapter = adapter

    // 点击事件
    historyButton.setOnClickListener { navigate(R.id.history) }

    // 请求数据
    viewLifecycleOwner.launchRepeatOn(Lifecycle.State.STARTED) {
      // 查询用户余额
      observeTickets()

      // 查询抽奖池数据
      viewModel.getPools("").collectLatest { adapter.submitData(it) }
    }
  }

  // 查询金券银券数量
  private fun observeTickets() {
    viewModel.ticket.observe(viewLifecycleOwner) {
      // 更新用户金券银券数量
      val ticket = it.data as Ticket? ?: return@observe

      // Both writes go through bindingOrNull, so an update that arrives when it returns null is
      // dropped instead of throwing.
      bindingOrNull<ActivityCenterBinding>()?.goldTicketText?.text = ticket.golden.toString()
      bindingOrNull<ActivityCenterBinding>()?.silverTicketText?.text = ticket.silver.toString()
    }
  }

  // 参加抽奖
  private fun clicked(it: Pool) {
    // 名额已满
    if (it.volumeNow >= it.volumeMax) {
      toast(getString(R.string.hint_community_pool_full))
      return
    }

    // 活动尚未开始
    if (System.currentTimeMillis() < it.startTime.time) {
      toast(getString(R.string.hint_community_pool_not_start))
      return
    }

    // 检查银券数量
    val silverTicket = binding<ActivityCenterBinding>().silverTicketText.text.toString().toIntOrNull()
      ?: 0

    // Example: volumeMax 100, volumeNow 95 and 3 silver tickets give min(5, 3) = 3; with 0 tickets
    // the result is 0, which the max below raises to 1.
    val defaultCount = min(it.volumeMax - it.volumeNow, silverTicket)

    NumberPickerDialog.Builder(requireContext())
      .setIcon(R.drawable.ic_baseline_bar_chart_24)
      .setNumber(max(defaultCount, 1))
      .setOnConfirmListener { count ->
        // 确认数量并提交数据
        viewModel.joinPool(it, count).observe(viewLifecycleOwner) {
          when (it.status) {
            Status.LOADING -> { setRefreshing(true) }
            else -> { setRefreshing(false) }
          }

          when (it.status) {
            // Success reloads the ticket counts and the pool list, since joining can change both
            // the balance and a pool's volumeNow.
            Status.SUCCESS -> {
              toast("\u53c2\u4e0e\u6210\u529f\uff0c\u8bf7\u8010\u5fc3\u7b49\u5019\u5f00\u5956\u5427")

              // 提交成功后更新币券数量
              observeTickets()

              // 刷新列表
              adapter.refresh()
            }

            Status.FAILURE -> toast(it.message ?: "")
            else -> { }
          }
        }
      }.show()
  }
}
