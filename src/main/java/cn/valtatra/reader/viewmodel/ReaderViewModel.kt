/*
 * Holds the state of one open book for the reader screen and turns user actions into changes of
 * that book, its bookmarks, excerpts, purify rules and typesetting settings. loadBook must run
 * before the rest, since requireBook and the catalog-based methods expect a book and catalog to be
 * set. Most setting changes write the value to the session preferences, pass it to the shared
 * paint, then set refreshLive to null so observers redraw. Reading time follows the lifecycle:
 * onResume restarts the clock, onPause calls recordReading, which updates the book and batches
 * seconds through saveReadRecord into signed logs.
 */
package cn.valtatra.reader.viewmodel

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Size
import android.util.TypedValue
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import cn.valtatra.reader.entity.Book
import cn.valtatra.reader.entity.Excerpt
import cn.valtatra.reader.entity.Log
import cn.valtatra.reader.entity.Theme
import cn.valtatra.reader.entity.bean.Bookmark
import cn.valtatra.reader.entity.bean.Flip
import cn.valtatra.reader.entity.bean.Purify
import cn.valtatra.reader.entity.bean.RefreshParams
import cn.valtatra.reader.utils.Swiftlet
import cn.valtatra.reader.utils.TranscodeReading
import e.a.b.r.Session
import e.a.b.s.BookRepository
import e.a.b.s.Repository
import e.a.b.u.Fonts
import e.a.b.u.MessageLiveData
import e.a.b.u.errorMessage
import e.a.b.u.parseJwt
import e.a.b.w.b.Paint
import e.a.b.w.b.ReaderPaging.PreviewPage
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The handlers marked with OnLifecycleEvent run only while this object is added as an observer to
 * some lifecycle owner.
 */
class ReaderViewModel @ViewModelInject constructor(
    val session: Session,
    val paint: Paint,

    private val repository: BookRepository,
    private val readerRepository: Repository,
) : ViewModel(), LifecycleObserver {

    /**
     * Set by loadBook or loadPurifies; until then requireBook throws, so every method that calls
     * it needs one of those first.
     */
    var book: Book? = null
        private set
    /**
     * Chapters as loaded by loadBook; reading it earlier throws because it is lateinit. Positions
     * in this list are the chapter indexes kept in book.current.
     */
    lateinit var catalog: List<TranscodeReading.Chapter>
    /**
     * Seconds read but not yet written as a log; saveReadRecord adds to it and clears it after
     * building a log, and onResume drops it.
     */
    private var pendingReadSeconds = 0L

    /**
     * Chooses how updatePageSize measures: configuration dp size times density, or the real
     * metrics of the first display.
     */
    var useDpSize = false
    /**
     * Stored as the book's progress by recordReading when the paint is not in scroll mode.
     */
    var pageOffset = 0

    var purifies: MutableList<Purify> = mutableListOf()

    var bookmarks: MutableList<Bookmark> = mutableListOf()
    var excerpts: MutableList<Excerpt> = mutableListOf()

    /**
     * Start of the interval recordReading measures; reset by onResume and by each recordReading
     * call.
     */
    var lastActiveTime = System.currentTimeMillis()
    /**
     * A null value asks for a plain redraw; otherwise RefreshParams carries a bookmark to show, or
     * null with false after bookmark and excerpt removals.
     */
    val refreshLive = MessageLiveData<RefreshParams?>()
    val brightnessLive = MessageLiveData<Int>()

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted by updatePageSize half a second after a size change; each call first removes the
     * pending one, so only the last of several quick changes triggers the redraw.
     */
    private val clearRefreshTask = Runnable { refreshLive.value = null }

    private val _uiEvents = MessageLiveData<Unit>()
    val uiEvents = _uiEvents

    var selectedIndex = -1

    val flips = readerRepository.flips()

    /**
     * Cached wrapper for a try-read book, reused by bookLiveData as long as it still holds the
     * same Book instance.
     */
    private var tryReadLiveData: MutableLiveData<Book>? = null

    /**
     * This is a getter, so every access asks the repository again. A book opened only to try
     * reading is not in the repository, so it is wrapped directly, once per book.
     */
    val bookLiveData get() = if (requireBook().isNotTryToRead) {
        repository.observeBook(requireBook().id)
    } else {
        // The identity check means that setting a different Book object replaces the cached
        // wrapper.
        tryReadLiveData?.takeIf { it.value === requireBook() }
            ?: MutableLiveData(requireBook()).also { tryReadLiveData = it }
    }
    val brightness2 get() = session.preferences().brightness
    val fontSize2 get() = session.preferences().fontSize
    val flip2 get() = session.preferences().flip
    val bookStorageName get() = repository.user().storageName()
    val isFullscreen get() = session.preferences().fullscreen
    val isFullscreenNext get() = session.preferences().fullscreenNext
    val isDormant get() = session.preferences().dormant
    val isMipmapFollow get() = session.preferences().mipmapFollow
    val isRtl get() = session.preferences().rtl
    val isClickFlipAnimation get() = session.preferences().clickFlipAnimation
    val isVolumeTurnPage get() = session.preferences().volumeTurnPage

    /**
     * Night mode reads the night theme preference, otherwise the light one.
     */
    fun getReaderTheme(night: Boolean) = if (night) session.preferences().readerNightTheme else session.preferences().readerLightTheme
    fun getThemes(night: Boolean) = readerRepository.themes(night)

    /** Local path of the theme's background image, or null when the theme has none. */
    fun getMipmapPath(theme: Theme = paint.currentTheme()): String? {
        val mipmap = theme.mipmap
        return if (mipmap.isNullOrBlank()) {
            null
        } else {
            // Only the last path segment of the mipmap URI is kept, so the image is looked up by
            // file name inside the session's theme directory.
            File(session.themeDir(), Uri.parse(theme.mipmap)?.lastPathSegment ?: "").absolutePath ?: ""
        }
    }

    /**
     * Sets the book and its purify rules only; catalog, bookmarks and excerpts are not loaded, so
     * catalog-based methods still need loadBook.
     */
    fun loadPurifies(book: Book): MutableList<Purify> {
        this.book = book
        purifies = readerRepository.purifies(book)
        return purifies
    }

    /**
     * Loads catalog, purify rules, bookmarks and excerpts for the book from the repositories, then
     * puts the current font and the default theme on the paint.
     */
    fun loadBook(context: Context, book: Book) {
        this.book = book

        catalog = repository.loadCatalog(book)
        this.purifies = readerRepository.purifies(book)
        bookmarks = readerRepository.bookmarks(book)
        excerpts = readerRepository.excerpts(book)

        paint.setFont(Fonts.current())
        paint.setTheme(readerRepository.defaultTheme(context))
    }

    /**
     * On IO, files the book under the default bookshelf tag with the current time as creation
     * time, inserts it, then emits once so the caller knows it is done.
     */
    fun insertBookToBookshelf(): LiveData<Unit> = liveData(Dispatchers.IO) {
        requireBook().tag = session.preferences().bookshelfPreferences.default
        requireBook().created = (System.currentTimeMillis())
        repository.insert(requireBook())
        emit(Unit)
    }

    /**
     * Throws when no book has been set.
     */
    fun requireBook(): Book = this.book!!

    /**
     * Out-of-range indexes are ignored. Moving to another chapter resets progress to 0, while
     * choosing the current chapter again is passed to readerRepository.jump. E.g. with 10
     * chapters, index 10 returns at once, and index 3 while current is 5 sets current 3 and
     * progress 0.
     */
    fun jumpToChapter(index: Int) {
        val chapterIndexRange = 0 until catalog.size
        if (index !in chapterIndexRange) {
            return
        }

        if (index != requireBook().current) {
            requireBook().chapter = (catalog[index].name)
            requireBook().current = (index)
            requireBook().progress = (0)
        } else {
            readerRepository.jump(requireBook(), index)
        }

        // Try-read books are never written to the repository; other books are updated in the
        // background.
        if (requireBook().isNotTryToRead) {
            viewModelScope.launch(Dispatchers.IO) {
                repository.update(requireBook())
            }
        }

        refreshLive.value = null
    }

    fun showBookmark(bookmark: Bookmark) {
        val refreshParams = RefreshParams(bookmark, true)
        refreshLive.value = refreshParams
    }

    /**
     * Bookmarks are grouped by chapter name, each holding a list of text contents. A new text that
     * contains an existing one, or is contained in it, is rejected with null.
     */
    fun addBookmark(chapter: TranscodeReading.Chapter, content: String, range: IntRange): Bookmark? {
        var bookmark = bookmarks.firstOrNull { chapter.name == it.chapter }
        val hasDuplicate = bookmark?.contents?.any { content.contains(it.text) || it.text.contains(content) } == true
        if (hasDuplicate) {
            return null
        }

        // The bookmark id is the chapter's catalog index found by href, so it is -1 when the href
        // is not in the catalog; an existing bookmark's id is refreshed to this value.
        val href = catalog.indexOfFirst { it.href == chapter.href }
        val result = if (null == bookmark) {
            bookmark = Bookmark(href, chapter.name, mutableListOf(Bookmark.Content(range.first, content)))
            bookmarks.add(bookmark)
            if (bookmarks.size > 1) {
                // Keeps bookmarks ordered by chapter index.
                bookmarks.sortBy { it.id }
            }
            bookmark
        } else {
            if (bookmark.id != href) {
                bookmark.id = href
            }
            bookmark.contents.add(Bookmark.Content(range.first, content))
            val contents = bookmark.contents
            if (contents.size > 1) {
                // Keeps a chapter's contents ordered by their start offset.
                contents.sortBy { it.index }
            }
            // For an existing chapter the caller gets a new Bookmark holding only the added
            // content, while the stored one keeps all its contents.
            bookmark.let { Bookmark(it.id, it.chapter, mutableListOf(Bookmark.Content(range.first, content))) }
        }

        // The whole bookmark list is saved after each addition.
        readerRepository.saveBookmarks(requireBook(), bookmarks)
        return result
    }

    /**
     * Emits null on success or the error message on failure; the finish time is set after
     * markFinished returns, and the full book update runs in a separate coroutine.
     */
    fun markReadFinished(): LiveData<String?> = liveData(Dispatchers.IO) {
        try {
            repository.markFinished(requireBook().id, true)
            requireBook().finished = (System.currentTimeMillis())
            if (requireBook().isNotTryToRead) {
                viewModelScope.launch(Dispatchers.IO) {
                    repository.update(requireBook())
                }
            }
            emit(null)
        } catch (e: Exception) {
            emit(e.errorMessage())
        }
    }

    fun addExcerpt(excerpt: Excerpt): LiveData<Excerpt> = liveData(Dispatchers.IO) {
        readerRepository.insertExcerpt(excerpt)
        // The excerpt list is changed only on the main thread, as the other excerpt methods do.
        withContext(Dispatchers.Main) { excerpts.add(excerpt) }
        emit(excerpt)
    }

    /**
     * E.g. with useDpSize, density 2.75 and a 392x800 dp screen give a 1078x2200 px page.
     * Otherwise the first display's real metrics are used, which include the area of system bars.
     */
    fun updatePageSize(context: Context, config: Configuration) {
        mainHandler.removeCallbacks(clearRefreshTask)
        val (width, height) = if (useDpSize) {
            val density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
            Pair((config.screenWidthDp * density).toInt(), (config.screenHeightDp * density).toInt())
        } else {
            val displayMetrics = DisplayMetrics()
            DisplayManagerCompat.getInstance(context).displays.firstOrNull()?.getRealMetrics(displayMetrics)

            Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }

        paint.setPageSize(Size(width, height))
        mainHandler.postDelayed(clearRefreshTask, 500)
    }

    /**
     * Keys are unique: adding an existing key does nothing, even with another replacement or regex
     * flag.
     */
    fun addPurify(key: String, replace: String = "", regex: Boolean = false) {
        if (purifies.any { it.key == key }) {
            return
        }

        purifies.add(Purify(key, replace, regex))
        readerRepository.savePurifies(requireBook(), purifies)
        refreshLive.value = null
    }

    fun recordReading(scene: PreviewPage? = null) {
        // Test books and books with an empty catalog are not recorded. E.g. 250 s since the last
        // record counts as 180 s, added both to the book and to the current theme.
        if (requireBook().isTest || catalog.isEmpty()) {
            return
        }

        // Reading time since the last record, capped at three minutes
        val readSec = min((System.currentTimeMillis() - lastActiveTime) / 1000, 180L)

        lastActiveTime = System.currentTimeMillis()
        requireBook().updated = (lastActiveTime)
        requireBook().time += readSec
        paint.currentTheme().also {
            it.time += readSec.toInt()
            readerRepository.updateTheme(it, true)
        }
        // Words and speed change only when more than 2 seconds passed, so quick page turns add no
        // words. Speed is words per whole minute, at least 1; e.g. 3000 words over 150 s gives 2
        // minutes and speed 1500.
        if (readSec > 2 && scene != null) {
            requireBook().word += (scene.runeCount)
            requireBook().speed = (requireBook().word / max(1L, requireBook().time / 60))
        }
        // A state above 1 is lowered to 1, and the latest chapter is set to the last catalog
        // entry.
        if (requireBook().state > 1) {
            requireBook().state = (1)
            requireBook().latest = catalog.last().name
        }
        // The position moves only for a page inside the catalog. In scroll mode progress is the
        // middle of the page's range, e.g. rect 100..300 gives 200; otherwise it is pageOffset.
        if (scene != null && catalog.lastIndex >= scene.totalIndex && scene.totalIndex >= 0) {
            requireBook().current = (scene.totalIndex)
            requireBook().chapter = (scene.section.name)
            requireBook().progress = (if (paint.isScrollMode()) {
                scene.rect.first + (scene.rect.last - scene.rect.first) / 2
            } else {
                pageOffset
            })
        }
        if (requireBook().isNotTryToRead) {
            viewModelScope.launch(Dispatchers.IO) {
                repository.update(requireBook())
            }
        }
        // Without a page, as when called from onPause, the time is committed at once instead of
        // being batched.
        if (requireBook().isNotTryToRead && session.isSignedIn()) {
            saveReadRecord(readSec, lastActiveTime, scene == null)
        }

        (bookLiveData as? MutableLiveData)?.postValue(requireBook())
    }

    /**
     * Each padding update stores the dp value in preferences and gives the paint the pixel value
     * padding times dp.
     */
    fun updatePaddingBottom(padding: Int, dp: Float) {
        session.update { it.paddingBottom = padding }
        paint.padding().setBottom(padding * dp)
        refreshLive.value = null
    }

    /**
     * Removes contents whose text equals the target's first content, and drops the chapter's
     * bookmark once it has none left. A target without contents removes nothing but still saves
     * and refreshes.
     */
    fun removeBookmark(target: Bookmark): List<Bookmark> {
        val bookmark = bookmarks.firstOrNull { target.chapter == it.chapter }
        bookmark?.contents?.removeIf { it.text == target.contents.firstOrNull()?.text }
        if (bookmark?.contents?.isEmpty() == true) {
            bookmarks = bookmarks.filter { target.chapter != it.chapter }.toMutableList()
        }
        readerRepository.saveBookmarks(requireBook(), bookmarks)
        refreshLive.value = RefreshParams(null, false)
        return bookmarks
    }

    fun setBrightness(brightness: Int) {
        session.update { it.brightness = brightness }
        brightnessLive.value = brightness
    }

    /**
     * Returns false when the chapter has no content with exactly this text; otherwise filters it
     * out, drops an emptied bookmark, saves and returns true. Unlike removeBookmark it posts no
     * refresh.
     */
    fun removeBookmarkContent(chapter: TranscodeReading.Chapter, content: String): Boolean {
        val bookmark = bookmarks.firstOrNull { chapter.name == it.chapter }
        if (bookmark?.contents?.any { it.text == content } == true) {
            bookmark.contents = bookmark.contents.filter { it.text != content }.toMutableList()
            if (bookmark.contents.isEmpty()) bookmarks.remove(bookmark)
            readerRepository.saveBookmarks(requireBook(), bookmarks)
            return true
        }

        return false
    }

    /**
     * Flip types 7 and above select paint flip mode 1, all lower types mode 0.
     */
    fun setFlip(flip: Flip) {
        session.update { it.flip = flip.type }
        paint.setFlipMode(if (flip.type >= 7) 1 else 0)
    }

    /**
     * Deletion runs on IO, while the list change and the refresh run on main in a separate
     * coroutine.
     */
    fun removeExcerpt(excerpt: Excerpt): LiveData<Boolean> = liveData(Dispatchers.IO) {
        readerRepository.deleteExcerpt(excerpt)
        viewModelScope.launch(Dispatchers.Main) {
            excerpts.remove(excerpt)
            refreshLive.value = RefreshParams(null, false)
        }
        emit(false)
    }

    /**
     * Steps one sp at a time, converted with the given metrics; e.g. 18 sp with a scaled density
     * of 3 gives 54 px. No bound is checked here.
     */
    fun changeFontSize(bigger: Boolean, displayMetrics: DisplayMetrics) {
        val fontSize = session.preferences().fontSize + if (bigger) 1 else -1
        session.update { it.fontSize = fontSize }
        paint.setFontSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, displayMetrics))
        refreshLive.value = null
    }

    /**
     * Matches by chapter name and exact text; emits true after deleting the first match, false
     * when nothing matches.
     */
    fun removeExcerptByContent(chapter: TranscodeReading.Chapter, content: String): LiveData<Boolean> = liveData(Dispatchers.IO) {
        val excerpt = excerpts.firstOrNull { chapter.name == it.chapter && it.content == content }
        if (excerpt != null) {
            readerRepository.deleteExcerpt(excerpt)
            withContext(Dispatchers.Main) { excerpts.remove(excerpt) }
            emit(true)
            return@liveData
        }

        emit(false)
    }

    /**
     * Font weight, letter spacing and line spacing each step by 0.1, with no bound checked here.
     */
    fun changeFontWeight(bigger: Boolean) {
        val fontWeight = session.preferences().fontWeight + if (bigger) 0.1F else -0.1F
        session.update { it.fontWeight = fontWeight }
        paint.setStrokeWidth(fontWeight)
        refreshLive.value = null
    }

    /**
     * Uses Purify equality; nothing is saved when it is absent, and no refresh is posted.
     */
    fun removePurify(purify: Purify) {
        if (!purifies.contains(purify))
            return
        purifies.remove(purify)
        readerRepository.savePurifies(requireBook(), purifies)
    }

    fun updatePaddingHorizontal(padding: Int, dp: Float) {
        session.update { it.paddingHorizontal = padding }
        paint.padding().setLeft(padding * dp)
        paint.padding().setRight(padding * dp)
        refreshLive.value = null
    }

    /**
     * Night is stored as -1, day as 1.
     */
    fun updateThemeMode(night: Boolean) {
        session.update { it.themeMode = if (night) -1 else 1 }
    }

    fun updatePaddingInner(padding: Int, dp: Float) {
        session.update { it.paddingInner = padding }
        paint.padding().setInner(padding * dp)
        refreshLive.value = null
    }

    fun updatePaddingTop(padding: Int, dp: Float) {
        session.update { it.paddingTop = padding }
        paint.padding().setTop(padding * dp)
        refreshLive.value = null
    }

    fun changeLetterSpacing(bigger: Boolean) {
        val letterSpacing = session.preferences().letterSpacing + if (bigger) 0.1F else -0.1F
        session.update { it.letterSpacing = letterSpacing }
        paint.setLetterSpacing(letterSpacing)
        refreshLive.value = null
    }

    fun changeLineSpacing(bigger: Boolean) {
        val lineSpacing = session.preferences().lineSpacing + if (bigger) 0.1F else -0.1F
        session.update { it.lineSpacing = lineSpacing }
        paint.setLineSpacing(lineSpacing)
        refreshLive.value = null
    }

    /**
     * Steps by one dp unit; the paint gets the value times dp.
     */
    fun changeParagraphSpacing(bigger: Boolean, dp: Float) {
        val paragraphSpacing = session.preferences().paragraphSpacing + if (bigger) 1 else -1
        session.update { it.paragraphSpacing = paragraphSpacing }
        paint.setParagraphSpacing(paragraphSpacing * dp)
        refreshLive.value = null
    }

    /**
     * A try-read book is removed from the repository when the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (!requireBook().isNotTryToRead) {
            repository.remove(requireBook())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        recordReading()
    }

    /**
     * Starts a new interval so time spent away is not counted, and drops pending seconds that were
     * not yet logged.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        lastActiveTime = System.currentTimeMillis()
        pendingReadSeconds = 0L
    }

    /**
     * Puts the theme on the paint at once and records it as the selected one.
     */
    fun applyTheme(theme: Theme) {
        paint.setTheme(theme)
        readerRepository.selectTheme(theme)
    }

    // Reading time is collected until a minute has passed, unless the record is committed at once
    private fun saveReadRecord(duration: Long, timeMs: Long, instantCommit: Boolean) {
        // E.g. calls of 25, 25 and 20 s without instant commit save one log of 70 s on the third
        // call.
        pendingReadSeconds += duration
        if (pendingReadSeconds < 60 && !instantCommit) {
            return
        }

        val log = Log(
            requireBook().id, repository.user().id(),
            requireBook().current,
            requireBook().progress,
            requireBook().chapter,
            pendingReadSeconds.toInt(),
            requireBook().speed.toInt(),
            catalog.size,
            timeMs,
            ""
        )
        // The log is signed from its string form, and the pending total is cleared before the save
        // call.
        log.valid = Swiftlet.sign(parseJwt(log.toString()))
        pendingReadSeconds = 0L
        repository.saveLog(log, instantCommit)
    }

    /**
     * Runs only for a user with a positive id and a book that is neither local nor try-read. The
     * cloud record wins when it holds more reading time; its index is clamped to the last chapter,
     * and words are derived as speed times seconds over 60, e.g. speed 300 and 1200 s give 6000.
     */
    fun checkLastRecordByCloud(): Job = viewModelScope.launch(Dispatchers.IO) {
        if (repository.user().id() > 0 && !requireBook().isLocal && requireBook().isNotTryToRead) {
            try {
                repository.fetchRecord(requireBook())?.let { record ->
                    if (record.count > requireBook().time) {
                        requireBook().current = (+min(record.index, catalog.lastIndex))
                        requireBook().progress = (+record.progress)
                        requireBook().chapter = (catalog[requireBook().current].name)
                        requireBook().time = (+record.count)
                        requireBook().speed = (+record.speed)
                        requireBook().word = (requireBook().speed * requireBook().time / 60)
                        repository.update(requireBook())

                        refreshLive.postValue(null)
                    }
                }
            } catch (e: Exception) {
                // A failed lookup leaves the local progress as it is
            }
        }
    }

    fun resetDormant() {
        session.update { it.dormant = false }
    }

    fun saveTheme(theme: Theme) {
        readerRepository.insertTheme(theme)
    }

    /**
     * Builds the pages from the current book, catalog, marks and rules; cachedIn keeps the loaded
     * pages for the life of the ViewModel.
     */
    fun getPagedContents(section: Bookmark?) = readerRepository.pages(
        requireBook(),
        catalog,
        section,
        bookmarks,
        excerpts,
        purifies,
        paint
    ).cachedIn(viewModelScope)
}
