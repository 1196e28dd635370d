/*
 * Manages the files of each book under the directory that session.getBookFile returns: the origin
 * text, the texts folder, disk usage, images and the cover. It also talks to the API for the
 * catalog and the last read record. A cover given as a content or file URI is copied into the
 * images folder as a "cover-" file, and a replaced cover of that kind is deleted. Syncing the read
 * record overwrites the book's time and word count, and may raise its speed.
 */
package repository

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import app.api.ValtatraApi
import app.api.NetworkBoundAction
import app.api.ApiResponse
import app.core.AppExecutors
import app.epub.ContentUriReader
import app.session.Session
import util.getFileName
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.model.book.BookStorageSpace
import cn.valtatra.reader.model.entity.Book
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject

class DataStorageRepository @Inject constructor(
    private val context: Context,
    private val appExecutors: AppExecutors,
    private val session: Session,
    private val apiService: ValtatraApi,
    private val database: AppDatabase
) : BaseRepository(session) {
    fun getOriginFile(bookId: String) = session.getBookFile(bookId)?.let { path ->
        ContentUriReader(File(path, "files${File.separator}origin.txt"), session.booksDir)
    }

    fun clearTexts(bookId: String) {
        // Deletes and recreates texts so the folder exists but is empty, and does nothing when the
        // book has no directory.
        session.getBookFile(bookId)?.let {
            File(it, "texts").deleteRecursively()
            File(it, "texts").mkdirs()
        }
    }

    /**
     * 计算空间占用
     */
    fun getStorageSpace(bookId: String): BookStorageSpace {
        val bookDir = session.getBookFile(bookId)
        val origin = File(bookDir, "files/origin.txt")
        // origin
        val origins = File(bookDir, "source.json").length() +
            File(bookDir, "files").walk().fold(0L) { v, it -> v + it.length() }
        // metadata、web
        val web = File(bookDir, "catalog.md").length() + File(bookDir, "metadata.json").length()
        // texts
        val texts = File(bookDir, "texts").walk().fold(0L) { v, it -> v + it.length() }
        // images
        val images = File(bookDir, "images").walk().fold(0L) { v, it -> v + it.length() }
        // 核算总空间
        val total = origins + texts + web + images
        // The flag reports only whether files/origin.txt exists. The total adds the four groups,
        // for example 1000 + 500 + 200 + 300 = 2000 bytes.
        return BookStorageSpace(origin.exists(), total, images, texts)
    }

    /**
     * Wraps the getBookCovers call in a NetworkBoundAction and exposes its result as LiveData.
     */
    fun getCatalogLiveData(bookId: String) = object : NetworkBoundAction<List<String>>(appExecutors) {
        override fun createCall(): LiveData<ApiResponse<List<String>>> = apiService.getBookCovers(bookId)
    }.asLiveData()

    /**
     * Returns an empty list when listFiles gives null, for example when the folder is missing.
     */
    fun listImages(bookId: String) =
        File(session.getBookFile(bookId), "images").listFiles()?.toList() ?: listOf<File>()

    fun updateCover(book: Book, path: String) {
        val cPath = session.getBookFile(book.id)?.let { File(it, "images") } ?: return
        var temp: String? = path
        // Only content or file URIs are copied, while network URLs and other strings are stored
        // unchanged.
        if (!URLUtil.isNetworkUrl(temp) && (URLUtil.isContentUrl(temp) || URLUtil.isFileUrl(temp))) {
            temp = saveCoverFromUri(cPath, temp)
        }
        // A null result means the copy failed, so the cover stays as it was, but the book is still
        // written back.
        if (temp != null) {
            // The old cover is removed only if it differs from the new one and its file name
            // starts with "cover-", as copies from saveCoverFromUri do.
            if (book.cover != temp && book.cover.substringAfterLast("/").startsWith("cover-")) File(book.cover).delete()
            book.cover = temp
        }
        database.bookDao().update(book)
    }

    fun saveCoverFromUri(destination: File, path: String?): String? {
        val uri = Uri.parse(path)
        // Uses DISPLAY_NAME for content URIs, and uri.getFileName() when that query gives nothing
        // or the URI is not a content URI.
        val filename = (if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (!cursor.moveToFirst()) null
                else cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        } else null) ?: uri.getFileName()

        val coverBytes = ByteArrayOutputStream().also { stream ->
            try {
                // A null stream leaves the bytes empty, so an empty cover file can be written.
                context.contentResolver.openInputStream(uri)?.use { stream.write(it.readBytes()) }
            } catch (e: FileNotFoundException) {
                return null
            }
        }.toByteArray()

        destination.mkdirs()
        val file = File(destination, "cover-$filename")
        // Rejects names that resolve outside destination, such as ones containing "../".
        if (!file.canonicalPath.startsWith(destination.canonicalPath + File.separator)) return null
        // An existing file with the same name is reused without being overwritten, even if the new
        // bytes differ.
        if (file.exists()) return file.absolutePath
        file.createNewFile()
        file.writeBytes(coverBytes)
        return file.absolutePath
    }

    suspend fun updateBook(book: Book) = database.bookDao().update(book)

    suspend fun syncLatestRecord(book: Book) {
        // If the API call throws or returns null, this returns without changing the book.
        val readRecord = kotlin.runCatching { apiService.getLastReadRecord(book.id) }.getOrNull() ?: return
        runCatching {
            book.time = readRecord.count.toLong()
            // Speed is raised only when the server's speed is more than 1 above the local one:
            // local 2.5 with server 4 gives 4.0, but with server 3 it stays 2.5. Words are time ×
            // speed, so 600 × 4.0 gives 2400, and failures in this block are swallowed.
            if (readRecord.speed > 0 && readRecord.speed - book.speed > 1f) book.speed = readRecord.speed.toFloat()
            book.word = (book.time * book.speed).toLong()
            database.bookDao().update(book)
        }
    }
}
