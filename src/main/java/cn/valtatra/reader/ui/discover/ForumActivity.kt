/*
 * Shows a web forum inside a WebView, with a custom top bar, an error panel and image upload.
 * onCreate configures the view, attaches the page and chrome clients, then loads the chat page, a
 * URL from a view intent, or the index page. The page client tracks whether the current URL is a
 * top-level page and switches between the WebView and the error panel, and onBackPressed reads
 * that flag. The chrome client stores the page's file callback and starts a chooser with request
 * code 1. onActivityResult then answers that callback and clears it.
 */
package cn.valtatra.reader.ui.discover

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
import common.base.app.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_forum.*

class ForumActivity : BaseActivity() {

    // Set by onShowFileChooser and cleared once onActivityResult delivers the picked URIs; null
    // means no chooser is waiting.
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    // Reset on each page start and true only when the started URL exactly equals one of the four
    // top-level pages, so one of them with any extra parameter counts as a subpage.
    private var isRootPage: Boolean = true

    private fun createWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The progress bar stays up for values 0 to 99 and hides once the page reports
                // 100.
                mTopbar.setProgressVisible(newProgress < 100)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                // A page reporting this error title keeps the previous title instead of replacing
                // it.
                if (title == "网页无法打开") return
                mTopbar.text = title ?: ""
            }

            override fun onShowFileChooser(
                view: WebView?,
                callback: ValueCallback<Array<Uri>>?,
                params: FileChooserParams?
            ): Boolean {
                // Kept so the result can be handed back later; returning true tells the WebView
                // the chooser is handled here.
                fileCallback = callback

                val intent =
                    Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")
                // Request code 1 is the value onActivityResult checks before answering the stored
                // callback.
                startActivityForResult(Intent.createChooser(intent, "上传图片"), 1)

                return true
            }
        }
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // 仅处理论坛端的错误，避免对页内跳链接显示兜底页面
                if (request?.url?.toString()?.startsWith(BASE_URL) == true) {
                    // The WebView is hidden so the error panel replaces it, and onPageFinished
                    // keeps it hidden while the panel stays visible.
                    mForumError.isVisible = true
                    mForumWebView.isVisible = false
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                // Anything not http or https, such as an app scheme, is consumed: returning true
                // stops the WebView from loading it, and a null URL is treated the same way.
                if (!URLUtil.isNetworkUrl(url)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The chat page gets its own menu, and every other page uses the default menu,
                // whose click opens search.
                mTopbar.setMenu(if (url == BBS_CHAT_URL) R.menu.forum_chat else R.menu.forum)
                isRootPage = when (url) {
                    BBS_INDEX_URL,
                    BBS_NEW_URL,
                    BBS_MINE_URL,
                    BBS_DISCOVER_URL,
                    -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
                // Clearing the error at each start lets a retry or new navigation recover; if the
                // load fails again, onReceivedError shows the panel before onPageFinished runs.
                mForumError.isVisible = false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Shows the page only when no forum error was raised during this load.
                mForumWebView.isVisible = !mForumError.isVisible
            }
        }
    }

    private fun loadSearchPage() {
        mForumWebView.loadUrl(BBS_SEARCH_URL)
    }

    private fun handleViewIntent(intent: Intent?): Boolean {
        // 处理外部链接拉起
        if (intent?.action == Intent.ACTION_VIEW) {
            val url = intent.dataString
            // Blank or non-network data leaves the current page unchanged and returns false, so
            // onCreate falls back to the index page.
            if (!url.isNullOrBlank() && URLUtil.isNetworkUrl(url)) {
                mForumWebView.loadUrl(url)
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback = fileCallback
        // Only the chooser started with code 1 is answered, and a cancelled pick with null data
        // delivers an empty array.
        if (requestCode == 1 && callback != null) {
            val uris = mutableListOf<Uri>()
            // Multiple selections arrive as clip data and a single one as the data string, and
            // both go into the same list.
            data?.clipData?.let {
                for (index in 0 until it.itemCount) {
                    val uri = it.getItemAt(index).uri
                    uris.add(uri)
                }
            }
            data?.dataString?.let {
                val uri = Uri.parse(it)
                uris.add(uri)
            }
            callback.onReceiveValue(uris.toTypedArray())
            // Cleared so a later result with code 1 cannot reach a callback that has already been
            // answered.
            fileCallback = null
        }
    }

    override fun onBackPressed() {
        // On a top-level page, back leaves the activity even if the WebView still has history;
        // elsewhere it steps back through that history.
        if (!isRootPage && mForumWebView.canGoBack()) {
            mForumWebView.goBack()
        } else {
            mForumWebView.destroy()
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forum)
        window.run {
            statusBarColor = Color.WHITE
            navigationBarColor = Color.WHITE
        }
        mTopbar.setNavigationOnClickListener {
            mForumWebView.destroy()
            super.onBackPressed()
        }
        mTopbar.setOnMenuClickListener {
            loadSearchPage()
        }
        mTopbar.setBackgroundColor(Color.WHITE)
        mTopbar.setTint(0xFF333A3C.toInt())
        mTopbar.setTitleColor(0xFF333A3C.toInt())
        mWebTry.setOnClickListener { mForumWebView.reload() }
        mForumWebView.settings.run {
            // 混合 HTTP / HTTPS
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = true
            domStorageEnabled = true
            loadsImagesAutomatically = true
            // The site receives this iPhone-style user agent instead of the device's default one.
            userAgentString = "Mozilla/5.0 (iPhone; CPU iPhone OS 8_0 like Mac OS X) " +
                    "AppleWebKit/600.1.4 (KHTML, like Gecko) Mobile/12A365 MicroMessenger/5.4.1 NetType/WIFI"
        }
        mForumWebView.webViewClient = createWebViewClient()
        mForumWebView.webChromeClient = createWebChromeClient()
        // 页面跳转
        if (intent.getBooleanExtra("chats", false)) {
            mTopbar.text = "聊天室"
            mForumWebView.loadUrl(BBS_CHAT_URL)
        } else {
            if (!handleViewIntent(intent)) {
                mForumWebView.loadUrl(BBS_INDEX_URL)
            }
        }
    }

    // A later view intent loads its URL in the existing WebView, and any other intent is ignored.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 处理外部链接拉起
        handleViewIntent(intent)
    }

    companion object {
        /**
         * onReceivedError uses this prefix to decide whether a failed request belongs to the
         * forum.
         */
        private const val BASE_URL = "https://forum.example/"
        private const val BBS_INDEX_URL = "https://forum.example/plugin.php?id=comiis_app_portal&pid=1&mobile=2"
        private const val BBS_NEW_URL = "https://forum.example/forum.php?mod=guide&view=newthread&index=1&mobile=2"
        private const val BBS_MINE_URL = "https://forum.example/home.php?mod=space&do=profile&mycenter=1&mobile=2"
        private const val BBS_DISCOVER_URL = "https://forum.example/forum.php?forumlist=1&mobile=2"
        private const val BBS_CHAT_URL = "https://forum.example/plugin.php?id=aljol&act=talk&friendid=0&mobile=2"
        private const val BBS_SEARCH_URL = "https://forum.example/search.php?mod=forum&mobile=2"
    }
}
