package app.session

import android.app.Application
import androidx.collection.LruCache
import app.api.ApiServiceModule
import app.core.AppExecutors
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.User
import datastore.serializer.userPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.BookshelfRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseModuleTest {

    @Test
    fun storesABookOfAUserAndReadsItBack() = runBlocking<Unit> {
        val app = RuntimeEnvironment.getApplication()
        val database = DatabaseModule.INSTANCE.provideAppDatabase(app)
        val user = User(7L, "", "", "")
        database.userDao().save(user)
        // Storing a book calls no server: the API only needs a host to be built.
        app.userPreferences.updateData { it.toBuilder().setHost("http://127.0.0.1/").build() }
        val api = ApiServiceModule.provideApiService(ApiServiceModule.provideRetrofit(app, ApiServiceModule.provideHttpClient(app)))
        val shelf = BookshelfRepository(app, AppExecutors({ it.run() }, { it.run() }, { it.run() }), Session(app, user), database, api, LruCache(8))

        // The only group on the shelf takes the book; it is stored under the session's uid.
        assertNull(shelf.insertBook(Book("b1", 0L, "书名", "作者", "")))
        assertEquals("书名", shelf.getBooksByGroup("").first().single().name)
        assertNull(database.bookDao().getByIdNullable(8L, "b1"))

        // With two groups and no default the book comes back for the caller to choose one.
        shelf.moveBooksToGroup("小说", arrayOf(database.bookDao().getByIdNullable(7L, "b1")!!))
        val second = Book("b2", 0L, "二", "作者", "")
        assertEquals(second, shelf.insertBook(second))

        // A default group set on the shelf takes the next book.
        shelf.getBookshelfPreferences().updateData { it.toBuilder().setDefault("小说").build() }
        assertNull(shelf.insertBook(Book("b3", 0L, "三", "作者", "")))
        assertEquals(setOf("b1", "b3"), shelf.getBooksByGroup("小说").first().map { it.id }.toSet())
        database.close()
    }
}
