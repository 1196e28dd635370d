/*
 * Runs a login screen where the user types a phone number, the server's check result decides what
 * the submit button does next, and the same input field is then reused for a four-digit code. A
 * valid number goes to LoginViewModel.checkPhone, and updateSubmitButton rewires the button by
 * result code. The button can lead to a captcha dialog and a paid order, to sending a code, to
 * verification, or to a QQ, WeChat or Weibo sign-in button. Payment and code sending both end in
 * resetLoginInput, which swaps the hint so that later input goes to onCodeInput. The login and
 * verify calls all finish in handleLoginResult, whether started here or from SDK callbacks,
 * onActivityResult or EventBus events.
 */
package cn.valtatra.reader.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.inputmethod.InputMethodManager

import androidx.annotation.StringRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import cn.valtatra.reader.R
import cn.valtatra.reader.common.ErrorHandler
import cn.valtatra.reader.common.Events
import cn.valtatra.reader.model.AccessToken
import cn.valtatra.reader.model.Result
import cn.valtatra.reader.ui.base.BaseActivity
import cn.valtatra.reader.ui.dialog.CaptchaDialog
import cn.valtatra.reader.ui.discover.setting.UserAgreementActivity
import cn.valtatra.reader.util.ToastUtils
import cn.valtatra.reader.util.WindowUtils
import cn.valtatra.reader.util.onInput
import cn.valtatra.reader.viewmodel.LoginViewModel

import com.alipay.sdk.app.PayTask
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import com.sina.weibo.sdk.auth.sso.SsoHandler
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import kotlinx.android.synthetic.main.activity_experiencer.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements both the Weibo WbAuthListener and the Tencent IUiListener, so the activity itself
 * receives the results of the sign-in flows it starts.
 */
class ExperiencerActivity : BaseActivity(), WbAuthListener, IUiListener {

    /**
     * Holds the login route in progress. It starts as "4" (phone) and becomes "1", "2" or "3" when
     * a 1002 result offers a third-party button; onActivityResult reads it to choose which SDK
     * gets the activity result.
     */
    private var loginType = "4"

    private val loginViewModel: LoginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    private val inputMethodManager: InputMethodManager by lazy { getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    /**
     * Created and registered with the app id on first access, which comes from the WeChat login
     * button, the install check in startPayment or sending a PayReq.
     */
    private val wxApi: IWXAPI by lazy {
        val appId = "WECHAT_APP_ID"
        WXAPIFactory.createWXAPI(this, appId).apply { registerApp(appId) }
    }

    /**
     * Built on first access with the application context, so the instance does not hold the
     * activity.
     */
    private val tencentApi: Tencent by lazy {
        val partnerId = "QQ_APP_ID"
        Tencent.createInstance(partnerId, this.applicationContext)
    }

    /**
     * Bound to this activity; the Weibo flow only completes when onActivityResult passes the
     * result to authorizeCallBack.
     */
    private val ssoHandler: SsoHandler by lazy { SsoHandler(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_experiencer)

        mExperiencerRegister.setOnClickListener { showLoginInput() }
        mExperiencerLogin.setOnClickListener { showLoginInput() }

        mLoginInput.paint.isFakeBoldText = true
        // The hint text acts as the mode switch: while it equals the phone-number hint, input is
        // treated as a phone number. Once resetLoginInput replaces the hint, every change goes to
        // onCodeInput.
        mLoginInput.onInput {
            if (mLoginInputHint.text == getString(R.string.text_experiencer_login_input_hint_phone_number)) {
                onPhoneInput(it)
                return@onInput
            }

            onCodeInput(it)
        }

        val agreementText = SpannableStringBuilder(mLoginUserAgreement.text)
        // Underlines six characters, indexes 3 through 8, because the end index 9 is exclusive;
        // the text must be at least nine characters long or setSpan throws.
        agreementText.setSpan(UnderlineSpan(), 3, 3 + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        mLoginUserAgreement.text = agreementText
        mLoginUserAgreement.setOnClickListener { WindowUtils.launch(this, UserAgreementActivity::class) }
        // Tapping anywhere in the agreement row toggles the checkbox, not only the box itself.
        mLoginUserAgreementLayout.setOnClickListener { mLoginUserAgreementCheck.toggle() }
        mLoginFeedback.setOnClickListener { openFeedbackEmail() }
    }

    private fun onPhoneInput(phoneNumber: String) {
        mLoginThird.isVisible = false

        // Accepts exactly 11 digits starting with 1. For example, a 10-digit entry or 11 digits
        // beginning with 2 falls through to the disabled state below.
        if (phoneNumber.length == 11 && TextUtils.isDigitsOnly(phoneNumber) && phoneNumber.firstOrNull() == '1') {
            // While the check runs, the keyboard is hidden, focus is cleared and the spinner
            // replaces the button.
            inputMethodManager.hideSoftInputFromWindow(mLoginInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

            mLoginSubmit.isInvisible = true
            mLoginSubmitLoading.isVisible = true
            mLoginInput.clearFocus()

            // 手机号合法
            loginViewModel.checkPhone(phoneNumber).observe(this) {
                // Each emission rewires the submit button from the check result; the number is
                // passed along for the captcha dialog.
                updateSubmitButton(phoneNumber, it)
            }
            return
        }

        // An incomplete number leaves the button disabled in hint colour. A listener from an
        // earlier check stays attached but cannot fire while the button is disabled.
        mLoginSubmitLoading.isVisible = false
        mLoginSubmit.isInvisible = true
        mLoginSubmit.isEnabled = false
        mLoginSubmit.setTextColor(getColor(R.color.colorTextHintC))
        mLoginSubmit.text = getString(R.string.text_experiencer_login_submit_phone_number)
    }

    private fun onCodeInput(code: String) {
        // 验证码为四位数字
        val submitEnabled = code.length == 4 && TextUtils.isDigitsOnly(code)
        // For example, "123" disables the button and shows the phone-number text, while "1234"
        // enables it in primary colour.
        mLoginSubmit.isEnabled = submitEnabled
        mLoginSubmit.text = getString(if (submitEnabled) R.string.text_experiencer_login_submit_code else R.string.text_experiencer_login_submit_phone_number)
        mLoginSubmit.setTextColor(getColor(if (submitEnabled) R.color.colorPrimaryC else R.color.design_default_color_secondary))

        if (!submitEnabled) {
            return
        }

        // The listener is reattached on every valid four-digit value and captures that value, so a
        // click submits the latest complete entry.
        mLoginSubmit.setOnClickListener {
            if (!mLoginUserAgreementCheck.isChecked) {
                ToastUtils.toastResource(this, R.string.text_experiencer_login_user_agreement_tip)
                return@setOnClickListener
            }

            mLoginSubmit.isInvisible = true
            // This is true because the button was just made invisible, so the spinner shows.
            mLoginSubmitLoading.isVisible = mLoginSubmit.isVisible.not()

            // The tag holds the code stored by updateSubmitButton, or 200 forced by the 2002
            // branch; toString turns it into "200" for comparison. Any other code takes the phone
            // login path.
            if (mLoginSubmit.tag.toString() == "200") {
                loginViewModel.verify(code).observe(this@ExperiencerActivity) {
                    handleLoginResult(it)
                }
            } else {
                loginViewModel.login("4", code).observe(this@ExperiencerActivity) {
                    handleLoginResult(it)
                }
            }

        }
    }

    /**
     * Swaps the tips layout for the login layout and asks for the keyboard on the input field.
     */
    private fun showLoginInput() {
        mExperiencerTipsLayout.isVisible = false
        mExperiencerLoginLayout.isVisible = true

        inputMethodManager.showSoftInput(mLoginInput, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun updateSubmitButton(phoneNumber: String, result: Result<Unit>) {
        mLoginSubmitLoading.isVisible = false
        mLoginSubmit.isVisible = true
        mLoginSubmit.isEnabled = true
        // Stored before branching so onCodeInput can later choose between verify and login; the
        // 2002 branch overwrites it with 200.
        mLoginSubmit.tag = result.code

        when (result.code) {
            -2 -> {
                mLoginSubmit.text = result.message
                mLoginSubmit.setTextColor(getColor(R.color.design_default_color_error))
                mLoginSubmit.setOnClickListener { ErrorHandler.handle(this) }
            }
            // 200 leads to the captcha dialog, whose result starts a payment.
            200 -> {
                mLoginSubmit.text = getString(R.string.text_experiencer_login_submit_show_captcha)
                mLoginSubmit.setTextColor(getColor(R.color.colorPrimaryC))
                mLoginSubmit.setOnClickListener { showCaptchaDialog(phoneNumber) }
            }
            1002 -> {
                mLoginSubmit.text = getString(R.string.text_experiencer_login_submit_verify)
                mLoginSubmit.setTextColor(getColor(R.color.colorPrimaryC))
                mLoginSubmit.setOnClickListener { submitLogin() }

                // The message picks the third-party route: "1" for QQ, "2" for WeChat, "3" for
                // Weibo. Any other value leaves the third-party button hidden, as onPhoneInput
                // left it.
                when (result.message) {
                    "1" -> {
                        loginType = "1"
                        mLoginThird.isVisible = true
                        mLoginThird.text = getString(R.string.text_experiencer_login_tencent)
                        mLoginThird.setOnClickListener {
                            tencentApi.login(this, "all", this)
                        }
                    }
                    "2" -> {
                        loginType = "2"
                        mLoginThird.isVisible = true
                        mLoginThird.text = getString(R.string.text_experiencer_login_wechat)
                        mLoginThird.setOnClickListener {
                            wxApi.run {
                                // The WeChat result does not return through this call; onEvent
                                // handles it as a ThirdPartyLoginEvent and logs in with type "2".
                                sendReq(SendAuth.Req().apply {
                                    scope = "snsapi_userinfo"
                                    state = getString(R.string.wechat_entry_state)
                                })
                            }
                        }
                    }
                    "3" -> {
                        loginType = "3"
                        mLoginThird.isVisible = true
                        mLoginThird.text = getString(R.string.text_experiencer_login_weibo)
                        mLoginThird.setOnClickListener {
                            // The SDK is installed with the app key on each click before
                            // authorize. The outcome reaches onSuccess, onFailure or cancel after
                            // onActivityResult forwards it.
                            WbSdk.install(this, AuthInfo(this, "WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", ""))
                            ssoHandler.authorize(this)
                        }
                    }
                }
            }
            2001 -> {
                mLoginSubmit.text = getString(R.string.text_experiencer_login_submit_continue)
                mLoginSubmit.setTextColor(getColor(R.color.colorPrimaryC))
                mLoginSubmit.setOnClickListener {
                    // 2001 calls verify with the server's message as the argument.
                    loginViewModel.verify(result.message).observe(this) { loginResult ->
                        handleLoginResult(loginResult)
                    }
                }
            }
            2002 -> {
                // This overrides the stored code so that a later four-digit code goes through
                // verify.
                mLoginSubmit.tag = 200
                mLoginSubmit.text = getString(R.string.text_experiencer_login_submit_request_code)
                mLoginSubmit.setTextColor(getColor(R.color.design_default_color_error))
                mLoginSubmit.setOnClickListener { showCaptchaDialog(phoneNumber) }
            }
            else -> {
                // Any other code shows the server message on a disabled button.
                mLoginSubmit.text = result.message
                mLoginSubmit.isEnabled = false
            }
        }
    }

    /**
     * On success, the method toasts and onBackPressed leaves the screen. On failure, it restores
     * the button with the error text and keeps whatever listener was attached.
     */
    private fun handleLoginResult(result: Result<AccessToken>) {
        if (result.isSuccessful) {
            ToastUtils.showMessage(this, "登录成功：同步配置...", 1)
            onBackPressed()
            return
        }

        mLoginSubmitLoading.isVisible = false
        mLoginSubmit.isVisible = true
        mLoginSubmit.text = result.message
        mLoginSubmit.setTextColor(getColor(R.color.design_default_color_error))
    }

    /**
     * Used by the 1002 branch. After the agreement check, it requests a code: success switches the
     * field to code entry via resetLoginInput, and failure restores the button and toasts the
     * message.
     */
    private fun submitLogin() {
        if (!mLoginUserAgreementCheck.isChecked) {
            ToastUtils.toastResource(this, R.string.text_experiencer_login_user_agreement_tip)
            return
        }

        mLoginSubmit.isInvisible = true
        mLoginSubmitLoading.isVisible = mLoginSubmit.isVisible.not()

        loginViewModel.sendCode().observe(this) {
            if (it.isSuccessful) {
                resetLoginInput(R.string.text_experiencer_login_success)
                return@observe
            }

            mLoginSubmitLoading.isVisible = false
            mLoginSubmit.isVisible = true
            ToastUtils.toastMessage(this, it.message)
        }
    }

    /**
     * payType 2 is the WeChat route and needs the app installed. The type of createOrder's result
     * picks the channel: a String goes to the Alipay PayTask, a PayReq goes to WeChat, and null
     * means failure.
     */
    private fun startPayment(payType: Int) {
        if (payType == 2 && !wxApi.isWXAppInstalled) {
            ToastUtils.toastMessage(this, "未安装微信客户端")
            return
        }

        loginViewModel.createOrder(payType).observe(this) {
            // A non-null order keeps the spinner showing until a pay result arrives; null brings
            // the button back.
            mLoginSubmit?.isInvisible = it != null
            mLoginSubmitLoading?.isVisible = it != null

            if (it == null) {
                ToastUtils.toastMessage(this, "订单创建失败")
                return@observe
            }

            if (it is String) {
                // payV2 blocks, so it runs on a new thread and posts back to the UI thread. A
                // resultStatus of "9000" maps to 0 and anything else maps to -1.
                Thread {
                    val resultStatus = PayTask(this)
                        .payV2(it, true)["resultStatus"]

                    runOnUiThread { onEvent(Events.PayResultEvent(if (resultStatus == "9000") 0 else -1)) }
                }.start()
                return@observe
            }

            if (it is PayReq) {
                wxApi.sendReq(it)
            }
        }
    }

    /**
     * Receives EventBus events on the main thread and is also called directly after an Alipay
     * payment. A pay result of 0 moves the field into code entry; other results only toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Events.LoginEvent) {
        when (event) {
            is Events.PayResultEvent -> {
                mLoginSubmit?.isVisible = true
                mLoginSubmitLoading?.isVisible = false

                if (event.result == 0) {
                    resetLoginInput(R.string.text_experiencer_pay_success)
                    return
                }

                ToastUtils.toastResource(this, R.string.text_experiencer_pay_fail)
            }
            is Events.ThirdPartyLoginEvent -> {
                // 0 logs in with type "2" and the returned code, and -2 reports a cancel.
                when (event.errorCode) {
                    0 -> {
                        loginViewModel.login("2", event.code).observe(this) {
                            handleLoginResult(it)
                        }
                    }
                    -2 -> ToastUtils.toastMessage(this, "取消登录")
                    else -> ToastUtils.toastMessage(this, "登录失败")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the QQ ("1") and Weibo ("3") routes take their results through the activity result,
        // so the phone and WeChat types ignore it.
        when (loginType) {
            "1" -> {
                Tencent.onActivityResultData(requestCode, resultCode, data, this)
            }
            "3" -> {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Formats the code hint with the current input, the phone number, before clearing it. The new
     * hint sends later input to onCodeInput, and the filter caps the field at four characters.
     */
    private fun resetLoginInput(@StringRes message: Int) {
        ToastUtils.showResource(this, message, 1)

        mLoginSubmit?.isVisible = true
        mLoginSubmitLoading?.isVisible = false
        mLoginInputHint?.text = getString(R.string.text_experiencer_login_input_hint_code, mLoginInput.text)
        mLoginInput?.text?.clear()
        mLoginInput?.requestFocusFromTouch()
        mLoginInput?.filters = arrayOf(InputFilter.LengthFilter(4))
    }

    /**
     * Requires the agreement first; the dialog's integer result is the payType passed to
     * startPayment.
     */
    private fun showCaptchaDialog(phoneNumber: String) {
        if (!mLoginUserAgreementCheck.isChecked) {
            ToastUtils.toastResource(this, R.string.text_experiencer_login_user_agreement_tip)
            return
        }

        CaptchaDialog.newInstance(phoneNumber).apply {
            setOnResultListener {
                startPayment(it)
            }
        }.open(supportFragmentManager)
    }

    /**
     * QQ success callback: the response is read as a JSONObject and its access_token is sent as
     * login type "1".
     */
    override fun onComplete(response: Any?) {
        if (response == null) {
            ToastUtils.toastMessage(this, "授权失败")
            return
        }

        val accessToken = (response as JSONObject).getString("access_token")
        loginViewModel.login("1", accessToken).observe(this) {
            handleLoginResult(it)
        }
    }

    override fun onError(ex: UiError?) {
        ToastUtils.toastMessage(this, "授权失败 ${ex?.errorMessage}")
    }

    /**
     * This is the Weibo listener's cancel, distinct from QQ's onCancel below, so each shows its
     * own message.
     */
    override fun cancel() {
        ToastUtils.toastMessage(this, "取消登录")
    }

    override fun onCancel() {
        ToastUtils.toastMessage(this, "取消授权")
    }

    override fun onFailure(exception: WbConnectErrorMessage?) {
        ToastUtils.toastMessage(this, "登录失败 ${exception?.errorMessage}")
    }

    /**
     * Weibo success sends the token string as login type "3".
     */
    override fun onSuccess(accessToken: Oauth2AccessToken?) {
        if (accessToken == null) {
            ToastUtils.toastMessage(this, "登录失败")
            return
        }

        loginViewModel.login("3", accessToken.token).observe(this) {
            handleLoginResult(it)
        }
    }

    /**
     * Opens a mail draft for an account appeal whose body asks for the correct number and the
     * payment order number. If no app handles the mailto intent, startActivity throws and a toast
     * is shown instead.
     */
    private fun openFeedbackEmail() {
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:support@reader.example")
                putExtra(Intent.EXTRA_SUBJECT, "账号申诉")
                putExtra(
                    Intent.EXTRA_TEXT,
                    "首先确认页面输入框上方正在登录账号 xxxxxxxxxxx 是否与你的手机号相同。如果相同，可退出页面重新进入输入手机号登录；\n如果不同，说明填错了手机号，请将正确的手机号和第三方支付订单的单号填写到下方（申请退款）："
                )
            }
            startActivity(intent)
        } catch (exception: Exception) {
            ToastUtils.toastMessage(this, "未安装电子邮箱应用")
        }
    }
}
