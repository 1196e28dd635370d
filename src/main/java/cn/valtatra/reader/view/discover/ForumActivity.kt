/*
 * Shows the forum site in a WebView and ties each page to the top bar. onCreate picks the first
 * page: the chat room, a link from an ACTION_VIEW intent, or the portal page. The inner view
 * client runs on each navigation. It sets isHome, swaps the top-bar menu and shows or hides the
 * error view. The chrome client stores the page's upload callback in filePathCallback and opens an
 * image picker with request code 1. onActivityResult answers that callback once and then clears
 * it.
 */
package cn.valtatra.reader.view.discover

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import cn.valtatra.reader.R
import cn.valtatra.reader.view.aac.BaseActivity
import kotlinx.android.synthetic.main.activity_forum.*
import java.util.ArrayList

class ForumActivity : BaseActivity() {
    /**
     * Pending upload callback from the page. It is set in onShowFileChooser and cleared once
     * onActivityResult has answered it.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * True while the current page is one of the four start-tab pages, so onBackPressed then leaves
     * the activity instead of stepping back in history.
     */
    private var isHome = true

    /**
     * 创建句柄类，处理url加载
     *
     * @return 句柄类实例
     */
    private fun createViewClient() = ForumWebViewClient()

    private inner class ForumWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Exact string match: a tab URL with any extra or reordered query parameter counts as
            // not home and gives false.
            isHome = when (url) {
                "https://forum.example/plugin.php?id=comiis_app_portal&pid=1&mobile=2",
                "https://forum.example/forum.php?mod=guide&view=newthread&index=1&mobile=2",
                "https://forum.example/home.php?mod=space&do=profile&mycenter=1&mobile=2",
                "https://forum.example/forum.php?forumlist=1&mobile=2" -> true
                else -> false
            }
            // Only the chat-room URL gets the chats menu; every other page, home tabs included,
            // gets the search menu.
            mTopbar.setMenu(
                if (url == "https://forum.example/plugin.php?id=aljol&act=talk&friendid=0&mobile=2") R.menu.menu_forum_chats else R.menu.menu_forum_search
            )
            // Each new navigation hides the error view; onReceivedError can show it again before
            // onPageFinished runs.
            mForumError.isVisible = false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // If an error was shown during this load, the WebView stays hidden and the error view
            // is the only visible content.
            mForumWebView.isVisible = !mForumError.isVisible
        }


        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            request?.url?.toString()?.let {
                // Only main-frame failures on the forum host swap in the error view; failed
                // subresources or other hosts leave the page as it is.
                if (request?.isForMainFrame == true && it.startsWith("https://forum.example/")) {
                    mForumError.isVisible = true
                    mForumWebView.isVisible = false
                }
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Non-network schemes are swallowed by returning true, so the WebView does not load
            // them; http and https fall through to the default handling.
            return if (!URLUtil.isNetworkUrl(request?.url?.toString())) {
                return true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }
    }


    /**
     * 创建句柄类，处理webView加载进度
     *
     * @return 句柄类实例
     */
    private fun createChromeClient() = ForumWebChromeClient()

    private inner class ForumWebChromeClient : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Kept on the activity because the picker's result arrives later, in onActivityResult.
            this@ForumActivity.filePathCallback = filePathCallback
            // Request code 1 must match the check in onActivityResult. fileChooserParams is never
            // read, so the picker always asks for images.
            startActivityForResult(
                Intent.createChooser(
                    Intent(Intent.ACTION_GET_CONTENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("image/*"),
                    "上传图片"
                ), 1
            )
            // Returning true tells the WebView that the callback will be answered later.
            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // The progress bar shows for any value below 100 and hides at 100.
            mTopbar.setProgressVisible(newProgress < 100)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            // This error-page title is skipped, so the top bar keeps its previous text.
            if (title == "网页无法打开") {
                return
            }
            mTopbar.setText(title ?: "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            // With null data the callback still gets an empty array, which answers the page's
            // request.
            filePathCallback?.let { callback ->
                val results = ArrayList<Uri>()
                data?.let {
                    // Both clipData items and dataString are collected, in that order, so
                    // multi-select and single-pick results both reach the page.
                    if (it.clipData != null) {
                        for (index in 0 until it.clipData!!.itemCount) {
                            val uri = it.clipData!!.getItemAt(index).uri
                            results.add(uri)
                        }
                    }
                    if (it.dataString != null) {
                        val uri = Uri.parse(it.dataString)
                        results.add(uri)
                    }
                }
                callback.onReceiveValue(results.toTypedArray())
                // Cleared so that a later result with code 1 finds no callback and does nothing.
                filePathCallback = null
            }
        }
    }

    override fun onBackPressed() {
        // On a home tab, or with no history, back destroys the WebView and closes the activity.
        if (!isHome && mForumWebView.canGoBack()) {
            mForumWebView.goBack()
            return
        }
        mForumWebView.destroy()
        super.onBackPressed()
    }

    /**
     * 跳过网页后退，直接调用父类的 onBackPressed。
     */
    private fun callSuperOnBackPressed() {
        // Lets the top-bar navigation close the activity without going through the history step in
        // onBackPressed.
        super.onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forum)
        window.statusBarColor = Color.WHITE
        window.navigationBarColor = Color.WHITE

        mTopbar.setNavigationOnClickListener {
            mForumWebView.destroy()
            callSuperOnBackPressed()
        }
        // Every menu item, in the chats menu as well as the search menu, opens the search page.
        mTopbar.setOnMenuClickListener {
            loadSearchPage()
        }
        mTopbar.setBackgroundColor(Color.WHITE)
        mTopbar.setTint(0xFF333A3C.toInt())
        mTopbar.setTitleColor(0xFF333A3C.toInt())
        mForumWebView.apply {
            // Retry reloads the current URL; onPageStarted then hides the error view again.
            mWebTry.setOnClickListener {
                reload()
            }
            settings.apply {
                mixedContentMode =
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                allowFileAccess = true
                domStorageEnabled = true
                loadsImagesAutomatically = true
                userAgentString =
                    "Mozilla/5.0 (iPhone; CPU iPhone OS 8_0 like Mac OS X) AppleWebKit/600.1.4 (KHTML, like Gecko) Mobile/12A365 MicroMessenger/5.4.1 NetType/WIFI"
            }
            webViewClient = createViewClient()
            webChromeClient = createChromeClient()
        }
        // The chats extra takes priority over any ACTION_VIEW data. Otherwise a usable link from
        // the intent is loaded, with the portal page as the fallback.
        if (intent.getBooleanExtra("chats", false)) {
            mTopbar.setText("聊天室")
            mForumWebView.loadUrl("https://forum.example/plugin.php?id=aljol&act=talk&friendid=0&mobile=2")
        } else {
            if (!loadFromIntent()) {
                mForumWebView.loadUrl("https://forum.example/plugin.php?id=comiis_app_portal&pid=1&mobile=2")
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The return value is ignored, so an intent without a usable link leaves the current page
        // showing.
        loadFromIntent(intent)
    }

    /**
     * 从@param intent参数加载
     */
    private fun loadFromIntent(intent: Intent? = getIntent()): Boolean {
        // Only ACTION_VIEW with non-blank http or https data is loaded. Anything else returns
        // false so that the caller can pick a fallback page.
        if (intent?.action == Intent.ACTION_VIEW) {
            val url = intent.dataString
            if (!url.isNullOrBlank() && URLUtil.isNetworkUrl(url)) {
                mForumWebView.loadUrl(url)
                return true
            }
        }
        return false
    }

    /**
     * 加载搜索页面。
     */
    private fun loadSearchPage() {
        mForumWebView.loadUrl("https://forum.example/search.php?mod=forum&mobile=2")
    }
}
