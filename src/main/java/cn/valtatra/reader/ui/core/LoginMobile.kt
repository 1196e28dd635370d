/*
 * Runs a two-step phone sign-in screen. Typing an 11-digit number submits it, and the reply
 * decides whether the single button becomes a resend-code action. A successful code request
 * unlocks the code field and rebinds the button to log in, and a 4-digit code presses that button
 * automatically. The button's click listener is the shared state that moves the flow along, so
 * each stage replaces it before the next input can trigger it.
 */
package cn.valtatra.reader.ui.core

import cn.valtatra.reader.databinding.LoginMobileBinding
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.api.Resource
import app.api.ResourceStatus
import app.ui2.LoginMobileBaseFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.viewmodel.ActivityViewModel
import app.ui.showTipForFragment

class LoginMobile : LoginMobileBaseFragment<LoginMobileBinding>() {

    /**
     * Scoped to the hosting activity, so the refresh after a successful login reaches a view model
     * that outlives this fragment.
     */
    private val activityViewModel by activityViewModels<ActivityViewModel>()
    /**
     * Scoped to this fragment; every request below goes through it and returns a fresh LiveData
     * observed on the view lifecycle.
     */
    private val loginViewModel by viewModels<LoginViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.mobileInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // submit a complete mobile number right away
                if (s?.length == 11 && TextUtils.isDigitsOnly(s)) {
                    // Returning here skips the reset below, which would otherwise hide the button
                    // that the submission is about to drive.
                    onMobileInput(s.toString())
                    return
                }
                // reset while mobile not valid
                if (binding.loginButton.text.isNotEmpty()) {
                    binding.loginButton.isVisible = false
                    binding.codeInputText.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.codeInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // code valid to fire action
                if (s?.length == 4 && TextUtils.isDigitsOnly(s)) {
                    // Runs whichever listener the button holds right now, normally the login bound
                    // after a successful code request, so typing the fourth digit of 1234 logs in
                    // without a tap.
                    binding.loginButton.performClick()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun onMobileInput(mobile: String) {
        val activity = requireActivity()
        // Hides the soft keyboard so the result and the button are not covered.
        val controller = WindowCompat.getInsetsController(activity.window, binding.mobileInputText)
        controller?.hide(WindowInsetsCompat.Type.ime())

        binding.mobileInputText.isEnabled = false
        // Source 4 is passed through unchanged. While loading, the input stays locked and the
        // button hidden; any other status restores both.
        loginViewModel.loginByToken(4, mobile).observe(viewLifecycleOwner) {
            binding.mobileInputText.isEnabled = it.status != ResourceStatus.LOADING
            binding.loginButton.isVisible = it.status != ResourceStatus.LOADING
            // Success, or a message containing either marker, is handled the same way: the button
            // becomes resend, and its click requests an SMS code for this number.
            if (it.status == ResourceStatus.SUCCESS || it.message?.contains("1002:") == true || it.message?.contains("2002:") == true) {
                binding.loginButton.setText(R.string.resend_code)
                binding.loginButton.setOnClickListener { sendCode(mobile) }
            } else if (it.status == ResourceStatus.FAILURE) {
                // Other failures only relabel the button and leave its click listener as it was.
                binding.loginButton.text = getString(R.string.next_step)
            }
        }
    }

    private fun sendCode(mobile: String) {
        // Keeps the code field locked until the SMS request succeeds.
        binding.codeInputText.isEnabled = false
        loginViewModel.requestCode(mobile).observe(viewLifecycleOwner) { handleSendCodeResult(mobile, it) }
    }

    private fun handleSendCodeResult(mobile: String, it: Resource<Unit>) {
        when (it.status) {
            ResourceStatus.FAILURE -> {
                // On failure the resend binding is set again, so a tap retries with the same
                // number.
                binding.loginButton.setText(R.string.resend_code)
                binding.loginButton.setOnClickListener { sendCode(mobile) }
                showTipForFragment(it.message)
            }
            ResourceStatus.SUCCESS -> {
                binding.mobileInputText.isEnabled = false
                binding.codeInputText.isEnabled = true
                // The code is read and trimmed at click time, not when the listener is bound.
                binding.loginButton.setOnClickListener { loginWithCode(mobile, binding.codeInputText.text.toString().trim()) }
                showTipForFragment(getString(R.string.sms_code_send_success))
            }
            ResourceStatus.LOADING -> {}
        }
    }

    private fun loginWithCode(mobile: String, code: String) {
        // Inputs such as 123 or 12a4 are rejected here before any request is sent.
        if (code.length != 4 || !TextUtils.isDigitsOnly(code)) {
            showTipForFragment(getString(R.string.sms_code_require_4))
            return
        }
        val activity = requireActivity()
        val controller = WindowCompat.getInsetsController(activity.window, binding.mobileInputText)
        controller?.hide(WindowInsetsCompat.Type.ime())

        binding.codeInputText.isEnabled = false
        // Mobile and code are joined with a plus sign, for example 12345678901+1234.
        loginViewModel.loginByCode(4, "$mobile+$code").observe(viewLifecycleOwner) {
            // The else branch covers LOADING and a null value, leaving the UI untouched.
            when (it?.status) {
                ResourceStatus.FAILURE -> {
                    binding.mobileInputText.isEnabled = false
                    binding.codeInputText.isEnabled = true
                    binding.loginButton.setText(R.string.login)
                    binding.loginButton.setOnClickListener { loginWithCode(mobile, binding.codeInputText.text.toString().trim()) }
                    showTipForFragment(it.message)
                }
                ResourceStatus.SUCCESS -> {
                    activityViewModel.refresh()
                    // With inclusive false, the stack is popped back to home and home is kept.
                    findNavController().popBackStack(cn.valtatra.reader.R.id.home, false)
                }
                else -> {}
            }
        }
    }
}
