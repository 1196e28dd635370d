package cn.valtatra.reader.ui.browser.webdav

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.api.ResourceStatus
import app.ui.showTipForFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.WebdavLoginBinding
import webdav.WebDAVDirections
import webdav.WebDAVLoginBaseFragment

class WebDAVLogin : WebDAVLoginBaseFragment<WebdavLoginBinding>() {

    private val viewModel by viewModels<WebDAVViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // A stored account opens its folders; a successful login stores one.
        viewModel.account.observe(viewLifecycleOwner) { account ->
            if (account != null) findNavController().navigate(WebDAVDirections.Companion().toAction())
        }
        binding.loginButton.setOnClickListener {
            val strings = arrayOf(
                binding.serverEditText.text.toString().trim(),
                binding.accountEditText.text.toString().trim(),
                binding.passwordEditText.text.toString()
            )
            viewModel.deleteFiles(strings).observe(viewLifecycleOwner) {
                if (it.status == ResourceStatus.FAILURE) showTipForFragment(getString(R.string.webdav_login_failure))
            }
        }
    }
}
