/*
 * Shows a WebDAV login screen that skips straight to the directory screen when the view model
 * already holds an account. Otherwise it shows the login form. The login button runs the view
 * model's login and either navigates on success or shows a failure toast. The binding exists only
 * between onCreateView and onDestroyView, so all view access happens inside that window.
 */
package cn.valtatra.reader.ui.browser.discover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.ThirdAccount
import cn.valtatra.reader.viewmodel.WebDAVViewModel
import reader.app.main.databinding.FragmentWebdavLoginBinding
import reader.app.main.ui.browser.discover.BaseFragment
import reader.app.main.ui.browser.discover.WebDAVLoginFragmentDirections
import reader.app.main.util.appBarConfiguration
import reader.app.main.util.navigateFromRoot
import reader.app.main.util.toast

class WebDAVLoginFragment : BaseFragment(), View.OnClickListener {

    private var _binding: FragmentWebdavLoginBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<WebDAVViewModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null account means no saved login, so the login form is revealed instead of
        // navigating.
        viewModel.account.observe(viewLifecycleOwner) { account: ThirdAccount? ->
            // 有账号，直接打开目录
            if (account != null) {
                navigateFromRoot(WebDAVLoginFragmentDirections.actionToDirectory(), popUpTo = 2131362013)
            } else {
                binding.setLoginVisible(true)
            }
        }

        // Lets the layout's data-binding expressions observe the view model's LiveData for the
        // view's lifetime.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        binding.toolbar.setupWithNavController(findNavController(), appBarConfiguration)
        binding.loginButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Each click starts its own login call and observes the result until the view is
        // destroyed.
        viewModel.login().observe(viewLifecycleOwner) {
            if (it) { // 登录成功，隐藏输入法
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Needs the root's window token, so this runs while the binding is still alive.
                imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
                navigateFromRoot(WebDAVLoginFragmentDirections.actionToDirectory(), popUpTo = 2131362013)
            } else {
                toast(getString(R.string.webdav_login_failure))
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentWebdavLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained by the fragment.
        _binding = null
    }
}
