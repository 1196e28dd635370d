/*
 * Builds a login form for a book source from a JSON list of field names carried in the navigation
 * arguments, sends the entered values to the view model and reacts to the status it reports.
 * initView sets up the toolbar and the button's enablement, then decodes the list and builds the
 * form. The click handler maps each name to its input in list order, so the array sent to login
 * follows the decoded order. Results come back through onLoginStateChanged, which shows the
 * progress bar while loading and leaves the screen on success.
 */
package cn.valtatra.reader.ui.booksource

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.api.Resource
import app.api.ResourceStatus
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.PolymericSource
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import app.booksource.nav.BookSourceLoginArgs
import app.booksource.nav.BookSourceLoginFragment
import app.ui.showTipForFragment

class BookSourceLogin: BookSourceLoginFragment() {

    private val viewModel by viewModels<BookSourceViewModel>()
    private val args by navArgs<BookSourceLoginArgs>()

    override fun initView(savedInstanceState: Bundle?) {
        binding.topBar.setupWithNavController(findNavController())

        binding.accountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Enablement follows only the account field; nothing here watches the password
                // field.
                binding.loginButton.isEnabled = !s.isNullOrBlank()
            }
        })

        try {
            // The authorization holds the names of the login fields as a JSON array
            val types = Json.decodeFromString<List<String>>(args.polymeric.authorization)

            updateLoginForm(types)
        } catch (e: Exception) {
            // Any exception, such as malformed JSON or a non-string element, closes the screen
            // without a message, so no form is built.
            findNavController().popBackStack()
        }
    }

    /**
     * Account text is trimmed but the password is kept as typed. Any other name yields an empty
     * string, so the array keeps the list's length, e.g. ["account","token"] gives [account text,
     * ""].
     */
    private fun getInputText(type: String): String {
        return when (type) {
            "account" -> binding.accountEdit.text.toString().trim()
            "password" -> binding.passwordEdit.text.toString()
            else -> ""
        }
    }

    private fun updateLoginForm(types: List<String>) {
        // The password group depends on the decoded list; the account field stays visible whatever
        // the list holds.
        binding.passwordGroup.isVisible = types.contains("password")

        binding.loginButton.setOnClickListener { view ->
            ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())

            // Every click calls login again and attaches a new observer tied to the view
            // lifecycle.
            viewModel.login(args.polymeric,
                types.map { type -> getInputText(type) }.toTypedArray()
            ).observe(viewLifecycleOwner) { r -> onLoginStateChanged(r) }
        }
    }

    private fun onLoginStateChanged(resource: Resource<String>) {
        // The bar is shown only during LOADING and hidden for every other status.
        setBarVisible(resource.status == ResourceStatus.LOADING)

        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                showTipForFragment(getString(R.string.profile_updated))
                findNavController().popBackStack()
            }
            ResourceStatus.FAILURE -> {
                showTipForFragment(resource.message)
            }
            else -> Unit
        }
    }

}
