/*
 * Runs a token login inside a WebView. With no stored account, the page loads the authorize URL.
 * The custom WebViewClient watches for the login_success path, reads access_token and expires_in
 * from the URL fragment and passes them to saveToken. Once an account is present, the fragment
 * navigates on.
 */
package cn.valtatra.reader.ui.browser.baidu

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.R
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui3.navigateWithDirections
import baidunetdisk.ui.BaiduNetDiskLoginFragmentBase
import baidunetdisk.ui.BaiduNetDiskSimpleDirections
import cn.valtatra.reader.databinding.BaiduAuthorizationBinding

class BaiduNetDiskLogin : BaiduNetDiskLoginFragmentBase<BaiduAuthorizationBinding>() {
	private val viewModel by viewModels<BaiduViewModel>()

	private fun createWebViewClient() = object : WebViewClient() {
		override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
			// Returning true blocks every non-http(s) URL, so the WebView never tries to open it.
			if (!URLUtil.isNetworkUrl(request?.url?.toString())) {
				return true
			}

			return if (request?.url?.path == "/oauth/2.0/login_success") {
				// The token arrives in the URL fragment as key=value pairs
				val tokenMap = request.url.fragment?.split("&")?.map {
					// A pair without "=" maps its text to itself, and "a=b=c" yields a to c.
					it.split("=")
				}?.associate {
					it.first() to it.last()
				} ?: mapOf()

				val token = tokenMap["access_token"]
				val expiresIn = tokenMap["expires_in"]
				if (!token.isNullOrBlank() && !expiresIn.isNullOrBlank()) {
					viewModel.saveToken(tokenMap["access_token"] ?: "", (tokenMap["expires_in"] ?: "").toLong())
					return true
				}

				// If either value is missing or blank, false lets the WebView load the success
				// page itself.
				false
			} else {
				super.shouldOverrideUrlLoading(view, request)
			}
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun initView(savedInstanceState: Bundle?) {
		binding.webView.settings.javaScriptEnabled = true
		binding.webView.settings.useWideViewPort = true
		binding.webView.settings.loadWithOverviewMode = true
		binding.webView.settings.domStorageEnabled = true
		binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

		binding.webView.webViewClient = createWebViewClient()
		binding.webView.webChromeClient = object : WebChromeClient() {}

		// The login page appears only when the account is null. The views are reached through
		// bindingOrNull, so these calls are skipped when the binding is null.
		viewModel.account.observe(viewLifecycleOwner) { account ->
			if (account != null) {
				navigateWithDirections(BaiduNetDiskSimpleDirections.Companion().actionOnly(), R.id.home)
			} else {
				bindingOrNull?.root?.setBackgroundColor(Color.WHITE)
				bindingOrNull?.webView?.isVisible = true
				bindingOrNull?.webView?.loadUrl("https://openapi.baidu.com/oauth/2.0/authorize?client_id=YOUR_CLIENT_ID&response_type=token&redirect_uri=oob&scope=netdisk&display=mobile")
			}
		}
	}
}
