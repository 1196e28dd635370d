/*
 * A fragment that lets the user pick one of six recharge values in a two-column grid and pay for
 * it. Each payment button sends a method id (1 or 2) and the adapter's selected value to the
 * profile view model. A successful order with a body and id 1 is paid through the Alipay SDK on a
 * worker thread. The outcome returns to the main thread, and results arriving through the activity
 * view model's resultEvent go the same way. Both end in showPayResult, which on success refreshes
 * the activity view model.
 */
package cn.valtatra.reader.ui.profile

import cn.valtatra.reader.databinding.MembershipRechargeBinding
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter6.RechargeAdapter
import app.api.Resource
import app.api.ResourceStatus
import app.profile.MembershipRechargeHiltFragment
import app.ui.autoCleared
import app.ui.showTipForFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.PayResponse
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.widget.ktx.clearAdapterOnDestroy
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MembershipRecharge : MembershipRechargeHiltFragment<MembershipRechargeBinding>() {

    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val profileViewModel: ProfileViewModel by viewModels()

    internal var adapter: RechargeAdapter by autoCleared()

    override fun initView(savedInstanceState: Bundle?) {
        // The root is padded by the status bar height at the top and the navigation bar height at
        // the bottom, and the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(0, statusBars.top, 0, navigationBars.bottom)
            insets
        }

        adapter = RechargeAdapter().apply {
            // These six values are the only choices, and the adapter's selectedValue is what
            // createOrder sends with the order.
            submitList(listOf(1, 6, 12, 18, 36, 72))
        }

        binding.toolbar.setupWithNavController(findNavController())

        binding.recycler.setHasFixedSize(true)
        binding.recycler.clearAdapterOnDestroy(viewLifecycleOwner)
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recycler.adapter = adapter

        binding.alipayButton.setOnClickListener { createOrder(1) }
        binding.wechatButton.setOnClickListener { createOrder(2) }

        adapter.buildSelectionTracker(binding.recycler)

        // The empty collector keeps the flow active for the view's lifetime; its values are not
        // used here.
        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.userProfileFlow.collect {}
        }

        activityViewModel.resultEvent.observe(viewLifecycleOwner) {
            // A null bundle gives null and a missing key gives -9; showPayResult ignores both.
            showPayResult(it?.getInt("PAY_RESULT", -9))
        }
    }

    private fun createOrder(id: Int) {
        profileViewModel.observePayOrder(id, adapter.selectedValue).observe(viewLifecycleOwner) {
            setBarVisible(it.status == ResourceStatus.LOADING)
            when (it.status) {
                // A success with no data only shows a tip, while order data with id 1 goes to
                // Alipay on a new thread because payV2 blocks until the payment ends.
                ResourceStatus.SUCCESS -> if (it.data == null) {
                    showTipForFragment(getString(R.string.pre_rec_suc))
                } else if (id == 1) Thread { alipay(it) }.start()
                ResourceStatus.FAILURE -> showTipForFragment(it.message)
                else -> {}
            }
        }
    }

    private fun alipay(resource: Resource<PayResponse>) {
        val result = PayTask(requireActivity()).payV2(resource.data!!.body.toString(), true)
        // The SDK result is read on the worker thread, and the tip is posted to the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            // "9000" is the Alipay status for a successful payment
            showPayResult(if (result["resultStatus"] == "9000") 0 else -2)
        }
    }

    /**
     * Only 0 (tip plus profile refresh) and -2 (failure tip) act; any other code, null included,
     * does nothing.
     */
    private fun showPayResult(code: Int?) {
        if (code == 0) {
            showTipForFragment(getString(R.string.success))
            activityViewModel.refresh()
        } else if (code == -2) {
            showTipForFragment(getString(R.string.failure))
        }
    }

}
