package cn.valtatra.reader.ui.profile

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.valtatra.reader.databinding.FragmentFeedbackBinding
import cn.valtatra.reader.ui.base.BaseFragment2
import cn.valtatra.reader.util.requestStoragePermission
import cn.valtatra.reader.viewmodel.ProfileViewModel
import java.net.URLEncoder

class FeedbackFragment : BaseFragment2() {

    private val viewModel by viewModels<ProfileViewModel>()
    private var binding: FragmentFeedbackBinding? = null
    /**
     * Throws while binding is null, which is from onDestroyView until the next onCreateView, so
     * use it only while the view exists.
     */
    private val requireBinding get() = binding!!

    /**
     * Holds the page's pending upload request between onShowFileChooser and the picker result, and
     * is cleared after each answer so a later result can't reach an old request.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    private fun openImagePicker() = requestStoragePermission { fileChooserLauncher.launch("image/*") }

    /**
     * Created as a property initializer so it is registered before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()  // 使用 registerForActivityResult 获取结果
    ) { uris ->
        if (uris.isNullOrEmpty()) {
            // A cancelled or empty selection answers null, which tells the page that no files were
            // chosen.
            fileCallback?.onReceiveValue(null)
            fileCallback = null
            return@registerForActivityResult
        }
        // For example, three chosen images reach the page as a three-element Uri array.
        fileCallback?.onReceiveValue(uris.toTypedArray())
        fileCallback = null
    }

    private fun createChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                // Uses a safe call because the view may already be destroyed, and hides the bar
                // once progress reaches 100.
                binding?.progress?.let { it.isVisible = progress < 100 }
            }

            // 处理文件上传
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // 保存 WebView 传递的回调
                fileCallback = filePathCallback
                openImagePicker()
                // Returning true means the app takes over the chooser and must later call
                // filePathCallback.
                return true
            }
        }
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {

            /**
             * weixin:// 链接交给系统打开，其余链接在当前 WebView 中加载
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                super.shouldOverrideUrlLoading(view, request)

                // A missing request or URL becomes an empty string, which fails the weixin check
                // and goes to loadUrl.
                val url = request?.url?.toString() ?: ""
                try {
                    if (url.startsWith("weixin://")) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return true
                    }
                } catch (e: java.lang.Exception) {
                    // startActivity throws when no app handles the weixin scheme. Returning true
                    // then keeps WebView from loading it.
                    return true
                }

                // Loading here and returning true keeps all non-weixin navigation inside this
                // WebView.
                view?.loadUrl(url)
                return true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as the lifecycle owner, so the callback only acts while
        // the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            // goBack returns Unit, so this return just ends the lambda after moving back one page.
            if (requireBinding.webView.canGoBack()) return@addCallback requireBinding.webView.goBack()
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.toolbar.setupWithNavController(findNavController())
        requireBinding.toolbar.setBackgroundColor(Color.WHITE)
        requireBinding.webView.settings.javaScriptEnabled = true
        requireBinding.webView.settings.domStorageEnabled = true
        requireBinding.webView.webViewClient = createWebViewClient()
        requireBinding.webView.webChromeClient = createChromeClient()
        // Each emission posts the form again, so a changed account reloads the page with the new
        // details.
        viewModel.accountLiveData.observe(viewLifecycleOwner) {
            val version = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
            // The name is URL-encoded, while uid and version are inserted as they are; a name "A
            // B" becomes "A+B".
            var postData = String.format("nickname=%s&openid=%s&clientVersion=${version}", URLEncoder.encode(it.user.name.toString(), "utf8"), it.uid)
            if (!it.user.avatar.isNullOrBlank()) {
                // The avatar URL is switched from http: to https: before it is encoded.
                postData += "&avatar=${URLEncoder.encode(it.user.avatar?.replace("http:", "https:"), "utf8")}"
            }
            // postData is sent as the body of a POST request to this URL.
            requireBinding.webView.postUrl("https://support.qq.com/product/PRODUCT_ID?d-wx-push=1", postData.toByteArray())
        }
    }
}
