/*
 * Imports a small TXT book and reads its chapters back through the catalog. It then splits the
 * stored original again with a rule and removes a split point. The chapters helper reads each
 * catalog line as a markdown link and loads each chapter's text through the given reader function.
 */
package app.epub

import cn.valtatra.transcode.entity.Chapter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookImportTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * A line such as "- [A](x.md)" becomes Chapter("A", "x.md"). The !! fails the test as soon as
     * any chapter reads as null.
     */
    private fun chapters(bookDir: File, read: (File, Chapter) -> String?) = File(bookDir, "catalog.md").readLines().map { line ->
        read(bookDir, Chapter(line.substringAfter("[").substringBefore("]("), line.substringAfterLast("](").removeSuffix(")")))!!.trim()
    }

    /**
     * A TXT file splits at its chapter titles; a user's rule splits it again, and a removed title
     * joins its text to the chapter before when the catalog is rebuilt.
     */
    @Test
    fun txtChaptersFollowTheRule() {
        val txt = folder.newFile("短篇.txt").apply { writeText("序\n第一章 雨\n雨下了一夜。\n第二章 晴\n早上放晴了。\n") }
        val books = folder.newFolder("books")
        val book = ContentUriReader(txt, books).parseBook().data!!
        val bookDir = File(books, book.id)
        // Text before the first title goes into a chapter of its own, the first expected entry.
        assertEquals(listOf("## 正文\n序", "## 第一章 雨\n雨下了一夜。", "## 第二章 晴\n早上放晴了。"), chapters(bookDir, ContentUriReader::readChapter))

        val reader = ContentUriReader(File(bookDir, "files/origin.txt"), books)
        assertEquals(listOf("正文", "第二章 晴"), reader.chaptersByRule("^第二章.*$")!!.map { it.title })
        // An unclosed bracket is no valid pattern, and chaptersByRule answers null instead of
        // throwing.
        assertEquals(null, reader.chaptersByRule("["))
        reader.chaptersByRule("")
        assertEquals(2, reader.removeKeyAt(2))
        assertEquals(true, reader.needsRebuild(book))
        assertEquals(2, book.total)
        assertEquals(listOf("## 正文\n序", "## 第一章 雨\n雨下了一夜。\n第二章 晴\n早上放晴了。"), chapters(bookDir, ContentUriReader::readChapter))
    }
}
