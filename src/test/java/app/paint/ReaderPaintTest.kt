/*
 * Tests ReaderPaint's layout of markdown chapters into numbered pages and the drawing of one page
 * by MarkdownView. Native graphics are used so that text is actually measured and drawn. Laid-out
 * text is compared with whitespace removed, since layout inserts indents and line breaks.
 */
package app.paint

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import cn.valtatra.reader.model.entity.buildLightTheme
import cn.valtatra.reader.widget.markdown.MarkdownView
import cn.valtatra.transcode.entity.Chapter
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderPaintTest {
    @Test
    fun laysALongChapterOutIntoPagesAndDrawsOne() {
        val app = RuntimeEnvironment.getApplication()
        val paint = ReaderPaint.create(app, buildLightTheme(0L))
        val paragraph = "天地玄黄，宇宙洪荒。日月盈昃，辰宿列张。寒来暑往，秋收冬藏。".repeat(5)
        // Thirty numbered paragraphs of a repeated line under one heading are more than one page
        // can hold.
        val body = List(30) { "$it$paragraph" }.joinToString("\n")
        val pages = runBlocking { paint.measure(Chapter("第一章"), 0, "## 第一章\n$body", File(app.cacheDir, "book"), emptyList()) }

        assertTrue(pages.size > 1)
        // Page numbers run from 1 up to the page count without gaps.
        assertEquals((1..pages.size).toList(), pages.map { it.pageNumber })
        val laid = pages.flatMap { page -> page.spans.filter { it.isText() } }.joinToString("") { it.text }
        assertEquals(body.filterNot { it.isWhitespace() }, laid.filterNot { it.isWhitespace() })

        val view = MarkdownView(app)
        view.paint = paint
        view.page = pages[1]
        val width = paint.layoutMetrics.width
        val height = paint.layoutMetrics.height
        // The view is sized exactly to the paint's layout area. The bitmap is filled with the
        // theme background first, so any other pixel shows that something was drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(paint.theme.background)
        view.draw(Canvas(bitmap))
        val pixels = IntArray(width * height).also { bitmap.getPixels(it, 0, width, 0, 0, width, height) }
        assertTrue(pixels.any { it != paint.theme.background })
    }

    /** Each page starts its range where its own text starts, also after a page that ends on a short paragraph or a note. */
    @Test
    fun eachPageStartsWhereItsTextStarts() {
        val app = RuntimeEnvironment.getApplication()
        val paint = ReaderPaint.create(app, buildLightTheme(0L))
        // Every paragraph ends with a note, so pages often end on a note or a short paragraph.
        val body = List(60) { "第${it}段，日月盈昃。^[注$it]" }.joinToString("\n")
        val pages = runBlocking { paint.measure(Chapter("第一章"), 0, "## 第一章\n$body", File(app.cacheDir, "book"), emptyList()) }

        assertTrue(pages.size > 1)
        // Each page after the first must start its range where its first span starts; the first
        // page is not checked.
        assertEquals(pages.drop(1).map { it.spans.first().range.first }, pages.drop(1).map { it.range.first })
    }

    /** Each line of a chapter is indented once, and text that goes on after a note on its line is not indented. */
    @Test
    fun indentsEachLineOnce() {
        val spans = runBlocking { Markdown.split("## 第一章\n甲乙\n丙^[注]丁", File(RuntimeEnvironment.getApplication().cacheDir, "book"), "\u3000\u3000", false) }
        // The heading is not indented. The two body lines share one span, each indented once, and
        // the note splits the second line, leaving the text after it unindented.
        assertEquals(listOf("第一章", "\u3000\u3000甲乙\n\u3000\u3000丙", "注", "丁"), spans.map { it.text })
    }
}
