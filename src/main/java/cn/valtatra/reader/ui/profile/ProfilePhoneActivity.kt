/*
 * Changes the user's phone number in two steps that share one input field. First the input takes a
 * phone number. Once the number is valid, sendCode is called, and on success showCodeStep switches
 * the hint, stores the number in the input's tag and limits input to four characters. In the
 * second step, each change to the text re-checks the code. A valid code arms a click that calls
 * verifyPhone with the stored number. The hint text is the shared state that decides which step
 * the text listener serves.
 */
package cn.valtatra.reader.ui.profile

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.valtatra.reader.R
import app.reader.core.viewmodel.ProfileViewModel
import app.reader.core.util.onTextChanged
import app.reader.core.util.ToastUtils
import app.reader.core.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_profile_phone.*

class ProfilePhoneActivity : BaseActivity() {
    private val viewModel by lazy {
        ViewModelProvider(this).get(ProfileViewModel::class.java)
    }

    // Looked up once and used to hide the keyboard in both steps.
    private val inputMethodManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_phone)

        mPhoneInput.paint.isFakeBoldText = true
        // Runs on every text change. Because the step is chosen by the hint text, showCodeStep
        // must change the hint before it alters the input.
        mPhoneInput.onTextChanged {
            // The hint tells whether the phone number or the verification code is being entered
            if (mPhoneHint.text == getString(R.string.profile_phone_step_input)) {
                submitPhone(it)
            } else {
                updateCodeState(it)
            }
        }
    }

    private fun submitPhone(phone: String) {
        // Example: "1" followed by ten digits passes. Ten digits, or eleven digits starting with
        // "2", fail and leave the button disabled.
        val ok = phone.length == 11 && TextUtils.isDigitsOnly(phone) && (phone.firstOrNull() == '1')
        if (!ok) {
            mPhoneSubmitLoading.visibility = View.GONE
            mPhoneSubmit.visibility = View.VISIBLE
            mPhoneSubmit.isEnabled = false
            mPhoneSubmit.setTextColor(getColor(R.color.colorLightGray))
            mPhoneSubmit.text = getString(R.string.profile_phone_submit)
            return
        }

        // For a valid number the keyboard is hidden and a loader replaces the button while
        // sendCode runs.
        inputMethodManager.hideSoftInputFromWindow(mPhoneInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        mPhoneSubmit.visibility = View.INVISIBLE
        mPhoneSubmitLoading.visibility = View.VISIBLE

        mPhoneInput.clearFocus()
        viewModel.sendCode(phone).observe(this, Observer {
            if (it.isSuccessful) {
                showCodeStep(phone)
            } else {
                mPhoneSubmitLoading.visibility = View.GONE
                mPhoneSubmit.visibility = View.VISIBLE
                ToastUtils.showMessage(this, it.message)
            }
        })
    }

    private fun updateCodeState(code: String) {
        // Example: "123" disables the button and shows the submit label. "1234" enables it with
        // the add label and primary colour.
        mPhoneSubmit.isEnabled = (code.length == 4 && TextUtils.isDigitsOnly(code))
        mPhoneSubmit.text = getString(if (mPhoneSubmit.isEnabled) R.string.profile_phone_add else R.string.profile_phone_submit)
        mPhoneSubmit.setTextColor(getColor(if (mPhoneSubmit.isEnabled) R.color.colorPrimary else R.color.colorLightGray))

        if (!mPhoneSubmit.isEnabled) return
        inputMethodManager.hideSoftInputFromWindow(mPhoneInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        // A new listener is set for each valid code, so a click sends the code current at that
        // moment.
        mPhoneSubmit.setOnClickListener {
            mPhoneSubmit.visibility = View.INVISIBLE
            // Visibility was set to INVISIBLE on the line above, so the loader becomes VISIBLE.
            mPhoneSubmitLoading.visibility = if (mPhoneSubmit.visibility == View.VISIBLE) View.GONE else View.VISIBLE

            // Reads the phone number that showCodeStep stored in the tag.
            viewModel.verifyPhone(mPhoneInput.tag.toString(), code).observe(this, Observer {
                if (it.isSuccessful) {
                    ToastUtils.show(this, "更换成功", 1)
                    onBackPressed()
                } else {
                    mPhoneSubmitLoading.visibility = View.GONE
                    mPhoneSubmit.visibility = View.VISIBLE
                    ToastUtils.showMessage(this, it.message)
                }
            })
        }
    }

    private fun showCodeStep(phone: String) {
        ToastUtils.showResource(this, R.string.user_send_code_success, 1)

        mPhoneSubmit?.isVisible = true
        mPhoneSubmitLoading?.isVisible = false
        // The hint is switched before the input is cleared. The clear then reaches updateCodeState
        // with an empty code, which disables the button.
        mPhoneHint?.text = getString(R.string.profile_phone_input_code, phone)
        // The phone number is kept in the input's tag while the code is entered
        mPhoneInput.tag = phone

        // Matches the four-digit length that updateCodeState requires.
        val length = 4
        mPhoneInput?.text?.clear()
        mPhoneInput?.requestFocusFromTouch()
        // Replaces the input's filters, capping code entry at four characters.
        mPhoneInput?.filters = arrayOf(InputFilter.LengthFilter(length))
    }
}
