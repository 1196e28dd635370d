/*
 * Shows VIP subscription goods in a three-column grid and lets the user buy them with account
 * coins or through an external payment order. Tapping a cell opens a confirm dialog, and its
 * positive button runs purchase, which checks the coin balance against the discounted price before
 * asking the view model to buy. The duration button opens a picker whose choice goes to
 * createOrder. The view model's reply picks Alipay (a String order run on a worker thread) or
 * WeChat (a PayReq the view model sends). The Alipay path and the activity-level pay result
 * observer both end in handlePayResult.
 */
package cn.valtatra.reader.ui.profile

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.reader.databinding.VipFragmentBinding
import app.common.reader.databinding.VipItemLayoutBinding
import app.common.reader.ui.base.BaseFragment
import app.common.reader.ui.base.DurationPickerDialog
import app.common.reader.utils.toast
import app.common.reader.utils.withSpans
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.Commodity
import cn.valtatra.reader.utils.BoldSpan
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.viewmodel.ProfileViewModel
import com.alipay.sdk.app.PayTask
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.tencent.mm.opensdk.modelpay.PayReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min

class VipFragment : BaseFragment() {

    private val activityViewModel by activityViewModels<ActivityViewModel>()
    private val profileViewModel by viewModels<ProfileViewModel>()

    private var _binding: VipFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    /**
     * Kept across view recreation, so the list and discount it holds outlive the view.
     */
    private var adapter: CommodityAdapter? = null

    override suspend fun observeAccount() {
        profileViewModel.accountLiveData.observe(viewLifecycleOwner) {
            // Setting discount does not notify the adapter, so cells already on screen keep their
            // old price until they are rebound.
            adapter?.discount = it.user.discount

            // 查询数据
            profileViewModel.vipGoods.observe(viewLifecycleOwner) { list ->
                adapter?.submitList(list.subList(0, min(list.size, 3)))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = VipFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (adapter == null) {
            // Starts at 100, the same fallback discount that purchase and payConfirm use when no
            // account is loaded.
            adapter = CommodityAdapter(100) { commodity -> payConfirm(commodity) }
        }

        // Shows vipCommodities at once; the account observer later replaces them with the first
        // three vipGoods.
        adapter?.submitList(profileViewModel.vipCommodities)

        // Without a lifecycle owner, layout expressions bound to the view model's LiveData would
        // not refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = profileViewModel

        binding.toolbar.setupWithNavController(findNavController())

        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recycler.setHasFixedSize(true)
        binding.recycler.adapter = adapter

        binding.durationButton.setOnClickListener { showDurationPicker() }

        // A bundle without the key yields -9 and a null bundle yields null; handlePayResult
        // ignores both.
        activityViewModel.payResult().observe(viewLifecycleOwner) { handlePayResult(it?.getInt("PAY_RESULT", -9)) }
    }

    private fun createOrder(goodsId: Int, payType: Int) {
        profileViewModel.createOrder(goodsId, payType).observe(viewLifecycleOwner) {
            when (it) {
                null -> {
                    val message = getString(R.string.order_create_failure)
                    toast(message)
                }
                is String -> {
                    // 支付宝支付, 需要在子线程中调用
                    val thread = Thread {
                        // payV2 blocks until the payment flow returns, which is why it runs on
                        // this separate thread rather than the main one.
                        val resultMap = PayTask(requireActivity()).payV2(it, true)
                        val resultStatus = resultMap["resultStatus"]
                        // Switches back to the main thread, because the toast and the view model
                        // refresh are UI-side work.
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Only status "9000" counts as success; any other status, null
                            // included, is reported as a cancel.
                            handlePayResult(if (resultStatus == "9000") 0 else -2)
                        }
                    }
                    thread.start()
                }
                is PayReq -> {
                    // 微信支付
                    profileViewModel.sendPayRequest(it)
                }
            }
        }
    }

    /**
     * 0 refreshes the session and toasts success, and -2 toasts cancel. Every other code,
     * including -9 and null, is ignored without feedback.
     */
    private fun handlePayResult(result: Int?) {
        when (result) {
            0 -> {
                profileViewModel.refreshSession()
                // 支付成功
                val message = getString(R.string.pay_success)
                toast(message)
            }
            -2 -> {
                // 取消支付
                val message = getString(R.string.pay_cancel)
                toast(message)
            }
        }
    }

    private fun purchase(commodity: Commodity) {
        // With no loaded user, discount falls back to 100.
        val discountPrice = commodity.run { discountPrice(profileViewModel.accountLiveData.value?.user?.discount ?: 100) }
        // An unknown balance counts as 0. For example, 50 coins against a price of 60 shows the
        // toast and stops before any request.
        if ((profileViewModel.accountLiveData.value?.user?.coin ?: 0) < discountPrice) {
            val message = "账号余额不足"
            toast(message)
            return
        }
        profileViewModel.buyVipGoods(commodity).observe(viewLifecycleOwner) {
            // A null or blank reply means success; any other text, such as an error, is shown
            // as-is.
            val message = it.takeIf { text -> !text.isNullOrBlank() } ?: "购买成功"
            toast(message)
        }
    }

    /**
     * The dialog has only a positive button, so dismissing it buys nothing.
     */
    private fun payConfirm(commodity: Commodity) {
        MaterialAlertDialogBuilder(requireContext())
                .setTitle("订阅${commodity.run { days() }}天")
                .setMessage(
                        "商品原价" + commodity.run { originalPrice } +
                                "金券，促销价" + commodity.run { price } +
                                "金券，核算账号等级折扣后实付价" + commodity.run { discountPrice(profileViewModel.accountLiveData.value?.user?.discount ?: 100) } + "金券。")
                .setPositiveButton("确认") { _, _ -> purchase(commodity) }
                .show()
    }

    private fun showDurationPicker() {
        DurationPickerDialog { goodsId, payType -> createOrder(goodsId, payType) }.show(childFragmentManager, null)
    }

    class CommodityViewHolder(private val binding: VipItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup) = CommodityViewHolder(VipItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        fun bind(commodity: Commodity, discount: Int, block: (Commodity) -> Unit) {
            // The day count is bold and twice the size, and the appended " 天" is left unstyled.
            binding.titleText.text = SpannableStringBuilder(commodity.run { days() }).withSpans(BoldSpan(), RelativeSizeSpan(2F)).append(" 天")
            binding.priceText.text = commodity.run { discountPrice(discount) }.toString()
            // The listener is set again on every bind, so a recycled holder always reports the
            // item it currently shows.
            binding.root.setOnClickListener { block(commodity) }
        }
    }

    /**
     * discount is read only during binding, so cells already on screen keep the value they were
     * bound with.
     */
    class CommodityAdapter(var discount: Int, private val payConfirm: (Commodity) -> Unit) : ListAdapter<Commodity, CommodityViewHolder>(Commodity.DIFF_CALLBACK) {

        override fun onBindViewHolder(holder: CommodityViewHolder, position: Int) {
            holder.bind(getItem(position), discount, payConfirm)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommodityViewHolder {
            return CommodityViewHolder.create(parent)
        }
    }
}
