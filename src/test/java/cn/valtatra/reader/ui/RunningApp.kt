package cn.valtatra.reader.ui

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import app.api.ResourceStatus
import app.core.SingletonComponent
import cn.valtatra.reader.R
import cn.valtatra.reader.model.UserPreferences
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import datastore.serializer.userPreferences
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import kotlinx.coroutines.runBlocking
import repository.ThirdPartyRepository
import server.Server
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The app as it joins itself: the server stand-in (stubs/server) as its host, a site of pages
 * served from this machine, then HomeActivity with its graph.
 */
class RunningApp(private val answer: (HttpExchange) -> String?) : AutoCloseable {
    constructor(pages: Map<String, String> = emptyMap()) : this({ pages[it.requestURI.path] })

    val server: HttpServer = Server.start(0)
    val app = RuntimeEnvironment.getApplication() as cn.valtatra.reader.App
    private val site = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val page = answer(exchange)?.toByteArray()
            exchange.sendResponseHeaders(if (page == null) 404 else 200, page?.size?.toLong() ?: -1)
            page?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }
    /** The address of the site's pages. */
    val siteUrl = "http://127.0.0.1:${site.address.port}/"

    init {
        // The platform creates the manifest's providers at start; Robolectric leaves them out.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.valtatra.reader.androidx-startup")
        // WorkManager keeps its instance across tests, as a process would: this app builds its own from its configuration.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        runBlocking { app.userPreferences.updateData { UserPreferences.newBuilder().setHost("http://127.0.0.1:${server.address.port}/").setUseForTheFirstTime(true).build() } }
    }

    val graph get() = app.generatedComponent() as SingletonComponent
    /** The app's own database and session, from its graph. */
    val database get() = graph.appDatabase()
    val session get() = graph.session()

    val controller by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().also { idle() } }
    val activity: HomeActivity get() = controller.get()
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
    val nav: NavController get() = host.navController

    /** The fragment on top of the graph's back stack. */
    val screen: Fragment get() = host.childFragmentManager.fragments.last()

    fun open(id: Int, args: Bundle? = null): Fragment {
        nav.navigate(id, args)
        idle()
        return screen
    }

    /** Every fragment of the activity, pages and tabs included. */
    fun fragments(manager: FragmentManager = activity.supportFragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Waits for a T with a view anywhere in the activity. */
    inline fun <reified T : Fragment> page(): T {
        waitFor(T::class.java.simpleName) { fragments().any { it is T && it.view != null } }
        return fragments().filterIsInstance<T>().first { it.view != null }
    }

    /** Waits for the screen on top to be a T. */
    inline fun <reified T : Fragment> reach(): T {
        waitFor(T::class.java.simpleName) { screen is T && screen.view != null }
        return screen as T
    }

    /** A view of the screen on top. */
    fun <T : View> find(id: Int): T = screen.requireView().findViewById<T>(id)!!

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main thread's clock run with real time until done holds, while the app's background work runs. */
    fun waitFor(what: String = "", done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue("waited for $what", done())
    }

    /** The rows a recycler shows, laid out on a tall screen. */
    fun rows(list: RecyclerView): List<View> {
        // A list of fixed size keeps the size it is given.
        val height = View.MeasureSpec.makeMeasureSpec(20_000, if (list.hasFixedSize()) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), height)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map(list::getChildAt)
    }

    /** Signs in with a third-party token (type 1 QQ, 2 WeChat) through the app's repository, as its sign-in pages do. */
    fun signIn(token: String = "qq-reader", type: Int = 1) {
        val answer = ThirdPartyRepository(app, graph.appExecutors(), database, graph.apiService(), graph.wxApi(), graph.socialApi()).fetchToken(type, token)
        answer.observeForever { }
        waitFor("signing in") { answer.value?.status == ResourceStatus.SUCCESS }
    }

    /** Clicks the item at position of the popup menu shown last. */
    fun popupItem(position: Int) {
        fun list(view: View): ListView? = view as? ListView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { list(group.getChildAt(it)) } }
        list(shadowOf(app).latestPopupWindow.contentView)!!.performItemClick(null, position, 0)
        idle()
    }

    /** The text of the tip shown last. */
    val tip: String? get() = (ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text?.toString()

    /** The texts a view tree shows. */
    fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    override fun close() {
        site.stop(0)
        server.stop(0)
    }
}

/** A web view's request to open link, as a tap on it or a page's redirect makes. */
fun webRequest(link: String): android.webkit.WebResourceRequest = object : android.webkit.WebResourceRequest {
    override fun getUrl() = android.net.Uri.parse(link)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
