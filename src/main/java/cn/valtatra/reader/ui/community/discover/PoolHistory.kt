/*
 * Shows the paged list of pools fetched with the "ended" filter from the same DiscoverViewModel
 * that ActivityCenter uses, with no click handling on the rows. The adapter's refresh load state,
 * tied to the view lifecycle, drives the refresh indicator.
 */
package cn.valtatra.reader.ui.community.discover

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import base.BaseListFragment
import cn.valtatra.reader.databinding.RecyclerBinding
import cn.valtatra.reader.ui.profile.discover.DiscoverViewModel
import cn.valtatra.reader.ui.community.discover.adapter.PoolHistoryAdapter
import cn.valtatra.reader.widget.ktx.bindLifecycle
import cn.valtatra.reader.widget.ktx.addLoadStateListener
import common.SpaceItemDecoration
import app.ui.autoCleared
import common.wrapDivider
import app.util.ext.launchOnLifecycle as launchRepeatOn
import kotlinx.coroutines.flow.collectLatest

class PoolHistory: BaseListFragment() {
  private val viewModel by viewModels<DiscoverViewModel>()

  private var adapter: PoolHistoryAdapter by autoCleared()

  init {
    // Created in init without any click callback, unlike PoolAdapter in ActivityCenter.
    adapter = PoolHistoryAdapter()
  }

  override fun initView(savedInstanceState: Bundle?) = with(binding<RecyclerBinding>()) {
    // 监听数据加载状态，控制刷新动画的展示
    adapter.addLoadStateListener(viewLifecycleOwner) { setRefreshing(it.refresh is LoadState.Loading) }

    // 绑定导航栏
    toolbar.setupWithNavController(findNavController())

    // 设置列表
    recycler.wrapDivider()
    recycler.addItemDecoration(SpaceItemDecoration(requireContext(), 20))
    recycler.bindLifecycle(viewLifecycleOwner)
    recycler.adapter = adapter

    // 请求数据
    viewLifecycleOwner.launchRepeatOn(Lifecycle.State.CREATED) {
      // collectLatest cancels the submission of an older PagingData when a newer one arrives;
      // collection runs while the view is at least CREATED, not STARTED as in ActivityCenter.
      viewModel.getPools("ended").collectLatest { adapter.submitData(it) }
    }
  }
}
