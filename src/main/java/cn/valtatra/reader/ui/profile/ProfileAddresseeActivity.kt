/*
 * Lets the user edit a recipient's name, mobile and address and save them. On creation it ties
 * each input's focus to the colour of its underline, then observes the view model's addressee
 * LiveData to fill the three inputs. A click on the top bar menu trims and checks the inputs, then
 * sends them through updateAddressee. On success the screen closes.
 */
package cn.valtatra.reader.ui.profile

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.valtatra.reader.R
import cn.valtatra.reader.model.Addressee
import app.reader.core.viewmodel.ProfileViewModel
import app.reader.core.util.ToastUtils
import app.reader.core.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_profile_addressee.*

class ProfileAddresseeActivity : BaseActivity() {
    // Created on first use and scoped to this activity through ViewModelProvider, so the same
    // instance is kept across configuration changes.
    private val viewModel by lazy {
        ViewModelProvider(this).get(ProfileViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_addressee)

        mTopbar.setOnMenuClickListener { saveAddressee() }

        // Highlight the underline of the focused input
        listOf(
            mAddresseeName to mAddresseeNameLine,
            mAddresseePhone to mAddresseePhoneLine,
            mAddresseeAddress to mAddresseeAddressLine
        ).forEach { (edit, line) ->
            edit.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                line.setBackgroundColor(getColor(if (hasFocus) R.color.colorPrimary else R.color.colorDivider))
            }
        }

        observeAddressee()
    }

    private fun observeAddressee() {
        // A null addressee gives null to setText for each field, which leaves the three inputs
        // empty.
        viewModel.addressee.observe(this, Observer {
            mAddresseeName.setText(it?.name)
            mAddresseePhone.setText(it?.mobile)
            mAddresseeAddress.setText(it?.address)
        })
    }

    private fun saveAddressee() {
        val name = mAddresseeName.text.toString().trim()
        val phone = mAddresseePhone.text.toString().trim()
        val address = mAddresseeAddress.text.toString().trim()

        val addressee = Addressee(name, phone, address)
        // The values were trimmed, so a field holding only spaces counts as missing and no update
        // request is sent.
        if (addressee.name.isBlank() || addressee.mobile.isBlank() || addressee.address.isBlank()) {
            ToastUtils.showMessage(this, "信息填写不完整")
            return
        }

        // The result is observed with this activity as lifecycle owner. On success onBackPressed
        // closes the screen, and on failure the server message is shown.
        viewModel.updateAddressee(addressee).observe(this, Observer {
            if (it.isSuccessful) {
                ToastUtils.show(this, "信息已保存", 1)
                onBackPressed()
            } else {
                ToastUtils.showMessage(this, it.message)
            }
        })
    }
}
