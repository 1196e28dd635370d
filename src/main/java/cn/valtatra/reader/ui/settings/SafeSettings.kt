/*
 * Manages linking the signed-in account to QQ or WeChat. The profile LiveData sets each binding
 * button's activated state. Clicking an unlinked service starts the third-party login, and the
 * outcome returns as a Bundle through the shared activity view model's result event, which becomes
 * a bind request. Clicking a linked service sends an unbind request instead, and any request
 * failure is shown as a tip.
 */
package cn.valtatra.reader.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.api.ResourceStatus
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.SafeSettingsBinding
import cn.valtatra.reader.model.user.UserProfile
import cn.valtatra.reader.viewmodel.ActivityViewModel
import app.ui3.navigateWithDirections
import settings.SafeSettingsBaseFragment
import settings.SettingsDirections
import app.ui.showTipForFragment

class SafeSettings : SafeSettingsBaseFragment<SafeSettingsBinding>() {

    private val activityViewModel by activityViewModels<ActivityViewModel>()
    private val settingsViewModel by viewModels<SettingsViewModel>()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.context = this
        binding.toolbar.setupWithNavController(findNavController())

        // Returning true marks the menu click as handled.
        binding.toolbar.setOnMenuItemClickListener { navigateWithDirections(SettingsDirections.Companion.toAction()); true }

        activityViewModel.resultEvent.observe(viewLifecycleOwner) {
            handleLoginResult(it)
        }
        // The loading indicator shows only in the LOADING state. A SUCCESS with null data still
        // clears the profile and deactivates every button.
        settingsViewModel.userProfile.observe(viewLifecycleOwner) { resource ->
            showLoading(resource.status == ResourceStatus.LOADING)
            when (resource.status) {
                ResourceStatus.SUCCESS -> showProfile(resource.data)
                ResourceStatus.FAILURE -> showTipForFragment(resource.message)
                else -> {}
            }
        }
    }

    // third party type: 1: qq, 2: weChat
    fun onWechatBindingClick(view: View) {
        // The activated state comes from showProfile, so this branch means the account is already
        // linked. The inner check reads the WeChat button itself before unbinding with type 2.
        if (view.isActivated) {
            if (!binding.wechatBindingButton.isActivated) {
                showTipForFragment(getString(R.string.try_another_account))
            } else {
                // Each call returns a fresh LiveData observed for the view's lifetime, and only
                // failures are reported.
                settingsViewModel.unbindThirdParty(2).observe(viewLifecycleOwner) { resource ->
                    if (resource.status == ResourceStatus.FAILURE) {
                        showTipForFragment(resource.message)
                    }
                }
            }
        } else {
            settingsViewModel.launchThirdPartyLogin(requireActivity(), 2)
        }
    }

    fun onQqBindingClick(view: View) {
        if (view.isActivated) {
            if (!binding.qqBindingButton.isActivated) {
                showTipForFragment(getString(R.string.try_another_account))
            } else {
                settingsViewModel.unbindThirdParty(1).observe(viewLifecycleOwner) { resource ->
                    if (resource.status == ResourceStatus.FAILURE) {
                        showTipForFragment(resource.message)
                    }
                }
            }
        } else {
            settingsViewModel.launchThirdPartyLogin(requireActivity(), 1)
        }
    }

    private fun authenticate(code: Int, data: String) {
        // code: 0: weChat, 1: qq
        val type = if (code == 0) 2 else 1
        settingsViewModel.bindThirdParty(type, data).observe(viewLifecycleOwner) { resource ->
            if (resource.status == ResourceStatus.FAILURE) {
                showTipForFragment(resource.message)
            }
        }
    }

    private fun handleLoginResult(data: Bundle) {
        // A missing code reads as -1 and is ignored, like every code outside -4, -2, 0 and 1. A
        // missing token is passed on as an empty string.
        val code = data.getInt("CODE", -1)
        if (code in setOf(-4, -2)) {
            showTipForFragment(getString(R.string.third_party_authorized_failure))
        } else if (code in setOf(0, 1)) {
            authenticate(code, data.getString("TOKEN", ""))
        }
    }

    private fun showProfile(user: UserProfile?) {
        binding.user = user

        // A null user compares as not true, so every button ends up deactivated.
        binding.mobileBindingButton.isActivated = user?.isBindingMobile() == true

        binding.wechatBindingButton.isActivated = user?.isBindingWeChat() == true
        binding.qqBindingButton.isActivated = user?.isBindingQQ() == true
    }
}
