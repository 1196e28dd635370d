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

    private fun text(pages: List<Markdown.Page>) = pages.flatMap { it.spans.filter { span -> span.isText() } }.joinToString("") { it.text }

    /** A cached chapter is purified and laid out into pages; a `file:` chapter is read from the book's files and cached. */
    @Test
    fun loadsCachedAndFileChaptersIntoPages() = runBlocking {
        val dir = folder.newFolder("book")
        val catalog = listOf(Chapter("序", "file:///c0.xhtml"), Chapter("第一章", "file:///c1.xhtml"), Chapter("第二章", "file:///c2.xhtml"))
        val publish = MarkdownPublish(Book("b", 0, "书", "作者", ""), dir, catalog, mutableListOf(), mutableListOf(Purify("广告", replacement = "", isRegex = false)))
        val body = List(30) { "广告风吹过山岗，草木低伏。".repeat(10) }.joinToString("\n")
        File(publish.textDir, "1.md").writeText("## 第一章\n$body")
        File(dir, "files").mkdirs()
        File(dir, "files/c2.xhtml").writeText("<html><head><title>第二章</title></head><body><p>雨停了。</p></body></html>")
        val source = MarkdownPagingSource(publish, ReaderPaint.create(RuntimeEnvironment.getApplication(), buildLightTheme(0L)))

        val first = source.load(PagingSource.LoadParams.Refresh(1, 3, false)) as PagingSource.LoadResult.Page
        assertTrue(first.data.size > 1)
        assertEquals(listOf(0, 2), listOf(first.prevKey, first.nextKey))
        assertEquals(body.replace("广告", "").filterNot { it.isWhitespace() }, text(first.data).filterNot { it.isWhitespace() })

        val last = source.load(PagingSource.LoadParams.Append(2, 3, false)) as PagingSource.LoadResult.Page
        assertEquals(2, last.data.last().type)
        assertTrue(text(last.data).contains("雨停了。"))
        assertTrue(File(publish.textDir, "2.md").readText().contains("雨停了。"))
    }
}
