/*
 * Handles the reader screen's data work. It turns a book's folder (catalog.md, purify.json,
 * source.json, source.js) into a MarkdownPublish, and it stores reading statistics, records and
 * daily log histories in the database. It also manages themes, purify rules, excerpts and fonts.
 * The shared ReaderPaint's theme is replaced by syncPaintWithPreferences, updateThemeMode and
 * saveTheme, and updateStatistics adds reading time to that same theme. Purify rules are kept in
 * two places: database rows keyed by a book source url, and a per-book purify.json file whose
 * entries carry a blank url.
 */
package repository

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.URLUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.api.ApiResponse
import app.api.ApiSuccessResponse
import app.api.ValtatraApi
import app.api.NetworkBoundAction
import app.core.AppExecutors
import app.paging.MarkdownPagingSource
import app.paging.ThemePagingSource
import app.paint.Markdown
import app.paint.ReaderPaint
import app.session.Session
import app.ui.isLightMode
import app.ui.md5
import util.getFileName
import app.util.ext.isPaperThemeEnabled
import util.startOfDayMillis
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.db.worker.StatisticalAnalysisWorker
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.reader.model.entity.LogHistory
import cn.valtatra.reader.model.entity.Purify
import cn.valtatra.reader.model.entity.Record
import cn.valtatra.reader.model.entity.Theme
import cn.valtatra.reader.model.entity.buildLightTheme
import cn.valtatra.reader.model.entity.buildNightTheme
import cn.valtatra.reader.model.entity.buildPaperTheme
import cn.valtatra.reader.model.reader.MarkdownPublish
import cn.valtatra.reader.utils.Swiftlet
import cn.valtatra.transcode.entity.BookSource
import cn.valtatra.transcode.entity.Chapter
import datastore.serializer.compatPreferences
import datastore.serializer.readerPreferences
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class ReaderRepository @Inject constructor(
    private val context: Context, private val appExecutors: AppExecutors,
    private val session: Session, val paint: ReaderPaint,
    private val database: AppDatabase, private val apiService: ValtatraApi
) : BaseRepository(session) {
    /**
     * Compares calendar days by text: two timestamps count as the same day only when both format
     * to the same eight-digit yyyyMMdd string.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINESE)

    /**
     * Stores a copy under the current uid, with owner true only if the theme already belonged to
     * this user. The caller's object is then set to owner = true, whatever flag the stored copy
     * got.
     */
    fun insertTheme(theme: Theme) {
        val copy = theme.copy(uid = session.getUid(), owner = (theme.uid == session.getUid()))
        database.themeDao().insert(copy)
        theme.owner = true
    }

    /**
     * Reports the book as finished through updateReadRecord(id, true). The local step stamps the
     * current time into finished and writes the book back.
     */
    fun markBookFinished(book: Book) = object : NetworkBoundAction<Unit>(appExecutors) {
        override fun createCall(): LiveData<ApiResponse<Unit?>> = apiService.updateReadRecord(book.id, true)

        override fun saveCallResult(item: Unit) {
            book.finished = System.currentTimeMillis()
            database.bookDao().update(book)
        }
    }.build()

    /**
     * Keeps one LogHistory per user, book name and author, and day (start-of-day millis). Two
     * records of 500 and 300 words on the same day give one history with count 800. valid is
     * recomputed from the row's text, so it must come after every other field change.
     */
    fun saveLogHistory(mp: MarkdownPublish, record: Record) {
        val date = Calendar.getInstance().startOfDayMillis()
        var history = database.logHistoryDao().get(session.getUid(), mp.book.name, mp.book.author, date)
        if (null == history) {
            history = LogHistory(mp.book.name, mp.book.author, record.chapterTitle, record.count, session.getUid())
            history.valid = Swiftlet.sign(history.toString().md5())
            database.logHistoryDao().insert(history)
        } else {
            history.count += record.count
            history.updatedAt = System.currentTimeMillis()
            history.valid = Swiftlet.sign(history.toString().md5())
            database.logHistoryDao().update(history)
        }
    }

    /**
     * The server is asked to delete only when the user is logged in and bookId parses as a Long;
     * "42" qualifies, a non-numeric id does not. In the other cases, and when creating the call
     * throws, a ready-made success response is returned instead.
     */
    fun deleteExcerpt(excerpt: Excerpt) = object : NetworkBoundAction<Unit>(appExecutors) {
        override fun createCall(): LiveData<ApiResponse<Unit?>> {
            return if (session.isLoggedIn() && excerpt.bookId.toLongOrNull() != null) {
                try {
                    apiService.deleteExcerpt(excerpt.id)
                } catch (ignore: Exception) {
                    MutableLiveData(ApiSuccessResponse(Unit))
                }
            } else MutableLiveData(ApiSuccessResponse(Unit))
        }

        override fun saveCallResult(item: Unit) {
            database.excerptDao().delete(excerpt)
        }
    }.build()

    /**
     * Removes the rule matching both keyword and isRegex from the in-memory list. A rule with a
     * url is a database row and is deleted there. Otherwise purify.json is rewritten without it,
     * and write failures are ignored.
     */
    fun savePurify(mp: MarkdownPublish, purify: Purify) {
        mp.purifyList.removeAll { (it.keyword == purify.keyword && it.isRegex == purify.isRegex) }
        if (!purify.url.isNullOrBlank()) {
            database.purifyDao().delete(purify)
        } else {
            val list = loadPurifyList(mp.directory).filterNot { (it.keyword == purify.keyword && it.isRegex == purify.isRegex) }
            try {
                File(mp.directory, "purify.json").run {
                    writeText(Json.encodeToString(list))
                }
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Statistics are always applied to mp, but the book is written only when isNotTryToRead is
     * true, so trial reads never reach the database.
     */
    fun recordStatistics(mp: MarkdownPublish, chapter: Pair<Int, Chapter>, time: Int) {
        mp.statistics(chapter, time)

        if (!mp.book.isNotTryToRead) return

        database.bookDao().update(mp.book)
    }

    /**
     *  统计并保存记录
     */
    fun updateStatistics(mp: MarkdownPublish, page: Markdown.Page?, time: Long) {
        // Reading time is added to the current theme and saved before any early return, so trial
        // reads also count here. time is truncated to Int.
        paint.theme.also { it.time += time.toInt(); database.themeDao().update(it) }
        // 试读记录不入库
        if (!mp.book.isNotTryToRead) return

        // 无分页且该书没有记录时不统计
        if (page == null && database.recordDao().countById(session.getUid(), mp.book.id) == 0) return

        // The record comes from mp.statistics, and the book is written right after so both stay in
        // step.
        val record = mp.statistics(page, time)
        database.bookDao().update(mp.book)

        // 只有登录用户且有阅读字数时才保存记录
        if (session.isLoggedIn() && record.count > 0) {
            // 检查是否当日是否有记录(同一本书的同一章节)
            val internalRecord =
                database.recordDao().loadByChapter(session.getUid(), record.bookId, record.chapterNumber, record.chapterTitle)
            // A stored row for the same chapter is merged only if its sign still matches a freshly
            // generated one and it is from the same day; otherwise a new row is inserted.
            if (null != internalRecord &&
                internalRecord.sign == Record.generateSign(internalRecord) &&
                dateFormat.format(internalRecord.timestamp) == dateFormat.format(record.timestamp)
            ) {
                // The count accumulates while progress, speed and timestamp take the newest
                // values. sign is regenerated after those fields and valid after sign, so both
                // reflect the merged row.
                internalRecord.apply {
                    chapterProgress = record.chapterProgress
                    count += record.count
                    speed = record.speed
                    timestamp = record.timestamp
                    sign = Record.generateSign(this)
                    valid = Record.generateValid(this)
                }.also { database.recordDao().update(it) }
            } else database.recordDao().insert(record)
            // The daily history gets only this call's count, not the merged total.
            saveLogHistory(mp, record)
        }

        // 根据本次阅读更新书籍阅读速度
        if (page == null) {
            // Words divided by numberOfTimes/60, with the divisor at least 1. For 3000 words, 600
            // gives 3000/10 = 300, while 30 gives 0.5, which is raised to 1, so 3000.
            val speed = mp.numberOfWords / mp.numberOfTimes.div(60f).coerceAtLeast(1f)
            // With a new speed of 300 the accepted band is 150..450, so a book speed of 400
            // becomes 350. A book speed of 1000 drops to 300. A book speed of 100 is below the
            // band and stays unchanged.
            if (mp.book.speed in (speed * 0.5f)..(speed * 1.5f)) { // 忽略差评超过 3 倍的数据
                mp.book.speed = (mp.book.speed + speed) / 2f
            } else if (speed > 0f && mp.book.speed > speed) {
                mp.book.speed = speed
            }
            // Example: speed 350 and time 1200 give 350 × 20 = 7000 estimated words.
            mp.book.word = (mp.book.speed * (mp.book.time / 60)).toLong() // 更新总估算阅读字数
            database.bookDao().update(mp.book)
            // 登录用户提交统计分析任务
            if (!session.isLoggedIn()) return
            // With KEEP, a request is dropped while a job with this unique name is still pending,
            // so repeated session ends queue at most one analysis job.
            val request = OneTimeWorkRequest.Builder(StatisticalAnalysisWorker::class.java).build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork(StatisticalAnalysisWorker::class.java.simpleName, ExistingWorkPolicy.KEEP, request)
        }
    }

    /**
     * Paper mode wins outright. Otherwise compat mode -1 follows the system light setting, 2 means
     * dark and any other value means light. The stored theme id from reader preferences is tried
     * first, then a built default. runBlocking blocks the calling thread while DataStore is read.
     */
    fun syncPaintWithPreferences() {
        paint.theme = if (context.isPaperThemeEnabled()) buildPaperTheme()
        else {
            val compat = runBlocking { context.compatPreferences.data.map { it.mode }.first() }
            val preferences = runBlocking { context.readerPreferences.data.first() }
            val mode = when (compat) {
                -1 -> context.isLightMode()
                2 -> false
                else -> true
            }
            if (mode) database.themeDao().getById(session.getUid(), preferences.lightTheme)
                ?: buildLightTheme(session.getUid()) else database.themeDao().getById(session.getUid(), preferences.darkTheme) ?: buildNightTheme(
                session.getUid()
            )
        }
    }

    /**
     * Mode 1 loads the light theme and every other value loads the dark one, so unlike
     * syncPaintWithPreferences, -1 does not follow the system here. The updated compat preferences
     * are emitted.
     */
    fun updateThemeMode(mode: Int) = liveData(Dispatchers.IO) {
        val preferences = runBlocking { context.readerPreferences.data.first() }
        paint.theme = if (mode == 1) {
            database.themeDao().getById(session.getUid(), preferences.lightTheme) ?: buildLightTheme(session.getUid())
        } else
            database.themeDao().getById(session.getUid(), preferences.darkTheme) ?: buildNightTheme(session.getUid())
        emit(getCompatPreferencesStore().updateData {
            it.toBuilder().setMode(mode).build()
        })
    }

    /**
     * Records are deleted only after uploadReadLog returns, so an exception leaves them in place
     * and yields false. A batch whose size is a multiple of 30 triggers another round: 30
     * recurses, 45 stops. An empty table ends the recursion with true.
     */
    suspend fun uploadLogs(): Boolean {
        val logs = database.recordDao().loadAll(session.getUid())
        if (logs.isEmpty()) return true
        return try {
            apiService.uploadReadLog(logs)
            database.recordDao().delete(*logs.toTypedArray())
            // 满 30 条时继续上传剩余记录
            if (logs.size % 30 == 0) uploadLogs() else true
        } catch (ignore: Exception) {
            false
        }
    }

    /**
     * A logged-in user with a numeric bookId gets the server's Long as the excerpt id. Otherwise
     * the current millis serve as a local id. A null result stores nothing.
     */
    fun saveExcerpt(excerpt: Excerpt) = object : NetworkBoundAction<Long>(appExecutors) {
        override fun createCall(): LiveData<ApiResponse<Long>> {
            return if (session.isLoggedIn() && excerpt.bookId.toLongOrNull() != null) {
                excerpt.uid = session.getUid()
                apiService.addExcerpt(excerpt)
            } else MutableLiveData(ApiSuccessResponse(System.currentTimeMillis()))
        }

        override fun saveCallResult(item: Long?) {
            if (item != null) {
                excerpt.id = item
                database.excerptDao().insert(excerpt)
            }
        }
    }.build()

    /**
     * With useBookSource the rule needs mp.bookSource, otherwise the call returns silently. The
     * rule is inserted into the database even when the in-memory list already holds a match. The
     * file branch uses url "" and uid 0, which is what routes savePurify to the file. purify.json
     * is rewritten even when nothing was added.
     */
    fun addPurifyRule(mp: MarkdownPublish, useBookSource: Boolean, key: String, replace: String, isRegex: Boolean) {
        if (useBookSource) {
            val source = mp.bookSource ?: return
            val purify = Purify(key, source.url, replace, isRegex, session.getUid())
            if (!mp.purifyList.any { (it.keyword == purify.keyword && it.isRegex == purify.isRegex) }) {
                mp.purifyList.add(purify)
            }
            database.purifyDao().insert(purify)
        } else {
            val purify = Purify(key, "", replace, isRegex, 0)
            val list = loadPurifyList(mp.directory).toMutableList()
            if (!list.any { (it.keyword == purify.keyword && it.isRegex == purify.isRegex) }) {
                list.add(purify)
                mp.purifyList.add(purify)
            }
            try {
                File(mp.directory, "purify.json").run {
                    writeText(Json.encodeToString(list))
                }
            } catch (ignore: Exception) {
            }
        }
    }

    fun getPublishPages(mp: MarkdownPublish): Flow<PagingData<Markdown.Page>> {
        // Each load asks MarkdownPagingSource for 7 pages of the book laid out with the shared
        // paint.
        return Pager(PagingConfig(pageSize = 7)) {
            MarkdownPagingSource(mp, paint)
        }.flow
    }

    fun getThemePages(isOwned: Boolean) =
        Pager(PagingConfig(pageSize = 20)) {
            // Theme pages load 20 at a time, filtered by isOwned.
            ThemePagingSource(session, isOwned, apiService, database)
        }.flow

    /**
     * Chapter files are named by catalog index, such as 3.md; an index outside the catalog does
     * nothing.
     */
    fun deleteChapterFile(mp: MarkdownPublish, idx: Int) {
        if (idx < 0 || idx >= mp.catalog.size) return

        File(mp.textDir, "$idx.md").delete()
    }

    /**
     * getBookFile must return a folder, or the !! throws. A catalog line "[Title](url)" becomes
     * title "Title" and url "url"; a leading "+" sets the third Chapter argument. A line without
     * brackets becomes a title equal to the whole line, with url "".
     */
    fun loadMarkdownPublish(book: Book): MarkdownPublish {
        val directory = session.getBookFile(book.id)!!
        val catalogFile = File(directory, "catalog.md")
        val list = if (catalogFile.exists()) catalogFile.readLines().map {
            Chapter(
                it.substringAfter("[", it).substringBefore("](", it),
                it.substringAfterLast("](", "").substringBefore(")", ""),
                it.startsWith("+")
            )
        } else listOf()
        val excerpts = database.excerptDao().getExcerpts(session.getUid(), book.id).toMutableList()
        val purifyList = mutableListOf<Purify>()
        purifyList.addAll(loadPurifyList(directory))
        val jsonFile = File(directory, "source.json")
        // Decoding is lenient and ignores unknown keys, and any read or parse failure leaves the
        // source null.
        val bookSource = if (jsonFile.exists()) kotlin.runCatching {
            val text = jsonFile.readText()
            Json {
                encodeDefaults = true
                isLenient = true
                ignoreUnknownKeys = true
                coerceInputValues = true
            }.decodeFromString<BookSource>(text)
        }.getOrNull() else null
        // Database rules for the source are added after the file rules, and lookup failures are
        // ignored.
        bookSource?.run {
            kotlin.runCatching { purifyList.addAll(getPurifyListBySource(this)) }
        }
        val javaScriptFile = File(directory, "source.js")
        val markdownPublish = MarkdownPublish(
            book, directory, list, excerpts, purifyList
        ).also { it.bookSource = bookSource; it.polymeric = database.polymericSourceDao().get(session.getUid(), it.book.source) }
        if (javaScriptFile.exists()) {
            markdownPublish.javaScript = javaScriptFile.readText()
        }
        return markdownPublish
    }

    /**
     *  保存指定主题, 如果主题不存在则保存到数据库, 反之则更新
     */
    fun saveTheme(theme: Theme) {
        // A non-network cover is copied into the themes folder. A content uri takes its name from
        // DISPLAY_NAME, and other uris fall back to getFileName. A file that already exists under
        // that name is reused, not overwritten. mipmap switches to the absolute path only if the
        // file exists afterwards.
        theme.mipmap?.let { cover ->
            // 本地内容复制到主题目录, 并改用绝对路径
            if (!URLUtil.isNetworkUrl(cover)) {
                Uri.parse(cover).also { uri ->
                    val filename = if (uri.scheme == ContentResolver.SCHEME_CONTENT)
                        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                            } else null
                        } else null

                    (filename ?: uri.getFileName())?.let { name -> resolveThemeFile(name) }?.also { file ->
                        file.also {
                            if (!it.exists()) {
                                context.contentResolver.openInputStream(uri)?.use { stream ->
                                    it.writeBytes(stream.readBytes())
                                }
                            }

                            if (it.exists()) theme.mipmap = it.absolutePath
                        }
                    }
                }
            }
        }

        // A negative uid marks a theme not yet stored; it gets a millis-based id and the current
        // user's uid and name. An existing theme is updated, and the paint switches to it if it is
        // the one in use.
        if (theme.uid < 0) database.themeDao().insert(
            theme.copy(
                id = System.currentTimeMillis(), uid = session.getUid(), author = session.getUserName()
            )
        )
        else {
            if (theme.id == paint.theme.id) paint.theme = theme
            database.themeDao().update(theme)
        }
    }

    /**
     *  删除指定主题, 且如果指定主题已启用, 则需要回退为默认主题
     */
    suspend fun deleteTheme(theme: Theme) {
        // The preference is reset to a fixed id only when the deleted theme is the one selected
        // for its own mode, dark or light.
        val preferences = getReaderPreferencesStore().data.first()
        if (theme.dark && theme.id == preferences.darkTheme) getReaderPreferencesStore().updateData {
            it.toBuilder().setDarkTheme(1580000000001).build()
        } else if (!theme.dark && theme.id == preferences.lightTheme) getReaderPreferencesStore().updateData {
            it.toBuilder().setLightTheme(1580000000000).build()
        }

        // 如果是本地背景图则需要删除本地存储的图片
        theme.mipmap?.run { Uri.parse(this).lastPathSegment?.substringAfterLast("/") }?.let { resolveThemeFile(it) }?.also {
            it.run { if (exists()) delete() }
        }

        database.themeDao().delete(theme)
    }

    /**
     * Both paths are made canonical, and the file is returned only if its parent is the themes
     * folder itself. "../x.png" and "a/b.png" both give null.
     */
    private fun resolveThemeFile(name: String): File? {
        val base = File(session.themesDir, ".").canonicalFile
        val file = File(session.themesDir, name).canonicalFile
        return if (file.parentFile == base) file else null
    }

    /**
     * Rules are matched by the current uid and the source url.
     */
    fun getPurifyListBySource(bookSource: BookSource) = database.purifyDao().getByUrl(session.getUid(), bookSource.url)

    fun getCompatPreferencesStore() = context.compatPreferences

    /**
     * Keeps only files with a ttf or otf extension in any letter case, newest first. An unreadable
     * folder gives an empty list.
     */
    fun listFontFiles(): List<File> {
        val list = session.getFontsDir().listFiles { file ->
            val extension = file.extension.lowercase()
            file.isFile && (extension == "ttf" || extension == "otf")
        } ?: arrayOf()
        if (list.size > 1) list.sortByDescending { it.lastModified() }
        return list.toList()
    }

    /**
     * A missing, blank or unparseable file gives an empty list instead of an error.
     */
    fun loadPurifyList(directory: File): List<Purify> {
        val purifyFile = File(directory, "purify.json")
        if (!purifyFile.exists()) return listOf()

        val json = purifyFile.readText()
        if (json.isBlank()) return listOf()

        return kotlin.runCatching {
            Json {
                encodeDefaults = true
                isLenient = true
                ignoreUnknownKeys = true
                coerceInputValues = true
            }.decodeFromString<List<Purify>>(json)
        }.getOrElse {
            listOf()
        }
    }

    /**
     * Live theme list for the current user, filtered by isOwned.
     */
    fun getAllThemesLive(isOwned: Boolean) = database.themeDao().getAllLive(session.getUid(), isOwned)

    fun getReaderPreferencesStore() = context.readerPreferences

    /** The signed-in user's name, which the share card shows. */
    val contentKey get() = session.getUserName()

    /**
     * Measures the bundled article.txt with an empty chapter at index 0 and emits only the first
     * page.
     */
    fun getPreviewContent() = liveData(Dispatchers.IO) {
        val content = context.assets.open("article.txt").use { it.readBytes().toString(Charsets.UTF_8) }
        emit(paint.measure(Chapter(""), 0, content, File(""), listOf()).first())
    }
}
