/*
 * Hosts the community forum in a web view inside a navigation destination. It configures the view,
 * loads the forum's start page, and later loads any network URL sent through the activity view
 * model's urlEvent. The web view client tracks whether the current page is one of four top-level
 * pages. The back callback registered in onCreate uses that flag to choose between popping the
 * navigation stack and going back in the web view. The chrome client drives the loading bar and
 * toolbar title, and hands page file inputs to an image picker whose result returns through
 * filePathCallback. Verified URLs reported by the web view are imported through the book source
 * view model, with progress and outcome shown by onResourceChanged.
 */
package cn.valtatra.reader.ui.community

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController

import app.api.Resource
import app.api.ResourceStatus
import app.ui.tryOrShowTip as safeRun
import app.ui.setSystemBarsPadding
import app.ui.showTipForFragment

import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ForumBinding
import cn.valtatra.reader.ui.booksource.BookSourceViewModel
import cn.valtatra.reader.viewmodel.ActivityViewModel

import community.ForumFragmentBase

class Forum : ForumFragmentBase<ForumBinding>() {

    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val bookSourceViewModel: BookSourceViewModel by viewModels()

    // true on the forum's top-level pages, where back leaves the screen instead of going back in the web view
    private var atRootPage = true
    /**
     * Pending reply to a page file input: set in onShowFileChooser and answered once by
     * onFilesPicked.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * activity result API requires; it opens a multi-select picker filtered by the MIME type
     * passed to launch.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        onFilesPicked(it)
    }

    /**
     * A null or empty pick is answered with null. After one delivery the callback is cleared so a
     * later pick cannot reuse it.
     */
    private fun onFilesPicked(list: List<Uri>?) {
        filePathCallback?.onReceiveValue(if (list.isNullOrEmpty()) null else list.toTypedArray())
        filePathCallback = null
    }

    /**
     * The bar shows only while the status is LOADING. A SUCCESS tip shows the data and a FAILURE
     * tip the message, with null becoming an empty tip; other statuses only update the bar.
     */
    private fun onResourceChanged(resource: Resource<String>) {
        setBarVisible(resource.status == ResourceStatus.LOADING)
        when (resource.status) {
            ResourceStatus.SUCCESS -> showTipForFragment(resource.data ?: "")
            ResourceStatus.FAILURE -> showTipForFragment(resource.message ?: "")
            else -> {}
        }
    }

    /**
     * Anything that is not http or https is ignored, so such an event leaves the current page in
     * place.
     */
    private fun onUrlChanged(url: String) {
        if (URLUtil.isNetworkUrl(url)) {
            binding.webView.loadUrl(url)
        }
    }

    private fun createWebViewClient(): WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
            super.onPageStarted(view, s, bitmap)
            // Re-evaluated on every page start, and only an exact match counts as root. The same
            // page with extra query parameters, or with them in another order, is treated as a
            // sub-page.
            atRootPage = when (s) {
                "https://forum.example/home.php?mod=space&do=profile&mycenter=1&mobile=2" -> true
                "https://forum.example/plugin.php?id=comiis_app_portal&pid=1&mobile=2" -> true
                "https://forum.example/forum.php?forumlist=1&mobile=2" -> true
                "https://forum.example/forum.php?mod=guide&view=newthread&index=1&mobile=2" -> true
                else -> false
            }
        }

        // Non-network URLs are never loaded in the view. The login deep link is handed to an
        // external app, with a tip when no app can handle it; every other such URL is dropped
        // silently by returning true. Network URLs fall through to the default handling.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString().orEmpty()
            if (!URLUtil.isNetworkUrl(url)) {
                if (url.contains("wtloginmqq://ptlogin/qlogin")) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    } catch (e: ActivityNotFoundException) {
                        showTipForFragment("未安装QQ")
                    }
                }
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun createWebChromeClient(): WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, progress: Int) {
            // Uses bindingOrNull because progress can be reported after the view is gone; the bar
            // hides once progress reaches 100.
            bindingOrNull?.loadingBar?.visibility = if (progress < 100) View.VISIBLE else View.GONE
        }

        override fun onReceivedTitle(view: WebView?, s: String?) {
            // A title equal to this string is skipped, leaving the previous title in the toolbar.
            if (s == "网页无法打开") return
            // The listed page titles are replaced by the app's community title; any other title is
            // shown as is, and null becomes empty.
            bindingOrNull?.toolbar?.title = when (s ?: "") {
                "首页", "社区", "登录", "我的", "圈子" -> getString(R.string.community_title)
                else -> s ?: ""
            }
        }

        override fun onShowFileChooser(
            view: WebView?,
            callback: ValueCallback<Array<Uri>>?,
            params: WebChromeClient.FileChooserParams?
        ): Boolean {
            // Stored before launching so onFilesPicked can answer it. Returning true tells the web
            // view the app will deliver the result, so the callback has to be answered, even with
            // null.
            this@Forum.filePathCallback = callback
            safeRun { filePickerLauncher.launch("image/*") }
            return true
        }
    }

    /**
     * Only network URLs are imported. Each call starts a new observation tied to the view
     * lifecycle.
     */
    private fun onVerified(s: String) {
        if (!URLUtil.isNetworkUrl(s)) {
            showTipForFragment("仅支持验证网址！")
            return
        }
        bookSourceViewModel.importFromRepository(s).observe(viewLifecycleOwner) { onResourceChanged(it) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        (binding.root).setSystemBarsPadding()

        binding.toolbar.setupWithNavController(findNavController())

        // All settings are applied before the clients are attached and the first URL is loaded, so
        // the start page is fetched with them in effect.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.allowFileAccess = false
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.loadsImagesAutomatically = true
        // A fixed mobile user agent replaces the default one for every request this view makes.
        binding.webView.settings.userAgentString = "Mozilla/5.0 (Linux; Android 8.0; Pixel 2 Build/OPD3.170816.012) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Mobile Safari/537.36"

        binding.webView.webViewClient = createWebViewClient()
        binding.webView.webChromeClient = createWebChromeClient()
        binding.webView.setOnVerifyListener(this::onVerified)

        binding.webView.loadUrl("https://forum.example")

        // Registered after the start page load was issued, so any URL delivered here loads over
        // the start page.
        activityViewModel.urlEvent.observe(viewLifecycleOwner, this::onUrlChanged)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so back is intercepted only while the fragment is
        // at least started. On a root page, or when the web view has no history, back pops the
        // navigation stack; otherwise it steps back one page.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (atRootPage || !binding.webView.canGoBack()) findNavController().popBackStack()
            else binding.webView.goBack()
        }
    }

}
