/*
 * Runs a phone-number login screen in steps. Typing an 11-digit number starts a registration
 * check. A successful check turns the login button into a send-code button, a sent code turns it
 * into a verify button, and a 4-digit code submits on its own. Each request to ProfileViewModel is
 * observed with viewLifecycleOwner by a nested observer that keeps the fragment and phone, and
 * that observer moves to the next step by rewriting the button's text, tint and click listener.
 * The loading bar, the enabled state of both fields and the button's width are shared by every
 * step. A successful login refreshes ActivityViewModel and navigates away.
 */
package cn.valtatra.reader.ui.profile

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.reader.common.databinding.LoginMobileBinding
import app.reader.common.ui.fragment.BaseFragment3
import app.reader.common.ui.fragment.LoginNavDirections
import app.reader.common.util.ContextUtils
import cn.valtatra.reader.R
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.viewmodel.ProfileViewModel

class LoginMobileFragment : BaseFragment3() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: LoginMobileBinding? = null

    private val activityViewModel by activityViewModels<ActivityViewModel>()
    private val profileViewModel by viewModels<ProfileViewModel>()

    /**
     * Pixel width of 192dp, the width the button reaches at 11 characters; lazy because
     * requireContext needs an attached fragment.
     */
    private val inputWidth by lazy {
        ContextUtils.dp(requireContext(), 192)
    }

    private val inputMethodManager by lazy {
        requireContext().applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LoginMobileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.mobileInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only an 11-character, all-digit text triggers the registration check.
                if (s?.length == 11 && TextUtils.isDigitsOnly(s)) {
                    checkPhone(s.toString())
                } else {
                    // The reset runs only while the button shows text, so repeated edits do not
                    // redo it. It restores the colorPrimary tint that ResetButtonObserver may have
                    // turned grey, and removes the current click action.
                    if (binding.loginButton.text.isNotEmpty()) {
                        binding.loginButton.setText("")
                        val color = ContextUtils.resolveColor(requireContext(), R.attr.colorPrimary)
                        binding.loginButton.backgroundTintList = ColorStateList.valueOf(color)
                        binding.loginButton.setOnClickListener(null)
                        // 禁用验证码输入框
                        binding.codeInputText.isEnabled = false
                    }
                }

                val params = binding.loginButton.layoutParams
                // The button grows with the typed length. For example, 5 characters give 5/11 of
                // inputWidth, 11 give all of it, and an empty field gives 0, which is raised to 1
                // pixel.
                params.width = maxOf((s?.length ?: 0) / 11f * inputWidth, 1f).toInt()
                binding.loginButton.layoutParams = params
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        binding.codeInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Auto-submits by clicking the button, so it runs whichever listener is attached
                // at that moment: verify, retry, or nothing while loading.
                if (s?.length == 4 && TextUtils.isDigitsOnly(s)) {
                    // 触发验证
                    binding.loginButton.performClick()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Requests an SMS code; SendCodeObserver decides the next button state.
     */
    private fun sendCode(phone: String) {
        showLoading()
        profileViewModel.requestValidCode(phone).observe(viewLifecycleOwner, SendCodeObserver(this, phone))
    }

    class SendCodeObserver(val fragment: LoginMobileFragment, val phone: String) : Observer<String?> {
        /**
         * A null or blank result means the code was sent. Any other string is an error message,
         * shown as a toast, and the button becomes a resend button for the same phone.
         */
        override fun onChanged(it: String?) {
            fragment.binding.loadingBar.visibility = View.GONE
            if (it.isNullOrBlank()) {
                // 发送成功
                fragment.binding.mobileInputText.isEnabled = false // 禁用手机号输入框
                fragment.binding.codeInputText.isEnabled = true

                fragment.binding.loginButton.setText(R.string.label_login_verify)
                fragment.binding.loginButton.setOnClickListener(VerifyCodeClickListener(this))

                // Toast 提示
                ContextUtils.toast(fragment, fragment.getString(R.string.valid_code_success))
            } else {
                // 发送失败
                fragment.binding.loginButton.setText(R.string.label_send_sms)
                fragment.binding.loginButton.setOnClickListener(ResendCodeClickListener(this))

                // Toast 提示
                ContextUtils.toast(fragment, it)
            }
        }

        /**
         * Reads the code at click time, so the text current when the button is pressed is what
         * gets verified.
         */
        class VerifyCodeClickListener(val observer: SendCodeObserver) : View.OnClickListener {
            override fun onClick(v: View?) {
                val code = observer.fragment.binding.codeInputText.text.toString().trim()
                observer.fragment.login(observer.phone, code)
            }
        }

        class ResendCodeClickListener(val observer: SendCodeObserver) : View.OnClickListener {
            override fun onClick(v: View?) {
                observer.fragment.sendCode(observer.phone)
            }
        }
    }

    private fun login(phone: String, code: String) {
        // The code is checked locally first; a bad code only shows a toast and leaves the button
        // and fields as they are.
        if (code.length != 4 || !TextUtils.isDigitsOnly(code)) {
            return ContextUtils.toast(this, getString(R.string.valid_code_error))
        }
        inputMethodManager.hideSoftInputFromWindow(binding.mobileInputText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        showLoading()
        // The observer keeps the phone so that a retry reuses it without reading the locked phone
        // field.
        profileViewModel.loginWithMobile(phone, code).observe(viewLifecycleOwner, LoginObserver(this, phone))
    }

    class LoginObserver(val fragment: LoginMobileFragment, val phone: String) : Observer<String> {
        override fun onChanged(it: String) {
            fragment.binding.loadingBar.visibility = View.GONE
            // An empty string means the login succeeded; any other text is an error message.
            if (it.isEmpty()) {
                // 登录成功
                fragment.activityViewModel.refreshHome()
                fragment.activityViewModel.refresh()
                // Both refreshes are requested before navigating away.
                fragment.findNavController().navigate(LoginNavDirections.actionLoginSuccess())
            } else {
                // 登录失败 恢复
                fragment.binding.mobileInputText.isEnabled = false // 禁用手机号输入框
                fragment.binding.codeInputText.isEnabled = true

                fragment.binding.loginButton.setText(R.string.label_login_verify)
                fragment.binding.loginButton.setOnClickListener(LoginRetryClickListener(this))

                // Toast 提示
                ContextUtils.toast(fragment, it)
            }
        }

        class LoginRetryClickListener(val observer: LoginObserver) : View.OnClickListener {
            override fun onClick(v: View?) {
                // Retries with whatever code the field holds when clicked, going through the same
                // local check in login.
                val code = observer.fragment.binding.codeInputText.text.toString().trim()
                observer.fragment.login(observer.phone, code)
            }
        }

    }


    private fun checkPhone(phone: String) {
        // 关闭键盘
        inputMethodManager.hideSoftInputFromWindow(binding.mobileInputText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // 锁住输入框
        binding.mobileInputText.isEnabled = false
        // 显示 loading
        binding.loadingBar.visibility = View.VISIBLE
        // 检查手机号
        profileViewModel.checkPhoneRegistered(phone).observe(viewLifecycleOwner, ResetButtonObserver(this, phone))
    }

    /**
     * Clears the button's text and listener so it cannot fire again while a request is running;
     * the observers set the next state.
     */
    private fun showLoading() {
        binding.loadingBar.visibility = View.VISIBLE
        binding.loginButton.setText("")
        binding.loginButton.setOnClickListener(null)
        binding.codeInputText.isEnabled = false
    }

    class ResetButtonObserver(val fragment: LoginMobileFragment, val phone: String) : Observer<String?> {
        override fun onChanged(hint: String?) {
            fragment.binding.mobileInputText.isEnabled = true // 解锁
            fragment.binding.loadingBar.visibility = View.GONE
            // An empty hint means the number may receive a code. A null hint falls back to
            // label_invalid_phone, and any other text is shown on the button with a grey tint and
            // no new listener.
            if (hint == "") {
                fragment.binding.loginButton.setText(R.string.label_send_sms)
                fragment.binding.loginButton.setOnClickListener(ResetButtonClickListener(this))
            } else {
                fragment.binding.loginButton.text = hint ?: fragment.getString(R.string.label_invalid_phone)
                fragment.binding.loginButton.backgroundTintList =
                    ColorStateList.valueOf(fragment.requireContext().getColor(R.color.md_grey_500))
            }
        }

        /**
         * Sends the code to the phone captured when the check started, not to whatever the field
         * holds now.
         */
        class ResetButtonClickListener(val observer: ResetButtonObserver) : View.OnClickListener {
            override fun onClick(v: View?) {
                observer.fragment.sendCode(observer.phone)
            }
        }
    }
}
