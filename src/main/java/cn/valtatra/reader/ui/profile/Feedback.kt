/*
 * Hosts a feedback web page in a WebView for the current user. When the activity-scoped profile
 * flow reports success, the page address is read from an app property, and the user's name, id,
 * client version and optional avatar are posted to it as URL-encoded form data. Back presses walk
 * the web history before leaving the screen. A file chooser request from the page goes to a
 * multi-image picker, and filePathCallback carries the page's callback to the picker result.
 */
package cn.valtatra.reader.ui.profile

import cn.valtatra.reader.databinding.FeedbackBinding
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.api.ResourceStatus
import app.profile.FeedbackHiltFragment
import app.ui.tryOrShowTip as safeRun
import app.ui.setSystemBarsPadding
import app.ui.showTipForFragment
import cn.valtatra.reader.model.user.UserProfile
import cn.valtatra.reader.viewmodel.ActivityViewModel
import java.net.URLEncoder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class Feedback : FeedbackHiltFragment<FeedbackBinding>() {

    /**
     * Set in onShowFileChooser, then answered and cleared by the picker result.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        binding.root.setSystemBarsPadding()
        binding.toolbar.setupWithNavController(findNavController())
        binding.toolbar.setBackgroundColor(Color.WHITE)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = createViewClient()
        binding.webView.webChromeClient = createChromeClient()

        viewLifecycleOwner.lifecycleScope.launch {
            activityViewModel.userProfileFlow.collectLatest {
                // The bar shows only while the profile is loading; a success with null data loads
                // nothing.
                setBarVisible(it.status == ResourceStatus.LOADING)
                when (it.status) {
                    ResourceStatus.SUCCESS -> it.data?.let { loadFeedbackUrl(it) }
                    ResourceStatus.FAILURE -> showTipForFragment(it.message)
                    else -> Unit
                }
            }
        }
    }

    private val activityViewModel: ActivityViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Owned by the fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else { // 网页无历史可回退时，返回上一页
                findNavController().popBackStack()
            }
        }
    }

    // 反馈站允许用户上传图片信息
    private val launcher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        // A cancelled or empty pick answers the stored callback with null and returns early.
        if (it.isNullOrEmpty()) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
            return@registerForActivityResult
        }
        filePathCallback?.onReceiveValue(it.toTypedArray())
        filePathCallback = null
    }

    private fun createChromeClient() = object : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // bindingOrNull tolerates progress events that arrive after the view is gone; the bar
            // hides at 100.
            bindingOrNull?.loadingBar?.isVisible = newProgress < 100
        }

        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            this@Feedback.filePathCallback = filePathCallback
            // Returning true tells WebView the callback will be answered here; if safeRun catches
            // a launch failure, nothing answers the callback in this method.
            safeRun { launcher.launch("image/*") }
            return true
        }
    }

    private fun createViewClient() = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            val url = request?.url?.toString().orEmpty()
            try {
                if (url.startsWith("weixin://")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }
            } catch (e: Exception) {
                return false
            }
            view?.loadUrl(url)
            return true
        }
    }

    private fun loadFeedbackUrl(profile: UserProfile) {
        // 防止重复加载
        if (binding.webView.canGoBack()) return

        val clientVersion = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        // For name Ann and uid 42 this starts nickname=Ann&openid=42&clientVersion=…; name and uid
        // pass through URLEncoder, so a space becomes +.
        var stringUrl = "nickname=%s&openid=%s&clientVersion=$clientVersion".format(URLEncoder.encode(profile.name.toString(), "utf8"), URLEncoder.encode(profile.uid.toString(), "utf8"))
        if (!profile.avatar.isNullOrBlank()) {
            // 头像链接统一改为 https
            stringUrl += "&avatar=" + URLEncoder.encode(profile.avatar?.replace("http:", "https:"), "utf8")
        }

        // VIP profiles read the feedback property, others feedback_public; on success the
        // property's name is used as the URL and the form string is posted as bytes. Each call
        // adds another observer.
        activityViewModel.observeAppProperty(if (profile.isVipType()) {
            "feedback"
        } else {
            "feedback_public"
        }).observe(viewLifecycleOwner) {
            val property = it.data ?: return@observe
            if (it.status == ResourceStatus.SUCCESS) {
                binding.webView.postUrl(property.name, stringUrl.toByteArray())
            }
        }
    }
}
