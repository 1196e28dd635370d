package cn.valtatra.reader.ui.browser

import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import cn.valtatra.reader.R
import cn.valtatra.reader.ui.FixedHosts
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.webRequest
import cn.valtatra.reader.ui.browser.baidu.BaiduNetDisk
import cn.valtatra.reader.ui.browser.baidu.BaiduNetDiskLogin
import cn.valtatra.reader.ui.browser.baidu.BaiduNetDiskSearch
import cn.valtatra.reader.ui.browser.baidu.BaiduViewModel
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.Baidu

/** Baidu's net disk through its stand-in on this machine, its hosts mapped there at run time. */
@RunWith(RobolectricTestRunner::class)
class BaiduNetDiskTest {

    /**
     * The authorization page's answer stores the token; the disk's folders list, a search finds the TXT file, and the
     * file is downloaded and becomes a shelf book.
     */
    @Test
    fun authorizesBrowsesSearchesAndImports() = FixedHosts(setOf("openapi.baidu.com", "pan.baidu.com", "d.pcs.baidu.com")).use {
        RunningApp().use { run ->
            Baidu.root = File(run.app.cacheDir, "baidu").apply { File(this, "books").mkdirs() }
            File(Baidu.root, "books/短篇.txt").writeText("第一章 雨\n雨下了一夜。\n第二章 晴\n早上放晴了。\n")
            run.activity
            val login = run.open(R.id.nav_baidunetdisk) as BaiduNetDiskLogin
            // The page the web view opens agrees at once; its answer goes where the page would send the web view.
            run.waitFor("the authorization page") { shadowOf(login.binding.webView).lastLoadedUrl != null }
            val page = shadowOf(login.binding.webView).lastLoadedUrl
            val answer = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(page).build()).execute()
                .use { it.header("Location")!! }
            assertTrue(shadowOf(login.binding.webView).webViewClient.shouldOverrideUrlLoading(login.binding.webView, webRequest(answer)))
            run.waitFor { run.nav.currentDestination?.id == R.id.baiduNetDisk }

            val disk = run.reach<BaiduNetDisk>()
            run.row(disk.binding.recycler).performClick()
            run.waitFor { disk.binding.treeRecycler.adapter?.itemCount == 2 && run.rowTexts(disk.binding.recycler).any { "短篇" in it } }
            // A file of the folder downloads, as one the search finds does.
            run.row(disk.binding.recycler).performClick()
            run.waitFor { run.nav.currentDestination?.id == R.id.baiduNetDiskDownloading }
            run.idle()
            run.nav.popBackStack()
            disk.binding.searchView.performClick()
            run.idle()
            val search = run.reach<BaiduNetDiskSearch>()
            // The search goes out under the account the screen loads.
            run.waitFor("the account") { ViewModelProvider(search)[BaiduViewModel::class.java].account.value != null }
            search.binding.searchView.setText("短篇")
            search.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            run.row(search.binding.recycler).performClick()
            run.waitFor { run.database.bookDao().getUserBooks(run.session.uid).map { it.name } == listOf("短篇") }
            run.waitFor { run.nav.currentDestination?.id == R.id.baiduNetDiskSearch }
        }
    }
}
