/*
 * Runs BookViewModel.updateBook with real repositories over a Robolectric database and a Retrofit
 * api pointed at localhost, rebuilding a shelved book from the chapter list of another source. The
 * resulting LiveData is observed forever, and the main looper is idled until it reports SUCCESS or
 * ten seconds pass. The test then checks the stored book's position, chapter count, chapter name
 * and update link, the source's use count, and the catalog.md written to the book's folder.
 */
package repository

import android.app.Application
import android.os.Looper
import androidx.collection.LruCache
import app.api.Resource
import app.api.ResourceStatus
import app.api.ValtatraApi
import app.core.AppExecutors
import app.session.DatabaseModule
import app.session.Session
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.BookSource
import cn.valtatra.reader.model.entity.User
import cn.valtatra.reader.ui.book.BookViewModel
import cn.valtatra.transcode.entity.BookResource
import cn.valtatra.transcode.entity.Chapter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookRepositoryTest {
    @Test
    fun rebuildsAShelvedBookFromAnotherSourceAndKeepsItsChapter() {
        val app = RuntimeEnvironment.getApplication()
        val database = DatabaseModule.INSTANCE.provideAppDatabase(app)
        val user = User(7L, "", "", "")
        database.userDao().save(user)
        // The shelved book stands at current 1, on "2 Meeting", of 2 chapters.
        database.bookDao().insert(Book("b1", 7L, "Book", "Author", "", current = 1, chapter = "2 Meeting", total = 2))
        database.bookSourceDao().insert(BookSource(1, 7L, "Source", "src.site", "", 1, true, "", "function info() {}"))
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(ValtatraApi::class.java)
        val session = Session(app, user)
        val viewModel = BookViewModel(
            BookRepository(app, AppExecutors(), session, api, database, DatabaseModule.INSTANCE.provideOldDatabase(app), LruCache(8)),
            BookshelfRepository(app, AppExecutors(), session, database, api, LruCache(8)),
        )
        // The new list puts "Preface" first, so the book is expected at current 2 of total 3, with
        // the chapter named "002 Meeting".
        val chapters = listOf(Chapter("Preface", "u0"), Chapter("001 Start", "u1", vip = true), Chapter("002 Meeting", "u2"))
        // The expected update link "c2" is the last entry of this list.
        val resource = BookResource("Source", "src.site", "", "java_script", listOf("c1", "c2"), chapters)

        val book = database.bookDao().getByIdNullable(7L, "b1")!!
        val results = mutableListOf<Resource<Book>>()
        viewModel.updateBook(book, resource).observeForever { results += it }
        val deadline = System.currentTimeMillis() + 10_000
        // The loop idles the main looper so that posted results reach the observer, and the
        // deadline ends it if SUCCESS never comes.
        while (results.lastOrNull()?.status != ResourceStatus.SUCCESS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val stored = database.bookDao().getByIdNullable(7L, "b1")!!
        assertEquals(listOf(2, 3, "002 Meeting", "c2"), listOf(stored.current, stored.total, stored.chapter, stored.updateLink))
        // One rebuild from this source counts as one use.
        assertEquals(1, database.bookSourceDao().getByUrl(7L, "src.site")!!.frequency)
        val folder = File(app.filesDir, "books/7/b1")
        // A chapter marked vip is written with "+" and the others with "*".
        assertEquals("* [Preface](u0)\n+ [001 Start](u1)\n* [002 Meeting](u2)\n", File(folder, "catalog.md").readText())
        database.close()
    }
}
