/*
 * Checks stored books for new chapters in the background. With a group in the input it loads that
 * group's books needing updates for the current user and checks each one in its own coroutine.
 * Without a group it launches the repository's update check and daily reset instead. Each book
 * check picks a fetch strategy from the files in the book's directory, rewrites catalog.md and the
 * book record when the chapters changed, and appends a timed result. That result is published as
 * progress and finally as output, and the shared list is locked because checks run concurrently.
 */
package cn.valtatra.reader.db.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.model.book.BookUpdateResult
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.transcode.entity.Chapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import repository.BookSourceRepository
import app.session.Session
import app.transcode.BookSourceJson2 as BookSourceJson
import app.transcode.Transcoder

@HiltWorker
class BookUpdateWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val session: Session,
    private val database: AppDatabase,
    private val repository: BookSourceRepository
) : CoroutineWorker(context, parameters) {

    companion object {
        const val GROUP = "group"
    }

    private val results = mutableListOf<BookUpdateResult>()

    override suspend fun doWork(): Result {
        coroutineScope {
            // The GROUP input key picks the path; with no group, the two repository jobs run in
            // parallel.
            inputData.getString(GROUP)?.let { group -> launch { checkGroupUpdate(group) } } ?: run {
                launch { repository.checkUpdate() }
                launch { repository.resetDailyExtras() }
            }
        }
        // coroutineScope waits for every launched job, and the result is always success, with each checked book's result.
        return Result.success(workDataOf("results" to Json.encodeToString(results.toList())))
    }

    private suspend fun checkBookUpdate(book: Book) {
        // Each checked book gives a result: updated is null when the check failed.
        val start = System.currentTimeMillis()
        // This snapshot is compared after the strategy runs: for example, total 120 going to 123
        // gives true, while a strategy that returned early leaves the pair equal and gives false.
        val before = book.total to book.latest
        var updated: Boolean? = null
        try {
            // A blank beginLink is filled from updateLink and saved before fetching, because every
            // strategy reads chapters from beginLink.
            if (book.beginLink.isBlank()) {
                book.beginLink = book.updateLink
                database.bookDao().update(book)
            }

            val directory = session.getBookFile(book.id) ?: throw FileNotFoundException()
            // The order matters: source.json wins over source.js, and with neither file the source
            // stored in the database under session.uid2 and book.source is used.
            when {
                File(directory, "source.json").exists() -> checkUpdateByJsonTranscoder(book, directory)
                File(directory, "source.js").exists() -> checkUpdateByJavaScriptSource(book, directory)
                else -> checkUpdateByJavaScriptTranscoder(book, directory)
            }
            updated = (book.total to book.latest) != before
        } catch (ignored: Throwable) {
        }
        // The copy is taken inside the lock, so encoding the progress never sees another check
        // adding to the list.
        val all = synchronized(results) { results.add(BookUpdateResult(book.name, book.updateLink, System.currentTimeMillis() - start, updated)); results.toList() }
        setProgress(workDataOf("results" to Json.encodeToString(all)))
    }

    private suspend fun checkGroupUpdate(group: String) = coroutineScope {
        val uid = database.userDao().loadCurrentUID() ?: 0L
        // The stream's forEach only launches coroutines; the enclosing coroutineScope returns only
        // after every launched check finishes.
        database.bookDao().getNeedUpdateBooks(uid, group).parallelStream().forEach { book ->
            launch { checkBookUpdate(book) }
        }
    }

    private suspend fun checkUpdateByJavaScriptSource(book: Book, directory: File) {
        val js = File(directory, "source.js").readText()
        // The first Transcoder, built with an empty url, only reads the source info to learn its
        // url; with no info the check ends unchanged.
        val transcoder = Transcoder("", js).sourceInfo()?.let { Transcoder(it.url, js) } ?: return
        val chapters = transcoder.fetchChapters(book.beginLink) ?: return
        saveCatalog(book, directory, chapters)
    }

    private suspend fun checkUpdateByJavaScriptTranscoder(book: Book, directory: File) {
        val sourceBuffer = database.polymericSourceDao().get(session.uid2, book.source)
            ?: throw FileNotFoundException()
        val transcoder = Transcoder(sourceBuffer.url, sourceBuffer.content)
        val chapters = transcoder.fetchChapters(book.beginLink) ?: return
        saveCatalog(book, directory, chapters)
    }

    private suspend fun checkUpdateByJsonTranscoder(book: Book, directory: File) {
        val transcoder = BookSourceJson(File(directory, "source.json").readText())
        // checkUpdate returns the new update link and whether more chapters exist; a changed link
        // is saved even when nothing more follows.
        val (link, hasMore) = transcoder.checkUpdate(book.updateLink, book.latest) ?: return
        if (book.updateLink != link) {
            book.updateLink = link
            database.bookDao().update(book)
        }
        if (!hasMore) return
        val resource = transcoder.getResource(book.beginLink) ?: return
        saveCatalog(book, directory, resource.chapters)
    }

    private suspend fun saveCatalog(book: Book, directory: File, chapters: List<Chapter>) {
        // When the count and last chapter name already match, nothing is written. An empty
        // list writes nothing either.
        if (chapters.isEmpty() || (book.total == chapters.size && chapters.last().name == book.latest)) return   // 章节未更新

        val builder = StringBuilder()
        chapters.forEach {
            // Each chapter becomes one markdown list line, with "+" for vip chapters and "*" for
            // the rest.
            builder.append((if (it.vip) "+" else "*") + " [${it.name}](${it.url})\n")
        }
        // If writing catalog.md throws FileNotFoundException, the record is not updated, so the
        // book keeps its old count.
        try {
            File(directory, "catalog.md").writeText(builder.toString())
            // A state below 2 takes the old total before it is overwritten: for example, state 0,
            // total 50 and 53 chapters gives state 50 and total 53.
            if (book.state < 2) {
                book.state = book.total
            }
            book.total = chapters.size
            book.latest = chapters.last().name
            database.bookDao().update(book)
        } catch (ignored: FileNotFoundException) {
        }
    }
}
