/*
 * Handles the login screen, where a third-party authorization result arrives as a Bundle through
 * the shared activity view model and is turned into a login request. handleAuthResult reads the
 * result code and token, requestThirdPartyLogin checks the token and may ask for confirmation, and
 * performLogin does the login and navigates home on success. The view binding lives only between
 * onCreateView and onDestroyView, so every binding!! access depends on that window.
 */
package cn.valtatra.reader.ui.profile

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import cn.valtatra.reader.R
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.viewmodel.ProfileViewModel

import app.shared.core.databinding.LoginBinding
import app.shared.core.ui.dialog.ConfirmDialog
import app.shared.core.ui.fragment.BaseFragment
import app.shared.core.ui.fragment.MainDirections
import app.shared.core.ui.fragment.WebDirections
import app.shared.core.util.navigateTo
import app.shared.core.util.showToast

class LoginFragment : BaseFragment() {
    private val profileViewModel: ProfileViewModel by viewModels()

    private val activityViewModel: ActivityViewModel by activityViewModels()

    private var binding: LoginBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this ties the callback to the fragment lifecycle, so it only intercepts back
        // while the fragment is at least started. Back then opens the home screen instead of
        // popping this screen.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            // Back press goes to the launcher's home screen
            startActivity(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment instance lives
        // on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.setOnMenuItemClickListener { navigateTo(MainDirections.actionHelp()); true }
        binding!!.setFragment(this)

        val spannableAgreement = SpannableStringBuilder(getString(R.string.desc_agreement))
        // 用户协议
        val start = 10
        val end = start + 4
        // The offsets are fixed character positions in desc_agreement: this span covers indices 10
        // to 13, and the next covers 17 to 20. If the string resource's text changes, the links
        // move, and a string shorter than 21 characters makes setSpan throw.
        spannableAgreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                navigateTo(WebDirections.forUrl("http://www.books.example/protocol.html"))
            }
        }, start, end, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)

        // 隐私政策
        val start2 = 17
        val end2 = start2 + 4
        spannableAgreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                navigateTo(WebDirections.forUrl("http://www.books.example/privacy.html"))
            }
        }, start2, end2, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)

        binding!!.tipsView.run {
            text = spannableAgreement
            // Without LinkMovementMethod the TextView does not dispatch touches to the
            // ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        activityViewModel.loginResult().observe(viewLifecycleOwner) {
            handleAuthResult(it)
        }
    }

    fun performLogin(code: Int, token: String) {
        // Reading viewLifecycleOwner without a view would throw, so calls that arrive after the
        // view is gone are dropped.
        if (view == null) return
        // 2 = WeChat, 1 = QQ
        val type = if (code == 0) 2 else 1
        profileViewModel.loginWithCode(type, token).observe(viewLifecycleOwner) {
            // A blank message means success. Any other text is an error shown as a toast.
            if (it.isBlank()) {
                activityViewModel.refresh()
                findNavController().navigate(MainDirections.actionHome())
            } else
                showToast(it)
        }
    }

    fun handleClick(view: View) {
        // Clicks from views with any other id do nothing.
        when (view.id) {
            R.id.WeChatLoginBtn -> profileViewModel.getWechatSupport(requireActivity())
            R.id.QQLoginBtn -> profileViewModel.isWechatInstalled()
            R.id.more -> navigateTo(MainDirections.actionSettings())
        }
    }

    private fun requestThirdPartyLogin(code: Int, token: String) {
        // 2 = WeChat, 1 = QQ
        val type = if (code == 0) 2 else 1
        profileViewModel.checkTokenStatus(token, type).observe(viewLifecycleOwner) {
            // A null or blank status logs in straight away. Otherwise the user must press agree in
            // the dialog before performLogin runs.
            if (it.isNullOrBlank()) {
                performLogin(code, token)
            } else {
                val typeStr = getString(if (code == 0) R.string.wechat else R.string.qq)

                // 弹出确认框
                ConfirmDialog.Builder(requireContext())
                    .setTitle(R.string.login)
                    .setMessage(getString(R.string.account_logon_tips, typeStr))
                    .setPositiveButton(R.string.agree) { performLogin(code, token) }
                    .show()
            }
        }
    }

    private fun handleAuthResult(it: Bundle) {
        // A missing CODE reads as -1, which matches no branch and is ignored.
        val errCode = it.getInt("CODE", -1)
        when (errCode) {
            // Authorization denied or cancelled
            -4, -2 -> {
                showToast(getString(R.string.wechat_authorize_cancel))
            }

            // Code 0 becomes login type 2 and code 1 becomes type 1 in the later calls. A missing
            // TOKEN is passed on as an empty string.
            0, 1 -> {
                val token = it.getString("TOKEN", "")
                requestThirdPartyLogin(errCode, token)
            }
        }
    }
}
