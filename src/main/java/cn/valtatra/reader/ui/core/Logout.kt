/*
 * Logout screen that wires the toolbar to navigation and, on tap, asks the profile view model to
 * log out, then returns to home.
 */
package cn.valtatra.reader.ui.core

import cn.valtatra.reader.databinding.LogoutBinding
import android.os.Bundle
import androidx.appcompat.R
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui2.LogoutBaseFragment
import cn.valtatra.reader.ui.profile.ProfileViewModel

class Logout : LogoutBaseFragment<LogoutBinding>() {

    private val profileViewModel by viewModels<ProfileViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.toolbar.setupWithNavController(findNavController())
        binding.logoutView.setOnClickListener { onLogoutClick() }
    }

    private fun onLogoutClick() {
        // Any emission, whatever its content, pops back to home while keeping it.
        profileViewModel.logout().observe(viewLifecycleOwner) { findNavController().popBackStack(R.id.home, false) }
    }
}
