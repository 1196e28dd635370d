/*
 * Reads the current source's authorization field as a JSON array of field names and builds the
 * login form from it: the password group is shown only when "password" is listed, and the login
 * button sends one value per listed field, in list order, to the view model's login. The button is
 * enabled only while the account text is non-blank. A parse failure pops this screen off the back
 * stack. The login result is shown as a tip, and an empty message is replaced by a string
 * resource.
 */
package developer

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.ui.showTipForFragment
import app.ui3.BindingFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.DeveloperLoginLayoutBinding
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.viewmodel.DeveloperViewModel
import com.google.gson.Gson
import com.google.gson.JsonArray

class DeveloperLoginFragment : BindingFragment<DeveloperLoginLayoutBinding>() {
    private val inputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private val viewModel by hiltNavGraphViewModels<DeveloperViewModel>(R.id.developer_graph)

    /**
     * Maps a field name from the authorization list to its input: the account is trimmed, the
     * password is kept exactly as typed, and any other name gives an empty string.
     */
    private fun getFieldText(field: String): String {
        return when (field) {
            "account" -> binding.accountEdit.text.toString().trim()
            "password" -> binding.passwordEdit.text.toString()
            else -> ""
        }
    }

    private fun loadAuthorizations(source: PolymericSource) {
        try {
            // For example, ["account","password"] becomes a two-item list. A value that is not an
            // array, or that has a non-string element, throws here and leads to popping back.
            val authorization = Gson().fromJson(source.authorization, JsonArray::class.java).map { it.asString }
            updatePasswordVisibility(authorization)
        } catch (_: Exception) {
            findNavController().popBackStack()
        }
    }

    private fun onLoginClick(authorization: List<String>) {
        inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // Values keep the order of the authorization list, so ["password","account"] sends the
        // password first.
        viewModel.login(authorization.map { getFieldText(it) }.toTypedArray()).observe(viewLifecycleOwner) { showLoginResult(it) }
    }

    private fun showLoginResult(message: String) {
        showTipForFragment(message.ifEmpty { getString(2131820858) })
    }

    private fun updatePasswordVisibility(authorization: List<String>) {
        binding.passwordGroup.isVisible = authorization.contains("password")

        // Each source emission replaces the listener, so a click always uses the latest list.
        binding.loginButton.setOnClickListener { onLoginClick(authorization) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.accountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null or whitespace-only text disables login.
                binding.loginButton.isEnabled = s?.isNotBlank() == true
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        viewModel.source.observe(viewLifecycleOwner) { loadAuthorizations(it) }
    }
}
