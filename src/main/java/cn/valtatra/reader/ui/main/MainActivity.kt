/*
 * Hosts the app's three-page main screen and keeps app-wide listeners attached while it lives.
 * onCreate either closes a duplicate launcher copy or registers a minute-tick receiver and a
 * network callback. It then records window metrics, builds the pager on the home page, and watches
 * profile data to decide whether to show a sign reminder. Incoming intents go through handleIntent
 * both at creation and in onNewIntent, but the continue-reading link is checked only in onCreate.
 * The registered flag ties the unregistering in onDestroy to the same path that did the
 * registering.
 */
package cn.valtatra.reader.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Process
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import cn.valtatra.reader.R
import cn.valtatra.reader.ui.discover.storage.StorageActivity
import cn.valtatra.reader.ui.reader.ReaderActivity
import app.shared.core.viewmodel.ProfileViewModel
import app.shared.core.util.AppSettings
import app.shared.core.util.AppSettings.Key
import app.shared.core.util.DailyTasks
import app.shared.core.util.Events
import app.shared.core.util.NetworkMonitor
import app.shared.core.util.ServiceLocator
import app.shared.core.ui.base.BaseActivity
import app.shared.core.ui.base.BaseFragment
import app.shared.core.ui.dialog.SignRemindDialog
import app.shared.core.ui.discover.DiscoverFragment
import app.shared.core.ui.home.HomeFragment
import app.shared.core.ui.profile.ProfileFragment
import device.support.notch.util.ScreenUtils
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class MainActivity : BaseActivity() {
    private val connectivity by lazy { applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager }

    private val viewModel by lazy { ViewModelProvider(this).get(ProfileViewModel::class.java) }

    /**
     * Positions are fixed: 0 is discover, 1 is home and 2 is profile. The show*Page methods and
     * onBackPressed depend on this order.
     */
    class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = 3

        override fun getItem(position: Int): BaseFragment = when(position) {
            0 -> DiscoverFragment()
            1 -> HomeFragment()
            else -> ProfileFragment()
        }
    }

    /**
     * Time ticks arrive once a minute, so the daily refresh runs only on the tick whose local time
     * reads 00:00. A tick at 23:59 or 00:01 does nothing.
     */
    class TimeTickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val current = Calendar.getInstance()
            val hour = current.get(Calendar.HOUR_OF_DAY)
            val minute = current.get(Calendar.MINUTE)
            if (hour == 0 && minute == 0) DailyTasks.refresh()
        }
    }
    private val receiver by lazy { TimeTickReceiver() }
    private var registered = false

    private fun openLastRead() {
        if (intent.dataString == "valtatra://continue") {
            val book = ServiceLocator.bookDao().theLastRead
            if (book != null) {
                startActivity(Intent(this, ReaderActivity::class.java)
                    .putExtra("book", book))
            }
        }
    }

    /**
     * Defaults to the intent the activity was started with. onNewIntent passes the new intent
     * because getIntent would still return the old one. Intents that are not VIEW, and valtatra
     * links, are ignored here.
     */
    fun handleIntent(intent: Intent? = getIntent()) {
        if (intent == null || intent.action != Intent.ACTION_VIEW) return
        // Any VIEW intent whose data is not a valtatra link is treated as a file and handed to
        // StorageActivity.
        if (intent.dataString?.startsWith("valtatra://") != true) { // not an app link, open it as a file
            startActivity(Intent(this, StorageActivity::class.java)
                .putExtra("file_name", intent.data))
        }
    }

    fun showHomePage(){ mViewPager.currentItem = 1 }
    fun showDiscoverPage() { mViewPager.currentItem = 0 }
    fun showProfilePage(){ mViewPager.currentItem = 2 }

    fun setupWindowAndPager() {
        window.setBackgroundDrawable(ColorDrawable(getColor(R.color.windowBackground)))
        // Posting delays these reads until after the first layout pass, when the decor view and
        // its child have real heights. HAS_NAVIGATION is true when the decor view is taller than
        // its first child, for example 2400 against 2280.
        window.decorView.post {
            AppSettings.put(Key.HAS_NAVIGATION, window.decorView.height > (window.decorView as ViewGroup).getChildAt(0).height)
            AppSettings.put(Key.HAS_NOTCH, ScreenUtils.hasNotch(this))
            AppSettings.put(Key.READER_HEIGHT, window.decorView.height)
        }

        // A limit of 2 keeps both neighbours of the home page alive, so all three fragments stay
        // created while the user switches pages.
        mViewPager.offscreenPageLimit = 2
        mViewPager.adapter = MainPagerAdapter(supportFragmentManager)
        // Passing false skips the scroll animation, so the screen opens directly on home.
        mViewPager.setCurrentItem(1, false)
    }

    /**
     * Back from discover or profile returns to home first. Only back on home leaves the activity.
     */
    override fun onBackPressed() {
        if (mViewPager.currentItem != 1) showHomePage()
        else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher start that lands on top of an existing task would stack a second main screen,
        // so this copy closes itself and the existing task is shown instead. The registrations
        // below run only for the kept screen and are undone in onDestroy.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action == Intent.ACTION_MAIN) {
            finish()
            return
        }
        // ACTION_TIME_TICK is delivered only to receivers registered in code, which is why the
        // receiver is registered here rather than in the manifest.
        registerReceiver(receiver, IntentFilter(Intent.ACTION_TIME_TICK))
        connectivity.registerNetworkCallback(NetworkRequest.Builder().build(), NetworkMonitor)
        // Set only after both registrations, so onDestroy skips unregistering for a copy that
        // finished above.
        registered = true
        setContentView(R.layout.activity_main)
        openLastRead()
        handleIntent()
        setupWindowAndPager()

        viewModel.load(this)
        viewModel.user().observe(this) {
            // The dialog appears only when the SIGN_REMIND setting is on, a user is loaded, that
            // user has not signed, and today is at least 30. Each new user value checks this
            // again.
            if (AppSettings.get(Key.SIGN_REMIND, false) == true && it != null && !it.hasSign && it.today >= 30) {
                SignRemindDialog(this).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!registered) return
        unregisterReceiver(receiver)
        try {
            connectivity.unregisterNetworkCallback(NetworkMonitor)
        } catch (e: IllegalArgumentException) {
            // the callback was never registered
        }
    }

    /**
     * Events are handled on the main thread. UserChanged reloads the profile data. Restart waits
     * 500 ms, starts a fresh MainActivity in a new task, then kills the current process.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Events.LoginEvent) {
        if (event is Events.UserChanged) {
            viewModel.refresh()
        } else if (event is Events.Restart) {
            GlobalScope.launch {
                delay(500)
                startActivity(Intent(this@MainActivity, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                Process.killProcess(Process.myPid())
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
