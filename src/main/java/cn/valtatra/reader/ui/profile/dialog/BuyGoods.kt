/*
 * Shows a small purchase dialog that states the goods' price and offers one purchase row. initView
 * fills the text and list, and keeps coinBalance in step with the shared profile flow. onPostInit
 * places the panel near the tapped point and animates it to full scale. A tap on the row runs
 * purchase, which checks the cached balance, asks the view model to buy, and dismisses once a
 * final result arrives.
 */
package cn.valtatra.reader.ui.profile.dialog

import ui.base.BottomSheetAdapter
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.api.ResourceStatus
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BuyGoodsBinding
import cn.valtatra.reader.ui.profile.ProfileViewModel
import profile.dialog.nav.BuyGoodsArgs
import profile.dialog.nav.BuyGoodsDialogBase
import app.ui.autoCleared
import app.ui.dpToPx
import app.ui.showTipForFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BuyGoods: BuyGoodsDialogBase<BuyGoodsBinding>() {

    private val viewModel: ProfileViewModel by createViewModelLazy(ProfileViewModel::class, { viewModelStore })
    private val args: BuyGoodsArgs by navArgs()

    private var adapter by autoCleared<BottomSheetAdapter>()
    /**
     * Holds 0 until the profile flow emits, so until then any positive price is refused as
     * unaffordable.
     */
    private var coinBalance: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        binding.contentView.text = getString(R.string.dialog_buy_goods_consume, args.goods.price)

        adapter = BottomSheetAdapter(requireContext(), null) { purchase() }
        adapter.submitList(listOf(R.string.dialog_buy_goods_purchase))
        binding.recycler.adapter = adapter

        binding.root.setOnClickListener { dismiss() }

        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.userProfileFlow.collectLatest { coinBalance = it.data?.coin ?: 0 }
        }
    }

    override fun onPostInit() {
        // The top margin is the tap's y minus 68dp, capped at screen height minus 160dp; at
        // density 2 on a 2000px screen the cap is 1680, so a tap at y=500 gives 364, and a tap at
        // y=1900 gives 1680.
        val maxOffset = resources.displayMetrics.heightPixels - dpToPx(160F)
        val offset = minOf(args.offset.y.toInt() - dpToPx(68F), maxOffset)

        val contentLayout = binding.contentLayout
        contentLayout.updateLayoutParams<ConstraintLayout.LayoutParams> { setMargins(0, offset, 0, 0) }
        contentLayout.pivotX = args.offset.x
        // The pivot sits at the panel's bottom edge and at the tap's x, so the panel appears to
        // grow up out of the tapped point.
        contentLayout.pivotY = binding.contentLayout.height.toFloat()
        contentLayout.animate().scaleX(1F).scaleY(1F).setDuration(300).start()

        binding.recycler.pivotX = args.offset.x
        binding.recycler.animate().scaleX(1F).scaleY(1F).setDuration(300).start()
    }

    private fun purchase() {
        // The check uses the locally cached coin count, so no request is sent when it falls short.
        if (coinBalance < args.goods.price) {
            showTipForFragment(getString(R.string.dialog_buy_goods_not_enough))
            dismiss()
            return
        }

        viewModel.buyGoods(args.goods).observe(viewLifecycleOwner) {
            // LOADING is skipped so the dialog stays open until SUCCESS or FAILURE arrives.
            if (it.status == ResourceStatus.LOADING) {
                return@observe
            }

            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    showTipForFragment(getString(R.string.dialog_buy_goods_success))
                    // The shared profile is refreshed so that the coin balance reflects the spent
                    // coins.
                    sharedViewModel.refresh()
                    dismiss()
                }
                ResourceStatus.FAILURE -> {
                    showTipForFragment(it.message)
                    dismiss()
                }
                else -> { }
            }
        }
    }
}
