/*
 * Hosts the app's navigation graph and routes launch intents, deep links, key presses and activity
 * results to ActivityViewModel. onCreate applies display preferences and the theme before
 * inflating the layout, then binds the NavController and sets up a blur overlay whose alpha and
 * blur follow the view model's brightness. Lifecycle-scoped flow collectors react to preference
 * changes. Dynamic blur sets overlay opacity and key handling, a token change refreshes the view
 * model, and theme changes reapply the theme and rebuild a top-level destination. handleIntent
 * runs at creation and for every new intent, so navController must be assigned before it is first
 * called.
 */
package cn.valtatra.reader.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.api.ResourceStatus
import args.UriArgs
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.HomeBinding
import cn.valtatra.reader.viewmodel.ActivityViewModel
import app.ui.ActivityTracker
import app.ui.setupBlur as applyDefaultStyle
import app.ui.resolveAttrData as resolveAttrColor
import app.ui.showTip
import app.ui.updateSystemBarsAppearance
import datastore.serializer.bookshelfPreferences
import datastore.serializer.compatPreferences
import datastore.serializer.userPreferences
import app.injection.HiltInjectedActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.ui3.NavAnim
import app.ui3.NavigationKt.buildNavOptions
import app.reader.inject.ReaderFragmentArgs
import app.util.ext.ContextUtil
import app.util.ext.launchOnLifecycle

class HomeActivity : HiltInjectedActivity() {
    val viewModel by viewModels<ActivityViewModel>()
    private lateinit var binding: HomeBinding
    private lateinit var navController: NavController
    private val connectivityManager by lazy { getSystemService(ConnectivityManager::class.java) }

    /**
     * These are registered in the initializer, so they are in place before onCreate runs. The
     * bookshelf preferences flow is collected without handling its values.
     */
    init {
        launchOnLifecycle(Lifecycle.State.CREATED) {
            bookshelfPreferences.data.collect()
        }

        launchOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.checkNumberOfUnreadMessages()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before inflation. It calls applyTheme, which sets the theme, and views
        // inflated afterwards read that theme's attributes.
        setupPreferredDisplay()
        binding = HomeBinding.inflate(layoutInflater).also { setContentView(it.root) }

        // bind the NavController to the NavHostFragment
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController

        // set up the blurred overlay
        binding.overlayView.setupWith(binding.root)
            .applyDefaultStyle(this, R.attr.colorSurface, 64)
            .setBlurEnabled(false)
            .setBlurAutoUpdate(false)

        viewModel.brightness.observe(this) { alpha ->
            binding.overlayView.alpha = alpha
            // Only exact values are handled. 0 turns blur off, and 0.8 or 1 turns it on only when
            // dynamic blur is off and the screen is not large. Any other alpha changes opacity but
            // keeps the current blur state.
            when (alpha) {
                0F -> binding.overlayView.setBlurEnabled(false)
                0.8F, 1F -> binding.overlayView.setBlurEnabled(viewModel.isKeyPressAllowed && !ContextUtil.isLargeScreen(this))
            }
        }

        launchOnLifecycle(Lifecycle.State.STARTED) {
            compatPreferences.data
                .distinctUntilChangedBy { it.dynamicBlur }
                .collectLatest {
                    // For example, with dynamic blur off on a phone the background alpha is 0.4.
                    // With dynamic blur on, or on a large screen, it is 0.95.
                    val opaque = !it.dynamicBlur && !ContextUtil.isLargeScreen(this@HomeActivity)
                    binding.overlayBackgroundView.alpha = if (opaque) 0.4f else 0.95f
                    // This is the inverse of dynamicBlur, and it also gates the blur that the
                    // brightness observer enables.
                    viewModel.isKeyPressAllowed = !it.dynamicBlur
                }
        }

        launchOnLifecycle(Lifecycle.State.CREATED) {
            // Only a change of token triggers a refresh; edits to other user preferences are
            // ignored.
            userPreferences.data
                .distinctUntilChangedBy { it.token }
                .collectLatest { viewModel.refresh() }
        }

        launchOnLifecycle(Lifecycle.State.CREATED) {
            // Only changes to the light theme, dark theme or ink screen flags pass. The first
            // emitted value always passes, so refreshCurrentDestination also runs once after
            // creation.
            compatPreferences.data
                .distinctUntilChanged { old, new ->
                    old.lightTheme == new.lightTheme && old.darkTheme == new.darkTheme && old.inkScreen == new.inkScreen
                }
                .collectLatest { refreshCurrentDestination() }
        }

        viewModel.migrateOldVersionDatabase()

        // This handles the intent that launched the activity; navController is already bound
        // above.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        updateSystemBarsAppearance()
    }

    override fun onStart() {
        super.onStart()
        viewModel.autoClearInvalidData()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (navController.currentDestination?.id != R.id.main_activity_page_reader_layout) {
            // the reader page handles configuration changes itself, everything else is recreated
            recreate()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with null data is dropped, and resultCode is not passed on.
        data?.let { viewModel.handleActivityResult(requestCode, data) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // isContentUrl rejects a null dataString, so intent.data is non-null when the assertion
        // below runs.
        if (intent?.action == Intent.ACTION_VIEW && URLUtil.isContentUrl(intent.dataString)) {
            val args = UriArgs(arrayOf(intent.data!!)).toBundle()
            navController.navigate(R.id.main_menu_refresh_local_books, args)
        }

        // Every intent, including one that opened a content URI above, is also routed here. The
        // valtatra scheme goes to deep-link handling, all others to the view model.
        intent?.apply {
            if (scheme == "valtatra") {
                handleDeepLink(data)
            } else {
                viewModel.handleIntent(this)
            }
        }
    }

    private fun handleDeepLink(uri: Uri?) {
        // A null uri, an unknown path or a missing query parameter does nothing.
        when (uri?.path) {
            "/read" -> uri.getQueryParameter("bookId")?.let { bookId ->
                viewModel.getBook(bookId)?.let {
                    // Navigation happens only if the view model finds a book for that id.
                    navController.navigate(R.id.main_activity_page_reader, ReaderFragmentArgs(it).toBundle())
                }
            }

            "/booksource" -> uri.getQueryParameter("url")?.let { url ->
                viewModel.fetchUrl(url).observe(this) {
                    // The activity observes every status update. LOADING shows the testing tip,
                    // and any other status shows the returned data, or an empty tip when the data
                    // is null.
                    when (it.status) {
                        ResourceStatus.LOADING -> showTip(getString(R.string.main_settings_network_tips_testing))
                        else -> showTip(it.data ?: "")
                    }
                }
            }
        }
    }

    /** handle the event and return whether it should be consumed. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The view model sees the key first, with true for press and false for release. The
        // superclass runs only when the view model does not consume the key.
        val onKeyDown = viewModel.onKeyPress(keyCode, true)
        return onKeyDown || super.onKeyDown(keyCode, event)
    }

    /** handle the event and return whether it should be consumed. */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val onKeyUp = viewModel.onKeyPress(keyCode, false)
        return onKeyUp || super.onKeyUp(keyCode, event)
    }

    /**
     * After the theme is reapplied, a top-level destination is popped and navigated to again so
     * its views are rebuilt with the new theme. Other destinations are left on the back stack as
     * they are.
     */
    private fun refreshCurrentDestination() {
        applyTheme()
        navController.currentDestination?.id
            ?.takeIf { it in TOP_LEVEL_DESTINATION }?.let {
                navController.popBackStack()
                navController.navigate(it, null, buildNavOptions(0, NavAnim.SLIDE_SCALE))
            }
    }

    private fun setupPreferredDisplay() {
        launchOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.compatStore.data.collectLatest {
                // When orientationLock is true, rotation is left to the system; when it is false,
                // the activity is fixed to portrait.
                requestedOrientation = if (it.orientationLock) ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // When highRate is false, nothing is reset, so a display mode chosen earlier stays
                // requested.
                if (it.highRate) setHighestRefreshRate()
                ActivityTracker.instance.setHapticConstant(it.vibrationFeedback)
            }
        }

        // The status bar top inset and the navigation bar bottom inset are passed to the tracker,
        // and the insets are returned unchanged so they keep propagating.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, windowInset ->
            ActivityTracker.instance.setThemeIndex(windowInset.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            ActivityTracker.instance.setThemeColor(windowInset.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            windowInset
        }

        applyTheme()
    }

    private fun applyTheme() {
        super.setTheme(viewModel.getCurrentTheme(this))

        // This is resolved after setTheme, so colorSurface comes from the newly applied theme.
        window.setBackgroundDrawable(ColorDrawable(resolveAttrColor(R.attr.colorSurface)))

        // The display cutout mode exists only from API 28. Reassigning the attributes is what
        // applies the change to the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attrs: WindowManager.LayoutParams = window.attributes
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attrs
        }

        updateSystemBarsAppearance()
    }

    /** prefer the display mode with the highest refresh rate. */
    fun setHighestRefreshRate() {
        // The display property requires API 30, and older versions fall back to the window
        // manager's default display.
        val supportedModes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.supportedModes
        } else {
            @Suppress("DEPRECATION")
            window.windowManager.defaultDisplay?.supportedModes
        }

        // filter the highest refresh rate
        val candidate = supportedModes?.maxByOrNull { it.refreshRate }
        // For example, modes at 60 Hz and 120 Hz select the 120 Hz mode's id. A null or empty mode
        // list leaves the window attributes untouched.
        if (candidate != null) {
            val attrs = window.attributes
            attrs.preferredDisplayModeId = candidate.modeId
            window.attributes = attrs
        }

        updateSystemBarsAppearance()
    }

    companion object {
        /**
         * These are the destinations that refreshCurrentDestination pops and re-navigates after a
         * theme change.
         */
        private val TOP_LEVEL_DESTINATION = arrayOf(
            R.id.home,
            R.id.main_activity_page_discover_layout, R.id.main_menu_mine
        )
    }
}
