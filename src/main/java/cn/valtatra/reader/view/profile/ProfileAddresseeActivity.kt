/*
 * Edits one recipient's name, phone and address. On creation the screen wires the top bar's menu
 * click to submission and gives each of the three text fields a focus listener that recolors its
 * paired underline view. It then loads the stored recipient from ProfileController into the
 * fields. Submission trims the inputs and refuses any blank one with a toast. Otherwise it
 * observes the controller's update result, closing the screen on success or toasting the error
 * message.
 */
package cn.valtatra.reader.view.profile

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.valtatra.reader.R
import cn.valtatra.reader.controller.ProfileController
import cn.valtatra.reader.model.Addressee
import cn.valtatra.reader.model.Result
import cn.valtatra.reader.util.showToast
import cn.valtatra.reader.view.aac.BaseActivity
import cn.valtatra.reader.widget.TopbarView

class ProfileAddresseeActivity : BaseActivity() {

    /**
     * Lazy, so the provider is built on first use rather than during construction;
     * ViewModelProvider(this) scopes the controller to this activity.
     */
    private val controller by lazy { ViewModelProvider(this).get(ProfileController::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131492928)

        val mTopbar = findViewById<TopbarView>(R.id.mTopbar)
        mTopbar.setOnMenuClickListener {
            submitAddressee()
        }

        // 输入框选中样式更改
        listOf(
            findViewById<AppCompatEditText>(R.id.mAddresseeName) to findViewById<View>(R.id.mAddresseeNameLine),
            findViewById<AppCompatEditText>(R.id.mAddresseePhone) to findViewById<View>(R.id.mAddresseePhoneLine),
            findViewById<AppCompatEditText>(R.id.mAddresseeAddress) to findViewById<View>(R.id.mAddresseeAddressLine)
        ).forEach { pair ->
            pair.first.onFocusChangeListener = FocusListener(pair, this)
        }

        // Runs last, after the fields exist and their listeners are attached.
        queryAddressee()
    }

    private fun queryAddressee() {
        // A null Addressee is accepted, so each field is given null text.
        controller.queryAddressee().observe(this, Observer<Addressee?> {
            findViewById<AppCompatEditText>(R.id.mAddresseeName).setText(it?.name)
            findViewById<AppCompatEditText>(R.id.mAddresseePhone).setText(it?.mobile)
            findViewById<AppCompatEditText>(R.id.mAddresseeAddress).setText(it?.address)
        })
    }

    private fun submitAddressee() {
        val name = findViewById<AppCompatEditText>(R.id.mAddresseeName).text.toString().trim()
        val phone = findViewById<AppCompatEditText>(R.id.mAddresseePhone).text.toString().trim()
        val address = findViewById<AppCompatEditText>(R.id.mAddresseeAddress).text.toString().trim()

        val addressee = Addressee(name, phone, address)
        // Checked after trimming, so a phone of "  " becomes "" and stops the submit before
        // anything reaches the controller.
        if (addressee.name.isBlank() || addressee.mobile.isBlank() || addressee.address.isBlank()) {
            showToast("信息填写不完整")
            return
        }

        // 提交更新
        controller.updateAddressee(addressee).observe(this, Observer<Result<Unit>> {
            // Success closes the screen through the back action.
            if (it.isSuccessful) {
                showToast("信息已保存", Toast.LENGTH_LONG)
                onBackPressed()
            } else {
                showToast(it.message)
            }
        })
    }

    /**
     * Pair.first is the focused field and Pair.second its underline; the activity is kept only to
     * resolve colors.
     */
    private class FocusListener(
        private val pair: Pair<View, View>,
        private val activity: ProfileAddresseeActivity) : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            // Uses one color while the field has focus and another once it loses focus.
            pair.second.setBackgroundColor(if(hasFocus) activity.getColor(2131099697) else activity.getColor(2131099717))
        }
    }

}
