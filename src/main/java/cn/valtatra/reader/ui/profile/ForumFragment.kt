/*
 * Shows a forum site in a WebView and ties it to the fragment's back button, toolbar, progress
 * bar, image uploads and a link-verification flow. A back press steps back through WebView history
 * unless a top-level page is showing. The WebViewClient updates `homePage` at the start of each
 * page load to track this. When a page asks for a file, the Chrome client stores its callback in
 * `fileChooserCallback`, and the image picker's result answers it. URLs posted to the
 * activity-scoped view model load in the WebView, and each message from `BookSourceViewModel`
 * dismisses the verify dialog and shows a toast.
 */
package cn.valtatra.reader.ui.profile

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import cn.valtatra.reader.R
import cn.valtatra.reader.viewmodel.ActivityViewModel
import cn.valtatra.reader.viewmodel.BookSourceViewModel
import app.reader.core.databinding.FragmentForumBinding
import app.reader.core.ui.dialog.LoadingDialog
import app.reader.core.ui.base.BaseFragment
import app.reader.core.util.toast
import app.reader.core.util.withStoragePermission

class ForumFragment : BaseFragment() {

    private var binding: FragmentForumBinding? = null
    /**
     * Throws IllegalStateException outside the onCreateView to onDestroyView window, so WebView
     * callbacks that can arrive later use `binding?.` instead.
     */
    private val requireBinding get() = checkNotNull(binding)

    /**
     * Scoped to the activity, so it outlives this fragment's view; its `url` LiveData is observed
     * in onViewCreated.
     */
    private val activityViewModel by activityViewModels<ActivityViewModel>()
    private val bookSourceViewModel by viewModels<BookSourceViewModel>()

    // True while one of the forum's top-level pages is shown; back then leaves the fragment
    private var homePage = true

    /**
     * Holds the page's pending upload callback from onShowFileChooser until the picker returns;
     * each callback is answered once and then cleared.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED.
     */
    private val imagePickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        // A cancelled or empty pick is reported as null, which tells the page that nothing was
        // chosen.
        if (it.isNullOrEmpty()) {
            fileChooserCallback?.onReceiveValue(null)
            fileChooserCallback = null
            return@registerForActivityResult
        }
        fileChooserCallback?.onReceiveValue(it.toTypedArray())
        fileChooserCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle. For example, on a thread page with
        // history, back goes to the previous page; on a top-level page it pops the nav stack even
        // if history exists.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (!homePage && requireBinding.webView.canGoBack()) {
                requireBinding.webView.goBack()
                return@addCallback
            }
            findNavController().popBackStack()
        }
    }

    private var verifyDialog: LoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentForumBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.toolbar.setupWithNavController(findNavController())

        requireBinding.webView.settings.apply {
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = false
            domStorageEnabled = true
            loadsImagesAutomatically = true

            userAgentString = "Mozilla/5.0 (Linux; Android 8.0; Pixel 2 Build/OPD3.170816.012) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Mobile Safari/537.36"
        }
        requireBinding.webView.webViewClient = createWebViewClient()
        requireBinding.webView.webChromeClient = createChromeClient()
        requireBinding.webView.setOnVerifyListener { onVerified(it) }

        // The start page loads each time the view is created. A URL already held by the LiveData
        // is delivered on observe and then replaces it.
        requireBinding.webView.loadUrl("https://forum.example")

        activityViewModel.url.observe(viewLifecycleOwner) { url ->
            if (URLUtil.isNetworkUrl(url)) {
                requireBinding.webView.loadUrl(url)
            }
        }

        // A message of any kind ends the wait, so the dialog is dismissed before the toast.
        bookSourceViewModel.message.observe(viewLifecycleOwner) { message ->
            verifyDialog?.dismiss()
            toast(message)
        }
    }

    private fun createChromeClient() = object : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // The bar stays visible until progress reaches 100.
            binding?.progress?.isVisible = newProgress < 100
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            // This exact title is skipped, so the toolbar keeps the previous title.
            if (title == "网页无法打开") {
                return
            }
            // The top-level tab titles all map to the app's forum label. Any other title is shown
            // as is, and null becomes empty.
            binding?.toolbar?.title = when (title) {
                "首页", "社区", "登录", "我的", "圈子" -> getString(R.string.tab_forum)
                else -> title.orEmpty()
            }
        }

        override fun onShowFileChooser(
            view: WebView?,
            callback: ValueCallback<Array<Uri>>?,
            params: FileChooserParams?
        ): Boolean {
            // Returning true claims the request, and `params` are ignored: the picker always
            // offers images, with multiple selection.
            fileChooserCallback = callback
            openImagePicker()
            return true
        }
    }


    private fun createWebViewClient() = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The whole URL string must match, so the same page with reordered or extra query
            // parameters counts as not a home page.
            this@ForumFragment.homePage = when (url) {
                "https://forum.example/plugin.php?id=comiis_app_portal&pid=1&mobile=2",
                "https://forum.example/forum.php?forumlist=1&mobile=2",
                "https://forum.example/forum.php?mod=guide&view=newthread&index=1&mobile=2",
                "https://forum.example/home.php?mod=space&do=profile&mycenter=1&mobile=2" -> true
                else -> false
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request becomes "", which is not a network URL, so it is consumed below.
            val url = request?.url?.toString().orEmpty()
            // Returning true stops the WebView from loading any scheme other than http(s). Only
            // the login scheme is handed to the system, and if no app handles it the exception is
            // swallowed.
            if (!URLUtil.isNetworkUrl(url)) {
                // QQ登录
                if (url.contains("wtloginmqq://ptlogin/qlogin")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                return true
            }
            // http(s) URLs fall through to the default, so the WebView loads them itself.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun onVerified(url: String) {
        if (!URLUtil.isNetworkUrl(url)) {
            return toast("仅支持验证网址！")
        }
        // Each call builds a new dialog and replaces the reference that the message observer
        // dismisses.
        verifyDialog = LoadingDialog.Builder(requireContext())
            .setMessage("正在验证...")
            .create()
        bookSourceViewModel.verify(url)
    }

    private fun openImagePicker() {
        withStoragePermission {
            // The launch happens only inside withStoragePermission's block, and the MIME filter
            // limits the picker to images.
            imagePickerLauncher.launch("image/*")
        }
    }
}
