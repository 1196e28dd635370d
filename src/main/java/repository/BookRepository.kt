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
import util.ContextRef
import app.ui.compactText
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import ba.c_2
import cn.valtatra.reader.entity.bean.ReadRecord
import coil.target.Target
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.ui.perceptualHash
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import java.io.IOException
import kotlin.math.max

class BookRepository @Inject constructor(private val context: Context, private val appExecutors: AppExecutors, private val session: Session, private val apiService: ValtatraApi, private val database: AppDatabase, private val oldDatabase: OldDatabase, private val lruCache: LruCache<String, Any>) : BaseRepository(session) {
    private val compatPreferences = context.compatPreferences

    private var migrating = false

    fun getCompatPreferences(): DataStore<CompatPreferences> = compatPreferences

    fun getReaderPreferences(): DataStore<ReaderPreferences> = context.readerPreferences

    fun getSession() = session

    suspend fun insertBook(book: Book) {
        database.getBookDao().insert(book)
    }

    fun readRecordHistoryLiveData(history: OldReadRecord, info: BookInfo): LiveData<Resource<String>> = liveData(Dispatchers.IO) {
        migrateProgress(history, info, this@liveData)
    }

    suspend fun migrateOldDatabase() {
        // 账户数据
        if (this.oldDatabase.getAccountDao().loadAll().isEmpty()) {
            return
        }

        this.oldDatabase.getAccountDao().loadAll().forEach {
            this.database.getUserDao().save(User(it.getUid(), it.getData(), "", "", updatedTime = it.getUpdatedTime()))
        }

        // 书籍数据
        this.oldDatabase.getBookDao().loadAll().map {
            Book(it.getId(), it.getUid(), it.getName(), it.getAuthor(), it.getCover(), it.getSummary(), it.getLink(),
                it.getCategory(), it.getState(), it.getSource(), it.getTag(), it.getUpdate(), it.getUpdate(), it.getLatest(),
                it.getTotal(), it.getCurrent(), it.getProgress(), it.getChapter(), it.getTime(), it.getWord(), it.getSpeed(),
                it.getUpdated(), it.getFinished(), it.getCreated(), it.getSign())
        }.forEach {
            this.database.getBookDao().insert(it)
        }

        // 源数据
        val bookSourceList = this.oldDatabase.getBookSourceDao().loadAll().map {
            BookSource(it.getId(), it.getUid(), it.getName(), it.getUrl(), it.getRemarks(), it.getVersion(),
                it.getAccount(), it.getOwner(), it.getContent(), 0L, 0L, it.getFrequency(), it.getStatus())
        }.toTypedArray()
        this.database.getBookSourceDao().insert(*bookSourceList)

        this.oldDatabase.getPolymericSourceDao().loadAll().map {
            PolymericSource(it.getName(), it.getUrl(), it.getUid(), it.getVersion(), it.getAuthorization(),
                it.getCookies(), it.getContent(), it.getRanks(), it.getProfile(), it.getExtra(), it.getSearchable(), it.getRankable())
        }.forEach {
            this.database.getPolymericSourceDao().insert(it)
        }

        // 阅读记录
        this.oldDatabase.getLogDao().loadAll().map {
            Record(0L, it.getBookId(), it.getUid(), "", "", it.getIndex(), it.getTitle(), it.getChapterCount(),
                it.getProgress(), it.getCount(), it.getSpeed(), it.getTimestamp(), "", it.getValid())
        }.toTypedArray().let {
            this.database.getRecordDao().insert(*it)
        }

        // 摘录笔记
        this.oldDatabase.getExcerptDao().loadAll().map {
            Excerpt(it.getBookId(), it.getUid(), it.getBookName(), it.getAuthor(), it.getCover(), it.getChapter(),
                it.getContent(), it.getComment(), it.getColor(), it.getChapterIndex(), it.getContentIndex(), it.getId())
        }.toTypedArray().let {
            this.database.getExcerptDao().insert(*it)
        }

        // 净化规则
        this.oldDatabase.getPurifyDao().loadAll().map {
            Purify(it.getKey(), it.getUrl(), it.getReplace(), it.isRegex(), it.getUid())
        }.toTypedArray().let {
            this.database.getPurifyDao().insert(*it)
        }

        // 排行榜
        this.oldDatabase.getRankDao().loadAll().map {
            Rank(it.getUid(), it.getName(), it.getUrl(), it.getTitle(), it.getCategory(), it.getUpdated())
        }.forEach {
            this.database.getRankDao().insert(it)
        }

        // App 皮肤
        this.oldDatabase.getThemeDao().loadAll().map {
            Theme(it.getId(), it.getUid(), it.getName(), it.getDark(), it.getBackground(), it.getForeground(),
                it.getControl(), it.getContent(), it.getAuthor(), it.getOwner(), it.getMipmap(), it.getTime())
        }.toTypedArray().let {
            this.database.getThemeDao().insert(*it)
        }

        // 账户密码
        this.oldDatabase.getThirdAccountDao().loadAll().map {
            ThirdAccount(it.getAccount(), it.getPassword(), it.getServer(), it.getCategory(), it.getUid())
        }.forEach {
            this.database.getThirdAccountDao().insert(it)
        }

        // Signs in the last logged-on user, or the anonymous user if there is none, before the old
        // accounts are cleared.
        this.getSession().signIn(this.database.getUserDao().getLastLogon() ?: User.ANONYMOUS)
        this.oldDatabase.getAccountDao().clearAll()
    }

    suspend fun migrateOldVersionDatabase() {
        // The flag is set before the first insert, so a second call made while this one is running
        // returns at once.
        if (migrating) return
        // Returns when both legacy stores are empty or the context reference is gone.
        if (!LegacyStore.books().isNotEmpty() && !LegacyStore.bookSources().isNotEmpty() || ContextRef.reference().get() == null) {
            return
        }

        this.migrating = true
        LegacyStore.bookSources().getAllImmediately().forEach {
            // The id comes from the url's hashCode, so the same url always gives the same id.
            this.database.getBookSourceDao().insert(BookSource(it.getUrl().hashCode(), this.getSession().getUid2(), it.getName(),
                it.getUrl(), "", it.getVersion(), it.getAccount(), "", it.getContent(), frequency = it.getFrequency()))
        }
        // Sources are cleared even when no books follow.
        LegacyStore.bookSources().clear()

        if (!LegacyStore.books().isNotEmpty()) {
            return
        }

        val bookDir = ContextRef.reference().get()!!.getDir("book", Context.MODE_PRIVATE)

        val bookshelfList = LegacyStore.bookshelves().getAllImmediately()
        LegacyStore.books().getAll().forEach { book ->
            val file = File(bookDir, book.getObjectId())
            // Entries whose files are gone are dropped from the legacy store instead of migrated.
            if (!file.exists()) {
                LegacyStore.books().delete(book)
                return@forEach
            }

            val bookInfo = try {
                this.apiService.searchBookIds(book.getName(), book.getAuthor())
            } catch (e: Exception) {
                emptyList()
            }

            // Only an exact name and author match takes the server id. Otherwise the local object
            // id is kept, with the cover path inside that book's directory.
            val target = bookInfo.firstOrNull { it.getName() == book.getName() && it.getAuthor() == book.getAuthor() }

            val item = if (target != null) {
                Book(target.getId(), this.getSession().getUid2(), target.getName(), target.getAuthor(), target.getCover(), target.getIntroduction() ?: "", target.getLink(), target.getTag(),
                    state = target.getStatus(), source = target.getSource())
            } else {
                val cover = File(this.getSession().getBookFile(book.getObjectId()), "images/cover").absolutePath

                Book(book.getObjectId(), this.getSession().getUid2(), book.getName(), book.getAuthor(), cover, state = book.getState())
            }

            // A shelf named "正在阅读" and a missing shelf both give an empty tag.
            item.setTag(bookshelfList.firstOrNull { it.getId() == book.getBookshelf() }?.getName().let {
                if (it == "正在阅读") {
                    ""
                } else it ?: ""
            })

            item.updateLink = book.getLink()
            item.latest = book.getLastChapter()
            item.total = book.getCatalog()
            item.current = book.getChapter()
            item.progress = book.getChapterProgress()
            item.updated = book.getUpdatedAt()
            item.finished = book.getFinishedAt()
            // A zero creation time is replaced by the current time.
            item.created = if (book.getCreatedAt() != 0L) book.getCreatedAt() else System.currentTimeMillis()
            val target2 = this.getSession().getBookFile(item.getId())
            // Per-file errors are skipped rather than stopping the copy. The legacy file and store
            // entry are removed only after this check passes, so a book with no target directory
            // stays in the legacy store.
            if (target2 == null || !file.copyRecursively(target2, overwrite = true, onError = { _, _ -> OnErrorAction.SKIP })) {
                return@forEach
            }

            this.insertBook(item)
            file.deleteRecursively()
            LegacyStore.books().delete(book)
        }
    }

    fun rebuildBookByResource(book: Book, resource: BookResource): LiveData<Resource<Book>> = liveData(Dispatchers.IO) {
        emit(Resource.loading(null))
        val startTime = System.currentTimeMillis()
        val bookDir = this@BookRepository.getSession().getBookFile(book.getId())
        if (bookDir == null) {
            emit(Resource.error("构建图书目录失败：" + book.getId(), null))
            return@liveData
        }
        // The text directory is wiped so chapter text from an older catalog does not survive.
        File(bookDir, "texts").deleteRecursively()
        File(bookDir, "texts").mkdirs()
        val catalogFile = File(bookDir, "catalog.md")
        val builder = StringBuilder()
        for (chapter in resource.getChapters()) {
            // Line format is "+ [name](url)" for VIP chapters and "* [name](url)" otherwise, for
            // example "* [Chapter 1](u1)".
            builder.append((if (chapter.getVip()) "+" else "*") + " [" + chapter.getName() + "](" + chapter.getUrl() + ")\n")
        }
        catalogFile.writeText(builder.toString())
        if (!resource.getSourceContent().isBlank()) {
            // Only the file matching the type is kept, and blank content removes both.
            // getBookSource checks source.json before source.js.
            val sourceFile = if (resource.getType() == "json") {
                File(bookDir, "source.js").delete()
                File(bookDir, "source.json")
            } else {
                File(bookDir, "source.json").delete()
                File(bookDir, "source.js")
            }
            sourceFile.writeText(resource.getSourceContent())
        } else {
            File(bookDir, "source.json").delete()
            File(bookDir, "source.js").delete()
        }
        // Records the first and last catalog urls as begin and end.
        File(bookDir, "metadata.json").writeText("{\"begin\":\"" + resource.getUrls().first() + "\",\"end\":\"" + resource.getUrls().last() + "\"}")
        // Resets purify rules for the rebuilt book.
        File(bookDir, "purify.json").writeText("")

        // 定位当前阅读章节：进度过半时从尾部查找
        val chapters = resource.getChapters()
        // Past the midpoint the last matching title wins, otherwise the first. With 400 chapters
        // and current 250 (> 200), indexOfLast is used, so a repeated chapter name nearer the
        // reader's position is picked.
        val index = if (book.getCurrent() > chapters.size / 2) {
            chapters.indexOfLast { matchesBookTitle(it.getName(), book.getChapter()) }
        } else {
            chapters.indexOfFirst { matchesBookTitle(it.getName(), book.getChapter()) }
        }
        // A match at another index replaces current. With no match, a current beyond the new list
        // is pulled back to the last chapter.
        if (index >= 0 && index != book.getCurrent()) {
            book.setCurrent(index)
        } else if (book.getCurrent() >= chapters.size) {
            book.setCurrent(chapters.lastIndex)
        }
        // Clamps current to 0..lastIndex, so 500 with 400 chapters becomes 399 and a negative
        // value becomes 0.
        book.setCurrent(maxOf(minOf(book.getCurrent(), chapters.lastIndex), 0))
        book.setChapter(chapters[book.getCurrent()].getName())
        book.setSign("waiting for upload")
        book.setBeginLink(resource.getUrls().first())
        book.setUpdateLink(resource.getUrls().last())
        book.setLatest(chapters.last().getName())
        book.setTotal(chapters.size)
        this@BookRepository.database.getBookDao().update(book)
        val bookSource = this@BookRepository.database.getBookSourceDao().getByUrl(this@BookRepository.getSession().getUid2(), resource.getSourceUrl())
        if (bookSource != null) {
            val dao = this@BookRepository.database.getBookSourceDao()
            // Each rebuild from a source raises its frequency, which getBookResources uses for
            // ordering.
            bookSource.setFrequency(bookSource.getFrequency() + 1)
            dao.update(bookSource)
        }
        // Pads the rebuild so the loading state lasts at least one second: work done in 300 ms
        // waits 700 ms more, and work over 1000 ms waits 0.
        delay(maxOf(1000 - (System.currentTimeMillis() - startTime), 0L))
        emit(Resource.success(book))
    }

    @Throws(FileNotFoundException::class)
    fun resolveBookResource(book: BookInfo): BookResource {
        val source = this.database.getPolymericSourceDao().get(this.session.getUid2(), book.getSource()) ?: throw FileNotFoundException("未知来源：" + book.getSource())
        val transcoder = Transcoder(source.getUrl(), source.getContent())
        val cacheKey = "${book.getName()}:${source.getUrl()}"
        // The key is "name:url", as in both search paths, so search results are reused here. Name
        // "A" with url "u" gives "A:u", and a hit skips all fetching.
        val bookResource = this.lruCache.get(cacheKey) as? BookResource ?: let {
            // The catalog link is fetched from the detail page only when missing, and it is stored
            // back on the book.
            if (book.getCatalog().isNullOrBlank()) {
                book.setCatalog(transcoder.fetchDetail(book.getLink())?.getCatalog())
            }
            val chapterList = transcoder.fetchChapters(book.getCatalog() ?: "")
            // A null or empty chapter list throws, and nothing is cached.
            if (chapterList.isNullOrEmpty()) {
                throw RuntimeException("查询《${book.getName()}》出错：${book.getSource()}")
            }
            BookResource(source.getName(), source.getUrl(), "", "java_script", listOf(book.getCatalog() ?: ""), chapterList).also {
                this.lruCache.put(cacheKey, it)
            }
        }
        return bookResource
    }

    private suspend fun searchBookResourcesByJavaScript(scope: LiveDataScope<Resource<List<BookResource>>>,
                                                        name: String, source: BookSource, catalog: MutableList<BookResource>) {
        try {
            val transcoder = Transcoder(source.getUrl(), source.getContent())
            val searches = transcoder.search(name)
            // first throws when no normalized title matches. The catch below then skips this
            // source, like any other error.
            val search = searches.first {
                NameNormalizer.normalize(it.name) == NameNormalizer.normalize(name)
            }

            val detail = transcoder.fetchDetail(search.detail) ?: throw RuntimeException("detail")
            val chapters = transcoder.fetchChapters(detail.catalog) ?: throw RuntimeException("catalog")
            if (chapters.isEmpty()) throw RuntimeException("catalog")
            val bookResource = BookResource(source.getName(), source.getUrl(), source.getContent(),
                "java_script", listOf(detail.catalog), chapters)
            lruCache.put("$name:${source.getUrl()}", bookResource)
            catalog.add(bookResource)
            // Each successful source emits a copy of the growing list as loading.
            scope.emit(Resource.loading(catalog.toList()))
        } catch (e: Exception) {
            // 单个书源出错时跳过
        }
    }

    private suspend fun searchBookResourcesByJson(scope: LiveDataScope<Resource<List<BookResource>>>, name: String, source: BookSource, catalog: MutableList<BookResource>) {
        try {
            // A null result or an empty chapter list adds nothing.
            BookSourceJson(source.getContent()).search(name)?.let {
                if (!it.getChapters().isNullOrEmpty()) {
                    lruCache.put("$name:${source.getUrl()}", it)
                    catalog.add(it)
                    scope.emit(Resource.loading(catalog.toList()))
                }
            }
        } catch (e: Exception) {
            // 单个书源出错时跳过
        }
    }

    fun syncBookLiveData(bookId: String, pull: Boolean) = SyncBookAction(pull, this, bookId, appExecutors).asLiveData()

    fun removeOrphanBookFiles() {
        this.session.getBooksDir().listFiles()?.forEach {
            // Deletes every book directory whose name is not a book id stored for the current uid.
            if (!this.database.getBookDao().contains(this.getSession().getUid2(), it.name)) {
                it.deleteRecursively()
            }
        }
    }

    fun synchronizeBookLiveData(book: Book, info: BookInfo): LiveData<Resource<String>> = liveData(Dispatchers.IO) {
        synchronizeBookContinuation(book, info, this@liveData)
    }

    fun createBookLiveData(info: BookInfo, resource: BookResource?, applyCover: Boolean): LiveData<Resource<Book>> = liveData(Dispatchers.IO) {
        createBookContinuation(resource, info, applyCover, this)
    }

    fun getCommentPagingFlow(bookId: String, sortByCreate: Boolean): Flow<PagingData<Comment>> {
        // Twenty comments per page, and a new paging source is built each time the factory is
        // called.
        return Pager(config = PagingConfig(pageSize = 20), pagingSourceFactory = { BookCommentPagingSource(apiService, bookId, sortByCreate) }).flow
    }

    private fun matchesBookTitle(dbTitle: String, searchTitle: String): Boolean {
        // When both titles contain a space, the text from the first space on is compared. "001
        // Start" and "1 Start" both give " Start" and match.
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
        return this.database.getBookDao().getByIdNullable(session.getUid2(), bookId)
    }

    // 加载封面，封面哈希由回调返回
    suspend fun cacheCoverImage(uri: String): String = suspendCoroutine { continuation ->
        val request = coil.request.ImageRequest.Builder(this.context).data(uri).allowHardware(false).target(CoverHashTarget(continuation)).build()
        coil.Coil.imageLoader(this.context).enqueue(request)
    }

    fun getBookResources(name: String, exclude: KeyValue?): LiveData<Resource<List<BookResource>>> = liveData {
        emit(Resource.loading(null))
        val result = mutableListOf<BookResource>()

        // Sources are ordered by getByFrequency, and the excluded key's url is removed. A null
        // exclude keeps every source.
        val sources = this@BookRepository.database
                .getBookSourceDao()
                .getByFrequency(this@BookRepository.getSession().getUid2())
                .filter { bookSource ->
                    bookSource.getUrl() != exclude?.getKey()
                }

        // Sources are searched one after another. Success is emitted only after all have finished.
        withContext(Dispatchers.IO) {
            sources.forEach { source ->
                if (source.getContent().trimStart().startsWith("{")) {
                    searchBookResourcesByJson(this@liveData, name, source, result)
                } else {
                    searchBookResourcesByJavaScript(this@liveData, name, source, result)
                }
            }
        }

        // 请求结束之后
        emit(Resource.success(result.toList()))
    }

    @Throws(Exception::class)
    suspend fun getBookStandardInfo(b: BookInfo): BookInfo {
        // Throws when no polymeric source is stored for this uid and source name.
        val source = this.database.getPolymericSourceDao().get(this.getSession().getUid2(), b.getSource()) ?: throw Exception("暂未收录：${b.getSource()}")
        val transcoder = Transcoder(source.getUrl(), source.getContent())
        val detail = transcoder.fetchDetail(b.getLink()) ?: throw Exception("查询出错：${b.getLink()}")
        b.patchDetail(detail)

        // Waits for the cover hash callback before publishing, so the published info carries the
        // hash.
        b.setCoverHash(this.cacheCoverImage(b.getCover()))

        // 发布书籍
        b.synchronize(this.apiService.publishBook(b))

        return b
    }

    /**
     * runCatching turns any failure into null, including a missing directory or an unparsable
     * source.json.
     */
    fun getBookSource(book: Book): KeyValue? = runCatching {
        val file = this.getSession().getBookFile(book.getId()) ?: throw FileNotFoundException()
        val script = File(file, "source.js")
        val json = File(file, "source.json")
        if (json.exists()) {
            val text = json.readText()
            // Unknown keys are ignored so extra fields in a stored source do not fail parsing.
            val bookSourceJson = Json { ignoreUnknownKeys = true }.decodeFromString<cn.valtatra.transcode.entity.BookSource>(text)
            KeyValue(bookSourceJson.getUrl(), bookSourceJson.getName())
        } else if (script.exists()) {
            val meta = Transcoder("", script.readText()).sourceInfo()
            meta?.let { KeyValue(it.url, it.name) }
        } else {
            // With neither source file present, falls back to the polymeric source named on the
            // book.
            val polymericSource = this.database.getPolymericSourceDao().get(this.session.getUid2(), book.getSource())
            polymericSource?.let { KeyValue(it.getUrl(), it.getName()) }
        }
    }.getOrNull()

    fun getBookRemoteStateLiveData(bookId: String): LiveData<Resource<Boolean>> {
        return object : NetworkBoundAction<Boolean>(this.appExecutors) {
            override fun createCall(): LiveData<ApiResponse<Boolean>> {
                // When not logged in, an empty LiveData is returned and no request is made.
                return if (this@BookRepository.getSession().isLoggedIn()) {
                    this@BookRepository.apiService.getBookRemoteState(bookId)
                } else {
                    LiveDataUtils.empty()
                }
            }
        }.asLiveData()
    }

    fun getBookResources(cacheKey: String, force: Boolean) = liveData<Resource<List<BookResource>>> {
        emit(Resource.loading(null))
        // Cached results show only as interim loading data; fresh searches still follow.
        if (!force) emit(Resource.loading(getLruCache().get(cacheKey) as? List<BookResource>))

        val sources = getDatabase().bookSourceDao().getAll(getSession().profileName())
        val buffers = mutableListOf<BookResource>()
        // coroutineScope returns only after every launched source search finishes, so the empty
        // check below sees all results.
        coroutineScope {
            for (source in sources) {
                launch(Dispatchers.IO) {
                    val cacheTag = "$cacheKey:${source.url}"

                    // 优先使用缓存结果
                    val result = getLruCache().get(cacheTag)
                    if (result is BookResource) {
                        buffers.add(result)
                        // Emits a copy, so observers never hold the list that other searches keep
                        // adding to.
                        emit(Resource.loading(buffers.toList()))
                        return@launch
                    }

                    if (source.account) runSearchByJavaScript(this@liveData, cacheKey, source, buffers)
                    else runSearchByJson(this@liveData, cacheKey, source, buffers)
                }
            }
        }
        if (buffers.size == 0) { // 并发搜索后无结果
            emit(Resource.error("暂未搜索到合适的书籍", null))
            return@liveData
        }
        emit(Resource.success(buffers.toList()))
    }

    fun buildBookByResource(resource: BookResource?, info: BookInfo, force: Boolean) = liveData<Resource<Book>> {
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
            try {
                getApiService().getLastReadRecord(info.id)
            } catch (exception: Exception) {
                // A failed lookup builds the book without syncing a record.
                null
            }
        } else null

        // 构建书籍磁盘缓存
        val directory = getSession().bookFolder(info.id) ?: run {
            emit(Resource.error("构建图书目录失败：${info.id}", null)); return@liveData
        }
        // Wiping first keeps files from an earlier build out of the new folder.
        if (directory.exists()) directory.deleteRecursively()
        File(directory, "images").mkdirs()

        // 将目录保存到目录文件
        val catalog = File(directory, "catalog.md")
        catalog.writeText(buildString {
            for (chapter in bookResource.chapters) {
                // "+" marks a vip chapter, "*" any other.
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
        // Requires non-empty urls, and the Book below requires non-empty chapters.
        File(directory, "metadata.json").writeText("""{"begin":"${bookResource.urls.first()}", "end":"${bookResource.urls.last()}"}""")
        File(directory, "purify.json").writeText("")

        val book = Book(info.id, getSession().profileName(), info.name, info.author, info.cover,
                info.introduction.orEmpty(), info.link, info.tag, info.status, info.source,
                "", bookResource.urls.first(), bookResource.urls.last(), info.lastChapter, bookResource.chapters.size,
                chapter = bookResource.chapters[0].name,
                finished = if (!force) System.currentTimeMillis() else 0L)

        // 同步阅读记录
        record?.run {
            book.time = book.time.coerceAtLeast(count)
            // Clamps into [0, size - 1], e.g. index 250 with 200 chapters gives 199.
            book.current = index.coerceAtMost(bookResource.chapters.size - 1).coerceAtLeast(0)
            book.progress = progress
            book.chapter = bookResource.chapters[book.current].name

            // 有阅读速度时才同步速度与字数
            if (speed > 0) {
                book.speed = speed
                // Example: speed 300 and time 600 give 300 * 600 / 60 = 3000.
                book.word = speed * book.time / 60
            }
            book.finished = endTime?.time ?: 0
        }

        // 更新书源信息
        getDatabase().bookSourceDao().getByUrl(getSession().profileName(), bookResource.sourceUrl)?.let {
            it.frequency = it.frequency + 1
            getDatabase().bookSourceDao().update(it)
        }

        // 至少延时一秒再返回最终结果
        val delay = (1000 - (System.currentTimeMillis() - startTime)).coerceAtLeast(0)
        delay(delay)
        emit(Resource.success(book))
    }

    fun binding(book: Book, new: BookInfo) = liveData<Resource<String>> {
        emit(Resource.loading(null))

        // 检查是否为同一本书
        val origin = book.id
        // Characters are compared as distinct sets, and the larger of the two shared ratios must
        // reach 0.5. For "三体" and "三体全集", 2 shared gives 2/4 = 0.5 and 2/2 = 1, so they pass.
        val intersect = book.name.toList().intersect(new.name.toList())
        val intersectRatio = intersect.size.toFloat() / new.name.length
        if (intersectRatio.coerceAtLeast(intersect.size.toFloat() / book.name.length) < 0.5) {
            emit(Resource.error("《${book.name}》和《${new.name}》\n不是同一本图书", null)); return@liveData
        }
        val startTime = System.currentTimeMillis()

        // 重命名目录
        val old = getSession().bookFolder(origin) ?: run {
            emit(Resource.error("《${book.name}》文件不存在", null)); return@liveData
        }

        // 构建新书信息
        val part = if (new.id.isBlank()) {
            try { getBookStandardInfo(new) } catch (exception: Exception) {
                emit(Resource.error(exception.message.orEmpty(), null)); return@liveData
            }
        } else new
        // synchronize may change book.id, so the target folder is resolved after it.
        book.synchronize(part)

        val cur = getSession().bookFolder(book.id) ?: run {
            emit(Resource.error("新建文件夹失败", null)); return@liveData
        }
        // A failed rename removes the target folder and leaves the old one in place.
        val status = old.renameTo(cur).also {
            if (!it) cur.deleteRecursively()
        }
        if (!status) {
            emit(Resource.error("拷贝文件失败", null)); return@liveData
        }
        // The new record is written before the old id is removed.
        getDatabase().bookDao().insert(book)
        getDatabase().bookDao().deleteById(getSession().profileName(), origin)

        val delay = (1000 - (System.currentTimeMillis() - startTime)).coerceAtLeast(0)
        delay(delay)
        emit(Resource.success(null))
    }

    /**
     * 计算书籍封面的感知哈希
     */
    private class CoverHashCallback(private val continuation: Continuation<String>) : Target {
        override fun onStart(drawable: Drawable?) {}

        override fun onError(drawable: Drawable?) {}

        override fun onSuccess(result: Drawable) {
            val drawable = result.toBitmap(width = result.intrinsicWidth, height = result.intrinsicHeight)

            // 缩放至 32x32
            val matrix = Matrix().apply {
                // Per-axis factors map any size to 32x32, e.g. 320x480 scales by 0.1 and about
                // 0.0667.
                postScale(32.0f / drawable.width, 32.0f / drawable.height)
            }
            val bitmap = Bitmap.createBitmap(drawable, 0, 0, drawable.width, drawable.height, matrix, true)
            // The key pairs the hash with the source size in thousands of bytes, e.g. 614400 bytes
            // gives 614.
            val key = "${perceptualHash(bitmap)}-${drawable.byteCount / 1000}"
            bitmap.recycle()

            // The continuation resumes only here; b and c leave it suspended.
            continuation.resume(key)
        }
    }

    private val configureJson: c_2.() -> Unit = {
        d(true)
        f(true)
        e(true)
        g(true)
    }

    fun migrate(oldRecord: OldReadRecord, new: BookInfo): LiveData<Resource<String>> = liveData {
        emit(Resource.loading(null))

        val old = oldRecord.book
        val rOld = oldRecord.book.name.toSet()
        val rNew = new.name.toSet()
        val reserve = rOld.intersect(rNew).size
        // Share of the new name's characters that also occur in the old name
        val ratio = reserve.toFloat() / rNew.size
        // Below 0.7 the books count as different and migrateBook is never called; for example, 6
        // shared of 10 gives 0.6 and emits the error.
        if (ratio < 0.7f) {
            emit(Resource.error("《${old.name}》和《${new.name}》\n不是同一本图书", null))
            return@liveData
        }

        try {
            val start = System.currentTimeMillis()
            apiService.migrateBook(new.id, old.id)
            // 至少显示1秒
            val sleep = max(1000 - (System.currentTimeMillis() - start), 0L)
            // A call taking 300 ms waits another 700 ms; one taking 1200 ms waits 0, because max
            // clamps the negative remainder.
            delay(sleep)

            emit(Resource.success(null))
        } catch (e: Exception) {
            // A null message becomes an empty error string.
            emit(Resource.error(e.message ?: "", null))
        }
    }

    /**
     * Skips every file, whatever the exception.
     */
    object SkipOnError : (File, IOException) -> OnErrorAction {
        override fun invoke(p1: File, p2: IOException): OnErrorAction {
            return OnErrorAction.SKIP
        }
    }

    private inner class BookLoadResource constructor(
        private val full: Boolean,
        private val bookName: String,
        executors: AppExecutors,
    ) : NetworkBoundAction<Unit>(executors) {

        override fun createCall(): LiveData<ApiResponse<Unit>> {
            // full removes the wanted book, otherwise it is added.
            return if (full) {
                apiService.removeWantBook(bookName)

            } else {
                apiService.addWantBook(bookName)

            }
        }
    }
}

