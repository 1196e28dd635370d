package repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.api.NetworkBoundAction
import app.api.Resource
import app.api.ResourceStatus
import app.api.ValtatraApi
import app.core.AppExecutors
import app.session.Session
import app.ui.OSSManager
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.db.worker.SynchronizeWorker
import cn.valtatra.reader.entity.bean.BookBackup
import cn.valtatra.reader.entity.bean.BookUpload
import cn.valtatra.reader.utils.Swiftlet
import datastore.serializer.userPreferences
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.inject.Inject
import okhttp3.ResponseBody

/**
 * Shelf backups: each book's folder is packed into an archive, put into the object storage under
 * the upload token and listed on the server with its BookUpload; a restore unpacks it onto the shelf.
 */
class SyncRepository @Inject constructor(
    private val context: Context,
    private val appExecutors: AppExecutors,
    session: Session,
    private val database: AppDatabase,
    private val apiService: ValtatraApi,
) : BaseRepository(session) {

    val userPreferences = context.userPreferences

    private val archives get() = File(cacheDir, "backups").apply { mkdirs() }

    fun getBackups(): LiveData<Resource<List<BookBackup>>> = object : NetworkBoundAction<List<BookBackup>>(appExecutors) {
        override fun createCall() = apiService.getBookShelf()
    }.asLiveData()

    /** getBackups for a caller off the main thread: the call starts once it is observed. */
    fun backupsLiveData(): LiveData<Resource<List<BookBackup>>> = liveData { emitSource(getBackups()) }

    fun synchronize() {
        WorkManager.getInstance(context).enqueueUniqueWork(
            SynchronizeWorker::class.java.simpleName, ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<SynchronizeWorker>().build()
        )
    }

    /**
     * Uploads each book of the shelf that has a catalogue id and whose sign differs from its
     * backup's, then the shelf's groups and the backup time.
     */
    suspend fun uploadBackups(backups: List<BookBackup>) {
        val signs = backups.associate { it.upload.bookId to it.upload.sign }
        database.bookDao().getUserBooks(uid).filter { !it.isLocal && signs[it.id] != it.sign }.forEach { book ->
            val directory = session.getBookFile(book.id)?.takeIf { it.isDirectory } ?: return@forEach
            val archive = File(archives, "${uid}_${book.id}.zip")
            ZipOutputStream(archive.outputStream()).use { zip ->
                directory.walkTopDown().filter { it.isFile }.forEach { file ->
                    zip.putNextEntry(ZipEntry(file.relativeTo(directory).invariantSeparatorsPath))
                    file.inputStream().use { it.copyTo(zip) }
                }
            }
            if (OSSManager.upload(apiService.getShelfUploadToken(), archive).isNullOrEmpty()) return@forEach
            val sign = MessageDigest.getInstance("MD5").digest(archive.readBytes()).joinToString("") { "%02x".format(it) }
            apiService.uploadShelfBook(BookUpload(book.id, uid, book.tag, archive.name, sign, archive.length() / 1024))
            book.sign = sign
            database.bookDao().update(book)
        }
        apiService.updateShelfTags(database.bookDao().getAllTag(uid))
        userPreferences.updateData { it.toBuilder().setBackupTime(System.currentTimeMillis()).build() }
    }

    /** Deletes the archives packed for the upload. */
    fun cleanUp() {
        archives.deleteRecursively()
    }

    /** Downloads the book's archive, unpacks it into the book's folder and puts the book on the shelf. */
    fun restore(bookId: String): LiveData<Resource<Unit>> = getBackups().switchMap { backups ->
        val backup = backups.data?.firstOrNull { it.upload.bookId == bookId }
        if (backup == null) {
            val status = if (backups.status == ResourceStatus.LOADING) ResourceStatus.LOADING else ResourceStatus.FAILURE
            return@switchMap MutableLiveData(Resource(status, Unit, backups.message ?: "没有此书的备份"))
        }
        object : NetworkBoundAction<ResponseBody>(appExecutors) {
            override fun createCall() = apiService.getShelfMp(backup.upload.mp)

            override fun saveCallResult(item: ResponseBody) {
                val archive = File(archives, backup.upload.mp)
                item.byteStream().use { input -> archive.outputStream().use { input.copyTo(it) } }
                val directory = session.getBookFile(bookId)!!.apply { mkdirs() }
                check(Swiftlet.unzip(archive.path, directory.path) == "1") { "备份文件已损坏" }
                archive.delete()
                database.bookDao().insert(backup.build().apply { uid = this@SyncRepository.uid })
            }
        }.asLiveData().map { Resource(it.status, Unit, it.message) }
    }
}
