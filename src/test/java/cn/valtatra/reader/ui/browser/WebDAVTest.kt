package cn.valtatra.reader.ui.browser

import cn.valtatra.reader.R
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.browser.webdav.WebDAV
import cn.valtatra.reader.ui.browser.webdav.WebDAVLogin
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import server.WebDav

/** A WebDAV server that this test serves on this machine, browsed and imported from through the app. */
@RunWith(WebDAVTest.Runner::class)
class WebDAVTest {
    /**
     * Robolectric's runner, with Apache's HTTP client, which the WebDAV client is built on, loaded from the class path
     * alone: the SDK jar holds old copies of some of its classes, which a device gives no app that targets SDK 34.
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            // The class, beside the package, tells this sandbox from the others, which Robolectric keeps.
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("org.apache.http.")
                .doNotAcquireClass("org.apache.http.conn.ssl.AllowAllHostnameVerifier").build()
    }

    /** The login form shows its fields in order; a wrong password is refused; the right one lists the folders, and a TXT file is downloaded and becomes a shelf book. */
    @Test
    fun signsInBrowsesAndImports() = RunningApp().use { run ->
        val root = File(run.app.cacheDir, "dav").apply { File(this, "books").mkdirs() }
        File(root, "books/短篇.txt").writeText("第一章 雨\n雨下了一夜。\n第二章 晴\n早上放晴了。\n")
        val dav = WebDav.start(0, root, "reader", "secret")
        run.activity
        val login = run.open(R.id.nav_browser_webdav) as WebDAVLogin
        // The form says what each field takes, and stands as it is filled: server, account, password, then the button.
        val form = with(login.binding) { listOf(serverEditText, accountEditText, passwordEditText, loginButton) }
        assertEquals(listOf(R.string.host_hint, R.string.login_account_hint, R.string.login_password_hint).map(run.app::getString),
            form.take(3).map { it.hint.toString() })
        run.waitFor("the form's layout") { !login.binding.root.isLayoutRequested && login.binding.loginButton.height > 0 }
        assertTrue(form.zipWithNext().all { (above, below) -> above.bottom <= below.top })
        login.binding.serverEditText.setText("http://127.0.0.1:${dav.address.port}/")
        login.binding.accountEditText.setText("reader")
        login.binding.passwordEditText.setText("wrong")
        login.binding.loginButton.performClick()
        run.waitFor { run.tip == run.app.getString(R.string.webdav_login_failure) }
        login.binding.passwordEditText.setText("secret")
        login.binding.loginButton.performClick()
        run.waitFor { run.nav.currentDestination?.id == R.id.webDAV }

        val browser = run.reach<WebDAV>()
        run.row(browser.binding.recycler).performClick()
        run.waitFor { browser.binding.treeRecycler.adapter?.itemCount == 2 && run.rowTexts(browser.binding.recycler).any { "短篇" in it } }
        run.row(browser.binding.recycler).performClick()
        run.waitFor { run.database.bookDao().getUserBooks(run.session.uid).map { it.name } == listOf("短篇") }
        run.waitFor { run.nav.currentDestination?.id == R.id.webDAV }
        dav.stop(0)
    }
}
