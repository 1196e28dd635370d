/*
 * Turns a chapter's markdown into a flat list of typed spans, and holds the page and span models
 * used for layout and list diffing. split hands off to splitTitle, which takes the first "## "
 * heading as a Title span, indents the remaining lines and passes them to splitImages. splitImages
 * cuts out image references and sends the text between them to splitText, which separates ^[...]
 * notes from plain text. All three append to one caller-supplied list, so span order follows the
 * source.
 */
package app.paint

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Build
import android.util.SparseBooleanArray
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.transcode.entity.Chapter
import cn.valtatra.transcode.entity.TranscodeException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object Markdown {
    /**
     * Pages count as the same item when they share a chapter and the label "pageNumber/pageTotal",
     * so changing pageTotal makes a page a new item; contents use data-class equality.
     */
    val diffCallback: DiffUtil.ItemCallback<Page> = object : DiffUtil.ItemCallback<Page>() {
        override fun areItemsTheSame(oldItem: Page, newItem: Page) =
            oldItem.chapter == newItem.chapter && oldItem.getPageLabel() == newItem.getPageLabel()

        override fun areContentsTheSame(oldItem: Page, newItem: Page) = oldItem == newItem
    }

    data class Page(
        val chapter: Chapter = Chapter(""),
        val spans: List<Span> = listOf(),
        val range: IntRange = IntRange(0, 0),
        val chapterNumber: Int = 0,
        val pageNumber: Int = 0,
        var pageTotal: Int = 0,
        val type: Int = 1,
        var extra: Span? = null,
        val error: TranscodeException? = null
    ) {
        /**
         * Declared in the body, so excerpts are left out of equals and hashCode, and a copy starts
         * with an empty map.
         */
        val excerpts: MutableMap<IntRange, Excerpt> = mutableMapOf()

        companion object

        /**
         * If extra is set and spans is not empty, returns a copy with the last span swapped for
         * extra, e.g. [A, B] with extra C gives [A, C]; otherwise returns spans itself.
         */
        fun getSpansWithExtra(): List<Span> {
            return spans.also {
                extra?.apply {
                    if (it.isEmpty()) return@also
                    val spans = it.toMutableList()
                    spans[spans.lastIndex] = this
                    return spans.toList()
                }
            }
        }

        fun getPageLabel() = "$pageNumber/$pageTotal"

        fun getPlainText(): String {
            return buildString {
                getSpansWithExtra().forEach {
                    if (it.type != SpanType.Text) return@forEach
                    append(it.text)
                }
            }
        }

        /**
         * Counts non-whitespace characters of Text spans only, reading spans rather than the
         * extra-adjusted list; "a b\nc" counts 3.
         */
        fun getWordCount() = spans.sumOf {
            if (it.type != SpanType.Text) {
                return@sumOf 0
            }

            return@sumOf it.text.replace("\\s+".toRegex(), "").length
        }
    }

    enum class SpanType {
        Title, Text, Note, Image
    }

    open class Span(
        val type: SpanType,
        var text: String,
        val range: IntRange = IntRange(0, 0),
        val chapterNumber: Int = 0,
        val area: RectF = RectF(),
        val option: String = "",
        var level: Int = 0,
        var offset: Float = -1f,
        var height: Float = 0f
    ) {
        companion object

        /**
         * Level above 10 moves the area up one lineHeight and returns 0; otherwise the top moves
         * down by dy and the bottom by dy plus chapterNumber times lineHeight, which is returned.
         * Example: chapterNumber 2, lineHeight 10, dy 100 shifts top 100, bottom 120, returns 20.
         */
        fun layout(dy: Float, lineHeight: Float): Float {
            height = lineHeight
            val lineSpacing = chapterNumber * lineHeight
            val offsetY = if (level > 10) dy - lineHeight else dy
            area.set(
                area.left, area.top + offsetY,
                area.right, area.bottom + offsetY + lineSpacing
            )
            return if (level > 10) 0f else lineSpacing
        }

        /**
         * A Note's hit area widens by its own width on each side and its own height above, so area
         * (10, 10, 20, 20) accepts touches in (0, 0, 30, 20).
         */
        fun contains(x: Float, y: Float) = when (type) {
            SpanType.Note -> RectF(
                area.left - area.width(), area.top - area.height(),
                area.right + area.width(), area.bottom
            ).contains(x, y)

            else -> area.contains(x, y)
        }

        fun isBlock() = type != SpanType.Title && type != SpanType.Text

        fun isText() = type == SpanType.Text
    }

    /**
     * Runs in GlobalScope on the IO dispatcher, so the returned Job is not tied to any caller. It
     * writes a copy, named with an appended "!", in which light pixels become transparent.
     */
    fun optimizeImage(file: File) = GlobalScope.launch(Dispatchers.IO) {
        try {
            // 大于 1MB 则不处理
            if (file.length() > 1024000) return@launch

            val dest = File(file.absolutePath + "!")
            // An existing destination means the copy was made or is being written; creating it
            // before decoding finishes claims the name, so each image is processed once.
            if (file.absolutePath.isNullOrBlank() || dest.exists()) {
                return@launch
            }

            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            if (bitmap == null) {
                return@launch
            }

            dest.createNewFile()
            if (!dest.exists()) {
                return@launch
            }

            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

            // Caches the light-or-dark result per distinct ARGB color, so luminance is computed
            // once per color rather than per pixel.
            val isLightMap = SparseBooleanArray()
            for (i in pixels.indices) {
                val pixel = pixels[i]
                if (isLightMap.indexOfKey(pixel) < 0) {
                    val luminance = ColorUtils.calculateLuminance(pixel)
                    isLightMap.put(pixel, luminance > 0.5)
                }

                if (isLightMap[pixel]) {
                    // 0x00FFFFFF is white with zero alpha.
                    pixels[i] = 0x00FFFFFF
                }
            }

            val optimizedBitmap =
                Bitmap.createBitmap(pixels, 0, bitmap.width, bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            // WEBP_LOSSLESS exists only from API 30; older devices use WEBP at quality 100.
            val compressFormat = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Bitmap.CompressFormat.WEBP_LOSSLESS
                else -> Bitmap.CompressFormat.WEBP
            }
            FileOutputStream(dest).use {
                optimizedBitmap.compress(compressFormat, 100, it)
            }

            bitmap.recycle()
            optimizedBitmap.recycle()
        } catch (_: FileNotFoundException) {
            return@launch
        }
    }

    /**
     * 文本处理
     */
    suspend fun split(
        markdown: String,
        path: File,
        indent: String,
        optimizeImage: Boolean
    ): List<Span> {
        val spans = mutableListOf<Span>()
        // splitTitle puts the indent at the start of each line, so text after a note stays unindented.
        splitTitle(markdown, path, indent, optimizeImage, spans)
        return spans
    }

    fun splitImages(markdown: String, path: File, optimizeImage: Boolean, spans: MutableList<Span>) {
        // Since dot does not match a newline, an image reference broken across lines stays as
        // text.
        val imagesRange = "!\\[.*?]\\(.+?\\)".toRegex().findAll(markdown).toList()
        // 没有图片 按照文本或者注释处理
        if (imagesRange.isEmpty()) {
            if (markdown.isBlank()) {
                return
            }
            splitText(markdown, spans)
            return
        }

        imagesRange.forEachIndexed { index, range ->
            val begin = if (index != 0) {
                (imagesRange[index - 1].range.last + 1)
            } else {
                0
            }
            // Text before this image, minus one trailing newline, is split first, keeping source
            // order.
            val content = markdown.substring(begin, range.range.first).removeSuffix("\n")
            splitText(content, spans)
            // 在 ![] 中取标题
            val alt = "(?<=\\[).+(?=])".toRegex().find(range.value)?.value
            // 在 () 中取路径
            val src = "(?<=\\().+(?=\\))".toRegex().find(range.value)?.value
            // Both alt and src need at least one character, so ![](a.png) yields no span, and its
            // markup is dropped because the next piece starts after the match.
            if (src != null && alt != null) {
                val file = File(path, src)
                // Kept only if the resolved file exists and lies under path, so "../x.png"
                // reaching outside path is skipped.
                if (isWithin(path, file) && file.exists()) {
                    spans.add(Span(SpanType.Image, file.absolutePath, option = alt))
                    if (optimizeImage) {
                        optimizeImage(file)
                    }
                }
            }
        }

        // For "a\n![x](p.png)\nb" the spans are Text "a", Image with option "x", then Text "\nb",
        // whose leading newline is kept.
        markdown.substring(imagesRange.last().range.last + 1).removeSuffix("\n")
            .apply { splitText(this, spans) }
    }

    /**
     * Canonical forms resolve ".." and symlinks before walking up from file through its parents;
     * reaching canonical base returns true, and an IOException returns false.
     */
    private fun isWithin(base: File, file: File): Boolean {
        return try {
            val root = File(base, "").canonicalFile
            var current: File? = file.canonicalFile
            while (current != null) {
                if (current == root) return true
                current = current.parentFile
            }
            false
        } catch (_: IOException) {
            false
        }
    }

    fun splitText(paragraph: String, spans: MutableList<Span>) {
        // Blank pieces between notes are dropped, while non-blank text keeps its whitespace:
        // "ab^[n] cd" gives Text "ab", Note "n", Text " cd".
        val quotesRange = "\\^\\[.+?]".toRegex().findAll(paragraph).toList()
        // 没有注释
        if (quotesRange.isEmpty()) {
            if (paragraph.isNotBlank()) {
                spans.add(Span(SpanType.Text, paragraph))
            }
            return
        }

        // 分割有注释部分
        for (i in quotesRange.indices) {
            val quoteRange = quotesRange[i]
            val begin = if (i != 0) {                   // 前一项 +1
                (quotesRange[i - 1].range.last + 1)
            } else {
                0
            }
            val content = paragraph.substring(begin, quoteRange.range.first)
            if (content.isNotBlank()) {                 // 过滤空白内容
                spans.add(Span(SpanType.Text, content))
            }
            // 获取注释内容
            val quote = "(?<=\\^\\[).+(?=])".toRegex().find(quoteRange.value)?.value
            if (quote != null && quote.isNotBlank()) {  // 过滤空白注释
                spans.add(Span(SpanType.Note, quote))
            }
        }

        // 文本
        paragraph.substring(quotesRange.last().range.last + 1).apply {
            if (isNotBlank()) {
                spans.add(Span(SpanType.Text, this))
            }
        }
    }

    suspend fun splitTitle(
        markdown: String,
        path: File,
        indent: String,
        optimizeImage: Boolean,
        spans: MutableList<Span>
    ) {
        // 寻找二级标题 ## XXXX
        val title = "(?<=## ).+(?=\\n*)".toRegex().find(markdown)
        val text = StringBuilder(indent)

        if (title != null) {
            spans.add(Span(SpanType.Title, title.value))
            // 后续内容
            text.append(markdown.substring(kotlin.math.min(title.range.last + 2, markdown.length))
                .replace("\n", "\n" + indent))
        } else {
            text.append(markdown.replace("\n", "\n" + indent))
        }

        splitImages(text.toString(), path, optimizeImage, spans)
    }

    data class SpansRange(val range: IntRange, val spans: List<Span>, var extra: Span? = null)
}
