package app.epub

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.text.HtmlCompat
import app.api.Resource
import app.api.ResourceStatus
import app.ui.compactText
import app.ui.deleteFile
import app.ui.detectCharset
import app.ui.getSrcUrl
import app.ui.isJson
import app.ui.keepChinese
import app.ui.md5
import app.ui.toJson2 as toJson
import app.ui.urlDecode
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.utils.Swiftlet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hc.f
import hc.h
import hc.m
import jc.c_2
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class EpubImporter(private val epubFile: File, private val booksDir: File) {

    data class Cell(val type: String, var text: String, val image: String) {
        companion object {
            fun newTextNode(text: String) = Cell("#text", text, "")
            fun newLineBreak() = Cell("br", "\n", "")
            fun newLink(text: String) = Cell("a", text, "")
            fun newHeading(text: String) = Cell("h1", text, "")
            fun newFigcaption(text: String) = Cell("figcaption", text, "")
            fun newImage(text: String, image: String) = Cell("image", text, image)
        }
    }

    data class Chapter(val name: String, val href: String, val level: Int)

    private data class NavPoint(val name: String, var href: String, val start: String, val level: Int) {
        fun toChapter(key: String = "", value: String = ""): Chapter {
            val builder = Uri.Builder().scheme("file").authority("").path(href)
            if (start.isNotBlank()) {
                builder.appendQueryParameter("start", start)
            }
            if (value.isNotBlank()) {
                builder.appendQueryParameter(key, value)
            }
            return Chapter(name, builder.build().toString(), level)
        }
    }

    private data class Metadata(val title: String, val author: String, val cover: String) {
        val uniqueId: String
            get() = md5("$title:$author")
    }

    private val unzipDir: File = File(epubFile.parent, epubFile.nameWithoutExtension).apply { mkdirs() }
    private val spineHrefs = mutableListOf<String>()
    private val navPoints = mutableListOf<NavPoint>()
    private val chapters = mutableListOf<Chapter>()
    private var documentFolder: File? = null
    private var opfDocument: f? = null
    private var navDocument: f? = null
    private var metadata: Metadata? = null

    fun parseBook(): Resource<Book> {
        if (!unzipBook()) {
            return Resource(ResourceStatus.FAILURE, null, "The book is encrypted (iReader and other readers in private format)\n\n图书已加密（多看等阅读器私有格式）")
        }
        if (!locateOpf() || !loadNavDocument() || !readMetadata()) {
            return Resource(ResourceStatus.FAILURE, null, "The book do not have catalog (.opf)\n\n图书不存在目录（.opf）")
        }
        opfDocument?.I0("spine")?.n("itemref")?.map { it.d("idref") }?.forEach {
            val item = opfDocument?.J0("item[id=\"%s\"]".format(it))
            val href = item?.d("href") ?: return@forEach
            spineHrefs.add(href)
        }
        val mapNodes = navDocument?.I0("navMap")
        if (mapNodes.isNullOrEmpty()) {
            val linkNodes = navDocument?.I0("nav[epub:type=toc]")?.n("a")
            parseNavLinks(linkNodes)
        } else {
            val originNodes = navDocument?.I0("navMap")?.n("navMap > navPoint")
            parseNavPoints(originNodes)
        }
        if (metadata?.uniqueId.isNullOrBlank()) {
            return Resource(ResourceStatus.FAILURE, null, "The book do not have catalog (.opf)\n\n图书不存在目录（.opf）")
        }
        val bookPath = File(booksDir, metadata!!.uniqueId).deleteFile().apply { mkdirs() }
        val bookFiles = File(bookPath, "files").apply { mkdirs() }
        val bookCatalog = File(bookPath, "catalog.md").apply { createNewFile() }

        copyChapterSegments(bookFiles)
        if (chapters.isEmpty()) {
            unzipDir.deleteRecursively()
            bookPath.deleteRecursively()
            return Resource(ResourceStatus.FAILURE, null, "Failed to read book information\n\n图书信息读取失败")
        }

        val spaceCount = chapters.minByOrNull { it.level }?.level ?: 0
        chapters.forEach { chapter ->
            repeat(chapter.level - spaceCount) { bookCatalog.appendText("\t") }
            bookCatalog.appendText("* [${chapter.name}](${chapter.href})\n")
        }

        val imagesDir = File(bookPath, "images").apply { mkdirs() }
        opfDocument?.I0("item[media-type=\"image/jpeg\"]")?.map { it.d("href") }?.forEach {
            copyResource(imagesDir, urlDecode(it))
        }
        opfDocument?.I0("item[media-type=\"image/png\"]")?.map { it.d("href") }?.forEach {
            copyResource(imagesDir, urlDecode(it))
        }
        if (!metadata?.cover.isNullOrBlank()) {
            copyResource(imagesDir, metadata!!.cover)
            File(documentFolder, metadata!!.cover).parentFile?.listFiles()?.forEach { file ->
                copyResource(imagesDir, file.absolutePath.removePrefix(documentFolder!!.absolutePath))
            }
        }
        unzipDir.deleteRecursively()

        return Resource(
            ResourceStatus.SUCCESS,
            Book(
                id = metadata!!.uniqueId,
                name = metadata!!.title,
                author = metadata!!.author,
                bookCoverPath = metadata!!.cover.substringAfterLast("/", metadata!!.cover).let { if (it.isNotBlank()) File(imagesDir, it).absolutePath else "" },
                lastChapterName = chapters.last().name,
                totalChapter = chapters.size,
                chapterName = chapters.first().name
            ),
            null
        )
    }

    private fun unzipBook(): Boolean {
        val code = if (epubFile.extension.endsWith("epub", ignoreCase = true)) {
            Swiftlet.unzip(epubFile.absolutePath, unzipDir.absolutePath)
        } else {
            Swiftlet.convert(epubFile.absolutePath, unzipDir.absolutePath)
        }
        return (code == "1" && unzipDir.listFiles().isNullOrEmpty().not()).also {
            if (!it && unzipDir.exists()) {
                unzipDir.deleteRecursively()
            }
            epubFile.delete()
        }
    }

    private fun locateOpf(): Boolean {
        var findFile: File? = null
        if (File(unzipDir, "META-INF/container.xml").exists()) {
            val fullPath = parseHtml(File(unzipDir, "META-INF/container.xml"))?.I0("rootfiles")?.n("rootfile")?.b("full-path")
            if (!fullPath.isNullOrBlank()) findFile = File(unzipDir, fullPath)
        }
        if (findFile == null || !findFile.exists()) {
            findFile = findOpfFile(unzipDir)
        }
        if (findFile != null && findFile.exists()) {
            opfDocument = parseHtml(findFile)
        }
        if (opfDocument != null) {
            documentFolder = findFile?.parentFile
        }
        return opfDocument != null
    }

    private fun findOpfFile(directory: File): File? {
        // Plain files are checked before subdirectories
        directory.listFiles()?.sortedWith(compareBy { it.isDirectory })?.forEach {
            if (it.isFile && it.extension.endsWith("opf", ignoreCase = true)) {
                return it
            }
            if (it.isDirectory) {
                findOpfFile(it)?.let { found -> return found }
            }
        }
        return null
    }

    private fun loadNavDocument(): Boolean {
        val manifest = opfDocument?.I0("manifest")
        var href = manifest?.n("item[media-type=application/x-dtbncx+xml]")?.b("href")
        if (href.isNullOrBlank()) {
            href = manifest?.n("item[properties=nav]")?.b("href")
        }
        if (documentFolder != null && !href.isNullOrBlank() && File(documentFolder, href).exists()) {
            navDocument = parseHtml(File(documentFolder, href))
        }
        return navDocument != null
    }

    private fun readMetadata(): Boolean {
        val title = opfDocument?.J0("dc|title")?.N0()?.trim()
        val author = opfDocument?.J0("dc|creator")?.N0()?.trim()
        val coverId = opfDocument?.J0("meta[name=cover]")?.d("content")
        val coverNode = opfDocument?.J0("item[properties=cover-image]")
            ?: opfDocument?.J0("item[id=\"%s\"]".format(coverId ?: "cover"))
            ?: opfDocument?.J0("item[id=\"%s\"]".format("coverslim.jpg"))
            ?: opfDocument?.J0("item[id=\"%s\"]".format("cover.html"))
            ?: opfDocument?.J0("item[id=\"%s\"]".format("cover.xhtml"))
        var cover: String? = null
        when (coverNode?.d("media-type")) {
            "image/jpeg" -> cover = urlDecode(coverNode.d("href"))
            "image/png" -> cover = urlDecode(coverNode.d("href"))
            "application/xhtml+xml" -> {
                val href = urlDecode(coverNode.d("href"))
                if (File(documentFolder, href).exists()) {
                    cover = parseHtml(File(documentFolder, href))?.let { document ->
                        val image = document.J0("img") ?: document.J0("image")
                        image?.getSrcUrl()
                    }
                }
            }
        }
        if (!title.isNullOrBlank()) {
            metadata = Metadata(title, author ?: "", cover ?: "")
        }
        return metadata != null
    }

    private fun copyResources(bookFiles: File, vararg files: String) {
        files.forEach { file ->
            val pair = File(bookFiles, file) to File(documentFolder, file)
            if (!pair.first.isInside(bookFiles) || !pair.second.isInside(unzipDir)) {
                return@forEach
            }
            if (!pair.first.exists() && pair.second.exists()) {
                pair.second.copyTo(pair.first, overwrite = true)
            }
        }
    }

    private fun File.isInside(dir: File): Boolean {
        val basePath = dir.canonicalPath
        val path = canonicalPath
        return path == basePath || path.startsWith(basePath + File.separator)
    }

    private fun copyResource(bookFiles: File, file: String) {
        val pair = File(bookFiles, file.substringAfterLast("/", file)) to File(documentFolder, file.removePrefix("../"))
        if (!pair.first.isInside(bookFiles) || !pair.second.isInside(unzipDir)) {
            return
        }
        if (!pair.first.exists() && pair.second.exists()) {
            pair.second.copyTo(pair.first, overwrite = true)
        }
    }

    private fun parseNavLinks(linkNodes: c_2?) {
        linkNodes?.forEach { node ->
            val name = node.N0()
            val href = node.d("href").trim()
            navPoints.add(NavPoint(name, href.substringBefore('#', href), href.substringAfter('#', ""), 0))
        }
    }

    private fun copyChapterSegments(bookFiles: File) {
        navPoints.forEachIndexed { ni, next ->
            if (ni < navPoints.lastIndex) {
                var preHref = navPoints[ni + 1]
                var preHrefIndex = spineHrefs.indexOf(next.href)
                if (next.href == preHref.href) {
                    chapters.add(next.toChapter(key = "end", value = preHref.start))
                    copyResources(bookFiles, next.href)
                } else if (preHrefIndex + 1 < spineHrefs.indexOf(preHref.href)) {
                    val items = mutableListOf<String>()
                    if (ni > 0) {
                        val start = spineHrefs.indexOf(navPoints[ni - 1].href) + 1
                        if (start < preHrefIndex) {
                            spineHrefs.subList(start, preHrefIndex).forEach { href ->
                                val file = File(documentFolder, href)
                                val name = if (file.exists()) parseHtml(file)?.c1()?.trim() else null
                                if (name == next.name) {
                                    items.add(href)
                                }
                            }
                        }
                    }
                    if (items.isEmpty()) {
                        preHrefIndex += 1
                    } else {
                        next.href = items.removeAt(0)
                    }
                    spineHrefs.subList(preHrefIndex, spineHrefs.indexOf(preHref.href)).forEach { href ->
                        val file = File(documentFolder, href)
                        val name = if (file.exists()) parseHtml(file)?.c1()?.trim() else null
                        if (name != preHref.name) {
                            items.add(href)
                        }
                    }
                    chapters.add(next.toChapter("items", items.toJson()))
                    copyResources(bookFiles, next.href, *items.toTypedArray())
                } else {
                    chapters.add(next.toChapter())
                    copyResources(bookFiles, next.href)
                }
            } else {
                chapters.add(next.toChapter())
                copyResources(bookFiles, next.href)
            }
        }
    }

    private fun parseNavPoints(originNodes: c_2?, level: Int = 0) {
        originNodes?.forEach { node ->
            val id = if (node.q("id")) "#" + node.d("id") else ""
            val name = node.J0("navLabel")?.J0("text")?.N0() ?: ""
            var href = node.J0("content")?.d("src") ?: ""
            name.trim().also { title ->
                if (title !in SPECIAL_TITLES) {
                    href = href.trim()
                    val file = href.substringBefore('#', href)
                    val start = href.substringAfter('#', "")
                    navPoints.add(NavPoint(title, file, start, level))
                } else if (!href.contains("#")) {
                    spineHrefs.remove(href.trim())
                }
            }
            node.I0("navPoint$id > navPoint").let {
                if (it.isNotEmpty()) {
                    parseNavPoints(node.I0("navPoint$id > navPoint"), level + 1)
                }
            }
        }
    }

    companion object {
        private val SPECIAL_TITLES = arrayOf("封面", "目录", "封底", "制作说明", "书名页")

        fun containsSentenceEnd(text: String) = Regex("[\\n。？！]").containsMatchIn(text)

        fun parseHtml(file: File): f? = try {
            val charset = detectCharset(file.readBytes())
            ec.c_2.b(file, charset?.name() ?: "UTF-8")
        } catch (e: Exception) {
            null
        }

        fun convertImage(node: m, file: File): Cell? {
            val originUrl = node.d(if (node.q("src")) "src" else "xlink:href")
            val decodeUrl = urlDecode(originUrl).trim()
            var targetFile: File? = null
            if (URLUtil.isNetworkUrl(decodeUrl)) {
                try {
                    targetFile = File(file, "images/${decodeUrl.substringAfterLast("/", decodeUrl)}")
                    targetFile.writeBytes(ec.c_2.a(decodeUrl).d(true).execute().y())
                } catch (e: Exception) {
                    // a failed download leaves the image out
                }
            } else {
                targetFile = File(file, "images/${decodeUrl.substringAfterLast("/", decodeUrl)}")
            }
            if (targetFile?.exists() == true) {
                val imageOption = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(targetFile.absolutePath, imageOption)
                val width = if (node.q("width")) {
                    val value = node.d("width")
                    val scale = if (value.endsWith("%")) (value.removeSuffix("%").toFloatOrNull() ?: 100f) * 0.01f else 1.0f
                    (imageOption.outWidth * scale).toInt()
                } else {
                    imageOption.outWidth
                }
                val height = imageOption.outHeight * width / imageOption.outWidth
                return Cell.newImage("${width}x$height", targetFile.name)
            }
            return null
        }

        fun convertParagraph(parent: h, start: String, hrefs: MutableList<String>): Cell? {
            try {
                if (parent.v() !in arrayOf("a", "p", "blockquote")) throw Resources.NotFoundException()
                if (parent.v() != "a") parent.I0("a").forEach { it.G() }
                return parent.N0().replace(start, "").trim().let {
                    if (it.isBlank() || it.count { c -> c == '\n' } > 1) {
                        return null
                    }
                    if (parent.q("id")) hrefs.add(parent.d("id")) else if (parent.i0().isNotBlank()) hrefs.add(parent.i0())
                    Cell.newLink("^[$it]")
                }
            } catch (ignored: Exception) {
                return null
            }
        }

        fun convertAnchor(file: File, node: m, hrefs: MutableList<String>): Cell? {
            try {
                val preText = HtmlCompat.fromHtml(node.x(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
                if (node.q("href") && node.q("id")) {
                    var targetDocument: h? = null
                    var id = node.d("href")
                    if (!id.startsWith("#")) {
                        if (id.contains("#")) {
                            val list = id.split("#")
                            val fhp = file.parent
                            val fhc = list.first().trim()
                            val targetFile = File(fhp, fhc)
                            if (targetFile.exists()) {
                                targetDocument = parseHtml(targetFile)
                                id = "#" + list.last().trim()
                            }
                        }
                    }
                    val target = (targetDocument ?: node.B()!!).J0(id)
                    val text = target?.N0().orEmpty().replace(preText, "").trim()
                    return if (text.keepChinese().isNotBlank()) {
                        hrefs.add(id.removePrefix("#"))
                        Cell.newLink("^[$text]")
                    } else {
                        target?.C()?.let {
                            convertParagraph(it, preText, hrefs)
                        }
                    }
                } else if (node.q("id")) {
                    val id = "#${node.d("id")}"
                    val target = node.B()?.J0("a[href\$=\"$id\"]")
                    val text = target?.N0().orEmpty().replace(preText, "").trim()
                    return if (text.keepChinese().isNotBlank()) {
                        hrefs.add(id.removePrefix("#"))
                        Cell.newLink("^[$text]")
                    } else {
                        target?.C()?.let {
                            convertParagraph(it, preText, hrefs)
                        }
                    }
                }
                return Cell.newTextNode(preText)
            } catch (e: Exception) {
                return null
            }
        }

        fun convertNodes(
            file: File,
            element: m,
            title: String,
            bookPath: File,
            start: String,
            end: String,
            isStart: AtomicBoolean,
            isEnd: AtomicBoolean,
            result: MutableList<Cell>,
            tmpHrefs: MutableList<String>
        ) {
            element.k().forEach { node ->
                if (!isStart.get() && node.q("id")) {
                    isStart.set(node.d("id") == start)
                }
                if (isStart.get() && !end.isNullOrBlank() && !isEnd.get() && node.q("id")) {
                    isEnd.set(node.d("id") == end)
                }
                if (isEnd.get() || node.d("id") in tmpHrefs || node.d("class") in tmpHrefs) {
                    return@forEach
                }
                when (node.v().trim()) {
                    "#text" -> if (isStart.get()) {
                        val tmpTitle = HtmlCompat.fromHtml(node.x(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                        if (tmpTitle.isNotBlank()) {
                            if (result.none { it.type == "#text" } && title.compactText().contains(tmpTitle.compactText())) {
                                if (result.none { it.type == "h1" }) {
                                    result.add(Cell.newHeading(title))
                                }
                            } else if (!containsSentenceEnd(tmpTitle) && result.lastOrNull { it.type != "br" }?.type == "image") {
                                result.add(Cell.newFigcaption(tmpTitle))
                            } else {
                                result.add(Cell.newTextNode(tmpTitle))
                            }
                        }
                    }
                    "img", "image" -> if (isStart.get()) {
                        convertImage(node, bookPath)?.let { result.add(it) }
                    }
                    "a" -> if (isStart.get()) {
                        convertAnchor(file, node, tmpHrefs).also { next ->
                            if (next?.type == "#text" && next.text.any { it.isWhitespace() }) {
                                result.add(Cell.newLineBreak())
                                result.add(next)
                            } else if (next?.type == "a") {
                                result.add(next)
                            }
                        }
                    }
                    else -> convertNodes(file, node, title, bookPath, start, end, isStart, isEnd, result, tmpHrefs)
                }
                when (node.v().trim()) {
                    "p", "br", "blockquote", "h1", "h2", "h3", "h4", "h5", "h6" ->
                        if (isStart.get() && result.isNotEmpty()) {
                            result.add(Cell.newLineBreak())
                        }
                    else -> { /** 不处理 */ }
                }
            }
        }

        fun convertChapterFile(bookFiles: File, href: String, title: String, start: String, end: String, result: MutableList<Cell>, hrefs: MutableList<String> = mutableListOf()) {
            val file: File = File(bookFiles, "files/$href")
            val document: f = parseHtml(file) ?: return
            val isStart = AtomicBoolean(start.isBlank() || start == document.P0().d("id") || document.J0("#$start") == null)
            val isEnd = AtomicBoolean(false)
            convertNodes(file, document.P0(), title, bookFiles, start, end, isStart, isEnd, result, hrefs)
        }

        fun chapterToText(bookPath: File, chapter: cn.valtatra.transcode.entity.Chapter): String {
            val uri = Uri.parse(chapter.url)
            val start = uri.getQueryParameter("start").orEmpty()
            val end = uri.getQueryParameter("end").orEmpty()
            val items = uri.getQueryParameter("items").orEmpty()

            // step1: html to chapter cell
            val result = mutableListOf<Cell>()
            convertChapterFile(bookPath, uri.path.orEmpty(), chapter.name, start, end, result)
            if (items.isNotBlank() && items.isJson()) {
                Gson().fromJson<List<String>>(items, object : TypeToken<List<String>>() {}.type).forEach { href ->
                    result.add(Cell.newLineBreak())
                    convertChapterFile(bookPath, href, chapter.name, "", "", result)
                }
            }
            if (result.isEmpty()) return ""

            // step2: chapter cell to text
            val buffer = StringBuilder()
            var insertStartIndex = -1
            var lastContextImage: Cell? = null
            result.forEach { cell ->
                if (lastContextImage != null && insertStartIndex > -1 && cell.type != "a") {
                    val text = buffer.substring(insertStartIndex).also {
                        buffer.delete(insertStartIndex, buffer.length)
                    }
                    buffer.append(":${lastContextImage?.text}$text")
                    insertStartIndex = -1
                } else if (lastContextImage != null) {
                    buffer.append(lastContextImage?.text)
                }
                when (cell.type) {
                    "a", "#text" -> {
                        buffer.append(cell.text)
                        lastContextImage = null
                        insertStartIndex = -1
                    }
                    "br" -> {
                        buffer.append(cell.text)
                        lastContextImage = null
                    }
                    "h1" -> {
                        buffer.append("## ").append(cell.text)
                        lastContextImage = null
                    }
                    "image" -> {
                        insertStartIndex = buffer.length + cell.text.length + 2
                        buffer.append("![").append(cell.text).append("](").append(cell.image).append(")")
                        lastContextImage = null
                    }
                    "figcaption" -> lastContextImage = cell
                    else -> lastContextImage = null
                }
            }
            return buffer.toString().let { text ->
                if (text.isNotBlank() && chapter.name.compactText() != text.compactText()) {
                    text.replace("""\n+\s+\n+""".toRegex(), "\n\n").replace("""\n+\s+""".toRegex(), "\n").replace("""\n+""".toRegex(), "\n")
                } else {
                    "GET_FAILED_IS_BOOKLET"
                }
            }
        }
    }
}
