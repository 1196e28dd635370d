/*
 * Data layer for the reader's books, with four jobs: it copies data from the old database and a
 * legacy key-value store into AppDatabase, builds each book's directory on disk from a
 * BookResource, searches the user's book sources for matching resources, and wraps server calls.
 * The on-disk layout is shared by the build, rebuild and lookup paths: catalog.md, one of
 * source.json or source.js, metadata.json and purify.json. Search hits are cached in the injected
 * LruCache under "name:sourceUrl" keys, and resolveBookResource reads the same keys back. Session
 * supplies the uid that scopes the DAO queries and the per-book directories. Many methods return
 * liveData blocks that emit loading first, then success or error, and several pad their run to at
 * least one second.
 */
package repository

import android.content.Context
import androidx.collection.LruCache
import androidx.datastore.core.DataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.liveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.ApiResponse
import app.api.ValtatraApi
import app.api.LiveDataUtils
import app.api.NetworkBoundAction
import app.api.Resource
import app.session.Session
import cn.valtatra.reader.db.AppDatabase
import cn.valtatra.reader.db.OldDatabase
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.entity.bean.Comment
import cn.valtatra.reader.entity.bean.OldReadRecord
import cn.valtatra.reader.model.CompatPreferences
import cn.valtatra.reader.model.ReaderPreferences
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.BookSource
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.Purify
import cn.valtatra.reader.model.entity.Rank
import cn.valtatra.reader.model.entity.Record
import cn.valtatra.reader.model.entity.Theme
import cn.valtatra.reader.model.entity.ThirdAccount
import cn.valtatra.reader.model.entity.User
import cn.valtatra.transcode.entity.BookResource
import cn.valtatra.transcode.entity.KeyValue
import app.core.AppExecutors
import app.ui.ActivityTracker
import datastore.serializer.compatPreferences
import datastore.serializer.readerPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import legacy.LegacyStore
import app.paging.BookCommentPagingSource
import app.transcode.BookSourceJson2 as BookSourceJson
import script.NameNormalizer
import app.transcode.Transcoder
import app.ui.compactText
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import kotlinx.serialization.json.JsonBuilder
import cn.valtatra.reader.entity.bean.ReadRecord
import coil.target.Target
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.ui.perceptualHash
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import java.io.IOException
import java.util.Collections
import kotlin.math.max

/**
 * The LruCache holds single BookResource values under "name:sourceUrl" keys, and the cacheKey
 * overload of getBookResources also reads a list under the bare key; every read uses a safe cast,
 * so a value of another type counts as a miss.
 */
class BookRepository @Inject constructor(private val context: Context, private val appExecutors: AppExecutors, private val session: Session, private val apiService: ValtatraApi, private val database: AppDatabase, private val oldDatabase: OldDatabase, private val lruCache: LruCache<String, Any>) : BaseRepository(session) {
    private val compatPreferences = context.compatPreferences

    /**
     * Set before the legacy copy starts, so a second call to migrateOldVersionDatabase returns at
     * once.
     */
    private var migrating = false

    fun getCompatPreferences(): DataStore<CompatPreferences> = compatPreferences

    fun getReaderPreferences(): DataStore<ReaderPreferences> = context.readerPreferences

    fun getSession() = session

    suspend fun insertBook(book: Book) {
        database.bookDao().insert(book)
    }

    /**
     * Runs migrate on the IO dispatcher and forwards its loading, success and error states through
     * emitSource.
     */
    fun readRecordHistoryLiveData(history: OldReadRecord, info: BookInfo): LiveData<Resource<String?>> = liveData(Dispatchers.IO) {
        emitSource(migrate(history, info))
    }

    /**
     * Copies each old table into its new counterpart, then signs the session in and clears the old
     * accounts. The old account table is the only table this method clears, and only at the very
     * end, so it works as the "not yet migrated" marker: an empty table makes later calls return
     * here.
     */
    suspend fun migrateOldDatabase() {
        // 账户数据
        if (this.oldDatabase.accountDao.loadAll().isEmpty()) {
            return
        }

        this.oldDatabase.accountDao.loadAll().forEach {
            this.database.userDao().save(User(it.uid, it.data, "", "", updatedTime = it.updatedTime))
        }

        // 书籍数据
        this.oldDatabase.bookDao.loadAll().map {
            // The old row's single update link fills both link positions that buildBookByResource
            // fills with urls.first() and urls.last().
            Book(it.id, it.uid, it.name, it.author, it.cover, it.summary, it.link,
                it.category, it.state, it.source, it.tag, it.update, it.update, it.latest,
                it.total, it.current, it.progress, it.chapter, it.time, it.word, it.speed,
                it.updated, it.finished, it.created, it.sign)
        }.forEach {
            this.database.bookDao().insert(it)
        }

        // 源数据
        val bookSourceList = this.oldDatabase.bookSourceDao.loadAll().map {
            BookSource(it.id, it.uid, it.name, it.url, it.remarks, it.version,
                it.account, it.owner, it.content, 0L, 0L, it.frequency, it.status)
        }.toTypedArray()
        this.database.bookSourceDao().insert(*bookSourceList)

        this.oldDatabase.polymericSourceDao.loadAll().map {
            PolymericSource(it.name, it.url, it.uid, it.version, it.authorization,
                it.cookies, it.content, it.ranks, it.profile, it.extra, it.searchable, it.rankable)
        }.forEach {
            this.database.polymericSourceDao().insert(it)
        }

        // 阅读记录
        this.oldDatabase.logDao.loadAll().map {
            Record(0L, it.bookId, it.uid, "", "", it.index, it.title, it.chapterCount,
                it.progress, it.count, it.speed, it.timestamp, "", it.valid)
        }.toTypedArray().let {
            this.database.recordDao().insert(*it)
        }

        // 摘录笔记
        this.oldDatabase.excerptDao.loadAll().map {
            Excerpt(it.bookId, it.uid, it.bookName, it.author, it.cover, it.chapter,
                it.content, it.comment, it.color, it.chapterIndex, it.contentIndex, it.id)
        }.toTypedArray().let {
            this.database.excerptDao().insert(*it)
        }

        // 净化规则
        this.oldDatabase.purifyDao.loadAll().map {
            Purify(it.key, it.url, it.replace, it.isRegex, it.uid)
        }.toTypedArray().let {
            this.database.purifyDao().insert(*it)
        }

        // 排行榜
        this.oldDatabase.rankDao.loadAll().map {
            Rank(it.uid, it.name, it.url, it.title, it.category, it.updated)
        }.forEach {
            this.database.rankDao().insert(it)
        }

        // App 皮肤
        this.oldDatabase.themeDao.loadAll().map {
            Theme(it.id, it.uid, it.name, it.dark, it.background, it.foreground,
                it.control, it.content, it.author, it.owner, it.mipmap, it.time)
        }.toTypedArray().let {
            this.database.themeDao().insert(*it)
        }

        // 账户密码
        this.oldDatabase.thirdAccountDao.loadAll().map {
            // Null account, password or server values become empty strings.
            ThirdAccount(it.account.orEmpty(), it.password.orEmpty(), it.server.orEmpty(), it.category, it.uid)
        }.forEach {
            this.database.thirdAccountDao().insert(it)
        }

        // Runs after the users are copied so getLastLogon can see them; with no such user the
        // session falls back to User.ANONYMOUS.
        this.getSession().signIn(this.database.userDao().getLastLogon() ?: User.ANONYMOUS)
        // Cleared last, so an exception in any earlier step leaves the marker in place.
        this.oldDatabase.accountDao.clearAll()
    }

    /**
     * Moves book sources and books out of LegacyStore. Each book's files are copied from the app's
     * private "book" directory into the directory the session assigns to the new id. The legacy
     * entry is deleted only after the copy succeeds and the row is inserted.
     */
    suspend fun migrateOldVersionDatabase() {
        if (migrating) return
        // Returns when both legacy stores are empty, or when there is no live activity context to
        // resolve the legacy directory from.
        if (!LegacyStore.books().isNotEmpty() && !LegacyStore.bookSources().isNotEmpty() || ActivityTracker.instance.getContextRef()?.get() == null) {
            return
        }

        this.migrating = true
        LegacyStore.bookSources().getAllImmediately().forEach {
            // The id is the URL's hashCode, so the same URL always maps to the same id.
            this.database.bookSourceDao().insert(BookSource(it.url.hashCode(), this.getSession().getUid2(), it.name,
                it.url, "", it.version, it.account, "", it.content, frequency = it.frequency))
        }
        // Sources are cleared here, before any book is handled, so the book loop below cannot undo
        // it.
        LegacyStore.bookSources().clear()

        if (!LegacyStore.books().isNotEmpty()) {
            return
        }

        // getDir creates the private "book" directory if it is missing; each legacy book's files
        // sit in a subdirectory named after its objectId.
        val bookDir = ActivityTracker.instance.getContextRef().get()!!.getDir("book", Context.MODE_PRIVATE)

        // Shelves are read once so each book's shelf id can be mapped to a name without querying
        // again.
        val bookshelfList = LegacyStore.bookshelves().getAllImmediately()
        LegacyStore.books().getAll().forEach { book ->
            val file = File(bookDir, book.objectId)
            // A legacy book with no files on disk is dropped, not migrated.
            if (!file.exists()) {
                LegacyStore.books().delete(book)
                return@forEach
            }

            // A network failure counts as "no match", and the book falls back to its local legacy
            // data.
            val bookInfo = try {
                this.apiService.fetchBookIds(book.name, book.author)
            } catch (e: Exception) {
                emptyList()
            }

            // Only an exact match on both name and author is used; a close match does not count.
            val target = bookInfo.firstOrNull { it.name == book.name && it.author == book.author }

            val item = if (target != null) {
                Book(target.id, this.getSession().getUid2(), target.name, target.author, target.cover, target.introduction ?: "", target.link, target.tag,
                    state = target.status, source = target.source)
            } else {
                // In this branch the id stays the legacy objectId, so the cover path points to
                // images/cover inside that same book directory.
                val cover = File(this.getSession().getBookFile(book.objectId), "images/cover").absolutePath

                Book(book.objectId, this.getSession().getUid2(), book.name, book.author, cover, state = book.state)
            }

            // The shelf name becomes the tag, except that the "正在阅读" shelf and a missing shelf
            // both give an empty tag.
            item.tag = bookshelfList.firstOrNull { it.id == book.bookshelf }?.name.let {
                if (it == "正在阅读") {
                    ""
                } else it ?: ""
            }

            item.updateLink = book.link
            item.latest = book.lastChapter
            item.total = book.catalog
            item.current = book.chapter
            item.progress = book.chapterProgress
            item.updated = book.updatedAt
            item.finished = book.finishedAt
            // A zero createdAt is replaced with the current time.
            item.created = if (book.createdAt != 0L) book.createdAt else System.currentTimeMillis()
            val target2 = this.getSession().getBookFile(item.id)
            // Individual file errors are skipped; the book stays in LegacyStore with its files
            // kept unless the session returns a directory and the copy reports success.
            if (target2 == null || !file.copyRecursively(target2, overwrite = true, onError = { _, _ -> OnErrorAction.SKIP })) {
                return@forEach
            }

            // The row is inserted before the source files and the legacy entry are deleted, so a
            // failure at this step loses nothing.
            this.insertBook(item)
            file.deleteRecursively()
            LegacyStore.books().delete(book)
        }
    }

    /**
     * Points an existing book at a new resource. Only texts/ is cleared, so images and other files
     * stay. The catalog, source file and metadata are rewritten, the reading position is found
     * again by chapter title, and the row is updated in place.
     */
    fun rebuildBookByResource(book: Book, resource: BookResource): LiveData<Resource<Book>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        val startTime = System.currentTimeMillis()
        val bookDir = this@BookRepository.getSession().getBookFile(book.id)
        if (bookDir == null) {
            emit(Resource.error("构建图书目录失败：" + book.id, null))
            return@liveData
        }
        // Deleting and recreating texts/ drops chapter text that was fetched from the previous
        // resource.
        File(bookDir, "texts").deleteRecursively()
        File(bookDir, "texts").mkdirs()
        val catalogFile = File(bookDir, "catalog.md")
        val builder = StringBuilder()
        for (chapter in resource.chapters) {
            // Each catalog line is "+ [name](url)" for a VIP chapter and "* [name](url)"
            // otherwise. For example, a VIP chapter "Ch1" at "u1" gives "+ [Ch1](u1)".
            builder.append((if (chapter.vip) "+" else "*") + " [" + chapter.name + "](" + chapter.url + ")\n")
        }
        catalogFile.writeText(builder.toString())
        if (!resource.sourceContent.isBlank()) {
            // Only one source file is kept: type "json" writes source.json, any other type writes
            // source.js, and the other file is deleted. Blank content removes both files.
            val sourceFile = if (resource.type == "json") {
                File(bookDir, "source.js").delete()
                File(bookDir, "source.json")
            } else {
                File(bookDir, "source.json").delete()
                File(bookDir, "source.js")
            }
            sourceFile.writeText(resource.sourceContent)
        } else {
            File(bookDir, "source.json").delete()
            File(bookDir, "source.js").delete()
        }
        // Precondition: resource.urls must be non-empty, because first() and last() throw on an
        // empty list.
        File(bookDir, "metadata.json").writeText("{\"begin\":\"" + resource.urls.first() + "\",\"end\":\"" + resource.urls.last() + "\"}")
        // Resets the purify rules file to empty for the new resource.
        File(bookDir, "purify.json").writeText("")

        // 定位当前阅读章节：进度过半时从尾部查找
        val chapters = resource.chapters
        // Titles can repeat, so the search runs from the end when the saved position is past the
        // middle. With 100 chapters and current 70, indexOfLast is used; with current 30,
        // indexOfFirst is used.
        val index = if (book.current > chapters.size / 2) {
            chapters.indexOfLast { matchesBookTitle(it.name, book.chapter) }
        } else {
            chapters.indexOfFirst { matchesBookTitle(it.name, book.chapter) }
        }
        // A title match replaces the saved index. With no match, a position past the end is moved
        // to the last chapter.
        if (index >= 0 && index != book.current) {
            book.current = index
        } else if (book.current >= chapters.size) {
            book.current = chapters.lastIndex
        }
        // Final clamp into [0, lastIndex]. With no chapters the clamp yields 0 and the chapters[0]
        // lookup below throws, so the list must be non-empty.
        book.current = maxOf(minOf(book.current, chapters.lastIndex), 0)
        book.chapter = chapters[book.current].name
        book.sign = "waiting for upload"
        book.beginLink = resource.urls.first()
        book.updateLink = resource.urls.last()
        book.latest = chapters.last().name
        book.total = chapters.size
        this@BookRepository.database.bookDao().update(book)
        // Counts one more use of the current uid's source with this URL; if there is no matching
        // row, nothing is updated.
        val bookSource = this@BookRepository.database.bookSourceDao().getByUrl(this@BookRepository.getSession().getUid2(), resource.sourceUrl)
        if (bookSource != null) {
            val dao = this@BookRepository.database.bookSourceDao()
            bookSource.frequency = bookSource.frequency + 1
            dao.update(bookSource)
        }
        // Pads the whole run to at least one second: 300 ms elapsed waits another 700 ms, and 1200
        // ms elapsed waits 0.
        delay(maxOf(1000 - (System.currentTimeMillis() - startTime), 0L))
        emit(Resource.success(book))
    }

    @Throws(FileNotFoundException::class)
    fun resolveBookResource(book: BookInfo): BookResource {
        val source = this.database.polymericSourceDao().get(this.session.getUid2(), book.source) ?: throw FileNotFoundException("未知来源：" + book.source)
        val transcoder = Transcoder(source.url, source.content)
        val cacheKey = "${book.name}:${source.url}"
        val bookResource = this.lruCache.get(cacheKey) as? BookResource ?: let {
            if (book.catalog.isNullOrBlank()) {
                book.catalog = transcoder.fetchDetail(book.link)?.catalog
            }
            val chapterList = transcoder.fetchChapters(book.catalog ?: "")
            if (chapterList.isNullOrEmpty()) {
                throw RuntimeException("查询《${book.name}》出错：${book.source}")
            }
            // The empty sourceContent means buildBookByResource writes no source file for this
            // resource, so getBookSource later falls back to the polymeric source row.
            BookResource(source.name, source.url, "", "java_script", listOf(book.catalog ?: ""), chapterList).also {
                this.lruCache.put(cacheKey, it)
            }
        }
        return bookResource
    }

    /**
     * Takes the first search hit whose normalized name equals the normalized query. Any failure
     * skips this source: no hit (first throws), no detail, or a missing or empty chapter list all
     * end in the empty catch. A success is cached, appended, and emitted as loading.
     */
    private suspend fun searchBookResourcesByJavaScript(scope: LiveDataScope<Resource<List<BookResource>>>,
                                                        name: String, source: BookSource, catalog: MutableList<BookResource>) {
        try {
            val transcoder = Transcoder(source.url, source.content)
            val searches = transcoder.search(name)
            val search = searches.first {
                NameNormalizer.normalize(it.name) == NameNormalizer.normalize(name)
            }

            val detail = transcoder.fetchDetail(search.detail) ?: throw RuntimeException("detail")
            val chapters = transcoder.fetchChapters(detail.catalog) ?: throw RuntimeException("catalog")
            if (chapters.isEmpty()) throw RuntimeException("catalog")
            val bookResource = BookResource(source.name, source.url, source.content,
                "java_script", listOf(detail.catalog), chapters)
            lruCache.put("$name:${source.url}", bookResource)
            catalog.add(bookResource)
            // Emits a copy, so observers never see the shared list change under them.
            scope.emit(Resource.loading(catalog.toList()))
        } catch (e: Exception) {
            // 单个书源出错时跳过
        }
    }

    /**
     * A null search result or an empty chapter list adds nothing; exceptions skip this source the
     * same way the JavaScript path does.
     */
    private suspend fun searchBookResourcesByJson(scope: LiveDataScope<Resource<List<BookResource>>>, name: String, source: BookSource, catalog: MutableList<BookResource>) {
        try {
            BookSourceJson(source.content).search(name)?.let {
                if (!it.chapters.isNullOrEmpty()) {
                    lruCache.put("$name:${source.url}", it)
                    catalog.add(it)
                    scope.emit(Resource.loading(catalog.toList()))
                }
            }
        } catch (e: Exception) {
            // 单个书源出错时跳过
        }
    }

    /**
     * pull = true calls removeWantBook and false calls addWantBook; bookId goes into
     * BookLoadResource as bookName.
     */
    fun syncBookLiveData(bookId: String, pull: Boolean) = BookLoadResource(pull, bookId, appExecutors).asLiveData()

    /**
     * Deletes every entry in the books directory whose name is not a book id stored for the
     * current uid; a null listing deletes nothing.
     */
    fun removeOrphanBookFiles() {
        this.session.getBooksDir().listFiles()?.forEach {
            if (!this.database.bookDao().contains(this.getSession().getUid2(), it.name)) {
                it.deleteRecursively()
            }
        }
    }

    fun synchronizeBookLiveData(book: Book, info: BookInfo): LiveData<Resource<String?>> = liveData(Dispatchers.IO) {
        emitSource(binding(book, info))
    }

    fun createBookLiveData(info: BookInfo, resource: BookResource?, applyCover: Boolean): LiveData<Resource<Book>> = liveData(Dispatchers.IO) {
        emitSource(buildBookByResource(resource, info, applyCover))
    }

    /**
     * pagingSourceFactory builds a fresh BookCommentPagingSource each time the pager needs one,
     * loading 20 comments per page.
     */
    fun getCommentPagingFlow(bookId: String, sortByCreate: Boolean): Flow<PagingData<Comment>> {
        return Pager(config = PagingConfig(pageSize = 20), pagingSourceFactory = { BookCommentPagingSource(apiService, bookId, sortByCreate) }).flow
    }

    /**
     * Two titles match if they are equal after compactText, or if both contain a space and the
     * parts from the first space onward are equal after compactText. For example, "001 Start" and
     * "1 Start" both reduce to " Start" and match, while titles without spaces must match as a
     * whole.
     */
    private fun matchesBookTitle(dbTitle: String, searchTitle: String): Boolean {
        if (dbTitle.compactText() == searchTitle.compactText()) {
            return true
        }

        if (dbTitle.contains(" ") && searchTitle.contains(" ")) {
            val s1 = dbTitle.substring(dbTitle.indexOf(" "))
            val s2 = searchTitle.substring(searchTitle.indexOf(" "))
            if (s1.compactText() == s2.compactText()) {
                return true
            }
        }

        return false
    }

    fun getBookById(bookId: String): Book? {
        return this.database.bookDao().getByIdNullable(session.getUid2(), bookId)
    }

    // 加载封面，封面哈希由回调返回
    suspend fun cacheCoverImage(uri: String): String = suspendCoroutine { continuation ->
        val request = coil.request.ImageRequest.Builder(this.context).data(uri).allowHardware(false).target(CoverHashCallback(continuation)).build()
        // allowHardware(false) keeps the bitmap readable for hashing. The coroutine stays
        // suspended until CoverHashCallback resumes it with the hash, or with an empty string if
        // loading fails.
        coil.Coil.imageLoader(this.context).enqueue(request)
    }

    /**
     * Searches every source of the current uid except the one whose URL equals exclude's key. Each
     * hit is emitted as loading with the list so far, and the block always ends with success, even
     * when the list is empty.
     */
    fun getBookResources(name: String, exclude: KeyValue?): LiveData<Resource<List<BookResource>>> = liveData {
        emit(Resource.loading(null))
        val result = mutableListOf<BookResource>()

        val sources = this@BookRepository.database
                .bookSourceDao()
                .getByFrequency(this@BookRepository.getSession().getUid2())
                .filter { bookSource ->
                    bookSource.url != exclude?.key
                }

        // Sources are searched one after another; content starting with "{" is read as a JSON
        // source, anything else as a script.
        withContext(Dispatchers.IO) {
            sources.forEach { source ->
                if (source.content.trimStart().startsWith("{")) {
                    searchBookResourcesByJson(this@liveData, name, source, result)
                } else {
                    searchBookResourcesByJavaScript(this@liveData, name, source, result)
                }
            }
        }

        // 请求结束之后
        emit(Resource.success(result.toList()))
    }

    /**
     * Fetches the book's detail from its polymeric source, patches it into b, hashes the cover,
     * publishes the book to the server and merges the server's reply into b. Throws if the source
     * is unknown or the detail fetch returns null.
     */
    @Throws(Exception::class)
    suspend fun getBookStandardInfo(b: BookInfo): BookInfo {
        val source = this.database.polymericSourceDao().get(this.getSession().getUid2(), b.source) ?: throw Exception("暂未收录：${b.source}")
        val transcoder = Transcoder(source.url, source.content)
        val detail = transcoder.fetchDetail(b.link) ?: throw Exception("查询出错：${b.link}")
        b.patchDetail(detail)

        // Suspends until the cover loads; a failed load stores an empty hash rather than throwing.
        b.coverHash = this.cacheCoverImage(b.cover)

        // 发布书籍
        b.synchronize(this.apiService.saveBookInformation(b))

        return b
    }

    /**
     * Lookup order is source.json, then source.js, then the polymeric source row; any exception
     * along the way, including a missing book directory, yields null.
     */
    fun getBookSource(book: Book): KeyValue? = runCatching {
        val file = this.getSession().getBookFile(book.id) ?: throw FileNotFoundException()
        val script = File(file, "source.js")
        val json = File(file, "source.json")
        if (json.exists()) {
            val text = json.readText()
            // ignoreUnknownKeys lets extra fields in the stored JSON pass without failing the
            // decode.
            val bookSourceJson = Json { ignoreUnknownKeys = true }.decodeFromString<cn.valtatra.transcode.entity.BookSource>(text)
            KeyValue(bookSourceJson.url, bookSourceJson.name)
        } else if (script.exists()) {
            val meta = Transcoder("", script.readText()).sourceInfo()
            meta?.let { KeyValue(it.url, it.name) }
        } else {
            val polymericSource = this.database.polymericSourceDao().get(this.session.getUid2(), book.source)
            polymericSource?.let { KeyValue(it.url, it.name) }
        }
    }.getOrNull()

    fun getBookRemoteStateLiveData(bookId: String): LiveData<Resource<Boolean>> {
        return object : NetworkBoundAction<Boolean>(this.appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Boolean>> {
                // When logged out, no request is made and LiveDataUtils.empty() is returned
                // instead.
                return if (this@BookRepository.getSession().isLoggedIn()) {
                    this@BookRepository.apiService.checkWantBook(bookId)
                } else {
                    LiveDataUtils.empty()
                }
            }
        }.asLiveData()
    }

    /**
     * Searches all sources at once, one IO coroutine per source. Unless force is set, it first
     * emits the list cached under cacheKey. A per-source cache hit under "cacheKey:sourceUrl"
     * skips the network. The block ends with an error when nothing was found and with success
     * otherwise.
     */
    fun getBookResources(cacheKey: String, force: Boolean) = liveData<Resource<List<BookResource>>> {
        emit(Resource.loading(null))
        if (!force) emit(Resource.loading(lruCache.get(cacheKey) as? List<BookResource>))

        val sources = database.bookSourceDao().getByFrequency(getSession().getUid2())
        // Coroutines on Dispatchers.IO may append at the same time, so the list is synchronized.
        val buffers: MutableList<BookResource> = Collections.synchronizedList(mutableListOf<BookResource>())
        // coroutineScope waits for every launched search before the emptiness check below runs.
        coroutineScope {
            for (source in sources) {
                launch(Dispatchers.IO) {
                    val cacheTag = "$cacheKey:${source.url}"

                    // 优先使用缓存结果
                    val result = lruCache.get(cacheTag)
                    if (result is BookResource) {
                        buffers.add(result)
                        emit(Resource.loading(buffers.toList()))
                        return@launch
                    }

                    // Here the source's account flag, not its content, picks the script path or
                    // the JSON path.
                    if (source.account) searchBookResourcesByJavaScript(this@liveData, cacheKey, source, buffers)
                    else searchBookResourcesByJson(this@liveData, cacheKey, source, buffers)
                }
            }
        }
        if (buffers.size == 0) { // 并发搜索后无结果
            emit(Resource.error("暂未搜索到合适的书籍", null))
            return@liveData
        }
        emit(Resource.success(buffers.toList()))
    }

    /**
     * Builds a book from scratch: it resolves the resource if none is given, wipes and rewrites
     * the book directory, and creates the Book. For VIP users it also applies the server's last
     * read record, then bumps the source frequency. The Book is emitted but not stored here.
     */
    fun buildBookByResource(resource: BookResource?, info: BookInfo, force: Boolean) = liveData<Resource<Book>>(Dispatchers.IO) {
        emit(Resource.loading(null))
        val startTime = System.currentTimeMillis()

        // 如果没有提供值 则要求立即获取书籍
        val bookResource = resource ?: try {
            resolveBookResource(info)
        } catch (exception: Exception) {
            emit(Resource.error(exception.message.orEmpty(), null))
            return@liveData
        }

        // 判断是否为会员用户
        val record: ReadRecord? = if (getSession().isVip()) {
            /**
             * The read record is fetched only for VIP users; a failed request gives null, and the
             * build goes on without it.
             */
            try {
                apiService.getLastReadRecord(info.id)
            } catch (exception: Exception) {
                null
            }
        } else null

        // 构建书籍磁盘缓存
        val directory = getSession().getBookFile(info.id) ?: run {
            emit(Resource.error("构建图书目录失败：${info.id}", null)); return@liveData
        }
        // Unlike rebuildBookByResource, the whole directory is removed, so no stale source file or
        // chapter text survives.
        if (directory.exists()) directory.deleteRecursively()
        File(directory, "images").mkdirs()

        // 将目录保存到目录文件
        val catalog = File(directory, "catalog.md")
        catalog.writeText(buildString {
            for (chapter in bookResource.chapters) {
                append(if (chapter.vip) "+" else "*")
                append(" [${chapter.name}](${chapter.url})\n")
            }
        })

        // 将来源参数保存到数据文件
        if (bookResource.sourceContent.isNotBlank()) {
            val source = if (bookResource.type == "json") File(directory, "source.json") else
                File(directory, "source.js")
            source.writeText(bookResource.sourceContent)
        }
        // Same begin/end metadata as the rebuild path, written here with a space after the comma.
        File(directory, "metadata.json").writeText("""{"begin":"${bookResource.urls.first()}", "end":"${bookResource.urls.last()}"}""")
        File(directory, "purify.json").writeText("")

        // chapters[0] requires a non-empty chapter list; resolveBookResource guarantees one, but a
        // resource passed in must too.
        val book = Book(info.id, getSession().getUid2(), info.name, info.author, info.cover,
                info.introduction.orEmpty(), info.link, info.tag, info.status, info.source,
                "", bookResource.urls.first(), bookResource.urls.last(), info.lastChapter, bookResource.chapters.size,
                chapter = bookResource.chapters[0].name,
                finished = if (!force) System.currentTimeMillis() else 0L)

        // 同步阅读记录
        record?.run {
            book.time = book.time.coerceAtLeast(count.toLong())
            // The record's index is clamped into the chapter range; index 120 with 100 chapters
            // gives 99, and a negative index gives 0.
            book.current = index.coerceAtMost(bookResource.chapters.size - 1).coerceAtLeast(0)
            book.progress = progress
            book.chapter = bookResource.chapters[book.current].name

            // 有阅读速度时才同步速度与字数
            if (speed > 0) {
                book.speed = speed.toFloat()
                // Integer arithmetic: speed 300 and time 600 give 300 * 600 / 60 = 3000.
                book.word = speed * book.time / 60
            }
            // A record with no end time leaves the book marked unfinished (0).
            book.finished = endTime?.time ?: 0
        }

        // 更新书源信息
        database.bookSourceDao().getByUrl(getSession().getUid2(), bookResource.sourceUrl)?.let {
            it.frequency = it.frequency + 1
            database.bookSourceDao().update(it)
        }

        // 至少延时一秒再返回最终结果
        val delay = (1000 - (System.currentTimeMillis() - startTime)).coerceAtLeast(0)
        delay(delay)
        emit(Resource.success(book))
    }

    /**
     * Relinks a stored book to new info. It checks that the names are similar, fetches and
     * publishes the info when it has no id, and merges it into the book. It then renames the
     * directory to match the possibly new id and swaps the database rows.
     */
    fun binding(book: Book, new: BookInfo) = liveData<Resource<String?>>(Dispatchers.IO) {
        emit(Resource.loading(null))

        // 检查是否为同一本书
        val origin = book.id
        // intersect returns the distinct shared characters. The larger of shared/newLength and
        // shared/oldLength must reach 0.5. For example, "Dune" and "Dune Messiah" share 4
        // characters: 4/12 is about 0.33, but 4/4 is 1, so they pass.
        val intersect = book.name.toList().intersect(new.name.toList())
        val intersectRatio = intersect.size.toFloat() / new.name.length
        if (intersectRatio.coerceAtLeast(intersect.size.toFloat() / book.name.length) < 0.5) {
            emit(Resource.error("《${book.name}》和《${new.name}》\n不是同一本图书", null)); return@liveData
        }
        val startTime = System.currentTimeMillis()

        // 重命名目录
        val old = getSession().getBookFile(origin) ?: run {
            emit(Resource.error("《${book.name}》文件不存在", null)); return@liveData
        }

        // 构建新书信息
        val part = if (new.id.isBlank()) {
            try { getBookStandardInfo(new) } catch (exception: Exception) {
                emit(Resource.error(exception.message.orEmpty(), null)); return@liveData
            }
        } else new
        // synchronize may change book.id, which is why the new directory is looked up only after
        // this call.
        book.synchronize(part)

        val cur = getSession().getBookFile(book.id) ?: run {
            emit(Resource.error("新建文件夹失败", null)); return@liveData
        }
        // If the rename fails, the target directory is deleted and an error is emitted.
        val status = old.renameTo(cur).also {
            if (!it) cur.deleteRecursively()
        }
        if (!status) {
            emit(Resource.error("拷贝文件失败", null)); return@liveData
        }
        // The new row is inserted before the old one is deleted, and the delete runs only when the
        // id actually changed.
        database.bookDao().insert(book)
        if (origin != book.id) database.bookDao().deleteById(getSession().getUid2(), origin)

        val delay = (1000 - (System.currentTimeMillis() - startTime)).coerceAtLeast(0)
        delay(delay)
        emit(Resource.success(null))
    }

    /**
     * 计算书籍封面的感知哈希
     */
    private class CoverHashCallback(private val continuation: Continuation<String>) : Target {
        override fun onStart(drawable: Drawable?) {}

        // A cover that fails to load goes on with no hash.
        override fun onError(drawable: Drawable?) = continuation.resume("")

        /**
         * The drawable is drawn at its intrinsic size, scaled to 32x32 and hashed. The key is the
         * hash plus the unscaled bitmap's byte count in thousands; for example, 200x300 ARGB_8888
         * is 240000 bytes, which gives "-240".
         */
        override fun onSuccess(result: Drawable) {
            val drawable = result.toBitmap(width = result.intrinsicWidth, height = result.intrinsicHeight)

            // 缩放至 32x32
            val matrix = Matrix().apply {
                // Scale factors map each side to 32 pixels; a 200-pixel width is scaled by 0.16.
                postScale(32.0f / drawable.width, 32.0f / drawable.height)
            }
            val bitmap = Bitmap.createBitmap(drawable, 0, 0, drawable.width, drawable.height, matrix, true)
            val key = "${bitmap.perceptualHash()}-${drawable.byteCount / 1000}"
            // The 32x32 copy is needed only for the hash, so it is recycled before the coroutine
            // resumes.
            bitmap.recycle()

            continuation.resume(key)
        }
    }

    /**
     * encodeDefaults writes default values, isLenient accepts non-strict JSON, ignoreUnknownKeys
     * skips extra fields, and coerceInputValues falls back to defaults for values that do not fit
     * a property.
     */
    private val configureJson: JsonBuilder.() -> Unit = {
        encodeDefaults = true
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    /**
     * Checks that the old and new names are similar, then asks the server to move the old book's
     * data to the new id; a server failure is emitted as an error.
     */
    fun migrate(oldRecord: OldReadRecord, new: BookInfo): LiveData<Resource<String?>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))

        val old = oldRecord.book
        val rOld = oldRecord.book.name.toSet()
        val rNew = new.name.toSet()
        val reserve = rOld.intersect(rNew).size
        // Share of the new name's characters that also occur in the old name
        val ratio = reserve.toFloat() / rNew.size
        // With the old name "ABCD" and the new name "ABCE", 3 of 4 distinct characters are shared,
        // a ratio of 0.75, which passes.
        if (ratio < 0.7f) {
            emit(Resource.error("《${old.name}》和《${new.name}》\n不是同一本图书", null))
            return@liveData
        }

        try {
            val start = System.currentTimeMillis()
            apiService.migrateBook(new.id, old.id)
            // 至少显示1秒
            val sleep = max(1000 - (System.currentTimeMillis() - start), 0L)
            delay(sleep)

            emit(Resource.success(null))
        } catch (e: Exception) {
            emit(Resource.error(e.message ?: "", null))
        }
    }

    /**
     * Maps every copy error to SKIP, the same policy as the inline handler in
     * migrateOldVersionDatabase.
     */
    object SkipOnError : (File, IOException) -> OnErrorAction {
        override fun invoke(p1: File, p2: IOException): OnErrorAction {
            return OnErrorAction.SKIP
        }
    }

    /**
     * When full is true the call removes the book from the server's want list, otherwise it adds
     * it; NetworkBoundAction turns the reply into a Resource.
     */
    private inner class BookLoadResource constructor(
        private val full: Boolean,
        private val bookName: String,
        executors: AppExecutors,
    ) : NetworkBoundAction<Unit?>(executors) {

        override fun createCall(): LiveData<ApiResponse<Unit?>> {
            return if (full) {
                apiService.removeWantBook(bookName)

            } else {
                apiService.addWantBook(bookName)

            }
        }
    }
}

