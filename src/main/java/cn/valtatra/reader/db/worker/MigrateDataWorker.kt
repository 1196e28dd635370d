/*
 * Moves book, book source, polymeric source and theme rows stored under user id 0 to the signed-in
 * user's id, and moves each book's files on disk along with its row. doWork runs the steps in
 * order: books, then sources, then themes. Each step reads the uid-0 rows and inserts a copy
 * carrying session.uid unless that user already has a matching row. It then deletes the uid-0 row
 * in either case.
 */
package cn.valtatra.reader.db.worker

import android.content.Context
import android.webkit.URLUtil
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import cn.valtatra.reader.db.AppDatabase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import app.session.Session

/**
 * uid - 0 -> uid - other
 * data been put at local db and file system
 * migrate book & source & themes
 */
@HiltWorker
class MigrateDataWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val session: Session,
    private val database: AppDatabase,
) : CoroutineWorker(context, parameters) {

    private fun migrateSources() {
        val sources = database.bookSourceDao().getByFrequency(0)
        // Matched by url: if this user already has the source, their row is kept and only the
        // uid-0 copy is removed.
        sources.forEach { source ->
            if (!database.bookSourceDao().contains(session.uid, source.url)) {
                database.bookSourceDao().insert(source.copy(uid = session.uid))
            }
            database.bookSourceDao().delete(source)
        }
        val polymerics = database.polymericSourceDao().getAll(0)
        polymerics.forEach { polymeric ->
            if (!database.polymericSourceDao().contains(session.uid, polymeric.url)) {
                database.polymericSourceDao().insert(polymeric.copy(uid = session.uid))
            }
            database.polymericSourceDao().delete(polymeric)
        }
    }

    private fun migrateBooks() {
        val books = database.bookDao().getUserBooks(0)
        books.forEach { book ->
            val previous = File(session.getFilesDir(), "books/0/${book.id}")
            // Files are moved only for a book with a non-blank id whose old directory exists and
            // which this user lacks; any other uid-0 book loses just its row, and its files stay.
            if (book.id.isNotBlank() && previous.exists() && !database.bookDao().contains(session.uid, book.id)) {
                // With no target location, the book stays under uid 0 untouched.
                val new = session.getBookFile(book.id) ?: return@forEach

                previous.copyRecursively(new, true, onError = { _, _ -> OnErrorAction.SKIP })

                val wrapper = book.copy(uid = session.uid)
                if (URLUtil.isFileUrl(wrapper.cover)) {
                    wrapper.cover = book.cover.replace("/0/", "/${session.uid}/")
                }
                // The new row is written before the old row and directory are deleted, so an
                // interruption leaves two copies rather than none.
                database.bookDao().insert(wrapper) // insert new book
                database.bookDao().delete(book)
                previous.deleteRecursively()
            } else {
                database.bookDao().delete(book)
            }
        }
    }

    private fun migrateThemes() {
        val themes = database.themeDao().getAllThemes(0)
        themes.forEach { theme ->
            if (!database.themeDao().has(theme.id, session.uid)) {
                database.themeDao().insert(theme.copy(uid = session.uid))
            }
            database.themeDao().delete(theme)
        }
    }

    override suspend fun doWork(): Result {
        // Signed out, session.uid is 0 itself: there is no other user to move the rows to.
        if (session.uid == 0L) return Result.success()
        migrateBooks()
        migrateSources()
        migrateThemes()
        return Result.success()
    }

}
