/*
 * Logout screen that shows a progress bar while the request loads, shows the message as a tip on
 * failure, and pops back to home on success.
 */
package cn.valtatra.reader.ui.core

import cn.valtatra.reader.databinding.LogoutCompleteBinding
import android.os.Bundle
import androidx.appcompat.R
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.api.ResourceStatus
import app.ui2.LogoutCompleteBaseFragment
import app.ui.showTipForFragment

class LogoutComplete : LogoutCompleteBaseFragment<LogoutCompleteBinding>() {

    private val loginViewModel by viewModels<LoginViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setupWithNavController(findNavController())
        binding.logoutView.setOnClickListener { onLogoutClick() }
    }

    private fun onLogoutClick() {
        loginViewModel.logout().observe(viewLifecycleOwner) {
            // The bar is shown only while loading, so both final states hide it before acting.
            setBarVisible(it.status == ResourceStatus.LOADING)
            when (it.status) {
                ResourceStatus.FAILURE -> showTipForFragment(it.message)
                ResourceStatus.SUCCESS -> findNavController().popBackStack(R.id.home, false)
                ResourceStatus.LOADING -> {}
            }
        }
    }
}
