/*
 * Drives a book reader screen: it loads each chapter's text from a cached file, a local source or
 * a book-source parser, cleans it with purify rules, cuts it into title, text and image cells, and
 * lays those cells out into Page objects sized by the Display metrics computed in configure. All
 * loaded pages of all chapters sit in one shared list; analyzeChapters, convert and splitPages
 * feed addPage and addPages, which insert pages by chapter and post list snapshots to loadedPages
 * (first visible load) or pageListData (later changes). openPage records the reading position and
 * starts loading the neighbouring chapter, while saveStatistics accumulates reading time and
 * queues progress records that syncStatistics uploads in batches. attach has to run first because
 * it sets the lateinit book and the chapter list, and configure has to run before any page
 * splitting because every measurement depends on the display and textPaint values it sets.
 */
package cn.valtatra.reader.controller

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.net.Uri
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.util.Size
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.ViewConfiguration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.base.data.FontManager
import app.core.base.data.LocalBookSource
import app.core.base.data.ServiceLocator
import app.core.base.data.SettingsStore
import app.core.base.data.SettingsStore.Key.*
import app.core.base.data.ThemeManager
import app.core.base.data.UserManager
import app.core.base.data.sync.SyncManager
import app.core.base.net.NetworkClient
import app.core.base.util.decodeText
import app.core.base.util.dp
import app.core.base.util.findAll
import app.core.base.util.firstGroup
import app.core.base.util.normalize
import app.core.base.util.toJson
import cn.valtatra.reader.R
import cn.valtatra.reader.model.Book
import cn.valtatra.reader.model.BookProgress
import cn.valtatra.reader.model.BookRecord
import cn.valtatra.reader.model.BookSyncProgress
import cn.valtatra.reader.model.Bookmark
import cn.valtatra.reader.model.Bookshelf
import cn.valtatra.reader.model.Cell
import cn.valtatra.reader.model.CellType
import cn.valtatra.reader.model.Chapter
import cn.valtatra.reader.model.Display
import cn.valtatra.reader.model.ExtractBook
import cn.valtatra.reader.model.Page
import cn.valtatra.reader.model.PageType
import cn.valtatra.reader.model.Purify
import cn.valtatra.reader.model.ReadExp
import cn.valtatra.reader.model.Result
import cn.valtatra.reader.model.Statistics
import cn.valtatra.reader.model.THEME_LIGHT
import cn.valtatra.reader.model.Theme
import cn.valtatra.reader.model.User
import cn.valtatra.reader.module.Swiftlet
import cn.valtatra.reader.module.booksource.BookSourceParser
import cn.valtatra.reader.module.booksource.BookSourceSearchResponse
import cn.valtatra.reader.module.booksource.BookSourceSearcher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import g.f.a.a.a
import java.io.File
import cn.valtatra.reader.module.booksource.BookSourceJson
import cn.valtatra.reader.module.booksource.DetailMetadata
import java.io.FileFilter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

@Suppress("WeakerAccess", "SameParameterValue", "MemberVisibilityCanBePrivate")
class ReaderController : ViewModel(), LifecycleObserver {
    /**
     * Set only by attach (and replaced there by the stored copy for non-local books); reading it
     * before attach throws UninitializedPropertyAccessException.
     */
    lateinit var book: Book
        private set

    /**
     * True when the book's bookshelf id is negative; such books skip database writes and
     * statistics, and onCleared deletes their folder. addToBookshelf turns it off.
     */
    private var isLocal = false
    /**
     * Set only by openPage and null until the first page is opened; getPageRange and
     * toggleBookmark check for null before using it.
     */
    var currentPage: Page? = null
        private set
    /**
     * Handles for the chapter loads started by openPage and resetPages, kept so resetPages can
     * cancel a load that is still running.
     */
    private var nextChapterJob: Job? = null
    private var previousChapterJob: Job? = null
    private var pageChangeListener: ((Int) -> Unit)? = null

    /**
     * Assigned in attach only when the book folder holds source.json; while it is null, chapters
     * with a non-file href load as the "NET_THROWABLE" marker.
     */
    private var bookSourceParser: BookSourceParser? = null

    // ====
    // ==== reading statistics
    // ===

    @Suppress("PrivatePropertyName")
    private val MAX_SINGLE_READING_TIME = 180
    /**
     * Per-interval limits in seconds for saveStatistics: an interval counts for at most 180
     * seconds, words are added only above 2 seconds, and a page-triggered save under 2 seconds
     * queues no sync record.
     */
    private val MIN_SINGLE_READING_TIME = 2
    /**
     * Start of the current reading interval; onResume resets it and saveStatistics resets it after
     * every save.
     */
    private var lastResumeTime = System.currentTimeMillis()


    // ====
    // ==== layout config info
    // ===

    var ratio = 0.2f
        /**
         * configure sets paddingBase to 0.2 of the reader height and divides it back, so ratio is
         * 0.2 for any nonzero height.
         */
        private set
    var paddingBase = 0f
        private set
    /**
     * Last stored reader height, used as configure's default when the caller passes none.
     */
    private var readerHeight = SettingsStore.get(READER_HEIGHT, 0)

    /**
     * Two full-width spaces by default; configure switches to four when the font draws a
     * full-width space at half a wide glyph or less.
     */
    private var indent = "　　"

    var pageHeight = 0
        private set
    /**
     * Built in attach from catalog.md with one Chapter per line, so a chapter's index is its line
     * number in that file.
     */
    var chapters: List<Chapter> = emptyList()
        private set
    var bookmarks: LiveData<List<Bookmark>> = MutableLiveData()
    /**
     * Indices of chapters already read; filled from the record table in the background by attach
     * and extended by saveStatistics.
     */
    private var readChapters = mutableListOf<Int>()
    var bottomSpacing = 0
        private set
    var centerOffset = 0
        private set
    var titleHeight = 0
        private set
    var titleMargin = 0f
        private set
    var touchSlop = 0
        private set
    var pageCount = 0

    // ====
    // ==== page data
    // ===
    private val pages = CopyOnWriteArrayList<Page>()
    /**
     * Receives a full snapshot after every change once the first chapter has been shown;
     * resetPages hands it to the UI and reloadChapter posts null to clear it.
     */
    private val pageListData = MutableLiveData<List<Page>>()
    /**
     * Posted once per reset, when the page holding the saved position (or a non-article page of
     * the current chapter) first arrives; hasLoadedPages tests it to tell the first load from
     * later ones.
     */
    val loadedPages = MutableLiveData<List<Page>>()
    val pageCountData: MutableLiveData<Int> = MutableLiveData(5)
    val doneEvent = MutableLiveData(Unit)
    val loadingData = MutableLiveData<Int>()

    // ====
    // ==== scroll data
    // ===
    val progressListeners = mutableListOf<(height: Float, progress: Float) -> Unit>()

    // ====
    // ==== display info
    // ===

    val pullBookmark = MutableLiveData<Boolean>(SettingsStore.get(TEXT_PULL_BOOKMARK, true))
    private val display = Display()
    /**
     * Body text paint; configure changes its size several times for measuring and leaves it at the
     * body font size, which measureTextHeight and findLineBreak then use.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Paint for image captions, sized at 14 times the line_spacing dimension in configure and used
     * by measureLayoutHeight.
     */
    private val layoutPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    val currentPageData = MutableLiveData<Page>()

    // ====
    // ==== theme data
    // ===
    private var theme = THEME_LIGHT

    // ====
    // ==== page counts of chapters
    // ===
    private var chapterPageCounts = SparseIntArray()

    // ====
    // ==== purify rules
    // ===

    private val purifyRules = mutableListOf<Purify>()

    // ====
    // ==== extract book
    // ===
    private val extractBooks = MutableLiveData<List<ExtractBook>>()
    /**
     * -1 until loadExtractBooks picks a book; 0 marks the placeholder entry, which postExtract
     * creates on the server before posting.
     */
    var extractBookId: Long = -1

    // ====
    // ==== current user
    // ===
    private val user by lazy { UserManager.userLiveData.value }
    private val statisticsRunning = AtomicBoolean(false)
    private val analyzing = AtomicBoolean(false)

    // ====
    // ==== Midnight broadcast receiver
    // ===
    private val midnightReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Calendar.getInstance().let {
                if (it.get(Calendar.HOUR_OF_DAY) == 23 && it.get(Calendar.MINUTE) == 59) {
                    onPause()
                }
            }
        }
    }

    fun setPageChangeListener(it: ((Int) -> Unit)?) {
        pageChangeListener = it
    }

    /**
     * Computes every layout value from resources, screen metrics, the theme and stored settings.
     * The order of steps matters: display.width must be set before any measurement, and
     * display.lineSpacing and the paint size change between measurements, so moving a step changes
     * the results.
     */
    fun configure(activity: Activity, readerHeight: Int = this.readerHeight): ReaderController {
        // Multiplier for all font sizes below: titles use 12 times it, captions 14 times and body
        // text the stored font size times it.
        val spacing = activity.resources.getDimension(R.dimen.line_spacing)
        val normal = activity.resources.getDimension(R.dimen.spacing_normal)
        val metrics = DisplayMetrics().apply {
            activity.windowManager.defaultDisplay.getRealMetrics(this)
        }
        val notchScreen = SettingsStore.get(HAS_NOTCH, false)
        textPaint.typeface = FontManager.current().typeface
        // A temporary 14.5sp size used only to measure the sample line heights for pageHeight and
        // titleHeight.
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            14.5f,
            activity.resources.displayMetrics
        )

        // 全角空格宽度不超过“墨”的一半时, 缩进使用四个全角空格
        indent = if (textPaint.measureText("　") <= textPaint.measureText("墨") / 2) "　　　　" else "　　"

        // Height of one line of the sample string at width 200 without font padding, the unit for
        // pageHeight and titleHeight.
        val height = StaticLayout.Builder.obtain(activity.getString(R.string.six_zeroes), 0, 1, textPaint, 200)
            .setIncludePad(false).build().height
        paddingBase = 0.2f * readerHeight
        ratio = paddingBase / readerHeight
        // Three sample lines plus 84dp; for example, a 20px line and 84dp of 252px give 312.
        pageHeight = height * 3 + dp(activity, 84)
        titleHeight = height + dp(activity, 24)
        titleMargin = activity.resources.getDimension(R.dimen.spacing_jumbo)
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            activity.resources.displayMetrics
        )
        val subtitleHeight = StaticLayout.Builder.obtain(activity.getString(R.string.six_zeroes), 0, 1, textPaint, 200)
            .setIncludePad(false).build().height
        // About 35.6 percent of pageHeight, so a pageHeight of 312 gives 111.
        bottomSpacing = (pageHeight * 0.355555).roundToInt()
        // Half of what is left of pageHeight plus titleMargin after 40dp and two blocks of
        // subtitle height plus bottomSpacing, truncated toward zero; the result can be negative.
        centerOffset =
            ((pageHeight + titleMargin - dp(activity, 40) - (subtitleHeight + bottomSpacing) * 2) / 2).toInt()

        touchSlop = ViewConfiguration.get(activity).scaledTouchSlop

        // 阅读模式
        display.orientation = if (SettingsStore.get(TURN_VERTICAL, false)) 1 else 0

        // 水平内间距
        display.horizontal = (theme.horizontal * normal).toInt()
        // Text width is the full screen width minus the horizontal padding on both sides.
        display.width = metrics.widthPixels - display.horizontal * 2

        // 段落间距
        val value = SettingsStore.get(PARAGRAPH_DISTANCE, 0).toFloat()
        // Stored value times the normal spacing; a value of 0 makes paragraphSpacingHeight return
        // 0.
        display.paragraphSpacing = (value * normal).toInt()

        // 下边距
        display.bottom = (theme.bottom * normal).toInt()
        textPaint.isFakeBoldText = SettingsStore.get(FONT_BOLD, false)
        // Orientation 1 is continuous scrolling; here the top inset comes only from a.c and
        // settings, and the height is the whole reader height minus that inset.
        if (display.orientation == 1) {
            // 滚动模式 不折叠标题
            // statusBar bottom
            display.top = if (SettingsStore.get(STATUS_BAR, false)) a.c(activity) else 0

            if (SettingsStore.get(NOTCH_BAR, false)) {
                display.top = max(display.top, a.c(activity))
            }

            // 高度计算
            display.height = readerHeight
            if (notchScreen || display.top > 0) {
                // 异型屏或者是标准屏 + 显示状态栏
                display.height -= display.top
            }
        } else {
            // 分页模式 折叠标题
            display.top = (theme.top * normal).toInt()

            // 是否隐藏刘海
            if (SettingsStore.get(NOTCH_BAR, false)) {
                display.top = max(display.top, a.c(activity))
            }

            // In paged mode the theme's top and bottom paddings are both removed from the usable
            // height.
            display.height = readerHeight - display.top - display.bottom

            // 标题字体
            textPaint.textSize = 12 * spacing
            display.lineSpacing = 1.0f
            // Holds one title line height (measured at line spacing 1.0) only long enough to
            // reserve title or status-bar rows; it is overwritten below.
            display.figcaption = measureTextHeight("测试文字", false)

            // 标题间距
            if (SettingsStore.get(SHOW_TITLE, true)) {
                // 标题间距
                display.height -= display.figcaption * 2
            } else {
                if (SettingsStore.get(CUSTOM_STATUS_BAR, true)) {
                    // 没有标题的情况下 留出一行给状态栏
                    display.height -= display.figcaption
                } else {
                    // 没有标题的情况 上下完全不留出空间
                }
            }
        }

        // 标题样式
        layoutPaint.textSize = 14 * spacing
        // Reused as the gap between an image and its caption, which createImageCell adds to image
        // heights.
        display.figcaption = (normal * 8).toInt()

        // 正文字体
        textPaint.textSize = SettingsStore.get(FONT_SIZE, 17f) * spacing
        textPaint.letterSpacing = SettingsStore.get(LETTER_SPACING, 0f)

        // 行高
        display.lineHeight = measureTextHeight("测试文字", false)
        display.lineSpacing = SettingsStore.get(LINE_SPACING, 1.3f)

        // 检测结尾行是否带有行距
        display.hasEndLineSpacing = measureTextHeight("测试文字", false) > display.lineHeight

        // 多一行距离
        display.lineSpacingHeight = if (display.hasEndLineSpacing) {
            measureTextHeight("测试文字", false) - display.lineHeight
        } else {
            measureTextHeight("测试\n文字", false) - display.lineHeight * 2
        }

        display.titleSpacingHeight = 0
        // 自定义状态栏的判断 以及 普通状态栏判断的时候 预留空间
        if (SettingsStore.get(CUSTOM_STATUS_BAR, true)) {
            display.titleSpacingHeight = display.lineSpacingHeight
        } else if (SettingsStore.get(SHOW_TITLE, true)) {
            display.titleSpacingHeight += display.lineSpacingHeight / 2
        }

        // Adds the height left over after whole line pitches so pages end on a full line. With
        // height 2000, spacing 15 and pitch 65: 1985 mod 65 is 35, giving 50; paged mode height
        // becomes 1950, exactly 30 lines, and the stored value halves to 25.
        if (display.titleSpacingHeight != 0) {
            // 标题间距
            display.titleSpacingHeight += (display.height - display.titleSpacingHeight) %
                    (display.lineHeight + display.lineSpacingHeight)
            if (display.orientation != 1) {
                display.height -= display.titleSpacingHeight
            }
            // 标题, 底部上下减少,
            display.titleSpacingHeight /= 2
        } else {
            // Without reserved title spacing, the leftover height is split evenly above and below
            // instead, and the height is left unchanged.
            display.titleSpacingHeight =
                (display.height - display.titleSpacingHeight) % (display.lineHeight + display.lineSpacingHeight) / 2
        }
        // Height a TITLE cell takes in splitPages: seven line pitches.
        display.fixed = (display.lineHeight + display.lineSpacingHeight) * 7
        theme = ThemeManager.currentTheme(activity)
        // Tells observers the new layout values are ready.
        doneEvent.postValue(Unit)
        return this
    }

    // 暂停时写入阅读记录
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Local books record no statistics, so pausing only ends the interval for stored books.
        if (isLocal) return
        saveStatistics()
    }

    // 恢复 更新恢复时间
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        lastResumeTime = System.currentTimeMillis()
    }

    /**
     * 监听滚动事件
     */
    fun addScrollListener(callback: (height: Float, progress: Float) -> Unit) {
        progressListeners.add(callback)
    }

    /**
     * Reads only the image bounds, scales the height to the text width with the aspect ratio kept,
     * adds the caption and one line spacing, rounds up to whole line pitches and adds one more
     * spacing. An 800x600 image at width 1000 with pitch 65 and spacing 15: 750, then 765, rounded
     * up to 780, then 795.
     */
    fun createImageCell(alt: String, path: String, start: Int): Cell {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val width = display.width
        // Multiplies before dividing so integer division loses only the final fraction.
        var height = options.outHeight * display.width / options.outWidth
        if (alt.isNotBlank()) {
            height += display.figcaption + measureLayoutHeight(alt)
        }
        height += display.lineSpacingHeight
        // 对齐到整行高度
        val lineHeight = display.lineHeight + display.lineSpacingHeight
        val remainder = height % lineHeight
        if (remainder != 0) {
            height += lineHeight - remainder
        }
        height += display.lineSpacingHeight
        return Cell.image(alt, path, start, Size(width, height))
    }

    /**
     * Caption height at the text width with layoutPaint and 1.2 line spacing.
     */
    fun measureLayoutHeight(content: String): Int {
        return StaticLayout.Builder.obtain(content, 0, content.length, layoutPaint, display.width)
            .setLineSpacing(0.0f, 1.2f)
            .setIncludePad(false)
            .build()
            .height
    }

    // ====
    // ==== load chapter text
    // ===

    fun loadChapterContent(
        chapter: Chapter,
    ): String {
        // Raw chapter text is cached per chapter under texts/; indentation and purify rules are
        // applied after reading, so a rule change takes effect without clearing the cache.
        val cache = File(book.path, "texts/${chapter.encodeHref}.md")
        var content = if (cache.exists()) {
            cache.readText()
        } else {
            val uri = Uri.parse(chapter.href)
            if (uri.scheme == "file") {
                LocalBookSource.readContent(book.path, chapter)
            } else {
                // Network chapters come from the parser, which may also save images under images/;
                // with no parser the text becomes the network-failure marker.
                bookSourceParser?.findContent(
                    chapter.href,
                    "${book.path}/images"
                ) ?: "NET_THROWABLE"
            }
        }
        // These marker strings stand in for content and are returned unchanged so analyzeChapters
        // can turn them into error or authorization pages.
        if (content == "NET_THROWABLE") {
            return "NET_THROWABLE"
        }
        if (content == "INVALID_AUTH") {
            return "INVALID_AUTH"
        }
        if (content == "INVALID_AUTH_BUY") {
            return "INVALID_AUTH_BUY"
        }
        // The booklet marker is cached as an empty file, so later loads read an empty string and
        // analyzeChapters shows a BOOKLET page without asking the source again.
        if (content == "IS_BOOKLET") {
            cache.writeText("")
            return ""
        }
        // Caches only non-blank text, and only when the texts folder already exists and nothing is
        // cached yet.
        if (cache.parentFile?.exists() == true && !cache.exists() && content.isNotBlank() && content != "NET_THROWABLE") {
            cache.writeText(content)
        }
        if (SettingsStore.get(FIRST_LINE_INDENT, true)) {
            // Each run of newlines becomes one newline plus the indent, and the chapter start gets
            // the indent too; for example "A\n\nB" becomes two indented paragraphs separated by a
            // single newline.
            content = indent + content.replace("\n+".toRegex(), "\n$indent").trim()
        } else {
            content = content.trim()
        }
        // 执行组合过滤
        purifyRules.forEach {
            if (it.isRegex) {
                content = content.replace(it.key.toRegex(), it.replace)
            } else {
                content = content.replace(it.key, it.replace)
            }
        }
        // 清理空行
        content = content.replace("\\n+\\s*\\n+".toRegex(), "\n\n")
        return content.replace("\\n+".toRegex(), "\n")
    }

    /**
     * Extra height for paragraph gaps: counts newlines that are neither the first nor the last
     * character, so "A\nB\nC" gives 2 times display.paragraphSpacing; strings shorter than 2 or
     * with no newline give 0.
     */
    fun paragraphSpacingHeight(content: String): Int {
        if (display.paragraphSpacing == 0) return 0
        var result = 0
        if (content.length < 2) return result
        if (!content.contains("\n")) return 0
        content.substring(1, content.lastIndex).forEach {
            if (it == '\n') ++result
        }
        return result * display.paragraphSpacing
    }

    /**
     * Fills pages of display.height with the chapter's cells in order. When addLoading is true
     * each finished page is inserted at once through addPage; when false the pages are collected
     * and inserted together by addPages, which places them before the chapter's later content.
     */
    suspend fun splitPages(
        chapter: Chapter,
        lines: List<Cell>,
        addLoading: Boolean
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        continuation.invokeOnCancellation { continuation.cancel(it) }
        val pages = mutableListOf<Page>()
        var page = Page(pages.size, chapter, display.height, lines.firstOrNull()?.start ?: 0)
        for (it in lines) {
            if (continuation.isCancelled) return@suspendCancellableCoroutine
            when (it.type) {
                // An image cell is never split: if it does not fit in what is left of the page,
                // the page is closed and the image starts a new one.
                CellType.IMAGE -> {
                    if (page.height >= it.size.height) {
                        page.add(it, it.size.height)
                    } else {
                        if (addLoading) {
                            addPage(page, addLoading)
                        }
                        pages.add(page)
                        page = Page(pages.size, chapter, display.height, page.end)
                        page.add(it, it.size.height)
                    }
                }
                CellType.TEXT -> {
                    // A text cell may span several pages; splitCell returns the part that did not
                    // fit, and each returned part closes the current page and continues on a new
                    // one.
                    var iterationRunning: Cell? = it
                    while (iterationRunning != null) {
                        iterationRunning = splitCell(page, iterationRunning)
                        if (iterationRunning != null) {
                            if (addLoading) {
                                addPage(page, addLoading)
                            }
                            pages.add(page)
                            page = Page(pages.size, chapter, display.height, page.end)
                        }
                    }
                }
                // A title always takes display.fixed, seven line pitches, whatever its length.
                CellType.TITLE -> page.add(it, display.fixed)
                else -> {}
            }
        }

        // A final page is kept only if it holds a cell, so a chapter that ends exactly on a page
        // boundary gets no empty page.
        if (page.cells.isNotEmpty()) {
            if (addLoading) {
                addPage(page, addLoading)
            }
            pages.add(page)
        }

        if (!addLoading && pages.isNotEmpty()) {
            addPages(pages)
        }

        // Adds to any count already stored for the chapter instead of replacing it.
        chapterPageCounts.put(chapter.index, pages.size + chapterPageCounts.get(chapter.index, 0))
        if (!isLocal && chapter.index == chapters.last().index)
            addPage(Page(pages.size, chapter, page.start, page.end, PageType.END), true)
        continuation.resume(Unit)
    }

    /**
     * Body text height at the text width with the current line spacing, plus the paragraph gaps
     * unless addParagraph is false.
     */
    fun measureTextHeight(content: String, addParagraph: Boolean = true): Int {
        return StaticLayout.Builder.obtain(content, 0, content.length, textPaint, display.width)
            .setLineSpacing(0.0f, display.lineSpacing)
            .setIncludePad(false)
            .build()
            .height + if (addParagraph) paragraphSpacingHeight(content) else 0
    }

    // 获取当前章的第一页的下标
    fun findFirstPageIndex(): Int {
        // Requires currentPage to be set; returns the position of the first loaded page of the
        // current chapter, or -1.
        pages.forEachIndexed { index, page ->
            if (page.chapter.index == currentPage!!.chapter.index) {
                return index
            }
        }
        return -1
    }

    /**
     * Lays out the whole cell and returns the character offset where the page must break: the end
     * of the last line that still fits, with paragraph gaps counted up to that line. In scroll
     * mode the break moves forward to just after the next newline, or to the cell end, so a
     * paragraph is never cut. If every line fits, it returns the cell end.
     */
    fun findLineBreak(page: Page, cell: Cell): Int {
        val layout = StaticLayout.Builder.obtain(cell.value, 0, cell.value.length, textPaint, display.width)
            .setLineSpacing(0.0f, display.lineSpacing)
            .setIncludePad(false)
            .build()

        (0 until layout.lineCount).forEach {
            val bottom = layout.getLineBottom(it)
            if (bottom + paragraphSpacingHeight(cell.value.substring(0, layout.getLineEnd(it))) > page.height) {
                var end = layout.getLineEnd(it - 1)
                if (display.orientation == 1) {
                    // 垂直滚动的时候 截断到段落结尾
                    val lineBreak = cell.value.indexOf("\n", end)
                    end = if (lineBreak < 0) {
                        layout.getLineEnd(layout.lineCount - 1)
                    } else {
                        lineBreak + 1
                    }
                }
                return end
            }
        }
        return layout.getLineEnd(layout.lineCount - 1)
    }

    /**
     * The returned LiveData gets null on success and the server message on failure; success also
     * refreshes the extract book list.
     */
    fun newExtractBook(name: String, publish: Boolean): LiveData<String> {
        val result = MutableLiveData<String>()
        viewModelScope.launch(Dispatchers.IO) {
            post<Unit>(
                "https://app.books.example/app/et/book",
                mapOf("name" to name, "open" to publish)
            ).apply {
                if (isSuccessful()) {
                    result.postValue(null)
                    loadExtractBooks()
                } else {
                    result.postValue(message)
                }
            }
        }
        return result
    }

    /**
     * One-based position of the current page within its chapter and the chapter's last position,
     * both at least 1. With the chapter at list indices 4 to 9 and the current page at 6, it
     * returns 3..5.
     */
    fun getPageRange(): IntRange {
        if (currentPage == null) {
            return 1..1
        }
        val firstIndex = findFirstPageIndex()
        if (firstIndex < 0) {
            return 1..1
        }
        var end = -1
        // 当前页面 反向
        pages.listIterator(pages.size).run {
            while (hasPrevious()) {
                val page = previous()
                if (page.chapter.index == currentPage!!.chapter.index) {
                    end = nextIndex()
                    break
                }
            }
        }

        val current = pages.indexOfFirst { page ->
            page.chapter.index == currentPage!!.chapter.index && page.start == currentPage!!.start
        }
        return max(current - firstIndex + 1, 1)..max((end - firstIndex), 1)
    }

    /**
     * Moves the reading position to the page plus a character offset inside it, then preloads: the
     * next chapter when the page is in the last loaded chapter, otherwise the previous one when it
     * is in the first. With a single loaded chapter both hold, and only the next chapter is
     * loaded.
     */
    fun openPage(page: Page, progress: Int) {
        currentPageData.postValue(page)
        currentPage = page

        book.chapter = page.chapter.index
        book.chapterName = page.chapter.title
        book.chapterProgress = page.start + progress

        val shownPages = pages.toList()
        val lastPageChapterIndex = shownPages.lastOrNull()?.chapter?.index
        val firstPageChapterIndex = shownPages.firstOrNull()?.chapter?.index
        when {
            page.chapter.index == lastPageChapterIndex -> nextChapterJob =
                loadChapterAsync(page.chapter.index + 1)
            page.chapter.index == firstPageChapterIndex -> previousChapterJob =
                loadPreviousChapterAsync(page.chapter.index - 1)
            else -> {
            }
        }
        saveStatistics(page)
    }

    fun postExtract(content: String, comment: String): LiveData<String> {
        val result = MutableLiveData<String>()
        viewModelScope.launch(Dispatchers.IO) {
            // With the placeholder id 0 the public extract book is created first and its returned
            // id is kept; if that fails, the server message is posted and the extract is not sent.
            if (extractBookId == 0L) {
                post<Long>(
                    "https://app.books.example/app/et/book",
                    mapOf("name" to "公开摘抄", "open" to true)
                ).apply {
                    if (!isSuccessful() || data == null) {
                        result.postValue(message)
                        return@launch
                    }
                    extractBookId = data!!.toLong()
                }
            }
            post<Unit>(
                "https://app.books.example/app/et/extract/",
                mapOf(
                    "bId" to extractBookId,
                    "bookId" to book.publishId,
                    "bookName" to book.name,
                    "chapter" to (currentPage?.chapter?.title ?: ""),
                    "content" to content,
                    "comment" to comment
                )
            ).apply {
                if (isSuccessful()) {
                    result.postValue(null)
                } else {
                    result.postValue(message)
                }
            }
        }
        return result
    }

    // ====
    // ==== network requests
    // ===

    private fun formBody(params: Map<String, Any>): FormBody {
        val builder = FormBody.Builder()
        // Every value is sent with its toString form.
        params.forEach { (key, value) -> builder.add(key, value.toString()) }
        return builder.build()
    }

    private inline fun <reified T> post(url: String, params: Map<String, Any>): Result<T> {
        val request = Request.Builder().url(url).post(formBody(params))
        return execute(request, params.toMutableMap())
    }

    // 执行请求并把返回的数据解析为 T
    private inline fun <reified T> execute(request: Request.Builder, params: MutableMap<String, Any>): Result<T> {
        val response = NetworkClient.execute(request, params)
        val data: T? = try {
            if (response.isSuccessful() && response.data != null) {
                when (T::class) {
                    Unit::class -> Unit as T
                    ByteArray::class -> response.data as T
                    String::class -> decodeText(response.data as ByteArray) as T
                    List::class -> Gson().fromJson<T>(
                        decodeText(response.data as ByteArray),
                        object : TypeToken<T>() {}.type
                    )
                    else -> Gson().fromJson(decodeText(response.data as ByteArray), T::class.java)
                }
            } else {
                null
            }
        } catch (exception: Exception) {
            null
        }
        return Result(response.code, data, response.message)
    }

    // ====
    // ==== Purify relative operations
    // ===

    private fun readPurifyRules(): List<Purify> {
        // Missing purify.json means no rules.
        return if (File(book.path, "purify.json").exists()) {
            Gson().fromJson(
                File(book.path, "purify.json").readText(),
                object : TypeToken<List<Purify>>() {}.type
            )
        } else {
            listOf()
        }
    }

    fun addPurifyRule(content: String, replace: String, regex: Boolean) {
        // A rule whose key already exists is ignored; otherwise the list is saved and the chapter
        // reloaded so the rule applies at once.
        if (purifyRules.any { it.key == content }) return
        purifyRules.add(Purify(content, replace, regex))
        File(book.path, "purify.json").writeText(purifyRules.toJson(true))
        reloadChapter()
    }

    fun getBookSourceName() = bookSourceParser?.bookSource?.name ?: ""

    fun removePurifyRule(purify: Purify) {
        purifyRules.remove(purify)
        File(book.path, "purify.json").writeText(purifyRules.toJson(true))
        reloadChapter()
    }

    fun getSourcePurifyRules() = bookSourceParser?.bookSource?.chapter?.purify ?: listOf()

    // ====
    // ==== theme relative operations
    // ===
    fun getThemes(isCustomed: Boolean): LiveData<List<Theme>> {
        // Custom themes are queried with 0 and built-in ones with 1.
        return ServiceLocator.themeDao().getAll(if (isCustomed) 0 else 1)
    }

    // ====
    // ==== chapter relative operations
    // ===

    fun deleteChapterCache() {
        // Drops only the current chapter's cached text, then reloads so the text is fetched from
        // its source again.
        chapters.getOrNull(book.chapter)?.run {
            File(book.path, "texts/${encodeHref}.md").delete()
            reloadChapter()
        }
    }

    fun changeTheme(theme: Theme): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            ServiceLocator.themeDao().update(theme)
        }
    }

    // ====
    // ==== book source relative operations
    // ===

    /**
     * 搜索书源
     */
    fun searchBookSource(): LiveData<BookSourceSearchResponse> {
        val result = MutableLiveData<BookSourceSearchResponse>()

        viewModelScope.launch {
            // Hands the controller and the result LiveData to BookSourceSearcher, which posts
            // search results into it.
            BookSourceSearcher.searchAll(this@ReaderController, result)
        }
        return result
    }


    /**
     * Turns a local book into a stored one by giving it a bookshelf and inserting it; from then on
     * statistics and position updates are saved.
     */
    fun addToBookshelf(bookshelf: Bookshelf) {
        book.bookshelf = bookshelf.id
        isLocal = false
        ServiceLocator.bookDao().insert(book)
    }


    /**
     * Inserts one page next to the other pages of its chapter, under a lock on the class object
     * that is shared by every controller instance. A page holding only titles becomes a BOOKLET
     * page.
     */
    private fun addPage(page: Page, addLoading: Boolean = true) {
        synchronized(ReaderController::class) {
            if (page.type == PageType.ARTICLE && page.cells.all { it.type == CellType.TITLE }) {
                page.type = PageType.BOOKLET
            }
            try {
                var index = -1
                // Finds the chapter's last loaded page. A LOADING placeholder there is replaced;
                // otherwise the page goes after it. A chapter with no pages yet is appended when
                // loading forward and put first when loading backward.
                pages.listIterator(pages.size).run {
                    while (hasPrevious()) {
                        val previous = previous()
                        if (previous.chapter == page.chapter) {
                            index = nextIndex()
                            break
                        }
                    }
                }
                if (index >= 0 && pages[index].type == PageType.LOADING) {
                    pages[index] = page
                } else if (index >= 0) {
                    pages.add(index + 1, page)
                } else if (addLoading) {
                    pages.add(page)
                } else {
                    pages.add(0, page)
                }
            } catch (exception: Exception) {
            }

            // 是否加载完成第一章节
            if (!hasLoadedPages()
                && page.chapter.index == book.chapter
                && ((page.start <= book.chapterProgress && page.end > book.chapterProgress)
                        || (page.type != PageType.ARTICLE && page.type != PageType.LOADING))
            ) {
                loadedPages.postValue(pages.toList())
                return
            }

            if (hasLoadedPages() && page.chapter.index == book.chapter) {
                pageListData.postValue(pages.toList())
                return
            }

            if (hasLoadedPages()) {
                pageListData.postValue(pages.toList())
                return
            }
        }
    }

    /**
     * True only above 80 percent: 81 of 100 chapters read is true, 80 is false.
     */
    fun isMostlyRead(): Boolean {
        // 已读章节超过 80%
        return readChapters.size.toFloat() / chapters.size > 0.8f
    }


    /**
     * Inserts a whole chapter at once. A single title-only page becomes BOOKLET; the chapter's
     * LOADING placeholder is replaced by the pages, other pages of that chapter end up after them,
     * and a new chapter goes first. Unlike addPage it always posts to pageListData.
     */
    private fun addPages(addPages: List<Page>) {
        synchronized(ReaderController::class) {
            if (addPages.size == 1 && addPages[0].type == PageType.ARTICLE &&
                addPages[0].cells.all { it.type == CellType.TITLE }
            ) {
                // 单段成章的情况
                addPages[0].type = PageType.BOOKLET
            }
            // 一次性插入整章的内容, 插入到该章节已有页面的位置或者最前面
            try {
                val index = pages.indexOfFirst { it.chapter == addPages[0].chapter }
                if (index >= 0 && pages[index].type == PageType.LOADING) {
                    pages.removeAt(index)
                    pages.addAll(index, addPages)
                } else if (index >= 0) {
                    pages.addAll(index, addPages)
                } else {
                    pages.addAll(0, addPages)
                }
            } catch (exception: Exception) {
            }
            pageListData.postValue(pages.toList())
        }
    }

    fun isChapterRead(chapter: Chapter): Boolean {
        return readChapters.contains(chapter.index)
    }

    /**
     * Clears the shown list and rebuilds from the current position. When jumping to the current
     * chapter of a book with a source or a files folder, its cached text is deleted first so it is
     * fetched again; a given chapter and progress are saved unless the book is local.
     */
    fun reloadChapter(chapter: Int? = null, progress: Int = 0) {
        pageListData.postValue(null)
        if (chapter != null) {
            if (chapter == book.chapter && (book.hasBookSource() || File(book.path, "files").exists())) {
                // 删除对应的已缓存内容
                File(book.path, "texts/${chapters[chapter].encodeHref}.md").apply {
                    if (exists()) {
                        delete()
                    }
                }
            }
            book.chapter = chapter
            book.chapterProgress = progress
            if (!isLocal) {
                ServiceLocator.bookDao().update(book)
            }
        }
        resetPages(true)
    }

    /**
     * Loads the book passed in the intent. It returns false when the extra is missing or null or
     * the folder has no catalog.md; a non-local book is replaced by its stored copy so saved
     * progress takes precedence over the intent's.
     */
    fun attach(activity: Activity): Boolean {
        if (!activity.intent.hasExtra("book")) {
            return false
        }

        activity.intent.getParcelableExtra<Book?>("book").let { parcel ->
            if (parcel == null) {
                return false
            }
            book = parcel
            isLocal = book.bookshelf < 0

            if (!isLocal) {
                book = ServiceLocator.bookDao().get(book.objectId)
            }

            // check folder and catalog
            if (!File(book.path, "catalog.md").exists()) {
                return false
            }
            if (File(book.path, "source.json").exists()) {
                bookSourceParser = book.bookSource
            }

            chapters = File(book.path, "catalog.md").readLines().mapIndexed { index, it ->
                Chapter(index, it)
            }

            bookmarks = ServiceLocator.bookmarkDao().getAll(book.objectId)
            purifyRules.clear()
            purifyRules.addAll(readPurifyRules())
            // Read records load in the background after attach returns.
            viewModelScope.launch(Dispatchers.IO) {
                readChapters.clear()
                readChapters.addAll(ServiceLocator.bookRecordDao().query(book.objectId))
            }

            theme = ThemeManager.currentTheme(activity)
            return true
        }
    }

    /**
     * The returned LiveData is posted only when the server has progress in a later chapter, and
     * never when the user is logged out or the book is local. A book without a publish id is first
     * registered by name and author; if that fails, nothing more happens.
     */
    fun getSyncProgress(): LiveData<BookSyncProgress> {
        val result = MutableLiveData<BookSyncProgress>()
        if (!UserManager.isLogin() || isLocal) return result
        viewModelScope.launch(Dispatchers.IO) {
            if (book.publishId.isBlank()) {
                withContext(Dispatchers.IO) {
                    post<String>(
                        "https://app.books.example/app/book/pub",
                        mapOf("name" to book.name, "author" to book.author)
                    ).apply {
                        if (isSuccessful()) {
                            book.publishId = data ?: ""
                            ServiceLocator.bookDao().update(book)
                        }
                    }
                }
            }

            if (book.publishId.isBlank()) {
                return@launch
            }

            val query = mapOf<String, Any>(
                "bookId" to book.publishId,
            )
            val request = Request.Builder()
                .url("https://app.books.example/app/book/read/last?" + query.entries.joinToString("&")
                { "${it.key}=${it.value}" })
                .get()
            execute<List<BookProgress>>(request, query.toMutableMap()).apply {
                if (isSuccessful()) {
                    val lastSyncProgress = data
                    if (!lastSyncProgress.isNullOrEmpty() && lastSyncProgress.firstOrNull() != null) {
                        val sync = lastSyncProgress.first().sync
                        // Server totals are in minutes and book.time in seconds, so a 52-minute
                        // total (3120 s) against 3000 s differs by 120 and replaces the local
                        // time, speed and finish time; differences of 60 seconds or less are
                        // ignored unless the finish times differ.
                        if (abs(book.time - sync.total * 60) > 60
                            || book.finishedAt != sync.endAt
                        ) {
                            book.time = (sync.total * 60).toInt()
                            book.speed = sync.speed.toFloat()
                            book.finishedAt = sync.endAt
                            ServiceLocator.bookDao().update(book)
                        }
                        if (sync.chapter > book.chapter) {
                            val last = lastSyncProgress.first().sync
                            last.startAt = lastSyncProgress.first().updateTime
                            result.postValue(last)
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Looks up a bookmark for the page's chapter and character range in the background.
     */
    fun hasBookmark(page: Page): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.IO) {
            result.postValue(
                ServiceLocator.bookmarkDao()
                    .has(book.objectId, page.chapter.index, page.start, page.end)
            )
        }
        return result
    }


    // 插入或者删除书签
    fun toggleBookmark(): MutableLiveData<Boolean> {
        val result = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.IO) {
            if (currentPage == null) {
                result.postValue(false)
                return@launch
            }
            if (ServiceLocator.bookDao().has(book.objectId)) {
                if (!ServiceLocator.bookmarkDao()
                        .has(book.objectId, currentPage!!.chapter.index, currentPage!!.start, currentPage!!.end)
                ) {
                    // 插入书签
                    ServiceLocator.bookmarkDao().insert(
                        Bookmark(
                            currentPage!!.chapter.index,
                            currentPage!!.start,
                            currentPage!!.chapter.title,
                            currentPage!!.segment ?: "",
                            book.objectId
                        )
                    )
                    result.postValue(true)
                    return@launch
                } else {
                    ServiceLocator.bookmarkDao()
                        .remove(book.objectId, currentPage!!.chapter.index, currentPage!!.start, currentPage!!.end)
                    result.postValue(false)
                    return@launch
                }
            } else {
                result.postValue(false)
                return@launch
            }
        }
        return result
    }


    fun hasLoadedPages(): Boolean {
        return !loadedPages.value.isNullOrEmpty()
    }

    /**
     * Loads one chapter into pages, first placing a LOADING page so the UI has something to show.
     * Blank content becomes a BOOKLET page and each marker becomes an error or authorization page.
     * When downward is true and the chapter gave no text pages, loading goes on with the next
     * index, so a run of empty or failing chapters is passed until one with text or the end of the
     * catalog.
     */
    suspend fun analyzeChapters(chapterIndex: Int, addLast: Boolean, downward: Boolean) {
        val chapter = chapters.getOrNull(chapterIndex) ?: return
        var endFlag = chapter.href.isBlank()
        if (endFlag) {
            addPage(Page(0, chapter, type = PageType.BOOKLET), addLast)
        } else {
            addPage(Page(0, chapter, type = PageType.LOADING), addLast)
            val content = loadChapterContent(chapter)
            endFlag = content.isBlank() || content == "NET_THROWABLE" || content == "INVALID_AUTH"
                    || content == "INVALID_AUTH_BUY"
            when {
                content.isBlank() -> {
                    addPage(Page(0, chapter, type = PageType.BOOKLET), addLast)
                }
                content == "NET_THROWABLE" -> {
                    addPage(Page(0, chapter, type = PageType.ERROR), addLast)
                }
                content == "INVALID_AUTH" -> {
                    addPage(Page(0, chapter, type = PageType.AUTH), addLast)
                }
                content == "INVALID_AUTH_BUY" -> {
                    addPage(Page(0, chapter, type = PageType.AUTH_BUY), addLast)
                }
                else -> {
                    convert(chapter, content, 0, addLast)
                }
            }
        }
        if (endFlag && downward) {
            analyzeChapters(chapterIndex + 1, addLast, downward)
        }
    }

    /**
     * A chapter with no text between its images gets a BOOKLET page followed by one ILLUSTRATION
     * page per image. Because all is true for an empty list, a chapter whose images are all
     * missing files also ends up as a lone BOOKLET page.
     */
    suspend fun convert(chapter: Chapter, content: String, offset: Int, addLast: Boolean) {
        val cells = parseCells(chapter, content, offset)
        val rows = cells.filterNot { cell -> cell.type == CellType.TITLE }
        if (rows.all { cell -> cell.type == CellType.IMAGE }) {
            // 全部都是图片
            addPage(Page(0, chapter, type = PageType.BOOKLET))
            cells.filterNot { cell -> cell.type == CellType.TITLE }
                .forEachIndexed { index, line ->
                    addPage(Page(index, chapter, type = PageType.ILLUSTRATION).apply {
                        add(line)
                    }, addLast)
                }
            return
        }
        splitPages(chapter, cells, addLast)
    }

    /**
     * With reset true, clears pages, counts and the first-load state, cancels running loads and
     * starts loading the current chapter, clamped to the catalog range; with false it only returns
     * the page list LiveData.
     */
    fun resetPages(reset: Boolean): LiveData<List<Page>> {
        if (reset) {
            pages.clear()
            loadedPages.value = null
            chapterPageCounts.clear()
            statisticsRunning.set(false)
            if (nextChapterJob?.isActive == true) {
                nextChapterJob?.cancel()
            }
            analyzing.set(false)
            if (previousChapterJob?.isActive == true) {
                previousChapterJob?.cancel()
            }
            nextChapterJob =
                loadChapterAsync(max(min(book.chapter, chapters.lastIndex), 0))
        }
        return pageListData
    }

    /**
     * Switches the book to another source: rewrites catalog.md as a markdown list (a tab marks
     * nested chapters), saves the source, deletes every cached chapter file and moves the position
     * to the chapter with the same normalized title. The local chapters list shadows the property
     * of the same name.
     */
    fun changeBookSource(result: BookSourceSearchResponse): LiveData<Book> {
        val data = MutableLiveData<Book>()
        viewModelScope.launch(Dispatchers.IO) {
            val chapters = result.chapters
            val catalog = StringBuilder()
            chapters.forEach { chapter ->
                if (chapter.useLevel) {
                    catalog.append("\t")
                }
                catalog.append("* [${chapter.name}](${chapter.url})\n")
            }
            File(book.path, "catalog.md").writeText(catalog.toString())
            File(book.path, "source.json").writeText(result.source.toJson())
            File(book.path, "texts").listFiles { file -> file.delete() }
            // update catalog
            val index = if (book.chapter > chapters.size / 2) {
                chapters.indexOfLast { normalize(it.name) == normalize(book.chapterName) }
            } else {
                chapters.indexOfFirst { normalize(it.name) == normalize(book.chapterName) }
            }
            if (index >= 0 && index != book.chapter) {
                book.chapter = index
            }
            if (book.chapter >= chapters.size) {
                book.chapter = chapters.lastIndex
            }
            book.chapterName = chapters[min(book.chapter, chapters.lastIndex)].name
            book.catalog = chapters.size
            book.link = result.book.url
            book.lastChapter = result.book.lastChapter
            ServiceLocator.bookDao().update(book)

            // source frequency
            val source = ServiceLocator.bookSourceDao().get(
                if (result.source.url.startsWith("http")) Uri.parse(result.source.url)?.host
                    ?: "" else result.source.url
            )
            source?.let {
                ServiceLocator.bookSourceDao().update(it.apply {
                    frequency += 1
                })
            }

            // For a logged-in user and a stored book, a progress record with zero session time is
            // queued and everything queued is uploaded.
            val current = UserManager.userLiveData.value
            if (current != null && ServiceLocator.bookDao().has(book.objectId)) {
                val progress = BookSyncProgress(
                    book.chapter,
                    book.chapterProgress,
                    book.chapterName,
                    0f,
                    book.time / 60f,
                    book.speed.toInt(),
                    book.finishedAt > 0,
                    book.createdAt,
                    book.finishedAt
                ).apply {
                    valid = Swiftlet.a(signature())
                }

                ServiceLocator.statisticsDao().insert(
                    Statistics(progress.id, current.id, book.objectId, progress.toJson())
                )
                syncStatistics(current)
            }

            // update ui
            data.postValue(book)
            SyncManager.upload(book, false)
        }
        return data
    }


    /**
     * Forward loads append pages and keep going past chapters without text.
     */
    private fun loadChapterAsync(chapterIndex: Int): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            analyzeChapters(chapterIndex, true, true)
        }
    }

    /**
     * Backward loads put pages before the current ones and stop after the single requested
     * chapter.
     */
    private fun loadPreviousChapterAsync(chapterIndex: Int): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            analyzeChapters(chapterIndex, false, false)
        }
    }

    /**
     * Splits chapter text into cells around markdown image tokens, including the newlines and
     * full-width spaces around them. Each cell's start is its character offset in the chapter. For
     * "AB\n![x](p.png)\nCD" at offset 0 the result is the title, "AB" at 0, the image at 2 and
     * "CD" at 15.
     */
    fun parseCells(
        chapter: Chapter,
        content: String,
        offset: Int,
    ): List<Cell> {
        val textCells = mutableListOf<Cell>()
        var position = offset
        var start = 0
        // The title cell is added only when parsing starts at the chapter beginning.
        if (offset == 0) {
            textCells.add(Cell.title(chapter.title))
        }
        findAll(content, "\\n*\\u3000*!\\[.*]\\(.+\\)\\n*").forEach {
            val text = content.substring(start, it.range.first)
            if (text.isNotBlank()) {
                textCells.add(Cell.text(text, position))
            }
            val imagePath = firstGroup(it.value, "(?<=\\().+(?=\\))")
            if (imagePath.isNotBlank()) {
                val imageFile = File(book.path, "images/$imagePath")
                // An image whose file is missing under images/ produces no cell, but its token is
                // still removed from the text.
                if (imageFile.exists()) {
                    val imageCell = createImageCell(
                        firstGroup(it.value, "(?<=\\[).+(?=\\])"),
                        imageFile.absolutePath,
                        position + it.range.first - start
                    )
                    textCells.add(imageCell)
                }
            }
            start = it.range.last + 1
            position = offset + it.range.last + 1
        }
        content.substring(start).also {
            if (it.isNotBlank()) {
                textCells.add(Cell.text(it, position))
            }
        }
        return textCells
    }


    /**
     * Puts as much of the cell on the page as fits. If the whole cell fits it is added with its
     * measured height and null is returned; otherwise the head up to findLineBreak's offset is
     * added with surrounding newlines trimmed, and the tail is returned with its start moved on,
     * e.g. start 300 with a break at 120 gives 420.
     */
    private fun splitCell(page: Page, originCell: Cell): Cell? {
        var extraCell: Cell? = null
        val space = measureTextHeight(originCell.value)
        if (space > page.height) {
            val end = findLineBreak(page, originCell)
            page.add(
                Cell(
                    CellType.TEXT,
                    originCell.value.substring(0, end).trim('\n'),
                    start = originCell.start
                )
            )
            extraCell = Cell(
                CellType.TEXT,
                originCell.value.substring(end),
                start = originCell.start + end
            )
        } else {
            originCell.size = Size(0, space)
            page.add(originCell, space)
        }
        return extraCell
    }


    // ====
    // ==== book relative operations
    // ===

    private fun syncStatistics(user: User) {
        val statistics = ServiceLocator.statisticsDao().getAll(user.id, book.objectId)
        if (statistics.isNullOrEmpty()) return

        val params = mapOf<String, Any>("progress" to statistics.map {
            Gson().fromJson(
                it.progress,
                BookSyncProgress::class.java
            )
        }.toJson())
        val request = Request.Builder()
            .url("https://app.books.example/app" + "/book/read/%s/last".format(book.publishId))
            .put(formBody(params))
        execute<ReadExp>(request, params.toMutableMap()).apply {
            if (isSuccessful()) {
                ServiceLocator.statisticsDao().delete(*statistics.toTypedArray())
                data?.let { UserManager.saveReadExp(it) }
                if (statistics.size == 100) {
                    syncStatistics(user)
                }
            }
        }
    }

    /**
     * Takes over a progress record from sync, saves it and rebuilds the pages at the new position.
     */
    fun applyProgress(progress: BookSyncProgress) {
        book.chapter = progress.chapter
        book.chapterProgress = progress.progress
        book.chapterName = progress.title
        book.time = (progress.total * 60).toInt()
        book.speed = progress.speed.toFloat()
        book.finishedAt = progress.endAt
        ServiceLocator.bookDao().update(book)
        reloadChapter()
    }

    fun isLocal(): Boolean {
        return isLocal
    }

    fun getChapterPageCounts(): SparseIntArray {
        return chapterPageCounts
    }


    /**
     * Closes the current reading interval, capped at 180 seconds, and updates the book's time,
     * words and speed. For example, 9000 words over 3600 seconds give a speed of 150 per minute.
     * Local books stop after the in-memory update. Stored books are saved, the theme's reading
     * time grows, the chapter is marked read, and a signed progress record is queued when the book
     * has a publish id, a chapter name and a user.
     */
    fun saveStatistics(page: Page? = null): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            val readTime =
                min(((now - lastResumeTime) / 1000).toInt(), MAX_SINGLE_READING_TIME)

            if (book.state == 1) book.state = 0

            // Estimates a word count from time and speed for books that have time but no count
            // yet, so the speed below does not drop to zero.
            if (book.word == 0 && book.time > 0) {
                book.word = (book.time * book.speed / 60).toInt()
            }

            book.updatedAt = now
            book.time += readTime

            // Exactly 2 seconds adds no words yet still queues a record, because the early return
            // below is only for less than 2.
            if (readTime > MIN_SINGLE_READING_TIME) {
                book.word += page?.textTotal ?: 0
                book.speed = book.word.div(book.time / 60.0f)
            }

            if (book.chapterName.isBlank()) {
                book.chapterName = chapters.getOrNull(book.chapter)?.title ?: ""
            }
            lastResumeTime = System.currentTimeMillis()

            if (isLocal) {
                return@launch
            }
            ServiceLocator.bookDao().update(book)
            ServiceLocator.themeDao().get(theme.id)?.run {
                this.time += readTime
                ServiceLocator.themeDao().update(this)
            }

            if (page?.chapter != null && !isChapterRead(page.chapter)) {
                if (ServiceLocator.bookDao().has(book.objectId)) {
                    ServiceLocator.bookRecordDao().insert(
                        BookRecord(
                            book.objectId,
                            page.chapter.index
                        )
                    )
                    readChapters.add(page.chapter.index)
                }
            }

            if (page != null && readTime < MIN_SINGLE_READING_TIME) {
                return@launch
            }

            if (book.publishId.isBlank()) {
                return@launch
            }
            if (book.chapterName.isBlank() || user == null)
                return@launch

            // 写入阅读数据
            val progress = BookSyncProgress(
                book.chapter,
                book.chapterProgress,
                book.chapterName,
                readTime / 60.0f,
                book.time / 60.0f,
                book.speed.toInt(),
                book.finishedAt > 0,
                book.createdAt,
                book.finishedAt
            ).apply {
                valid = Swiftlet.a(signature())
            }

            if (ServiceLocator.bookDao().has(book.objectId)) {
                ServiceLocator.statisticsDao().insert(
                    Statistics(progress.id, user!!.id, book.objectId, progress.toJson())
                )

                // Uploads once 100 or more records are queued; saves with no page, such as pause
                // or the 23:59 broadcast, upload right away for a logged-in user.
                if (ServiceLocator.statisticsDao().count(user!!.id, book.objectId) >= 100) {
                    syncStatistics(user!!)
                }
            }

            if (page == null && UserManager.isLogin()) {
                syncStatistics(user!!)
            }
        }
    }

    // ====
    // ==== getters
    // ===

    fun getDisplay() = display
    fun getIndent() = indent

    /**
     * Posts the user's extract books, or a placeholder with id 0 when the list is empty, so
     * postExtract can create it; if the kept id is not in the list, the first book is chosen. A
     * failed request posts null.
     */
    fun loadExtractBooks(): LiveData<List<ExtractBook>> {
        // load extract books
        viewModelScope.launch(Dispatchers.IO) {
            val request = Request.Builder().url("https://app.books.example/app/et/books").get()
            execute<List<ExtractBook>>(request, linkedMapOf()).apply {
                if (isSuccessful()) {
                    val list = data
                    val books = if (list.isNullOrEmpty()) {
                        listOf(ExtractBook(0, "公开摘抄", true, 0))
                    } else {
                        list
                    }
                    if (books.none { it.id == extractBookId }) {
                        extractBookId = books.first().id
                    }
                    extractBooks.postValue(books)
                } else {
                    extractBooks.postValue(null)
                }
            }
        }
        return extractBooks
    }

    fun getPageChangeListener(): ((Int) -> Unit)? {
        return pageChangeListener
    }

    fun getTextPaint(): TextPaint {
        return textPaint
    }

    fun getTimeReceiver(): BroadcastReceiver {
        return midnightReceiver
    }

    fun getPurifyRules(): List<Purify> {
        return purifyRules
    }

    fun getTheme(): Theme {
        return theme
    }

    /**
     * A local book's folder exists only while the reader is open, so it is deleted with the
     * controller.
     */
    override fun onCleared() {
        super.onCleared()
        if (isLocal)
            book.path.deleteRecursively()
    }

    /** The name of the book source the book is read from; the other sources are searched against it. */
    var bookSourceName: String = ""


    private class LongTypeToken : TypeToken<Long>()

    private class StringTypeToken : TypeToken<String>()

    private class VoidTypeToken : TypeToken<Unit>()

    private class UnitTypeToken : TypeToken<Unit>()

    private class ReadExpTypeToken : TypeToken<ReadExp>()

    private class PurifyListTypeToken : TypeToken<List<Purify>>()

    private class BookProgressListTypeToken : TypeToken<List<BookProgress>>()

    private class ExtractBookListTypeToken : TypeToken<List<ExtractBook>>()

    private val nextLoadingFlag = AtomicBoolean(false)
    private val previousLoadingFlag = AtomicBoolean(false)

    // load next chapter
    private suspend fun loadNextChapter(chapter: Int) {
        if (!nextLoadingFlag.compareAndSet(false, true)) return

        withContext(Dispatchers.IO) {
            analyzeChapters(chapter, true, chapter != book.chapter)
        }

        if (chapter == book.chapter) {
            if (chapter > 0) {
                // 显示上一章节的最后一页
                showPage(lastPageOfChapter(chapter - 1))
            }
            // 继续加载下一章节
            withContext(Dispatchers.IO) {
                analyzeChapters(chapter + 1,true, true)
            }
        }

        nextLoadingFlag.compareAndSet(true, false)
    }

    // load previous chapter
    private suspend fun loadPreviousChapter(chapter: Int) {
        if (!previousLoadingFlag.compareAndSet(false, true)) return

        withContext(Dispatchers.IO) {
            analyzeChapters(chapter, false, false)
        }

        previousLoadingFlag.compareAndSet(true, false)
    }

    private fun removeTheme(theme: Theme) {
        if (theme.mipmap.isNotBlank() && File(theme.mipmap).exists()) {
            File(theme.mipmap).delete()
        }
        ServiceLocator.themes().remove(theme)
    }

    // 协程被取消时以 CancellationException 恢复挂起的调用
    private fun resumeOnCancellation(continuation: CancellableContinuation<*>) {
        continuation.invokeOnCancellation {
            continuation.resumeWith(kotlin.Result.failure(CancellationException()))
        }
    }

    /**
     * First posts a response for the current book built from its name, author and last chapter
     * title, then starts one child search per stored source other than the current parser's and
     * posts each result found. The async block finishes only after all those children, so the
     * final post of null marks the end of the search.
     */
    suspend fun searchAll(liveData: MutableLiveData<BookSourceSearchResponse?>) = coroutineScope {
        val bookSourceResponse = async(Dispatchers.IO) {
            val metadata =
                DetailMetadata(
                    book.name, book.author,"", "", "", "",
                    chapters.lastOrNull()?.title ?: "", "", "",
                )
            val currentBookSource = BookSourceJson(bookSourceName, "NONE", 0, BookSourceJson.Search())
            liveData.postValue(BookSourceSearchResponse(metadata, currentBookSource, listOf()))

            val bookSources = ServiceLocator.bookSources().getAllImmediately().filter {
                it.json.url != bookSourceParser?.bookSource?.url
            }.map { BookSourceParser(it.json) }

            bookSources.forEach {
                launch {
                    it.findTheLastChapter(book)?.let {
                        liveData.postValue(it)
                    }
                }
            }
            null
        }
        liveData.postValue(bookSourceResponse.await())
    }

    companion object {
        // 删除遍历到的每个文件
        private val deleteFileFilter = FileFilter { file -> file.delete() }
    }
}
