/*
 * Caches chapter text for one book as a foreground WorkManager task. doWork loads the book by the
 * user and book ids in its input data, reads source.json and catalog.md from the book's folder
 * under filesDir and passes them to cache. cache walks the catalog from the book's current
 * chapter, transcodes each chapter not yet on disk and writes non-blank text to texts/<index>.md,
 * refreshing one progress notification whose action cancels the work.
 */
package cn.valtatra.reader.db.worker

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationChannelGroupCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import cn.valtatra.reader.R
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.transcode.entity.Chapter
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import app.transcode.BookSourceJson2 as BookSourceJson

@HiltWorker
class BookCacheWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val database: AppDatabase
) : CoroutineWorker(context, parameters) {
    private val notificationManager = NotificationManagerCompat.from(context.applicationContext)

    /** 从当前章节开始缓存章节正文, 已缓存的章节跳过. */
    private suspend fun cache(book: Book, source: BookSourceJson, folder: File, chapters: List<Chapter>) {
        val imagesFolder = File(folder, "images").apply { mkdirs() }
        val textsFolder = File(folder, "texts").apply { mkdirs() }

        // Starting at book.current leaves earlier chapters uncached; if current is at or beyond
        // the catalog size, nothing is fetched and only the completion notice appears.
        for (index in book.current until chapters.size) {
            // Files are keyed by catalog position, e.g. index 3 is texts/3.md, so a file matches
            // its chapter only while the catalog order stays the same.
            val cachedFile = File(textsFolder, "$index.md")
            if (cachedFile.exists()) continue

            chapters[index].apply { setForeground(createForegroundInfo(book.id, book.name, name, chapters.size, index)) }.let { chapter ->
                source.transcodeChapter(chapter, chapters, imagesFolder)?.let { content ->
                    if (!content.isBlank()) {
                        cachedFile.writeText(content)
                    }
                }
            }
        }

        val result = applicationContext.getString(R.string.cache_chapters_completed)
        // With current equal to max the notification stops being ongoing and can be dismissed.
        setForeground(createForegroundInfo(book.id, book.name, result, chapters.size, chapters.size))
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannels() {
        val bookGroup = NotificationChannelGroupCompat.Builder("BOOK")
            .setName(applicationContext.getString(R.string.channel_book)).build()
        val chapterCache = NotificationChannelCompat.Builder("CHAPTER_CACHE", NotificationManagerCompat.IMPORTANCE_LOW)
            .setGroup("BOOK").setName(applicationContext.getString(R.string.channel_chapter_cache))
            .build()

        notificationManager.createNotificationChannelGroup(bookGroup)
        notificationManager.createNotificationChannelsCompat(listOf(chapterCache))
    }

    private fun createForegroundInfo(id: String, title: String?, progress: String?, max: Int, current: Int): ForegroundInfo {
        // Notification Channel >= Android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannels()
        }

        // this.id is the work request's id, not the book id parameter, so the action cancels this
        // run.
        val intent = WorkManager.getInstance(applicationContext).createCancelPendingIntent(this.id)
        val notification = NotificationCompat.Builder(applicationContext, "CHAPTER_CACHE").apply {
            setContentTitle(title).setTicker(title).setContentText(progress).setSmallIcon(R.drawable.ic_notification_download)
                .setProgress(max, current, false).setOnlyAlertOnce(true).setOngoing(current != max)
                .addAction(R.drawable.ic_delete_line, "取消", intent)
        }.build()

        // The id comes from the book id's hash, so each update replaces the same notification.
        return ForegroundInfo(id.hashCode(), notification)
    }

    override suspend fun doWork(): Result {
        val dao = database.bookDao()
        // A missing UID falls back to 0; a missing book id or no matching book ends with failure.
        val uid = inputData.getLong("UID", 0)
        val bookId = inputData.getString("BOOK") ?: return Result.failure()
        val book = dao.getByIdNullable(uid, bookId) ?: return Result.failure()

        File(applicationContext.filesDir, "books/${book.uid}/${book.id}").let { folder ->
            val sourceStored = File(folder, "source.json")
            if (!folder.exists() || !sourceStored.exists()) return Result.failure()

            val json = BookSourceJson(sourceStored.readText())
            // Line order gives the indices cache uses; e.g. "+[Intro](a/1.html)" yields name
            // Intro, link a/1.html and a true flag.
            val chapters = File(folder, "catalog.md").readLines().map { line -> parseChapter(line) }

            try {
                // An exception stops caching yet the work still succeeds; its message becomes the
                // notification text with max and current both 0, which ends the ongoing state.
                cache(book, json, folder, chapters)
            } catch (exception: Exception) {
                createForegroundInfo(book.id, book.name, exception.message ?: "", 0, 0).let { info -> setForeground(info) }
            }
        }

        return Result.success()
    }

    // 目录行格式: [章节名](链接), 以 "+" 开头的行单独标记
    private fun parseChapter(line: String): Chapter = Chapter(
        line.substringAfter("[", line).substringBefore("](", line),
        line.substringAfterLast("](", "").substringBefore(")", ""),
        line.startsWith("+")
    )

    companion object
}
