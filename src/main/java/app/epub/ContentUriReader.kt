package app.epub

import android.net.Uri
import app.api.Resource
import app.ui.deleteIfExists
import app.ui.detectCharset
import app.ui.md5
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.storage.TXTChapter
import cn.valtatra.transcode.entity.Chapter
import java.io.File
import java.io.RandomAccessFile
import java.util.regex.PatternSyntaxException

/**
 * Reads a plain-text book. Its text is kept in UTF-8 as files/origin.txt in the book's folder under
 * [cacheDir], and each catalog entry is a content: link to the byte range of its chapter there.
 */
class ContentUriReader(private val file: File, private val cacheDir: File) {

    private val chapters = mutableListOf<TXTChapter>()

    fun parseBook(): Resource<Book> {
        val text = readText(file)
        split(text, DEFAULT_RULE.toRegex(RegexOption.MULTILINE))
        file.delete()
        if (chapters.isEmpty()) {
            return Resource.error("Failed to read book information\n\n图书信息读取失败", null)
        }
        val name = file.nameWithoutExtension
        val id = "$name:".md5()
        val bookPath = File(cacheDir, id).deleteIfExists()
        File(bookPath, "files").mkdirs()
        File(bookPath, "files/origin.txt").writeText(text)
        writeCatalog(bookPath)
        return Resource.success(
            Book(id = id, uid = 0, name = name, author = "", cover = "", latest = chapters.last().title,
                total = chapters.size, chapter = chapters.first().title)
        )
    }

    /**
     * Splits the text at each match of [rule] (a blank rule takes the default); null for an invalid
     * pattern.
     */
    fun chaptersByRule(rule: String): List<TXTChapter>? = try {
        split(readText(file), rule.ifBlank { DEFAULT_RULE }.toRegex(RegexOption.MULTILINE))
        chapters
    } catch (e: PatternSyntaxException) {
        null
    }

    /**
     * Joins the chapter [key] to the one before it (the first one to the next) and returns the
     * position it had, or -1.
     */
    fun removeKeyAt(key: Int): Int {
        val position = chapters.indexOfFirst { it.index == key }
        if (position < 0 || chapters.size < 2) return -1
        val removed = chapters.removeAt(position)
        if (position > 0) {
            chapters[position - 1] = chapters[position - 1].copy(end = removed.end)
        } else {
            chapters[0] = chapters[0].copy(start = removed.start)
        }
        return position
    }

    /**
     * Writes the current chapters as the book's catalog and fits the book to it; false when there
     * are none.
     */
    fun needsRebuild(book: Book): Boolean {
        if (chapters.isEmpty()) return false
        writeCatalog(File(cacheDir, book.id))
        book.total = chapters.size
        book.latest = chapters.last().title
        book.current = book.current.coerceAtMost(chapters.lastIndex)
        book.chapter = chapters[book.current].title
        return true
    }

    private fun split(text: String, rule: Regex) {
        chapters.clear()
        val titles = rule.findAll(text).filter { it.value.isNotBlank() }.toList()
        val starts = titles.map { it.range.first }.toMutableList()
        val names = titles.map { it.value.trim() }.toMutableList()
        // Text before the first title is a chapter of its own, unless it is blank.
        if (text.substring(0, starts.firstOrNull() ?: text.length).isNotBlank()) {
            starts.add(0, 0)
            names.add(0, "正文")
        } else if (starts.isNotEmpty()) {
            starts[0] = 0
        }
        var offset = 0L
        starts.forEachIndexed { index, start ->
            val size = text.substring(start, starts.getOrElse(index + 1) { text.length }).toByteArray().size
            chapters.add(TXTChapter(index, names[index], offset, offset + size))
            offset += size
        }
    }

    private fun writeCatalog(bookPath: File) = File(bookPath, "catalog.md").writeText(buildString {
        chapters.forEach { append("* [${it.title}](content://origin.txt?start=${it.start}&end=${it.end})\n") }
    })

    companion object {
        private const val DEFAULT_RULE =
            "^[ \\t　]*(第[0-9零一二三四五六七八九十百千万两]+[章节回卷集部篇]|Chapter\\s*\\d+|序章|楔子|尾声|番外).{0,30}$"

        private fun readText(file: File): String = file.readBytes().let { String(it, detectCharset(it) ?: Charsets.UTF_8) }

        /**
         * The chapter's text from files/origin.txt under a heading; its title line is dropped.
         */
        fun readChapter(directory: File, chapter: Chapter): String? {
            val uri = Uri.parse(chapter.url)
            val start = uri.getQueryParameter("start")?.toLongOrNull() ?: return null
            val end = uri.getQueryParameter("end")?.toLongOrNull() ?: return null
            val bytes = RandomAccessFile(File(directory, "files/origin.txt"), "r").use {
                it.seek(start)
                ByteArray((end - start).toInt()).apply { it.readFully(this) }
            }
            val text = String(bytes).trim()
            val body = if (text.substringBefore('\n').trim() == chapter.name) text.substringAfter('\n', "") else text
            return "## ${chapter.name}\n$body"
        }
    }
}
