package cn.valtatra.reader.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.ResourceStatus
import app.core.SingletonComponent
import app.epub.ContentUriReader
import app.paint.Markdown
import app.reader.inject.ReaderFragmentArgs
import app.reader.inject.ReaderMenuFragment
import app.ui.adapter.MarkdownAdapter
import cn.valtatra.reader.R
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.model.UserPreferences
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.BookSource
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.ui.reader.ReaderFragment
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.tencent.tauth.SignInActivity
import datastore.serializer.BookshelfPreferencesSerializer
import datastore.serializer.ReaderPreferencesSerializer
import datastore.serializer.bookshelfPreferences
import datastore.serializer.readerPreferences
import datastore.serializer.userPreferences
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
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
 * served from this machine (the book site's pages behind those a test gives), then HomeActivity with its graph.
 */
class RunningApp(private val answer: (HttpExchange) -> String?) : AutoCloseable {
    constructor(pages: Map<String, String> = emptyMap()) : this({ pages[it.requestURI.path] })

    val server: HttpServer = Server.start(0)
    val app = RuntimeEnvironment.getApplication() as cn.valtatra.reader.App
    private val site = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val page = answer(exchange)?.toByteArray() ?: bookSite[exchange.requestURI.path]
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
        // The stores outlive a test's application: each run starts signed out, with the default shelf and reader settings.
        runBlocking {
            app.userPreferences.updateData { UserPreferences.newBuilder().setHost("http://127.0.0.1:${server.address.port}/").setUseForTheFirstTime(true).build() }
            app.bookshelfPreferences.updateData { BookshelfPreferencesSerializer.instance.defaultValue }
            app.readerPreferences.updateData { ReaderPreferencesSerializer.instance.defaultValue }
        }
    }

    /** Has WorkManager's test driver run the work the app enqueues at once where it is enqueued, and delayed or constrained work not at all. */
    fun testWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)

    val graph get() = app.generatedComponent() as SingletonComponent
    /** The app's own database and session, from its graph. */
    val database get() = graph.appDatabase()
    val session get() = graph.session()

    /** The intent HomeActivity starts with, when set before it starts. */
    var intent: Intent? = null
    private var signedIn = false
    private val started = lazy {
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { idle(); if (signedIn) waitFor("the sign-in") { session.isLoggedIn } }
    }
    val controller by started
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

    /** Touches [view] at its centre, once it is laid out, as a finger does: from its window's root, so a view of no size, or one covered by another, is not hit. */
    fun touch(view: View) {
        waitFor("the layout of $view") { view.isLaidOut && !view.isLayoutRequested }
        val at = IntArray(2).also(view::getLocationInWindow)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idle()
    }

    /** Lets the main thread's clock run with real time until done holds, while the app's background work runs. */
    fun waitFor(what: String = "", done: () -> Boolean) {
        // Counted in steps: the app may move the main thread's clock on by more than real time.
        var steps = 1_500
        var met = done()
        while (!met && steps-- > 0) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            met = done()
        }
        assertTrue("waited for $what", met)
    }

    /** The rows a recycler shows, laid out on a tall screen. */
    fun rows(list: RecyclerView): List<View> {
        // A list of fixed size keeps the size it is given.
        val height = View.MeasureSpec.makeMeasureSpec(20_000, if (list.hasFixedSize()) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), height)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map(list::getChildAt)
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

    /** Waits for [live]'s value to satisfy [done] and returns it. */
    fun <T> await(live: LiveData<T>, done: (T) -> Boolean = { true }): T {
        live.observeForever { }
        waitFor("an answer") { live.value?.let(done) == true }
        return live.value!!
    }

    /** The row that shows item [position] of [list], once the list has laid it out. */
    fun row(list: RecyclerView, position: Int = 0): View {
        waitFor("row $position") { (list.adapter?.itemCount ?: 0) > position }
        list.scrollToPosition(position)
        waitFor("row $position laid out") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts of the rows [list] has laid out, one string a row. */
    fun rowTexts(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0))
        .mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }.map { row -> texts(row).filter { it.isNotBlank() }.joinToString(" ") }

    /** Signs in with a third-party token (type 1 QQ, 2 WeChat) through the app's repository, as its sign-in pages do; answers the jwt. */
    fun signIn(token: String = "qq-reader", type: Int = 1): String {
        val thirdParty = ThirdPartyRepository(app, graph.appExecutors(), graph.appDatabase(), graph.apiService(), graph.wxApi(), graph.socialApi())
        await(thirdParty.fetchToken(type, token)) { it.status == ResourceStatus.SUCCESS }
        signedIn = true
        if (started.isInitialized()) waitFor("the sign-in") { session.isLoggedIn }
        return runBlocking { app.userPreferences.data.first().jwt }
    }

    /** Runs QQ's sign-in page (stubs/) that the app started for a result and hands its answer to the activity. */
    fun answerSignInPage() {
        val request = shadowOf(activity).nextStartedActivityForResult
        val page = Robolectric.buildActivity(SignInActivity::class.java, request.intent).setup().get()
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(page).resultIntent)
        idle()
    }

    /** Calls the server stand-in as a client of it would; answers its body. */
    fun call(method: String, path: String, body: String = "", jwt: String? = null): String {
        val connection = URL("http://127.0.0.1:${server.address.port}/app/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        jwt?.let { connection.setRequestProperty("Authorization", it) }
        if (body.isNotEmpty()) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", if (body.startsWith("{")) "application/json" else "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.use { String(it.readBytes()) }
    }

    /** A cover image. */
    val png: ByteArray = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(30, 42, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()

    /** The book site's pages, which its script reads: a search, a book's detail, its catalog, its chapters and its cover. */
    private val bookSite: Map<String, ByteArray> get() = mapOf(
        "/s" to """[{"name": "雾港来信", "author": "林栖舟", "cover": "${siteUrl}cover.png", "detail": "b/1"}]""".toByteArray(),
        "/b/1" to """{"category": "悬疑", "summary": "港口小城里，一封迟到二十年的信。", "status": "完结", "words": "31万",
            "update": "2023-11-02", "lastChapter": "第二章 回信", "catalog": "c/1"}""".toByteArray(),
        "/c/1" to """[{"name": "第一章 来信", "url": "t/1"}, {"name": "第二章 回信", "url": "t/2"}]""".toByteArray(),
        "/t/1" to "雾从海上漫进港口，邮差把一封旧信放在窗台上。".toByteArray(),
        "/cover.png" to png,
    )

    /**
     * Stores the book site's script for the anonymous session twice: as a polymeric source (search and detail)
     * under 127.0.0.1 and as a book source (chapters) under localhost.
     */
    fun storeBookSite() {
        val script = """
            function info() { return { name: "雾港书站", url: "$siteUrl", version: 1 } }
            function search(key) { return JSON.parse(fetch("s?q=" + encodeURIComponent(key))) }
            function detail(url) { return JSON.parse(fetch(url)) }
            function catalog(url) { return JSON.parse(fetch(url)) }
            function content(url) { return fetch(url) }
        """
        session // stores the anonymous user the sources belong to
        database.polymericSourceDao().insert(PolymericSource("雾港书站", siteUrl, 0, 1, "", emptyList(), script, ""))
        database.bookSourceDao().insert(BookSource(1, 0, "雾港书站", siteUrl.replace("127.0.0.1", "localhost"), "", 1, true, "", script))
    }

    /** The book site's book as a polymeric search lists it. */
    fun siteBook() = BookInfo("", "雾港来信", "林栖舟", "${siteUrl}cover.png", "b/1", source = siteUrl).apply { sourceName = "雾港书站" }

    /** Imports a TXT file of two chapters onto the shelf as BookConvertWorker does. */
    fun importBook(): Book = runBlocking {
        val body = List(40) { "夜雨敲窗，灯下的人翻过一页又一页。".repeat(6) }.joinToString("\n")
        val txt = File(app.cacheDir, "夜雨.txt").apply { writeText("第一章 夜雨\n$body\n第二章 天晴\n早上放晴了，河边的柳树发了新芽。\n") }
        val shelf = graph.bookRepository()
        ContentUriReader(txt, cacheDir = shelf.filesDir).parseBook().data!!.also { shelf.matchBestGroup(it) }
    }

    /** Opens the reader on [book] as the app does, once it shows a page. */
    fun openReader(book: Book): ReaderFragment {
        nav.navigate(R.id.main_activity_page_reader, ReaderFragmentArgs(book).toBundle())
        val reader = reach<ReaderFragment>()
        waitFor("a page") { reader.page() != null }
        return reader
    }

    override fun close() {
        // Destroyed, so that a night-mode change in a later test does not create it again; a view left in a
        // half-torn state by Robolectric may fail to detach, which matters no more here.
        if (started.isInitialized()) runCatching { controller.pause().stop().destroy() }
        site.stop(0)
        server.stop(0)
    }
}

fun ReaderFragment.recycler() = requireView().findViewById<RecyclerView>(R.id.recycler)!!

/** The page that the reader shows. */
fun ReaderFragment.page(): Markdown.Page? {
    val position = (recycler().layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    return if (position < 0) null else (recycler().adapter as MarkdownAdapter).peek(position)
}

fun Markdown.Page.text() = spans.filter { it.isText() }.joinToString("") { it.text }

/** Taps the page the reader shows, which fills the screen, at the fraction ([fx], [fy]) of it. */
fun ReaderFragment.tapPage(fx: Float, fy: Float) {
    val manager = recycler().layoutManager as LinearLayoutManager
    val view = manager.findViewByPosition(manager.findFirstCompletelyVisibleItemPosition())!!
    val time = SystemClock.uptimeMillis()
    val (x, y) = view.resources.displayMetrics.run { widthPixels * fx to heightPixels * fy }
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0)) }
}

/** Taps the middle of the page, which opens the reader's menu overlay; answers the overlay once its view stands. */
fun ReaderFragment.openMenu(run: RunningApp): ReaderMenuFragment {
    tapPage(0.5f, 0.5f)
    run.waitFor { (childFragmentManager.findFragmentByTag("REFRESH") as? ReaderMenuFragment)?.view != null }
    return childFragmentManager.findFragmentByTag("REFRESH") as ReaderMenuFragment
}

/** The views of [type] in this tree. */
fun <T : View> View.find(type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
    ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).find(type) } } ?: emptyList())

/** A web view's request to open link, as a tap on it or a page's redirect makes. */
fun webRequest(link: String): android.webkit.WebResourceRequest = object : android.webkit.WebResourceRequest {
    override fun getUrl() = android.net.Uri.parse(link)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
