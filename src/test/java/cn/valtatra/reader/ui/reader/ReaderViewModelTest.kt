package cn.valtatra.reader.ui.reader

import android.app.Application
import androidx.collection.LruCache
import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceModule
import app.core.AppExecutors
import app.paint.ReaderPaint
import app.session.DatabaseModule
import app.session.Session
import app.ui.adapter.MarkdownAdapter
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.User
import cn.valtatra.reader.model.entity.buildLightTheme
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import datastore.serializer.readerPreferences
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import repository.BookshelfRepository
import repository.ReaderRepository
import repository.ThirdPartyRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val api = ApiServiceModule.provideApiService(ApiServiceModule.provideRetrofit(app, ApiServiceModule.provideHttpClient(app)))
    private val database = DatabaseModule.INSTANCE.provideAppDatabase(app)
    private val executors = AppExecutors({ it.run() }, { it.run() }, { it.run() })
    private val session = Session(app, User.ANONYMOUS)
    private val paint = ReaderPaint.create(app, buildLightTheme(0L))
    private val book = Book("b1", session.getUid(), "书", "作者", "")
    private val viewModel = ReaderViewModel(
        SavedStateHandle(),
        ReaderRepository(app, executors, session, paint, database, api),
        BookshelfRepository(app, executors, session, database, api, LruCache(8)),
        ThirdPartyRepository(app, executors, database, api, WXAPIFactory.createWXAPI(app, "wx"), Tencent.createInstance("qq", app))
    )

    @After
    fun close() = database.close()

    /** Opening a book reads its catalog and cached chapter from the book's folder; the reader's adapter receives the chapter laid out into pages. */
    @Test
    fun opensABookAndLaysOutItsChapter() {
        val body = List(20) { "月光落在河面上，像一层薄霜。".repeat(8) }.joinToString("\n")
        session.getBookFile(book.id)!!.run {
            File(this, "texts").mkdirs()
            File(this, "catalog.md").writeText("[第一章](file:///c1.xhtml)\n")
            File(this, "texts/0.md").writeText("## 第一章\n$body")
        }

        viewModel.openBook(book)
        val adapter = MarkdownAdapter(paint)
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.pagingData.collectLatest { adapter.submitData(it) } }
        awaitOnMainLooper { adapter.itemCount > 0 }
        scope.cancel()

        val text = adapter.snapshot().items.flatMap { it.spans.filter { span -> span.isText() } }.joinToString("") { it.text }
        assertEquals(body.filterNot { it.isWhitespace() }, text.filterNot { it.isWhitespace() })
    }

    /** The reader paints a book with the light theme the preferences name; deleting that theme sets the preference back to the default. */
    @Test
    fun paintsWithTheChosenThemeUntilItIsDeleted() {
        val theme = buildLightTheme(session.getUid()).copy(id = 42L, name = "mine")
        database.userDao().save(User.ANONYMOUS)
        database.themeDao().insert(theme)
        runBlocking { app.readerPreferences.updateData { it.toBuilder().setLightTheme(42L).build() } }

        viewModel.openBook(book)
        assertEquals(42L, paint.theme.id)

        var deleted = false
        viewModel.deleteTheme(theme).observeForever { deleted = true }
        awaitOnMainLooper { deleted }
        assertEquals(1580000000000L, runBlocking { app.readerPreferences.data.first().lightTheme })
        assertNull(database.themeDao().getById(session.getUid(), 42L))
    }

    private fun awaitOnMainLooper(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
