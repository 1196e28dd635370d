/*
 * Handles third-party sign-in results passed in by the activity, plus the terms text and the phone
 * or email entry points. A result bundle gives a code and token; codes 0 and 1 go through token
 * login, and success data containing a marker text leads to a notice dialog first. After that,
 * code login runs, the activity model is refreshed, and the back stack is popped to home. Any
 * failure shows its message as a tip.
 */
package cn.valtatra.reader.ui.core

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui2.LoginBaseFragment
import app.ui2.TextFormatter
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.LoginBinding
import cn.valtatra.reader.viewmodel.ActivityViewModel
import app.api.Resource
import app.api.ResourceStatus
import ui.base.MessageDialog
import app.ui.showTipForFragment
import app.ui3.navigate

class Login : LoginBaseFragment<LoginBinding>() {
    private val activityModel by activityViewModels<ActivityViewModel>()
    private val loginModel by viewModels<LoginViewModel>()

    private fun requestLoginByType(code: Int, token: String) {
        // Maps code 0 to type 2 and code 1 to type 1. Only those two codes reach this method from
        // handleArguments.
        val type = if (code == 0) 2 else 1

        // Each call starts a new observation, so repeated results for the same bundle each trigger
        // their own login.
        loginModel.loginByToken(type, token)
            .observe(viewLifecycleOwner) { onLoginResult(type, token, it) }
    }

    private fun onLoginResult(type: Int, token: String, resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                // Null data becomes an empty string, which never matches, so login proceeds
                // directly.
                if ((resource.data?.toString() ?: "").contains("未注册")) {
                    showAccountTips(type, token) // 检测到未注册 显示提示弹框
                } else login(type, token)
            }
            // 登录失败 直接提示结果
            ResourceStatus.FAILURE -> showTipForFragment(resource.message)
            else -> {}
        }
    }

    fun handleArguments(bundle: Bundle) {
        // A bundle without "CODE" reads as -1 and, like every code besides -4, -2, 0 and 1, is
        // ignored.
        when (val code = bundle.getInt("CODE", -1)) {
            -4, -2 -> showTipForFragment(getString(R.string.string_error_oauth_result))
            0, 1 -> {
                // A missing token is passed on as an empty string rather than skipped.
                val token = bundle.getString("TOKEN", "")
                requestLoginByType(code, token)
            }
        }

    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.fragment = this@Login
        // The span ranges are fixed character offsets into string_login_tips. If that text is
        // shortened or reworded, the ranges must be changed too, or setSpan throws or marks the
        // wrong words.
        binding.tipsView.text = SpannableStringBuilder(getString(R.string.string_login_tips)).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val args = TextFormatter("http://reader.example/protocol.html")
                    navigate(R.id.rule, args.toBundle())
                }
            }, 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val args = TextFormatter("http://reader.example/privacy.html")
                    navigate(R.id.rule, args.toBundle())
                }
            }, 17, 21, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        binding.tipsView.movementMethod = LinkMovementMethod.getInstance()

        // 处理活动传过来的数据
        activityModel.resultEvent.observe(viewLifecycleOwner) { handleArguments(it) }
    }

    // 第三方账号未注册提示
    private fun showAccountTips(type: Int, token: String) {
        // Type 2 selects one channel label and every other type the other, which is inserted into
        // the notice text.
        val channel = getString(if (type == 2) R.string.wechat else R.string.qq)

        MessageDialog.Builder(requireContext())
            .setTitleRes(R.string.common_tips)
            .setMessage(getString(R.string.account_logon_tips, channel))
            .setSubmitRes(R.string.string_well_known) {
                // Confirming the notice continues with the same type and token.
                login(type, token)
            }.show()
    }

    private fun login(type: Int, token: String) {
        // The code login waits until the fragment is started.
        lifecycleScope.launchWhenStarted {
            val data = loginModel.loginByCode(type, token)
            data.observe(viewLifecycleOwner) {
                when (it?.status) {
                    // Home is popped to but kept (inclusive false), and only after the activity
                    // model finishes refreshing.
                    ResourceStatus.SUCCESS -> activityModel.refreshWithLiveData().observe(viewLifecycleOwner) {
                        // 返回首页
                        findNavController().popBackStack(R.id.home, false)
                    }
                    // 登录失败 直接提示结果
                    ResourceStatus.FAILURE -> showTipForFragment(it.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * Bound from the layout via binding.fragment. Phone uses type 1 and email type 2; other view
     * ids do nothing.
     */
    fun onClick2(view: View) {
        when (view.id) {
            R.id.phone -> loginModel.initRepository(requireActivity(), 1)
            R.id.email -> loginModel.initRepository(requireActivity(), 2)
        }
    }
}
