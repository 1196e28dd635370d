package cn.valtatra.reader.ui.settings

import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isVisible
import app.ui.ThemeMapper
import cn.valtatra.reader.R
import cn.valtatra.reader.model.BookshelfPreferences
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.booksource.BookSourceAuth
import cn.valtatra.reader.ui.browser.BrowserNetDisk
import cn.valtatra.reader.ui.find
import cn.valtatra.reader.ui.profile.history.HistoryMigrate
import datastore.serializer.bookshelfPreferences
import datastore.serializer.compatPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screens: each change is stored and takes effect where the app reads it. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private fun RunningApp.compat() = runBlocking { app.compatPreferences.data.first() }

    /**
     * The rotation row frees the orientation HomeActivity holds; the follow-system switch sets the night mode; a free theme
     * is taken and named on the settings page, a VIP theme is refused to a plain account.
     */
    @Test
    fun displaySettingsTakeEffect() = RunningApp().use { run ->
        run.signIn()
        val settings = run.open(R.id.settings) as Settings
        val rotation = !run.compat().orientationLock
        settings.binding.autoRotateScreenView.performClick()
        run.waitFor { run.activity.requestedOrientation == if (rotation) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }

        settings.binding.darkModeView.performClick()
        run.idle()
        // Following the system or not, both light here: no activity is made again.
        val follow = run.compat().mode != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        run.reach<AppThemeModeSettings>().binding.followSystemView.performClick()
        run.waitFor { AppCompatDelegate.getDefaultNightMode() == if (follow) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_NO }
        run.nav.popBackStack()

        run.idle()
        run.reach<Settings>().binding.themeView.performClick()
        run.idle()
        val themes = run.reach<AppThemeSettings>()
        run.row(themes.binding.recycler, 3).performClick()
        run.waitFor { run.tip == run.app.getString(R.string.non_vip_alert) }
        run.row(themes.binding.recycler, 1).performClick()
        run.waitFor { run.compat().lightTheme == 2 }
        run.nav.popBackStack()
        run.waitFor { run.reach<Settings>().binding.themeLabel.text == ThemeMapper.instance.getThemeName(2, false) }
    }

    /** The list layout is stored for the shelf and previewed on the page. */
    @Test
    fun bookshelfLayout() = RunningApp().use { run ->
        (run.open(R.id.settings) as Settings).binding.bookshelfView.performClick()
        run.idle()
        val shelf = run.reach<BookshelfSettings>()
        shelf.binding.layoutGroup.check(R.id.layout_list)
        run.waitFor { runBlocking { run.app.bookshelfPreferences.data.first().layout } == BookshelfPreferences.Layout.LIST }
        assertTrue(shelf.binding.linearLayout.isVisible)
    }

    /** An account signed in by WeChat binds QQ through QQ's page. */
    @Test
    fun bindsQq() = RunningApp().use { run ->
        run.signIn("wechat-code", type = 2)
        run.activity
        val safe = run.open(R.id.safeSettings) as SafeSettings
        safe.binding.qqBindingButton.performClick()
        run.answerSignInPage()
        run.waitFor { run.session.user.getProfile().isBindingQQ() }
    }

    /**
     * An account that the test makes VIP on the server stand-in, as a paid order would, takes a VIP theme, and the
     * change is kept on the server for its other devices.
     */
    @Test
    fun vipTakesAVipThemeKeptOnTheServer() = RunningApp().use { run ->
        run.signIn("qq-vip")
        run.activity
        val accounts = Class.forName("server.Accounts").getDeclaredField("ACCOUNTS").apply { isAccessible = true }.get(null) as Map<*, *>
        accounts[run.session.uid]!!.let { it.javaClass.getDeclaredField("type").apply { isAccessible = true }.setInt(it, 1) }
        run.activity.viewModel.refresh()
        run.waitFor { run.session.isVip }

        (run.open(R.id.settings) as Settings).binding.themeView.performClick()
        run.idle()
        run.row(run.reach<AppThemeSettings>().binding.recycler, 3).performClick()
        run.waitFor { run.compat().lightTheme == 4 }
        val kept = { runBlocking { run.graph.apiService().fetchUserConfig(Build.MODEL) } }
        run.waitFor { kept().getAsJsonObject("compat") != null }
        assertEquals("4", kept().getAsJsonObject("compat").get("lightTheme").asString)
    }

    /**
     * The blur switch shows the opposite of the stored flag; the haptic row toggles its switch, stored as 2 or 0; the
     * privacy row opens the policy, and the migration row the old version's records.
     */
    @Test
    fun switchesAndRowsOfTheSettingsPage() = RunningApp().use<RunningApp, Unit> { run ->
        val compat = { runBlocking { run.app.compatPreferences.data.first() } }
        val settings = run.open(R.id.settings) as Settings
        val blur = compat().dynamicBlur
        settings.binding.dynamicBlurSwitch.performClick()
        run.waitFor("the blur flag") { compat().dynamicBlur != blur }
        assertEquals(blur, settings.binding.dynamicBlurSwitch.isChecked)
        val haptic = compat().vibrationFeedback
        settings.binding.vibrationFeedbackView.performClick()
        run.waitFor("the haptic feedback") { compat().vibrationFeedback == if (haptic == 2) 0 else 2 }

        settings.binding.privacyPolicyView.performClick()
        assertEquals("http://www.reader.example/privacy.html", shadowOf(run.reach<BookSourceAuth>().binding.webView).lastLoadedUrl)
        run.nav.popBackStack()
        run.reach<Settings>().binding.migrationView.performClick()
        run.reach<HistoryMigrate>()
    }

    /** Each settings row says what its switch or page is, the net-disk chooser names its two stores, and no text is drawn over another. */
    @Test
    fun settingsRowsAndNetDiskOptionsShowTheirWords() = RunningApp().use { run ->
        fun RunningApp.shows(root: View, words: Map<TextView, Int>) {
            waitFor("the page laid out") { root.width > 0 && words.keys.all { it.isShown } }
            words.forEach { (view, word) -> assertEquals(app.getString(word), view.text.toString()) }
            // Where each text is laid out in the page, whatever the page's own animation.
            fun View.box(): Rect = if (this === root) Rect(0, 0, 0, 0) else (parent as View).box().let { Rect(it.left + left, it.top + top, it.left + right, it.top + bottom) }
            val boxes = root.find(TextView::class.java).filter { it.isShown && it.text.isNotBlank() }.map { it.box() }
            boxes.forEachIndexed { i, a -> boxes.drop(i + 1).forEach { b -> assertFalse("$a over $b", Rect.intersects(a, b)) } }
        }
        val settings = (run.open(R.id.settings) as Settings).binding
        run.waitFor("the theme") { settings.themeLabel.text.isNotBlank() }
        run.shows(settings.root, mapOf(settings.darkModeView to R.string.settings_dark_mode, settings.themeView to R.string.expand_theme,
            settings.autoRotateScreenView to R.string.settings_auto_rotate_screen, settings.dynamicBlurView to R.string.settings_dynamic_blur,
            settings.vibrationFeedbackView to R.string.settings_vibration_feedback, settings.inkScreenView to R.string.settings_ink_screen,
            settings.highRateView to R.string.settings_high_frame_rate))
        val netDisk = (run.open(R.id.browserNetDisk) as BrowserNetDisk).binding
        run.shows(netDisk.root, mapOf(netDisk.baiduNetDiskView to R.string.baidu_net_disk, netDisk.webdavView to R.string.webdav))
    }
}
