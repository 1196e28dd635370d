/*
 * Lets the user import book-source repositories into BookSourceViewModel in three ways: by picking
 * a JSON document, by pasting JSON, or by entering a network URL. The view model's messages stream
 * closes each attempt: every message is shown as a toast, and the form is reset. verify disables
 * the button and shows the loading bar before it dispatches. showMessageAndReset undoes both, so
 * the two import paths rely on a message from the view model to re-enable the button.
 */
package cn.valtatra.reader.ui.book

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.reader.shared.databinding.RepositoryVerifyBinding
import app.reader.shared.ui.book.BookBaseFragment
import app.reader.shared.util.isJSON
import app.reader.shared.util.toast
import app.reader.shared.util.withPermission
import cn.valtatra.reader.viewmodel.BookSourceViewModel

class RepositoryVerifyFragment: BookBaseFragment() {

    private var _binding: RepositoryVerifyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: BookSourceViewModel by viewModels()

    /**
     * Lazy so that requireContext is first called when verify runs, once the fragment is attached,
     * rather than at construction.
     */
    private val inputMethodManager by lazy {
        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri: Uri? ->
        if (uri == null) return@registerForActivityResult
        // The whole document is read into memory and decoded as UTF-8; a null stream ends the
        // import silently, just as a cancelled picker does with a null uri.
        val json = requireContext().contentResolver.openInputStream(uri)?.use { input ->
            input.readBytes().toString(Charsets.UTF_8)
        } ?: return@registerForActivityResult
        viewModel.importByFile(json)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RepositoryVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController())

        binding.importButton.setOnClickListener {
            withPermission {
                launcher.launch(arrayOf("application/json"))
            }
        }
        binding.verifyUrlButton.setOnClickListener {
            verify(binding.urlEditText.text.toString().trim())
        }

        // Bound to viewLifecycleOwner so no message arrives after onDestroyView has nulled the
        // binding.
        viewModel.messages().observe(viewLifecycleOwner) {
            showMessageAndReset(it)
        }
    }

    // Accepts either pasted JSON or a network URL of a repository
    private fun verify(url: String) {
        inputMethodManager.hideSoftInputFromWindow(binding.urlEditText.windowToken, 0)
        binding.verifyUrlButton.isEnabled = false
        binding.loadingBar.visibility = View.VISIBLE

        // JSON is tested before URLs, so pasted JSON never reaches the URL check; input like "abc"
        // matches neither and is reset with the fixed error message at once.
        if (url.isJSON()) {
            viewModel.importByFile(url)
        } else if (URLUtil.isNetworkUrl(url)) {
            viewModel.importByUrl(url)
        } else {
            showMessageAndReset("请输入正确的内容或网址！")
        }
    }

    private fun showMessageAndReset(message: String) {
        toast(message)
        // The input is cleared after both successes and errors.
        binding.urlEditText.text?.clear()
        binding.verifyUrlButton.isEnabled = true
        binding.loadingBar.visibility = View.GONE
    }
}
