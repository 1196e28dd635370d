package cn.valtatra.reader.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.NavController
import androidx.startup.InitializationProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.ResourceStatus
import app.core.BaseApp
import app.core.SingletonComponent
import cn.valtatra.reader.R
import cn.valtatra.reader.model.UserPreferences
import com.sun.net.httpserver.HttpServer
import com.tencent.tauth.SignInActivity
import datastore.serializer.userPreferences
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import repository.ThirdPartyRepository
import server.Server

/**
 * The app as it joins itself: the server stand-in on this machine with the app's host pointed at it, WorkManager on
 * the graph's worker factory, and HomeActivity open past the first-run statement.
 */
class HomeRun : AutoCloseable {
    val server: HttpServer = Server.start(0)
    val host = "http://127.0.0.1:${server.address.port}/"
    val app = RuntimeEnvironment.getApplication() as BaseApp
    val graph get() = app.generatedComponent() as SingletonComponent
    private lateinit var controller: ActivityController<HomeActivity>
    /** The activity shown; a night-mode change creates it again. */
    val activity: HomeActivity get() = controller.get()
    val navHost get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
    val nav: NavController get() = navHost.navController

    init {
        // The manifest's startup provider, which the system creates as the app starts and Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        runBlocking { app.userPreferences.updateData { UserPreferences.newBuilder().setHost(host).setUseForTheFirstTime(true).build() } }
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(graph.hiltWorkerFactory()).build())
    }

    fun start() = apply {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        idle()
    }

    /** Hands the running activity an intent, as the system does for another app's request. */
    fun open(intent: Intent) {
        controller.newIntent(intent)
        idle()
    }

    /**
     * Runs the main looper, its clock moving on for frames and animations, with time for the stand-in's answers,
     * until [done] holds (or ten seconds pass).
     */
    fun idle(done: () -> Boolean = { true }): Boolean {
        val end = System.currentTimeMillis() + 10_000
        do {
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        } while (!done() && System.currentTimeMillis() < end)
        return done()
    }

    /** The fragment the nav host shows. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> shown(): T = navHost.childFragmentManager.fragments.last { it.view != null && !it.isRemoving } as T

    /** Navigates as the code does, to [id] with [args], and returns the screen shown. */
    fun <T : Fragment> open(id: Int, args: Bundle? = null): T {
        nav.navigate(id, args)
        idle()
        return shown()
    }

    /** Waits for [live]'s value to satisfy [done] and returns it. */
    fun <T> await(live: LiveData<T>, done: (T) -> Boolean = { true }): T {
        live.observeForever { }
        check(idle { live.value?.let(done) == true }) { "no answer: ${live.value}" }
        return live.value!!
    }

    /** Taps row [position] of [recycler] once it is laid out. */
    fun tapRow(recycler: RecyclerView, position: Int = 0) {
        check(idle { recycler.findViewHolderForAdapterPosition(position) != null }) {
            "no row $position of ${recycler.adapter?.itemCount} in ${recycler.width}x${recycler.height}, ${recycler.layoutManager}, attached ${recycler.isAttachedToWindow}"
        }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Runs QQ's sign-in page (stubs/) that the app started for a result and hands its answer to the activity. */
    fun answerSignInPage() {
        val request = shadowOf(activity).nextStartedActivityForResult
        val page = Robolectric.buildActivity(SignInActivity::class.java, request.intent).setup().get()
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(page).resultIntent)
        idle()
    }

    /** Waits for the app to enqueue [worker]'s work, then tells WorkManager's test driver that its constraints are met. */
    fun meetConstraints(worker: Class<*>) {
        val works = WorkManager.getInstance(app).getWorkInfosByTagLiveData(worker.name)
        await(works) { it.any { work -> work.state == WorkInfo.State.ENQUEUED } }.filter { it.state == WorkInfo.State.ENQUEUED }
            .forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }
    }

    /** The text of the latest tip the app showed. */
    fun tip() = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /** Signs in with a third-party token (type 1 QQ, 2 WeChat) through the app's repository, as its sign-in pages do. */
    fun signIn(token: String = "qq-reader", type: Int = 1) {
        val thirdParty = ThirdPartyRepository(app, graph.appExecutors(), graph.appDatabase(), graph.apiService(), graph.wxApi(), graph.socialApi())
        await(thirdParty.fetchToken(type, token)) { it.status == ResourceStatus.SUCCESS }
        if (::controller.isInitialized) idle { graph.session().isLoggedIn }
    }

    override fun close() {
        // Destroyed, so that a night-mode change in a later test does not create it again; a view left in a
        // half-torn state by Robolectric may fail to detach, which matters no more here.
        if (::controller.isInitialized) runCatching { controller.pause().stop().destroy() }
        server.stop(0)
    }
}
