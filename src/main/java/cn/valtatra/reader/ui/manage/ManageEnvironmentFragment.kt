/*
 * Lets the user choose the API host, either from two built-in entries or as a typed URL. Taps on
 * the buttons and the IME done action all go through requestEnvironment, which checks the host,
 * saves it through the view model and ends the process once the save emits. The observed host
 * drives updateEnvironmentState, which highlights the matching button.
 */
package cn.valtatra.reader.ui.manage

import android.os.Bundle
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ManageEnvironmentBinding
import app.ui.manage.EnvironmentFragmentBase
import dagger.hilt.android.AndroidEntryPoint
import app.ui.showTipForFragment

@AndroidEntryPoint
class ManageEnvironmentFragment : EnvironmentFragmentBase<ManageEnvironmentBinding>() {
    private val viewModel: ManageViewModel by viewModels()

    /**
     * Activates the button whose text equals host. If none matches, the edit field is activated
     * and shows host; otherwise the field is cleared. For example, a host equal to
     * builtInTestView's text activates only that button and leaves the field empty.
     */
    private fun updateEnvironmentState(buttonList: List<TextView>, host: String) {
        var hasChecked = false
        for (button in buttonList) {
            button.isActivated = button.text == host
            hasChecked = hasChecked or button.isActivated
        }
        binding.editEnvironmentView.isActivated = !hasChecked
        binding.editEnvironmentView.setText(if (hasChecked) "" else host)
    }

    private fun restartApp() {
        Process.killProcess(Process.myPid())
    }

    private fun onMainButtonClick(v: View) {
        requestEnvironment(binding.builtInMainView.text.toString())
    }

    private fun onTestButtonClick(v: View) {
        requestEnvironment(binding.builtInTestView.text.toString())
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE)
            requestEnvironment(binding.editEnvironmentView.text.toString())
        // Returning false leaves the action unconsumed, so the TextView's default handling still
        // runs.
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        val buttonList = listOf(binding.builtInMainView, binding.builtInTestView)

        binding.toolbar.setupWithNavController(findNavController())
        binding.builtInMainView.setOnClickListener(::onMainButtonClick)
        binding.builtInTestView.setOnClickListener(::onTestButtonClick)
        binding.editEnvironmentView.setOnEditorActionListener(::onEditorAction)

        viewModel.getHostLiveData().observe(viewLifecycleOwner) { host ->
            updateEnvironmentState(buttonList, host)
        }
    }

    private fun requestEnvironment(url: String) {
        binding.editEnvironmentView.clearFocus()

        // Blank input falls back to the main built-in host, and other input is trimmed before the
        // http/https check.
        val host = (if (url.isNotBlank()) url.trim() else binding.builtInMainView.text).toString()
        if (!URLUtil.isNetworkUrl(host)) {
            showTipForFragment(getString(R.string.tip_invalid_host))
            return
        }

        // The process is ended only after the IO save emits, so the new host is stored first.
        viewModel.setApiEnvironment(host).observe(viewLifecycleOwner) {
            restartApp()
        }
    }
}
