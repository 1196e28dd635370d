/*
 * Tracks a reading session for one book by updating its position, time, word count and speed on
 * the shared Book object. The timed statistics overload also returns a signed Record. The
 * position-only overload and jump move the position without adding time. Both statistics overloads
 * lower a state above 1 to 1 and set latest from the catalog.
 */
package cn.valtatra.reader.model.reader

import app.paint.Markdown
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.Purify
import cn.valtatra.reader.model.entity.Record
import cn.valtatra.transcode.entity.BookSource
import cn.valtatra.transcode.entity.Chapter
import java.io.File
import kotlin.math.max
import kotlin.math.min

class MarkdownPublish(val book: Book, val directory: File, val catalog: List<Chapter>,
                      val excerptList: MutableList<Excerpt>, val purifyList: MutableList<Purify>) {

  /**
   * Joins uid and id with a dash, so uid 3 and id "abc" give "3-abc".
   */
  val namespace: String
    get() = "%d-%s".format(book.uid, book.id)

  // 正文、图片所用目录
  val textDir: File = File(directory, "texts").apply { mkdirs() }
  val imageDir: File = File(directory, "images").apply { mkdirs() }

  var bookmark: Excerpt? = null

  var polymeric: PolymericSource? = null
  var bookSource: BookSource? = null
  var javaScript: String? = null

  // 累计阅读字数和时长
  var numberOfWords = 0
  var numberOfTimes = 0

  /**
   * page 为空时仅累计阅读时长
   */
  fun statistics(page: Markdown.Page?, time: Long): Record {
    val current = System.currentTimeMillis()
    book.updated = current
    book.time += time
    if (page != null) {
      book.current = page.chapterNumber
      book.chapter = page.chapter.name
      book.progress = page.range.first

      // Updates of 2 or less still add to book.time above but add no words or session totals.
      if (time > 2) {
        numberOfWords += page.getWordCount()
        numberOfTimes += time.toInt()

        book.word += page.getWordCount()
        // Minutes are floored and kept at least 1, so word 1200 and time 300 give 1200 / 5 = 240,
        // while any time under 60 divides by 1.
        book.speed = (book.word / max(1L, book.time / 60)).toFloat()  // 会影响到Record的字数阅读速度
      }
    }

    // 第一次阅读完成后进行状态的变更
    if (book.state > 1) {
      book.state = 1
      book.latest = catalog.lastOrNull()?.name ?: ""
    }
    return Record(0, book.id, book.uid, book.name, book.author,
        book.current, book.chapter, catalog.size,
        book.progress, time.toInt(), book.speedInt, current, "", "").apply {
      // Sign and valid are built after construction, so they see all the fields already filled in.
      sign = Record.generateSign(this)
      valid = Record.generateValid(this)
    }
  }

  // 主动调整文章进度时的统计, 需要注意越界处理
  fun jump(to: Int) {
    // Targets outside the catalog are ignored, so with 10 chapters, 10 or -1 leave the book as it
    // is.
    if (to in 0 until catalog.size) {
      book.chapter = catalog[max(min(to, catalog.lastIndex), 0)].name  // 校准后的chapter
      book.current = to
      book.progress = 0
    }
  }

  fun statistics(chapter: Pair<Int, Chapter>, progress: Int) {
    book.updated = System.currentTimeMillis()
    book.current = chapter.first
    book.chapter = chapter.second.name
    book.progress = progress

    // 第一次阅读完成后进行状态的变更
    if (book.state > 1) {
      book.state = 1
      book.latest = catalog.lastOrNull()?.name ?: ""
    }
  }
}
