/*
 * Shows a book source's authorization page in a WebView with JavaScript and DOM storage on and
 * caching off, optionally taking the user agent from a "ua" query parameter. Non-network links are
 * handed to external apps by scheme. Network links and later URLs from the activity view model's
 * urlEvent load in the WebView. pageColor is shared by the lifecycle methods and both clients: it
 * is reset to white at each page start, then sampled once from the page's top-left pixel. That
 * color sets the root background and the status bar icon style, which onResume reapplies and
 * onDestroyView resets from the theme.
 */
package cn.valtatra.reader.ui.booksource

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs

import booksource.BookSourceAuthArgs
import app.booksource.nav.BookSourceAuthFragment
import app.ui.resolveAttrData as resolveAttrColor
import app.ui.showTipForFragment

import cn.valtatra.reader.viewmodel.ActivityViewModel

class BookSourceAuth : BookSourceAuthFragment() {
    private val viewModel: ActivityViewModel by activityViewModels()
    private val args: BookSourceAuthArgs by navArgs()

    private var pageColor = Color.WHITE

    private val insetsController by lazy {
        WindowInsetsControllerCompat(
            requireActivity().window, requireActivity().window.decorView
        )
    }

    /**
     * URLUtil.isNetworkUrl accepts only http and https, so urlEvent values with any other scheme
     * are dropped.
     */
    private fun loadNetworkUrl(url: String) {
        if (URLUtil.isNetworkUrl(url)) {
            binding.webView.loadUrl(url)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView(savedInstanceState: Bundle?) {
        // 一：设置UA处理
        val callback = Uri.parse(args.url)?.getQueryParameter("ua")?.let {
            binding.webView.settings.userAgentString = it
            args.url.replace("ua=${it}", "")
        }
        // 二：加载URL
        val url = callback ?: args.url
        // Every setting is applied before loadUrl, so the first page already loads with them.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.webViewClient = createWebViewClient()
        binding.webView.webChromeClient = createWebChromeClient()
        // Exposes this fragment object to page scripts under the global name "fragment".
        binding.webView.addJavascriptInterface(this, "fragment")
        binding.webView.loadUrl(url)
        // 三：跳转到其他网页
        viewModel.urlEvent.observe(viewLifecycleOwner) {
            // Observing with viewLifecycleOwner stops delivery once the fragment's view is
            // destroyed.
            loadNetworkUrl(it)
        }
    }

    override fun onDestroyView() {
        // Once the page is gone, icon style follows the theme's colorSurface: luminance above 0.5
        // means a light surface, so light-status-bar (dark icon) mode is on.
        super.onDestroyView()
        // 恢复StatusBar的样式
        insetsController.isAppearanceLightStatusBars =
            ColorUtils.calculateLuminance(resolveAttrColor(requireContext(), cn.valtatra.reader.R.attr.colorSurface)) > 0.5
    }

    override fun onResume() {
        // Reapplies the style from the last sampled page color whenever this screen resumes.
        super.onResume()
        // 重设StatusBar的样式
        insetsController.isAppearanceLightStatusBars = ColorUtils.calculateLuminance(pageColor) > 0.5
    }

    private fun createWebViewClient() = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Resetting to white makes onProgressChanged sample the new page's color again.
            this@BookSourceAuth.pageColor = Color.WHITE
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request becomes "", which is not a network URL and so is consumed below.
            val url = request?.url?.toString() ?: ""
            if (!URLUtil.isNetworkUrl(url)) {
                try {
                    when {
                        // Only these four scheme prefixes open an external app with ACTION_VIEW;
                        // any other non-network URL is consumed without action.
                        url.startsWith("wtloginmqq://ptlogin/qlogin") -> {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                        url.startsWith("alipays://") -> {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                        url.startsWith("weixin://") -> {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                        url.startsWith("mqqapi://") -> {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                    }
                } catch (e: ActivityNotFoundException) {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the scheme, so a tip is shown instead.
                    showTipForFragment("未安装对应的App")
                }
                // Returning true keeps the WebView from loading the non-network URL itself.
                return true
            }
            // Network URLs get the default handling and load inside the WebView.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun createWebChromeClient() = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // White means not yet sampled, so after a non-white pixel is read, later progress
            // updates return early. A page whose corner really is white is sampled again on every
            // update.
            if (this@BookSourceAuth.pageColor != Color.WHITE) return
            // 1像素
            val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            // Drawing the whole view into a 1×1 bitmap keeps only its top-left pixel.
            view?.draw(Canvas(bitmap))
            this@BookSourceAuth.pageColor = bitmap.getPixel(0, 0)
            bitmap.recycle()
            // bindingOrNull skips the background update when no binding is available.
            bindingOrNull?.root?.setBackgroundColor(this@BookSourceAuth.pageColor)
            insetsController.isAppearanceLightStatusBars = ColorUtils.calculateLuminance(
                this@BookSourceAuth.pageColor
            ) > 0.5
        }
    }
}
