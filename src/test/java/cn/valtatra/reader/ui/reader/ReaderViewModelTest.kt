/*
 * A Robolectric test that builds `ReaderViewModel` by hand from real repositories over a real
 * database, under a plain `Application`. Its executors run each task inline, so the view model's
 * work finishes inside the calling method. Only the LiveData result of a delete still needs the
 * main looper, which `awaitOnMainLooper` runs until a flag flips or ten seconds pass. The test
 * stores a theme and points the light-theme preference at it. It then checks that opening a book
 * paints with that theme and that deleting the theme resets the preference.
 */
package cn.valtatra.reader.ui.reader

import android.app.Application
import androidx.collection.LruCache
import androidx.lifecycle.SavedStateHandle
import app.api.ApiServiceModule
import app.core.AppExecutors
import app.paint.ReaderPaint
import app.session.DatabaseModule
import app.session.Session
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.User
import cn.valtatra.reader.model.entity.buildLightTheme
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import datastore.serializer.readerPreferences
import kotlinx.coroutines.flow.first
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

/**
 * The `Config` swaps in a plain `Application`, so every dependency below is built here rather than
 * by the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val api = ApiServiceModule.provideApiService(ApiServiceModule.provideRetrofit(app, ApiServiceModule.provideHttpClient(app)))
    private val database = DatabaseModule.INSTANCE.provideAppDatabase(app)
    /**
     * All three executors run tasks on the calling thread, which keeps repository work
     * synchronous.
     */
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

    /**
     * Closes the database after each test.
     */
    @After
    fun close() = database.close()

    /** The reader paints a book with the light theme the preferences name; deleting that theme sets the preference back to the default. */
    @Test
    fun paintsWithTheChosenThemeUntilItIsDeleted() {
        val theme = buildLightTheme(session.getUid()).copy(id = 42L, name = "mine")
        database.userDao().save(User.ANONYMOUS)
        database.themeDao().insert(theme)
        runBlocking { app.readerPreferences.updateData { it.toBuilder().setLightTheme(42L).build() } }

        viewModel.openBook(book)
        // Holds right after `openBook` because the executors run inline.
        assertEquals(42L, paint.theme.id)

        var deleted = false
        // The flag is set on the first value the deletion's LiveData emits.
        viewModel.deleteTheme(theme).observeForever { deleted = true }
        awaitOnMainLooper { deleted }
        // After the deletion, the preference holds this value instead of 42.
        assertEquals(1580000000000L, runBlocking { app.readerPreferences.data.first().lightTheme })
        assertNull(database.themeDao().getById(session.getUid(), 42L))
    }

    /**
     * Idles the main looper every 20 ms until `done` holds or ten seconds pass; on timeout it
     * returns quietly, and the assertions that follow then fail.
     */
    private fun awaitOnMainLooper(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
