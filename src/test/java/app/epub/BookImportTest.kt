package app.epub

import cn.valtatra.transcode.entity.Chapter
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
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

    private fun chapters(bookDir: File, read: (File, Chapter) -> String?) = File(bookDir, "catalog.md").readLines().map { line ->
        read(bookDir, Chapter(line.substringAfter("[").substringBefore("]("), line.substringAfterLast("](").removeSuffix(")")))!!.trim()
    }

    /** An EPUB becomes a book folder whose catalog reads back each chapter's text. */
    @Test
    fun epubChaptersReadBack() {
        val epub = folder.newFile("night.epub")
        ZipOutputStream(epub.outputStream()).use { zip ->
            mapOf(
                "META-INF/container.xml" to """<container><rootfiles><rootfile full-path="OEBPS/content.opf"/></rootfiles></container>""",
                "OEBPS/content.opf" to """<package><metadata><dc:title>夜航</dc:title><dc:creator>林</dc:creator></metadata>
                    <manifest><item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/><item id="c1" href="c1.xhtml"/><item id="c2" href="c2.xhtml"/></manifest>
                    <spine><itemref idref="c1"/><itemref idref="c2"/></spine></package>""",
                "OEBPS/toc.ncx" to """<ncx><navMap><navPoint><navLabel><text>启程</text></navLabel><content src="c1.xhtml"/></navPoint>
                    <navPoint><navLabel><text>归来</text></navLabel><content src="c2.xhtml"/></navPoint></navMap></ncx>""",
                "OEBPS/c1.xhtml" to "<html><head><title>启程</title></head><body><p>船在夜里离港。</p></body></html>",
                "OEBPS/c2.xhtml" to "<html><head><title>归来</title></head><body><p>天亮时船回来了。</p></body></html>",
            ).forEach { (name, text) -> zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()) }
        }
        val books = folder.newFolder("books")
        val book = EpubImporter(epub, books).parseBook().data!!
        assertEquals(listOf("夜航", "林", 2, "归来"), listOf(book.name, book.author, book.total, book.latest))
        assertEquals(listOf("船在夜里离港。", "天亮时船回来了。"), chapters(File(books, book.id), EpubImporter::readChapter))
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
        assertEquals(listOf("## 正文\n序", "## 第一章 雨\n雨下了一夜。", "## 第二章 晴\n早上放晴了。"), chapters(bookDir, ContentUriReader::readChapter))

        val reader = ContentUriReader(File(bookDir, "files/origin.txt"), books)
        assertEquals(listOf("正文", "第二章 晴"), reader.chaptersByRule("^第二章.*$")!!.map { it.title })
        assertEquals(null, reader.chaptersByRule("["))
        reader.chaptersByRule("")
        assertEquals(2, reader.removeKeyAt(2))
        assertEquals(true, reader.needsRebuild(book))
        assertEquals(2, book.total)
        assertEquals(listOf("## 正文\n序", "## 第一章 雨\n雨下了一夜。\n第二章 晴\n早上放晴了。"), chapters(bookDir, ContentUriReader::readChapter))
    }
}
