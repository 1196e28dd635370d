package cn.valtatra.reader.ui.reader

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.SingletonComponent
import app.epub.ContentUriReader
import app.paint.Markdown
import app.reader.inject.ReaderFragmentArgs
import app.ui.adapter.MarkdownAdapter
import cn.valtatra.reader.App
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.HomeActivity
import java.io.File
import java.time.Duration
import datastore.serializer.ReaderPreferencesSerializer
import datastore.serializer.readerPreferences
import datastore.serializer.userPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The reader as HomeActivity opens it, through the app's own graph, for a TXT book imported onto the shelf. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class ReaderAppTest {
    val app = RuntimeEnvironment.getApplication() as App

    init {
        // The stores outlive a test's application: each test reads as the signed-out reader, with the
        // reader's default preferences.
        runBlocking {
            app.userPreferences.updateData { it.toBuilder().clearJwt().clearToken().build() }
            app.readerPreferences.updateData { ReaderPreferencesSerializer.instance.defaultValue }
        }
    }

    val graph = app.generatedComponent() as SingletonComponent
    lateinit var activity: HomeActivity
    lateinit var host: NavHostFragment

    /** Imports a TXT file of two chapters as BookConvertWorker does. */
    fun importBook(): Book = runBlocking {
        val body = List(40) { "夜雨敲窗，灯下的人翻过一页又一页。".repeat(6) }.joinToString("\n")
        val txt = File(app.cacheDir, "夜雨.txt").apply { writeText("第一章 夜雨\n$body\n第二章 天晴\n早上放晴了，河边的柳树发了新芽。\n") }
        val shelf = graph.bookRepository()
        ContentUriReader(txt, cacheDir = shelf.filesDir).parseBook().data!!.also { shelf.matchBestGroup(it) }
    }

    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /** The screen on top of HomeActivity's navigation. */
    val screen: Fragment? get() = host.childFragmentManager.primaryNavigationFragment

    fun openReader(book: Book): ReaderFragment {
        if (!::activity.isInitialized) {
            activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        }
        host.navController.navigate(R.id.main_activity_page_reader, ReaderFragmentArgs(book).toBundle())
        await { (screen as? ReaderFragment)?.view != null }
        val reader = screen as ReaderFragment
        await { reader.page() != null }
        return reader
    }

    fun ReaderFragment.recycler() = requireView().findViewById<RecyclerView>(R.id.recycler)!!

    /** The page that the reader shows. */
    fun ReaderFragment.page(): Markdown.Page? {
        val position = (recycler().layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        return if (position < 0) null else (recycler().adapter as MarkdownAdapter).peek(position)
    }

    fun Markdown.Page.text() = spans.filter { it.isText() }.joinToString("") { it.text }

    /** A tap on [view], which fills the screen, at the fraction ([fx], [fy]) of it. */
    fun tap(view: View, fx: Float, fy: Float) {
        val time = SystemClock.uptimeMillis()
        val (x, y) = view.resources.displayMetrics.run { widthPixels * fx to heightPixels * fy }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0)) }
    }

    /** Taps the page the reader shows. */
    fun ReaderFragment.tapPage(fx: Float, fy: Float) {
        val manager = recycler().layoutManager as LinearLayoutManager
        tap(manager.findViewByPosition(manager.findFirstCompletelyVisibleItemPosition())!!, fx, fy)
    }

    /** Clicks the row of this list that shows item [position]. */
    fun RecyclerView.clickRow(position: Int) {
        await { adapter?.itemCount?.let { it > position } == true }
        scrollToPosition(position)
        await { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The last screen of type [T] that HomeActivity's navigation shows, dialogs included. */
    inline fun <reified T : Fragment> shown(): T {
        await { host.childFragmentManager.fragments.lastOrNull { it is T }?.view != null }
        return host.childFragmentManager.fragments.last { it is T } as T
    }

    fun <T : View> View.find(type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(this) }?.cast(this)) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).find(type) } } ?: emptyList())
}
