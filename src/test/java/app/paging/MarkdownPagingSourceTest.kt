/*
 * Tests MarkdownPagingSource on chapters written as "<index>.md" files in a MarkdownPublish's text
 * directory, laid out by a light-theme ReaderPaint under native graphics. Load keys are chapter
 * indices, and a loaded chapter's neighbours become its previous and next keys. Content is
 * compared through the joined text spans, so page breaks do not matter.
 */
package app.paging

import androidx.paging.PagingSource
import app.paint.Markdown
import app.paint.ReaderPaint
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.Purify
import cn.valtatra.reader.model.entity.buildLightTheme
import cn.valtatra.reader.model.reader.MarkdownPublish
import cn.valtatra.transcode.entity.Chapter
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MarkdownPagingSourceTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Joins the text of every text span across the pages in order.
     */
    private fun text(pages: List<Markdown.Page>) = pages.flatMap { it.spans.filter { span -> span.isText() } }.joinToString("") { it.text }

    /** A cached chapter is purified and laid out into pages; a `file:` chapter is read from the book's files and cached. */
    @Test
    fun loadsCachedAndFileChaptersIntoPages() = runBlocking {
        val dir = folder.newFolder("book")
        val catalog = listOf(Chapter("序", "file:///c0.xhtml"), Chapter("第一章", "file:///c1.xhtml"), Chapter("第二章", "file:///c2.xhtml"))
        // The single purify rule removes a literal word. The catalog's file: URLs are read from
        // the book directory's files folder, where c2.xhtml is written below.
        val publish = MarkdownPublish(Book("b", 0, "书", "作者", ""), dir, catalog, mutableListOf(), mutableListOf(Purify("广告", replacement = "", isRegex = false)))
        // Thirty lines of a sentence repeated ten times make a chapter longer than one page, with
        // the purified word ten times on each line.
        val body = List(30) { "广告风吹过山岗，草木低伏。".repeat(10) }.joinToString("\n")
        // Chapter 1 is already cached as markdown, while chapter 2 exists only as XHTML.
        File(publish.textDir, "1.md").writeText("## 第一章\n$body")
        File(dir, "files").mkdirs()
        File(dir, "files/c2.xhtml").writeText("<html><head><title>第二章</title></head><body><p>雨停了。</p></body></html>")
        val source = MarkdownPagingSource(publish, ReaderPaint.create(RuntimeEnvironment.getApplication(), buildLightTheme(0L)))

        val first = source.load(PagingSource.LoadParams.Refresh(1, 3, false)) as PagingSource.LoadResult.Page
        assertTrue(first.data.size > 1)
        // Refreshing at chapter 1 points back to chapter 0 and forward to chapter 2.
        assertEquals(listOf(0, 2), listOf(first.prevKey, first.nextKey))
        // Whitespace is dropped on both sides because layout adds indents and line breaks. What
        // remains must be the body with every purified word gone.
        assertEquals(body.replace("广告", "").filterNot { it.isWhitespace() }, text(first.data).filterNot { it.isWhitespace() })

        val last = source.load(PagingSource.LoadParams.Append(2, 3, false)) as PagingSource.LoadResult.Page
        // Chapter 2 is the catalog's last, so its pages end with a page of type 2.
        assertEquals(2, last.data.last().type)
        assertTrue(text(last.data).contains("雨停了。"))
        // Loading the XHTML chapter also wrote its converted text to 2.md in the text directory.
        assertTrue(File(publish.textDir, "2.md").readText().contains("雨停了。"))
    }

    /** A book of two cached chapters, 30 long lines each. */
    private fun twoChapters(): MarkdownPublish {
        val catalog = listOf(Chapter("第一章", "file:///c0.xhtml"), Chapter("第二章", "file:///c1.xhtml"))
        val publish = MarkdownPublish(Book("b", 0, "书", "作者", ""), folder.newFolder("book"), catalog, mutableListOf(), mutableListOf())
        // Each line starts with its chapter index, so the two chapters' pages differ in content.
        catalog.indices.forEach { i -> File(publish.textDir, "$i.md").writeText("## ${catalog[i].name}\n" + List(30) { "$i 风吹过山岗，草木低伏。".repeat(10) }.joinToString("\n")) }
        return publish
    }

    /**
     * A chapter reopens at the page holding the saved progress, and the pages before it come after the
     * chapter before when that one is prepended; a progress past the last chapter's end opens its back cover.
     */
    @Test
    fun resumesAtTheProgressAndPrependsThePagesBeforeIt() = runBlocking {
        val publish = twoChapters()
        val paint = ReaderPaint.create(RuntimeEnvironment.getApplication(), buildLightTheme(0L))
        publish.book.current = 1
        // This load, made with the book's initial progress, is the reference layout of chapter 1.
        val whole = (MarkdownPagingSource(publish, paint).load(PagingSource.LoadParams.Refresh(1, 3, false)) as PagingSource.LoadResult.Page).data

        // One past the start of the third page lies inside that page. Resuming must begin there,
        // without the first two pages.
        publish.book.progress = whole[2].range.first + 1
        val source = MarkdownPagingSource(publish, paint)
        val resumed = source.load(PagingSource.LoadParams.Refresh(1, 3, false)) as PagingSource.LoadResult.Page
        fun List<Markdown.Page>.places() = map { it.chapterNumber to it.range }
        assertEquals(whole.drop(2).places(), resumed.data.places())
        // Prepending chapter 0 gives its pages followed by the two pages held back from chapter 1.
        // The third page from the end is therefore still chapter 0's.
        val before = source.load(PagingSource.LoadParams.Prepend(0, 3, false)) as PagingSource.LoadResult.Page
        assertEquals(whole.take(2).places(), before.data.takeLast(2).places())
        assertEquals(0, before.data[before.data.size - 3].chapterNumber)

        // A progress 100 past the last page's range lies beyond the chapter's text, and the
        // refresh gives one page of type 2 only.
        publish.book.progress = whole.last().range.last + 100
        val end = MarkdownPagingSource(publish, paint).load(PagingSource.LoadParams.Refresh(1, 3, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(2), end.data.map { it.type })
    }

    /** A saved chapter past the end of a shrunk catalog opens the whole last chapter, with the chapter before it before. */
    @Test
    fun aSavedChapterPastTheCatalogsEndOpensTheLastChapter() = runBlocking {
        val publish = twoChapters()
        // The catalog has only chapters 0 and 1, so chapter 5 and progress 2000 point past both.
        publish.book.current = 5
        publish.book.progress = 2000
        val source = MarkdownPagingSource(publish, ReaderPaint.create(RuntimeEnvironment.getApplication(), buildLightTheme(0L)))
        val last = source.load(PagingSource.LoadParams.Refresh(5, 3, false)) as PagingSource.LoadResult.Page
        // The first page is chapter 1 at offset 0, so the saved progress is not applied to the
        // chapter it falls back to.
        assertEquals(listOf(1 to 0), last.data.take(1).map { it.chapterNumber to it.range.first })
        // Chapter 0 becomes the previous key, and chapter 1, being the last, has no next key.
        assertEquals(listOf(0, null), listOf(last.prevKey, last.nextKey))
    }

    /** A regex rule replaces what its pattern matches; a plain rule only its literal text; a rule that is no valid pattern turns the chapter into an error page. */
    @Test
    fun purifyRulesMatchAsPatternOrLiterally() = runBlocking {
        val dir = folder.newFolder("book")
        // The regex rule removes the marker with any run of digits. The plain rule reads its dot
        // literally, so "a.b" is replaced and "axb" stays.
        val publish = MarkdownPublish(Book("b", 0, "书", "作者", ""), dir, listOf(Chapter("第一章", "file:///c0.xhtml")), mutableListOf(),
            mutableListOf(Purify("第\\d+楼", replacement = "", isRegex = true), Purify("a.b", replacement = "甲乙", isRegex = false)))
        File(publish.textDir, "0.md").writeText("## 第一章\n第12楼雨停了。a.b与axb。")
        val paint = ReaderPaint.create(RuntimeEnvironment.getApplication(), buildLightTheme(0L))
        val pages = (MarkdownPagingSource(publish, paint).load(PagingSource.LoadParams.Refresh(0, 3, false)) as PagingSource.LoadResult.Page).data
        assertEquals("雨停了。甲乙与axb。", text(pages).trim())

        // An unclosed group is no valid regex. Adding it makes the load return a single page of
        // type -1 rather than throw.
        publish.purifyList.add(Purify("(", replacement = "", isRegex = true))
        val failed = (MarkdownPagingSource(publish, paint).load(PagingSource.LoadParams.Refresh(0, 3, false)) as PagingSource.LoadResult.Page).data
        assertEquals(listOf(-1), failed.map { it.type })
    }
}
