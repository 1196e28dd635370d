package cn.valtatra.reader.ui.core

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import androidx.core.view.isVisible
import app.ui2.MainFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.ui.FixedHosts
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.booksource.BookSourceAuth
import cn.valtatra.reader.ui.profile.Feedback
import cn.valtatra.reader.ui.settings.Settings
import com.google.gson.JsonObject
import community.Community
import datastore.serializer.userPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Server
import ui.base.MessageDialog

/** Signing in and out, and switching accounts, through the app's screens against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    /**
     * WeChat's SDK finds no WeChat on this machine, so its button leaves the user signed out. QQ's page agrees; the
     * server does not know the token, so the app asks before it signs up, then signs in and returns home.
     */
    @Test
    fun signsInByQq() = RunningApp().use { run ->
        val login = run.open(R.id.settings_login) as Login
        login.binding.wechatButton.performClick()
        run.idle()
        assertEquals(null, shadowOf(run.activity).peekNextStartedActivity())
        assertFalse(run.session.isLoggedIn)

        login.binding.qqButton.performClick()
        run.answerSignInPage()
        run.waitFor { ShadowDialog.getLatestDialog() is MessageDialog }
        (ShadowDialog.getLatestDialog() as MessageDialog).binding.alertSubmitButton.performClick()
        run.waitFor { run.session.isLoggedIn && run.nav.currentDestination?.id == R.id.home }
    }

    /** A phone number asks for a code; the code the server sent signs in and returns home. */
    @Test
    fun signsInBySmsCode() = RunningApp().use { run ->
        (run.open(R.id.settings_login) as Login).binding.phoneButton.performClick()
        run.idle()
        val mobile = run.reach<LoginMobile>()
        // No code is taken and no button shown before the number is checked.
        assertFalse(mobile.binding.codeInputText.isEnabled || mobile.binding.loginButton.isVisible)
        mobile.binding.mobileInputText.setText("13800000001")
        run.waitFor { mobile.binding.loginButton.isVisible && mobile.binding.loginButton.text == run.app.getString(R.string.resend_code) }
        mobile.binding.loginButton.performClick()
        run.waitFor { mobile.binding.codeInputText.isEnabled }
        // The stand-in sends no SMS: the code it issued is read from its store.
        val codes = Class.forName("server.Accounts").getDeclaredField("CODES").apply { isAccessible = true }.get(null) as Map<*, *>
        mobile.binding.codeInputText.setText(codes["13800000001"].toString())
        run.waitFor { run.session.isLoggedIn && run.nav.currentDestination?.id == R.id.home }
    }

    /** The settings' account row lists the other account signed in on this device; tapping it switches to it. */
    @Test
    fun switchesAccounts() = RunningApp().use { run ->
        run.signIn("qq-first")
        run.activity
        val first = run.session.uid
        run.signIn("qq-second")
        run.waitFor { run.session.uid != first }

        (run.open(R.id.settings) as Settings).binding.accountSwitchView.performClick()
        run.idle()
        run.row(run.reach<AccountsSwitch>().binding.recycler).performClick()
        run.waitFor { run.session.uid == first && run.nav.currentDestination?.id == R.id.home }
    }

    /** A finger on the accounts page's last row, at its centre, opens the sign-in page to add another account. */
    @Test
    fun theAccountsPageOpensTheSignInPage() = RunningApp().use { run ->
        run.signIn()
        run.activity
        val row = (run.open(R.id.accountsSwitch) as AccountsSwitch).binding.loginLayout
        run.touch(row)
        assertEquals(R.id.login, run.nav.currentDestination?.id)
    }

    /** Both sign-out screens sign out and return home. */
    @Test
    fun signsOut() = RunningApp().use { run ->
        run.signIn()
        run.activity
        (run.open(R.id.logout) as Logout).binding.logoutView.performClick()
        run.waitFor { !run.session.isLoggedIn && run.nav.currentDestination?.id == R.id.home }

        run.signIn()
        (run.open(R.id.logoutComplete) as LogoutComplete).binding.logoutView.performClick()
        run.waitFor { !run.session.isLoggedIn && run.nav.currentDestination?.id == R.id.home }
    }

    /**
     * The app-properties host, mapped to the stand-in, announces a version above the installed 1.0 (1): home opens the
     * update page, which names both, and back leaves for the launcher instead of the app. Feedback opens on the page
     * that the same host names.
     */
    @Test
    fun forcedUpdateAndFeedback() = FixedHosts(setOf("api.admin.reader.example")).use {
        val version = (Server::class.java.getDeclaredField("DATA").apply { isAccessible = true }.get(null) as JsonObject)
            .getAsJsonObject("properties").getAsJsonObject("version")
        version.addProperty("name", "1.1")
        version.addProperty("code", 2)
        try {
            RunningApp().use { run ->
                run.signIn()
                run.activity
                run.waitFor { run.nav.currentDestination?.id == R.id.appUpdater }
                assertEquals("当前版本 1.0（1）\n新版本 1.1（2）", run.reach<AppUpdater>().binding.contentText.text.toString())
                run.activity.onBackPressedDispatcher.onBackPressed()
                assertTrue(shadowOf(run.activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
                assertEquals(R.id.appUpdater, run.nav.currentDestination?.id)
                run.reach<AppUpdater>().binding.openAppStoreButton.performClick()
                assertEquals("market://details?id=${run.app.packageName}", shadowOf(run.activity).nextStartedActivity.dataString)

                assertTrue((run.open(R.id.feedback) as Feedback).binding.webView.settings.javaScriptEnabled)
            }
        } finally {
            version.addProperty("name", "1.0")
            version.addProperty("code", 1)
        }
    }

    /** A first run's statement agrees only with its box ticked; disagreeing closes the app. */
    @Test
    fun theFirstRunsStatementGatesTheApp() = RunningApp().use { run ->
        runBlocking { run.app.userPreferences.updateData { it.toBuilder().setUseForTheFirstTime(false).build() } }
        val statement = run.page<PrivacyStatement>()
        assertFalse(statement.requireBinding().agreeButton.isEnabled)
        statement.requireBinding().disagreeButton.performClick()
        assertTrue(run.activity.isFinishing)
    }

    /** The navigation bar chooses the main page's tab, which the activity keeps; signed out, home stays on the main page. */
    @Test
    fun theNavigationBarChoosesTheMainTab() = RunningApp().use { run ->
        val main = run.page<MainFragment>()
        val bar = main.requireBinding().navigationView
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.width - 1f, 1f, 0))
        run.page<Community>()
        assertEquals(2, run.activity.viewModel.savedStateHandle.get<Int>("tag"))
        run.waitFor("home held on the main page") { !run.page<Home>().requireBinding().viewPager.isUserInputEnabled }
    }

    /** The sign-in page's two links open the user agreement and the privacy policy. */
    @Test
    fun theSignInTipsLinkTheAgreementAndThePolicy() = RunningApp().use { run ->
        val tips = (run.open(R.id.settings_login) as Login).binding.tipsView
        val pages = (tips.text as Spanned).getSpans(0, tips.text.length, ClickableSpan::class.java).map { link ->
            link.onClick(tips)
            shadowOf(run.reach<BookSourceAuth>().binding.webView).lastLoadedUrl.also { run.nav.popBackStack(); run.idle() }
        }
        assertEquals(listOf("http://reader.example/protocol.html", "http://reader.example/privacy.html"), pages)
    }
}
