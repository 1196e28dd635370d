package cn.valtatra.reader.db.worker

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.api.ResourceStatus
import cn.valtatra.reader.model.entity.Book
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.epub.ContentUriReader
import app.epub.EpubImporter
import app.ui.md5
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import repository.BookshelfRepository
import util.getFileName

@HiltWorker
class BookConvertWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted private val parameters: WorkerParameters,
    private val repository: BookshelfRepository
) : CoroutineWorker(context, parameters) {

    private val notificationManager = NotificationManagerCompat.from(context.applicationContext)

    private fun copyUriToFile(uri: Uri, displayName: String, mimeType: String): File {
        // only the last path segment of the name is used inside the cache directory
        val baseName = File(displayName).name
        // a name without extension gets one derived from the mime type
        val filename = if (baseName.substringAfterLast(".", "").isBlank()) {
            // A name without an extension gets one from the mime type. For example, "book" with
            // "text/plain" becomes "book.txt". Any other type, including a bare extension passed
            // in as the type, gets ".mobi".
            val suffix = when (mimeType) {
                "text/plain" -> ".txt"
                "application/epub+zip" -> ".epub"
                else -> ".mobi"
            }
            baseName + suffix
        } else {
            baseName
        }
        val tmp = File(repository.cacheDir, filename)
        // A download that already lies in the cache under this name is read in place. Any other uri is
        // copied anew into a folder of its own, so no earlier or parallel copy of a same-named file is read.
        if (Uri.fromFile(tmp) == uri) return tmp
        val copy = File(File(repository.cacheDir, uri.toString().md5()), filename).apply { parentFile?.mkdirs() }
        // When the resolver yields no stream, the created file stays empty and is still returned.
        copy.outputStream().use { output ->
            context.contentResolver.openInputStream(uri)?.use { input ->
                input.copyTo(output)
            }
        }
        return copy
    }

    override suspend fun doWork(): Result {
        val uris = parameters.inputData.getStringArray("data")
        // Without a "data" array there is nothing to import, so this counts as success.
        if (uris == null) return Result.success()
        val files = uris.map { Uri.parse(it) }
        var error: String? = null
        // Books put on the shelf; those that went straight into a group are not in books. The children
        // below add to it from several threads at once.
        var converted = false
        val books = Collections.synchronizedList(mutableListOf<Book>())
        withContext(Dispatchers.IO) {
            // Each uri runs in its own child coroutine. withContext returns only after all of them
            // finish.
            files.forEach { uri ->
                launch {
                    var displayName: String? = null
                    // Only content uris are queried for DISPLAY_NAME. Other uris, or a query with
                    // no row, fall back to getFileName.
                    if (uri.scheme == "content") {
                        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                displayName = cursor.getString(index)
                            }
                        }
                    }
                    if (displayName == null) {
                        displayName = uri.getFileName()
                    }

                    // A uri with no resolvable name is skipped without setting error.
                    val name = displayName ?: return@launch
                    // With no resolver type, the extension stands in: "a.txt" gives "txt", which
                    // the branch below treats as plain text.
                    val mimeType = context.contentResolver.getType(uri) ?: name.substringAfterLast(".", "")
                    val file = copyUriToFile(uri, name, mimeType)
                    val resource = when (mimeType) {
                        "text/plain", "txt" -> ContentUriReader(file, cacheDir = repository.filesDir).parseBook()
                        else -> EpubImporter(file, booksDir = repository.filesDir).parseBook()
                    }
                    when (resource.status) {
                        ResourceStatus.SUCCESS -> {
                            converted = true
                            val book = repository.matchBestGroup(resource.data!!)
                            // Books for which matchBestGroup returns null are left out of the
                            // output.
                            if (book != null) {
                                books.add(book)
                            }
                        }
                        // Only one message is kept; a later failure overwrites an earlier one.
                        ResourceStatus.FAILURE -> error = resource.message
                        else -> {}
                    }
                }
            }
        }
        // Failure only when no book was added and some uri failed. A partial import succeeds and
        // drops the message.
        if (!converted && error != null) {
            return Result.failure(workDataOf("message" to error))
        }
        return Result.success(workDataOf("book" to Json.encodeToString(books)))
    }
}
