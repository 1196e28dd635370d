/*
 * Lists membership goods in a three-column grid, shows the user's coin balance, and links to a
 * recharge screen and a feedback email. The list starts from the view model's goodsList and is
 * replaced whenever the goods LiveData delivers data. Tapping a cell navigates to the buy screen
 * with that goods item and its offset. Balance and goods updates are collected in the view
 * lifecycle's scope, so they stop when the view is destroyed.
 */
package cn.valtatra.reader.ui.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter6.MembershipAdapter
import app.profile.MembershipDirections
import app.profile.MembershipHiltFragment
import cn.valtatra.reader.databinding.MembershipBinding
import app.ui.autoCleared
import app.ui.showTipForFragment as showTip
import app.ui3.navigateWithDirections
import cn.valtatra.reader.R
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import kotlinx.coroutines.launch

class Membership : MembershipHiltFragment<MembershipBinding>() {
  private val activityViewModel by activityViewModels<ActivityViewModel>()
  private val profileViewModel by viewModels<ProfileViewModel>()
  private var adapter by autoCleared<MembershipAdapter>()

  override fun initView(state: Bundle?) {
    adapter = MembershipAdapter { goods, offset ->
      navigateWithDirections(MembershipDirections.Companion.actionMembershipToBuyGoods(goods, offset))
    }
    // Fills the grid right away, so it has content before any goods result arrives.
    adapter.submitList(profileViewModel.goodsList)

    binding.toolbar.setupWithNavController(findNavController())
    binding.rechargeButton.setOnClickListener {
      navigateWithDirections(MembershipDirections.Companion.actionWithoutArgs())
    }
    binding.recycler.setHasFixedSize(true)
    binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
    binding.recycler.layoutManager = GridLayoutManager(requireContext(), 3)
    binding.recycler.adapter = adapter
    binding.customerServiceText.setOnClickListener { sendFeedbackEmail() }
    viewLifecycleOwner.lifecycleScope.launch {
      activityViewModel.userProfileFlow.collect { data ->
        binding.balanceView.text = data.data?.coin?.toString()
      }
    }
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        profileViewModel.goods.observe(viewLifecycleOwner) { res ->
          res.data?.let { adapter.submitList(it) }
          res.message?.let { showTip(it) }
        }
      }
    }
  }

  /**
   * Opens an email chooser with a prefilled subject and a template asking for the order number,
   * account and problem; if any exception is thrown, a tip is shown instead.
   */
  private fun sendFeedbackEmail() {
    try {
      val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example")).apply {
        putExtra(Intent.EXTRA_SUBJECT, "充值问题反馈")
        putExtra(Intent.EXTRA_TEXT, "订单号：（支付宝或微信支付订单号）\n账号：（昵称、邮箱或手机号码）\n问题：（充值未到账、充值错误或其他问题）")
      }
      startActivity(Intent.createChooser(intent, "发送邮件"))
    } catch (e: Exception) {
      showTip(getString(R.string.send_email_failed))
    }
  }
}
