/*
 * Turns a book's catalog into pages for the Paging library, with each chapter's catalog index as
 * the load key. Chapter text comes from a cached .md file in textDir. If there is none, it is
 * fetched from a file or content URI, a source.json transcoder or a web Transcoder. It is then
 * collapsed to single line breaks, purified and measured by ReaderPaint into pages. load picks the
 * key from a matching bookmark, params.key or book.current. When it loads the current chapter, it
 * holds back the pages before the reading progress in pendingPages, and the next load of the
 * previous chapter appends them. Loads change publish.book, publish.bookmark and pendingPages.
 */
package app.paging

import android.webkit.URLUtil
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.epub.ContentUriReader
import app.epub.EpubImporter
import app.paint.Markdown
import app.paint.ReaderPaint
import app.transcode.BookSourceJson2
import app.transcode.Transcoder
import app.ui.errorMessage
import cn.valtatra.reader.model.reader.MarkdownPublish
import cn.valtatra.transcode.entity.Chapter
import cn.valtatra.transcode.entity.TranscodeException
import com.google.gson.JsonSyntaxException
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class MarkdownPagingSource(private val publish: MarkdownPublish, private val paint: ReaderPaint) :
    PagingSource<Int, Markdown.Page>() {

    /**
     * Pages of the current chapter that come before the reading position; load stores them and
     * clears them when the chapter before is loaded, and only the list half is ever read.
     */
    private var pendingPages: Pair<Int, List<Markdown.Page>>? = null

    private var sourceJson: BookSourceJson2? = null
    private var webSource: Transcoder? = null

    init {
        // A source.json beside the book wins over webSource in cacheMarkdown; malformed JSON is
        // ignored and leaves sourceJson null.
        val file = File(publish.directory, "source.json")
        if (file.exists()) {
            try {
                sourceJson = BookSourceJson2(file.readText())
            } catch (_: JsonSyntaxException) {
            }
        }

        // Without JavaScript the transcoder comes from the polymeric settings; otherwise a
        // throwaway Transcoder with an empty url is asked for sourceInfo, whose url builds the
        // real one, and a null sourceInfo leaves webSource null.
        webSource = if (publish.javaScript.isNullOrBlank()) {
            publish.polymeric?.run {
                Transcoder(url, content)
            }
        } else {
            val dummyWebSource = Transcoder("", publish.javaScript ?: "")
            dummyWebSource.sourceInfo()?.run {
                Transcoder(url, publish.javaScript ?: "")
            }
        }
    }

    // 缓存章节内容数据，小说和Epub类型的数据从源文件中读取，网络数据需要进行转换
    private suspend fun cacheMarkdown(index: Int, chapter: Chapter): String? {
        // Branch order picks the source: file URL, content URL, source.json, then web; a null
        // result from the first three becomes an empty string, while a missing webSource returns
        // null.
        val data = (if (URLUtil.isFileUrl(chapter.url)) {
            EpubImporter.readChapter(publish.directory, chapter)
        } else if (URLUtil.isContentUrl(chapter.url)) {
            ContentUriReader.readChapter(publish.directory, chapter)
        } else if (sourceJson != null) {
            sourceJson?.transcodeChapter(chapter, publish.catalog, publish.imageDir)
        } else {
            val web = webSource ?: return null
            try {
                // A VIP chapter is fetched only when a profile is set; otherwise a 401 carrying
                // the authorization value is thrown, and any TranscodeException is also rewritten
                // to 401 when profile is null.
                if (!chapter.vip || !publish.polymeric?.profile.isNullOrBlank()) {
                    web.transcode(chapter, publish.imageDir)
                } else {
                    throw TranscodeException(401, publish.polymeric?.authorization ?: "")
                }
            } catch (it: Throwable) {
                if (it is TranscodeException && publish.polymeric?.profile == null) {
                    throw TranscodeException(401, publish.polymeric?.authorization ?: "")
                }
                throw it
            }
        }) ?: ""

        // 文本中存在大量断行的情况
        return data.replace("\\n+\\s*\\n+".toRegex(), "\n")
            .replace("\\n+\\s*".toRegex(), "\n").apply {
                // The cleaned text is cached even when empty, and loadMarkdown treats a blank
                // cache as missing and fetches again. Example: "a\n  \n\n  b" becomes "a\nb".
                File(publish.textDir, "${index}.md").writeText(this)
            }
    }

    /**
     * Refresh always restarts at the saved current chapter and ignores the anchor position in
     * state.
     */
    override fun getRefreshKey(state: PagingState<Int, Markdown.Page>): Int {
        return publish.book.current
    }

    /**
     * purify true gives the text used to find bookmark offsets, false the text that gets measured;
     * a chapter with a blank url yields only its heading.
     */
    private fun loadMarkdown(index: Int, purify: Boolean): String {
        val item = publish.catalog[index]
        if (item.url.isBlank()) {
            return "## ${item.name}"
        }

        var data = File(publish.textDir, "${index}.md").run {
            try {
                if (exists()) readText() else ""
            } catch (_: Throwable) {
                ""
            }
        }
        if (data.isBlank()) {
            // Blocks the caller until the chapter is fetched; a null result raises code 451.
            data = runBlocking(Dispatchers.IO) {
                cacheMarkdown(index, item) ?: throw TranscodeException(
                    451,
                    "Failed to read the page: there is no correct data content."
                )
            }
        }

        // 执行净化
        publish.purifyList.forEach {
            // Purify rules run in list order, so a later rule sees the output of earlier ones.
            if (it.isRegex) {
                data = data.replace(it.keyword.toRegex(), it.replacement)
            } else {
                data = data.replace(it.keyword, it.replacement)
            }
        }

        if (purify) {
            // Markdown的标题
            data = data.replace("(?<=## ).+(?=\\n*)".toRegex(), "")
            // 图片
            data = data.replace("!\\[.*?]\\(.+?\\)".toRegex(), "")
            // 批注
            data = data.replace("\\^\\[.+?]".toRegex(), "")
        }

        return if (purify) {
            // 段首缩进
            val prefix = if (paint.measureText("　") == paint.measureText("\u2000") &&
                paint.measureText("　") != paint.measureText("国")
            ) "　　　　" else "　　"
            // Every run of line breaks becomes one break followed by the indent.
            data.replace("\\n+".toRegex(), "\n$prefix")
        } else {
            //段首不设缩进
            data.replace("\\n+".toRegex(), "\n")
        }
    }

    private suspend fun loadMarkdownPages(index: Int): List<Markdown.Page> = try {
        if (index !in publish.catalog.indices) {
            throw IndexOutOfBoundsException("the chapter not exist.")
        }

        val pages = withContext(Dispatchers.IO) {
            // Excerpts are matched by chapter name and passed to measure with the unpurified text.
            val excerpts = publish.excerptList.filter { it.similar(publish.catalog[index].name) }
            val data = loadMarkdown(index, false)
            paint.measure(publish.catalog[index], index, data, publish.imageDir, excerpts)
        }

        // A one-chapter catalog takes this branch, so it gets the leading page but no trailing
        // one.
        if (index == 0) {
            // The first chapter gets a leading page of type 0, and the last gets a trailing
            // type 2 page whose range starts just past the final character.
            listOf(Markdown.Page(chapterNumber = 0, type = 0)) + pages
        } else if (index == publish.catalog.size - 1) {
            // Example: a last page covering 200..299 gives a trailing range 300..300; with no
            // pages the tail carries only the chapter number.
            val tail = pages.lastOrNull()?.let {
                Markdown.Page(it.chapter, listOf(), it.range.last + 1..it.range.last + 1, it.chapterNumber, type = 2)
            } ?: Markdown.Page(chapterNumber = index, type = 2)
            pages + listOf(tail)
        } else {
            pages
        }
    } catch (it: Exception) {
        // Any failure becomes one type -1 page carrying a TranscodeException, with code -1
        // when the cause was another exception.
        val cause = if (it is TranscodeException) it else TranscodeException(-1, it.errorMessage())
        // Out-of-range indexes, including -1 from an empty catalog, fall back to an empty Chapter.
        val tail = Markdown.Page(
            publish.catalog.getOrElse(index) { Chapter("") }, listOf(), IntRange(0, 0), index,
            type = -1, error = cause
        )
        listOf(tail)
    }

    private suspend fun findInitialKey(params: LoadParams<Int>): Int {
        val bookmark = publish.bookmark
        var index: Int? = null
        // The first chapter whose name is similar to the bookmark and whose purified text contains
        // its content wins, and progress becomes that character offset; exceptions from
        // loadMarkdown here are not caught and leave load.
        if (bookmark != null) {
            for ((position, chapter) in publish.catalog.withIndex()) {
                if (bookmark.similar(chapter.name)) {
                    val progress = loadMarkdown(position, true).indexOf(bookmark.content)
                    if (progress > -1) {
                        publish.book.current = position
                        publish.book.progress = progress
                        // Clearing the bookmark makes it apply to a single load.
                        publish.bookmark = null
                        index = position
                        break
                    }
                }
            }
        }

        return index ?: (params.key ?: publish.book.current)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Markdown.Page> {
        // Clamps past-the-end keys to the last chapter; an empty catalog gives -1, which
        // loadMarkdownPages turns into an error page.
        val initialKey = minOf(findInitialKey(params), publish.catalog.size - 1)

        val markdowns = loadMarkdownPages(initialKey).let {
            // The held-back pages belong to the chapter after this one, so appending them keeps
            // page order; if nothing was held back the list is unchanged.
            if (initialKey == publish.book.current - 1) {
                // 稍作等待后，将暂存的页面拼接到末尾
                delay(150)
                val pages = pendingPages?.second ?: emptyList()
                pendingPages = null
                it + pages
            } else if (initialKey != 0 && initialKey == publish.book.current) {
                // Example: pages 0..99, 100..199 and 200..299 with progress 150 give start 1, so
                // page 0 is held back and pages 1 and 2 are returned; chapter 0 is never split.
                val start = it.indexOfFirst { p ->
                    publish.book.progress in p.range
                }
                // 以阅读进度所在的页面为起点，之前的页面暂存起来
                val end = if (start < 0 && it.isNotEmpty() && publish.book.progress >= it.last().range.last) {
                    // Progress at or past the last page's end starts at the last page: with
                    // progress 500 in the example, pages 0 and 1 are held back.
                    it.lastIndex
                } else {
                    start
                }

                // With end 0 or -1 (progress in the first page, before it, or between ranges)
                // nothing is held back and all pages are returned.
                if (end > 0) {
                    pendingPages = initialKey to it.subList(0, end)
                    it.subList(end, it.size)
                } else {
                    it
                }
            } else {
                it
            }
        }

        // Keys run from 0 to the last catalog index, and null at either end stops paging in that
        // direction.
        val prev = if (initialKey > 0) initialKey - 1 else null
        val next = if (initialKey < publish.catalog.size - 1) initialKey + 1 else null
        return LoadResult.Page(markdowns, prev, next)
    }
}
