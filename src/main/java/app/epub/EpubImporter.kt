/*
 * Imports an EPUB (or, for other extensions, a file that Swiftlet converts) into a per-book
 * folder, and renders the stored chapters back into Markdown-like text. parseBook runs its steps
 * in a fixed order: unzip, locate the OPF, load the NCX or nav document, read the metadata and
 * collect the spine. It then turns nav entries into NavPoints and NavPoints into Chapters while
 * copying chapter files, writes catalog.md, copies images and deletes the unzip folder. Each step
 * fills mutable lists and nullable fields for the next one, and none of them is cleared. At
 * reading time readChapter decodes the start, end and items parameters of a chapter URI,
 * convertChapterFile and convertNodes walk the stored XHTML into Cells, and readChapter flattens
 * those Cells into text with headings, images, captions and inline footnotes.
 */
package app.epub

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.text.HtmlCompat
import app.api.Resource
import app.api.ResourceStatus
import app.ui.compactText
import app.ui.deleteIfExists
import app.ui.detectCharset
import app.ui.isJson
import app.ui.keepChinese
import app.ui.md5
import app.ui.resourceUrl
import app.ui.toJson2
import app.ui.urlDecode
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.utils.Swiftlet
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.Elements
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Works inside unzipDir, a sibling folder of the source file named after it; the book's output
 * goes under booksDir, in a folder named by Metadata.uniqueId.
 */
class EpubImporter(private val epubFile: File, private val booksDir: File) {

    /**
     * One rendered piece of a chapter. type is one of the fixed strings the factories set and
     * readChapter switches on; text holds the words, or for images the size as WIDTHxHEIGHT; image
     * holds a file name under the book's images folder.
     */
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

    /**
     * href is a file URI built by NavPoint.toChapter whose query carries the start, end or items
     * values that readChapter decodes; level is the nesting depth used to indent catalog.md.
     */
    data class Chapter(val name: String, val href: String, val level: Int)

    /**
     * An entry from the NCX navMap or the EPUB3 nav list: href is the file part before any '#',
     * start the fragment after it; href is var because copyChapterSegments may move it to an
     * earlier spine file.
     */
    private data class NavPoint(val name: String, var href: String, val start: String, val level: Int) {
        /**
         * Example: href text/c1.xhtml, start s2, key end and value s5 give a file URI on that path
         * with the query start=s2&end=s5; a blank start or value adds no parameter.
         */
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
        /**
         * Hashes "title:author", so two imports with the same title and author map to the same
         * book folder.
         */
        val uniqueId: String
            get() = "$title:$author".md5()
    }

    /**
     * Created at construction, before unzipBook runs, so the unpack target exists.
     */
    private val unzipDir: File = File(epubFile.parent, epubFile.nameWithoutExtension).apply { mkdirs() }
    /**
     * Manifest hrefs in spine reading order; parseNavPoints removes special entries, and
     * copyChapterSegments uses index positions to find files lying between two nav entries.
     */
    private val spineHrefs = mutableListOf<String>()
    private val navPoints = mutableListOf<NavPoint>()
    private val chapters = mutableListOf<Chapter>()
    /**
     * Folder of the OPF file; every manifest href is resolved against it.
     */
    private var documentFolder: File? = null
    private var opfDocument: Document? = null
    private var navDocument: Document? = null
    private var metadata: Metadata? = null

    fun parseBook(): Resource<Book> {
        // unzipBook removes unzipDir itself on failure, so nothing is deleted here.
        if (!unzipBook()) {
            return Resource(ResourceStatus.FAILURE, null, "The book is encrypted (iReader and other readers in private format)\n\n图书已加密（多看等阅读器私有格式）")
        }
        // Short-circuits in order: loadNavDocument and the cover lookup in readMetadata both need
        // the documentFolder that locateOpf sets.
        if (!locateOpf() || !loadNavDocument() || !readMetadata()) {
            unzipDir.deleteRecursively()
            return Resource(ResourceStatus.FAILURE, null, "The book do not have catalog (.opf)\n\n图书不存在目录（.opf）")
        }
        // Maps each spine itemref idref to its manifest item's href, skipping idrefs with no item;
        // this must run before nav parsing, because parseNavPoints removes entries from
        // spineHrefs.
        opfDocument?.select("spine")?.select("itemref")?.map { it.attr("idref") }?.forEach {
            val item = opfDocument?.selectFirst("item[id=\"%s\"]".format(it))
            val href = item?.attr("href") ?: return@forEach
            spineHrefs.add(href)
        }
        // An NCX navMap takes precedence; without one, the EPUB3 nav[epub:type=toc] anchors are
        // read as a flat list.
        val mapNodes = navDocument?.select("navMap")
        if (mapNodes.isNullOrEmpty()) {
            val linkNodes = navDocument?.select("nav[epub:type=toc]")?.select("a")
            parseNavLinks(linkNodes)
        } else {
            val originNodes = navDocument?.select("navMap")?.select("navMap > navPoint")
            parseNavPoints(originNodes)
        }
        // This check guards the metadata!! uses below.
        if (metadata?.uniqueId.isNullOrBlank()) {
            return Resource(ResourceStatus.FAILURE, null, "The book do not have catalog (.opf)\n\n图书不存在目录（.opf）")
        }
        // Any existing folder for this id goes through deleteIfExists before mkdirs; it then gets
        // files for chapter documents and an empty catalog.md.
        val bookPath = File(booksDir, metadata!!.uniqueId).deleteIfExists().apply { mkdirs() }
        val bookFiles = File(bookPath, "files").apply { mkdirs() }
        val bookCatalog = File(bookPath, "catalog.md").apply { createNewFile() }

        // Fills chapters from navPoints and copies each chapter's documents; an empty result means
        // no nav entries were found, and both working folders are removed.
        copyChapterSegments(bookFiles)
        if (chapters.isEmpty()) {
            unzipDir.deleteRecursively()
            bookPath.deleteRecursively()
            return Resource(ResourceStatus.FAILURE, null, "Failed to read book information\n\n图书信息读取失败")
        }

        // Indentation is relative to the shallowest level: levels 1, 2, 2, 1 give 0, 1, 1 and 0
        // tabs before each Markdown list item linking a chapter URI.
        val spaceCount = chapters.minByOrNull { it.level }?.level ?: 0
        chapters.forEach { chapter ->
            repeat(chapter.level - spaceCount) { bookCatalog.appendText("\t") }
            bookCatalog.appendText("* [${chapter.name}](${chapter.href})\n")
        }

        val imagesDir = File(bookPath, "images").apply { mkdirs() }
        // Manifest JPEG and PNG items are copied flat, by file name, matching the images/<name>
        // path that convertImage looks for when a chapter is read.
        opfDocument?.select("item[media-type=\"image/jpeg\"]")?.map { it.attr("href") }?.forEach {
            copyResource(imagesDir, it.urlDecode())
        }
        opfDocument?.select("item[media-type=\"image/png\"]")?.map { it.attr("href") }?.forEach {
            copyResource(imagesDir, it.urlDecode())
        }
        // The cover and every other file in its folder are copied; each sibling's path is made
        // relative by stripping the documentFolder prefix.
        if (!metadata?.cover.isNullOrBlank()) {
            copyResource(imagesDir, metadata!!.cover)
            File(documentFolder, metadata!!.cover).parentFile?.listFiles()?.forEach { file ->
                copyResource(imagesDir, file.absolutePath.removePrefix(documentFolder!!.absolutePath))
            }
        }
        // The unzipped sources are no longer needed once chapter files and images sit in the book
        // folder.
        unzipDir.deleteRecursively()

        // The Book takes the first chapter's name as chapter and the last one's as latest; its
        // cover is imagesDir plus the cover's bare file name, matching the flat copy above.
        return Resource(
            ResourceStatus.SUCCESS,
            Book(
                id = metadata!!.uniqueId,
                uid = 0,
                name = metadata!!.title,
                author = metadata!!.author,
                cover = metadata!!.cover.substringAfterLast("/", metadata!!.cover).let { if (it.isNotBlank()) File(imagesDir, it).absolutePath else "" },
                latest = chapters.last().name,
                total = chapters.size,
                chapter = chapters.first().name
            ),
            null
        )
    }

    /**
     * Unpacks with Swiftlet, using unzip for an extension ending in epub and convert otherwise;
     * success needs the status string "1" and at least one entry in unzipDir.
     */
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
            // The source file is deleted whether or not unpacking worked.
            epubFile.delete()
        }
    }

    /**
     * Reads the rootfile full-path from META-INF/container.xml and falls back to a recursive
     * search when that path is missing, blank or points to no file; documentFolder is set only
     * when the OPF parses.
     */
    private fun locateOpf(): Boolean {
        var findFile: File? = null
        if (File(unzipDir, "META-INF/container.xml").exists()) {
            val fullPath = parseHtml(File(unzipDir, "META-INF/container.xml"))?.select("rootfiles")?.select("rootfile")?.attr("full-path")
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

    /**
     * Returns the first file whose extension ends in opf, searching depth first; null when there
     * is none or a folder can't be listed.
     */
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

    /**
     * Prefers the NCX manifest item and falls back to the EPUB3 item whose properties are nav;
     * Elements.attr takes the first element that has the attribute. Fails when the href is blank
     * or the file is missing or unparsable.
     */
    private fun loadNavDocument(): Boolean {
        val manifest = opfDocument?.select("manifest")
        var href = manifest?.select("item[media-type=application/x-dtbncx+xml]")?.attr("href")
        if (href.isNullOrBlank()) {
            href = manifest?.select("item[properties=nav]")?.attr("href")
        }
        if (documentFolder != null && !href.isNullOrBlank() && File(documentFolder, href).exists()) {
            navDocument = parseHtml(File(documentFolder, href))
        }
        return navDocument != null
    }

    /**
     * Requires a non-blank title; author and cover default to empty strings. jsoup's ns|tag syntax
     * matches the dc:title and dc:creator elements.
     */
    private fun readMetadata(): Boolean {
        val title = opfDocument?.selectFirst("dc|title")?.text()?.trim()
        val author = opfDocument?.selectFirst("dc|creator")?.text()?.trim()
        val coverId = opfDocument?.selectFirst("meta[name=cover]")?.attr("content")
        // Tried in order: the EPUB3 cover-image property, the id from meta name=cover (or the id
        // cover when that meta is absent), then three fixed ids.
        val coverNode = opfDocument?.selectFirst("item[properties=cover-image]")
            ?: opfDocument?.selectFirst("item[id=\"%s\"]".format(coverId ?: "cover"))
            ?: opfDocument?.selectFirst("item[id=\"%s\"]".format("coverslim.jpg"))
            ?: opfDocument?.selectFirst("item[id=\"%s\"]".format("cover.html"))
            ?: opfDocument?.selectFirst("item[id=\"%s\"]".format("cover.xhtml"))
        var cover: String? = null
        // Any other media type leaves cover null, so the book gets no cover.
        when (coverNode?.attr("media-type")) {
            "image/jpeg" -> cover = coverNode.attr("href").urlDecode()
            "image/png" -> cover = coverNode.attr("href").urlDecode()
            "application/xhtml+xml" -> {
                // For an XHTML cover page, the first img element, or else an SVG image element,
                // supplies the URL through resourceUrl.
                val href = coverNode.attr("href").urlDecode()
                if (File(documentFolder, href).exists()) {
                    cover = parseHtml(File(documentFolder, href))?.let { document ->
                        val image = document.selectFirst("img") ?: document.selectFirst("image")
                        image.resourceUrl()
                    }
                }
            }
        }
        if (!title.isNullOrBlank()) {
            metadata = Metadata(title, author ?: "", cover ?: "")
        }
        return metadata != null
    }

    /**
     * Keeps each file's path relative to documentFolder, so chapter documents land at
     * files/<href>, the path convertChapterFile reads; an existing destination is kept, so a file
     * shared by several chapters is copied once.
     */
    private fun copyResources(bookFiles: File, vararg files: String) {
        files.forEach { file ->
            val pair = File(bookFiles, file) to File(documentFolder, file)
            // Canonical paths stop an href such as ../../x from writing outside bookFiles or
            // reading outside unzipDir.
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
        // Appending the separator keeps a sibling such as /a/bc from counting as inside /a/b.
        return path == basePath || path.startsWith(basePath + File.separator)
    }

    /**
     * Unlike copyResources, this flattens the destination to the bare file name and strips one
     * leading ../ from the source path.
     */
    private fun copyResource(bookFiles: File, file: String) {
        val pair = File(bookFiles, file.substringAfterLast("/", file)) to File(documentFolder, file.removePrefix("../"))
        if (!pair.first.isInside(bookFiles) || !pair.second.isInside(unzipDir)) {
            return
        }
        if (!pair.first.exists() && pair.second.exists()) {
            pair.second.copyTo(pair.first, overwrite = true)
        }
    }

    /**
     * EPUB3 nav anchors all get level 0; c2.xhtml#p3 gives the href c2.xhtml and the start p3, and
     * an href without '#' gives an empty start.
     */
    private fun parseNavLinks(linkNodes: Elements?) {
        linkNodes?.forEach { node ->
            val name = node.text()
            val href = node.attr("href").trim()
            navPoints.add(NavPoint(name, href.substringBefore('#', href), href.substringAfter('#', ""), 0))
        }
    }

    /**
     * Compares each nav entry with the one after it to decide what its chapter covers. If both are
     * in the same file, the chapter ends at the next entry's start anchor. If spine files lie
     * between them, those files are listed in the items parameter. Otherwise, and for the last
     * entry, the chapter is the whole file.
     */
    private fun copyChapterSegments(bookFiles: File) {
        navPoints.forEachIndexed { ni, next ->
            if (ni < navPoints.lastIndex) {
                // Despite its name, preHref is the following entry; indexOf gives -1 for an href
                // absent from spineHrefs.
                var preHref = navPoints[ni + 1]
                var preHrefIndex = spineHrefs.indexOf(next.href)
                if (next.href == preHref.href) {
                    chapters.add(next.toChapter(key = "end", value = preHref.start))
                    copyResources(bookFiles, next.href)
                } else if (preHrefIndex + 1 < spineHrefs.indexOf(preHref.href)) {
                    val items = mutableListOf<String>()
                    // When spine files lie between the previous entry and this one, those whose
                    // HTML title equals this entry's name are taken as where the chapter really
                    // begins.
                    if (ni > 0) {
                        val start = spineHrefs.indexOf(navPoints[ni - 1].href) + 1
                        if (start < preHrefIndex) {
                            spineHrefs.subList(start, preHrefIndex).forEach { href ->
                                val file = File(documentFolder, href)
                                val name = if (file.exists()) parseHtml(file)?.title()?.trim() else null
                                if (name == next.name) {
                                    items.add(href)
                                }
                            }
                        }
                    }
                    // With no such match, the current file itself is left out of the range below;
                    // otherwise the first match becomes the chapter href and any other matches
                    // stay in items.
                    if (items.isEmpty()) {
                        preHrefIndex += 1
                    } else {
                        next.href = items.removeAt(0)
                    }
                    // Example: a spine a, b, c, d with entry A at a and entry B at d gives the
                    // range b to c; each file whose title isn't B's name is added, so A gets items
                    // ["b","c"].
                    spineHrefs.subList(preHrefIndex, spineHrefs.indexOf(preHref.href)).forEach { href ->
                        val file = File(documentFolder, href)
                        val name = if (file.exists()) parseHtml(file)?.title()?.trim() else null
                        if (name != preHref.name) {
                            items.add(href)
                        }
                    }
                    // items goes into the URI as JSON, which readChapter decodes with Gson.
                    chapters.add(next.toChapter("items", items.toJson2()))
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

    /**
     * Walks navPoints depth first, recursing into children with level + 1, so navPoints ends up in
     * document order with the nesting depth recorded.
     */
    private fun parseNavPoints(originNodes: Elements?, level: Int = 0) {
        originNodes?.forEach { node ->
            val id = if (node.hasAttr("id")) "#" + node.attr("id") else ""
            val name = node.selectFirst("navLabel")?.selectFirst("text")?.text() ?: ""
            var href = node.selectFirst("content")?.attr("src") ?: ""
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
            node.select("navPoint$id > navPoint").let {
                if (it.isNotEmpty()) {
                    parseNavPoints(node.select("navPoint$id > navPoint"), level + 1)
                }
            }
        }
    }

    companion object {
        /**
         * Nav titles that are never made chapters: cover, contents, back cover, production notes
         * and title page.
         */
        private val SPECIAL_TITLES = arrayOf("封面", "目录", "封底", "制作说明", "书名页")

        /**
         * Matches a newline or the Chinese full stop, question mark or exclamation mark; used to
         * tell a short caption from a sentence.
         */
        fun containsSentenceEnd(text: String) = Regex("[\\n。？！]").containsMatchIn(text)

        /**
         * Detects the charset from the file's bytes and falls back to UTF-8; any exception,
         * including a missing file, yields null.
         */
        fun parseHtml(file: File): Document? = try {
            val charset = detectCharset(file.readBytes())
            Jsoup.parse(file, charset?.name() ?: "UTF-8")
        } catch (e: Exception) {
            null
        }

        /**
         * Builds an image Cell from img src or SVG xlink:href. Network images are downloaded into
         * file/images; local ones are expected there already under their bare name, as
         * copyResource stored them. Returns null when no such file exists.
         */
        fun convertImage(node: Node, file: File): Cell? {
            val originUrl = node.attr(if (node.hasAttr("src")) "src" else "xlink:href")
            val decodeUrl = originUrl.urlDecode().trim()
            var targetFile: File? = null
            if (URLUtil.isNetworkUrl(decodeUrl)) {
                try {
                    targetFile = File(file, "images/${decodeUrl.substringAfterLast("/", decodeUrl)}")
                    targetFile.writeBytes(Jsoup.connect(decodeUrl).ignoreContentType(true).execute().bodyAsBytes())
                } catch (e: Exception) {
                    // a failed download leaves the image out
                }
            } else {
                targetFile = File(file, "images/${decodeUrl.substringAfterLast("/", decodeUrl)}")
            }
            if (targetFile?.exists() == true) {
                // inJustDecodeBounds reads only the image size, without decoding pixels.
                val imageOption = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(targetFile.absolutePath, imageOption)
                // A percentage width scales the natural width, and any other width value is
                // ignored; the height keeps the aspect ratio. Example: width="50%" on an 800x600
                // image gives 400 and 600*400/800 = 300, so the text is 400x300.
                val width = if (node.hasAttr("width")) {
                    val value = node.attr("width")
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

        /**
         * Turns the paragraph holding a note body into an inline note ^[text], minus start (the
         * anchor's own text). Only a, p and blockquote qualify; any other tag throws to reach the
         * catch and returns null. Nested anchors are removed from the live document first, and
         * blank text or text with more than one newline returns null.
         */
        fun convertParagraph(parent: Element, start: String, hrefs: MutableList<String>): Cell? {
            try {
                if (parent.nodeName() !in arrayOf("a", "p", "blockquote")) throw Resources.NotFoundException()
                if (parent.nodeName() != "a") parent.select("a").forEach { it.remove() }
                return parent.text().replace(start, "").trim().let {
                    if (it.isBlank() || it.count { c -> c == '\n' } > 1) {
                        return null
                    }
                    // The paragraph id is recorded so that convertNodes skips the note body when
                    // it reaches it.
                    if (parent.hasAttr("id")) hrefs.add(parent.attr("id")) else if (parent.id().isNotBlank()) hrefs.add(parent.id())
                    Cell.newLink("^[$it]")
                }
            } catch (ignored: Exception) {
                return null
            }
        }

        /**
         * Makes an anchor an inline note when the referenced text is still non-blank after
         * keepChinese; otherwise it tries convertParagraph on the target's parent. Any exception
         * returns null.
         */
        fun convertAnchor(file: File, node: Node, hrefs: MutableList<String>): Cell? {
            try {
                val preText = HtmlCompat.fromHtml(node.outerHtml(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
                // An anchor with both href and id is a note reference. An href such as
                // notes.xhtml#n1 is resolved against the current file's folder and searched there
                // as #n1; a plain #n1 is searched in the same document.
                if (node.hasAttr("href") && node.hasAttr("id")) {
                    var targetDocument: Element? = null
                    var id = node.attr("href")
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
                    val target = (targetDocument ?: node.ownerDocument()!!).selectFirst(id)
                    // The target's text minus the anchor's own text is the note body.
                    val text = target?.text().orEmpty().replace(preText, "").trim()
                    return if (text.keepChinese().isNotBlank()) {
                        hrefs.add(id.removePrefix("#"))
                        Cell.newLink("^[$text]")
                    } else {
                        target?.parent()?.let {
                            convertParagraph(it, preText, hrefs)
                        }
                    }
                } else if (node.hasAttr("id")) {
                    // An anchor with only an id is a note body; its text comes from the anchor in
                    // the same document whose href ends with #id.
                    val id = "#${node.attr("id")}"
                    val target = node.ownerDocument()?.selectFirst("a[href\$=\"$id\"]")
                    val text = target?.text().orEmpty().replace(preText, "").trim()
                    return if (text.keepChinese().isNotBlank()) {
                        hrefs.add(id.removePrefix("#"))
                        Cell.newLink("^[$text]")
                    } else {
                        target?.parent()?.let {
                            convertParagraph(it, preText, hrefs)
                        }
                    }
                }
                // Anchors with neither attribute, or with an href but no id, stay as plain text.
                return Cell.newTextNode(preText)
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * Appends Cells to result while recursing through child nodes. isStart and isEnd are
         * shared AtomicBooleans, so a flag set deep in the tree stays set for the rest of the
         * walk: nothing is emitted before the element whose id is start, and everything after the
         * element whose id is end is skipped. tmpHrefs holds the ids of notes already inlined,
         * whose elements are skipped.
         */
        fun convertNodes(
            file: File,
            element: Node,
            title: String,
            bookPath: File,
            start: String,
            end: String,
            isStart: AtomicBoolean,
            isEnd: AtomicBoolean,
            result: MutableList<Cell>,
            tmpHrefs: MutableList<String>
        ) {
            element.childNodes().forEach { node ->
                if (!isStart.get() && node.hasAttr("id")) {
                    isStart.set(node.attr("id") == start)
                }
                if (isStart.get() && !end.isNullOrBlank() && !isEnd.get() && node.hasAttr("id")) {
                    isEnd.set(node.attr("id") == end)
                }
                // Skipped nodes are not descended into and get no line break.
                if (isEnd.get() || node.attr("id") in tmpHrefs || node.attr("class") in tmpHrefs) {
                    return@forEach
                }
                when (node.nodeName().trim()) {
                    "#text" -> if (isStart.get()) {
                        val tmpTitle = HtmlCompat.fromHtml(node.outerHtml(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                        if (tmpTitle.isNotBlank()) {
                            // The first text node, if the chapter title contains it after
                            // compactText, is taken as the heading and replaced by a single h1
                            // holding the chapter name.
                            if (result.none { it.type == "#text" } && title.compactText().contains(tmpTitle.compactText())) {
                                if (result.none { it.type == "h1" }) {
                                    result.add(Cell.newHeading(title))
                                }
                            } else if (!containsSentenceEnd(tmpTitle) && result.lastOrNull { it.type != "br" }?.type == "image") {
                                // Text with no sentence end whose nearest earlier non-break cell
                                // is an image becomes that image's caption.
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
                        // Plain-text anchors are kept only when they contain whitespace, and are
                        // preceded by a line break; note links are kept as they are; null results
                        // are dropped.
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
                // Block elements end with a line break once output has started, after their
                // children have been handled.
                when (node.nodeName().trim()) {
                    "p", "br", "blockquote", "h1", "h2", "h3", "h4", "h5", "h6" ->
                        if (isStart.get() && result.isNotEmpty()) {
                            result.add(Cell.newLineBreak())
                        }
                    else -> { /** 不处理 */ }
                }
            }
        }

        /**
         * Reads the stored files/<href> document and returns without output if it can't be parsed.
         */
        fun convertChapterFile(bookFiles: File, href: String, title: String, start: String, end: String, result: MutableList<Cell>, hrefs: MutableList<String> = mutableListOf()) {
            val file: File = File(bookFiles, "files/$href")
            val document: Document = parseHtml(file) ?: return
            // Output starts at once when start is blank, names the body, or matches no element, so
            // a missing anchor gives the whole file.
            val isStart = AtomicBoolean(start.isBlank() || start == document.body().attr("id") || document.selectFirst("#$start") == null)
            val isEnd = AtomicBoolean(false)
            convertNodes(file, document.body(), title, bookFiles, start, end, isStart, isEnd, result, hrefs)
        }

        /**
         * Turns a chapter URI from toChapter into text: first the main file, limited by start and
         * end, then each items file in full after a line break. Only chapter.url and chapter.name
         * are used.
         */
        fun readChapter(bookPath: File, chapter: cn.valtatra.transcode.entity.Chapter): String {
            val uri = Uri.parse(chapter.url)
            val start = uri.getQueryParameter("start").orEmpty()
            val end = uri.getQueryParameter("end").orEmpty()
            val items = uri.getQueryParameter("items").orEmpty()

            // step1: html to chapter cell
            val result = mutableListOf<Cell>()
            convertChapterFile(bookPath, uri.path.orEmpty(), chapter.name, start, end, result)
            // items is decoded only when isJson accepts it.
            if (items.isNotBlank() && items.isJson()) {
                Gson().fromJson<List<String>>(items, object : TypeToken<List<String>>() {}.type).forEach { href ->
                    result.add(Cell.newLineBreak())
                    convertChapterFile(bookPath, href, chapter.name, "", "", result)
                }
            }
            if (result.isEmpty()) return ""

            // step2: chapter cell to text
            val buffer = StringBuilder()
            // insertStartIndex marks where an image's alt text ends, so a following caption can be
            // put into it; lastContextImage holds a pending figcaption cell, not an image.
            var insertStartIndex = -1
            var lastContextImage: Cell? = null
            // Example: an image 400x300 named p.jpg, a figcaption Map and a br first give
            // ![400x300](p.jpg); on the br the tail ](p.jpg) is cut off, :Map is appended and the
            // tail restored, giving ![400x300:Map](p.jpg) and then the newline.
            result.forEach { cell ->
                if (lastContextImage != null && insertStartIndex > -1 && cell.type != "a") {
                    val text = buffer.substring(insertStartIndex).also {
                        buffer.delete(insertStartIndex, buffer.length)
                    }
                    buffer.append(":${lastContextImage?.text}$text")
                    insertStartIndex = -1
                } else if (lastContextImage != null) {
                    // Before a note link, or when no image position is pending, the caption goes
                    // out as plain text.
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
                        // Points just past "![" and the size text, at the "](" that closes the alt
                        // text.
                        insertStartIndex = buffer.length + cell.text.length + 2
                        buffer.append("![").append(cell.text).append("](").append(cell.image).append(")")
                        lastContextImage = null
                    }
                    "figcaption" -> lastContextImage = cell
                    else -> lastContextImage = null
                }
            }
            // Blank output, or output equal to the chapter name after compactText, returns the
            // fixed marker string instead.
            return buffer.toString().let { text ->
                if (text.isNotBlank() && chapter.name.compactText() != text.compactText()) {
                    // Collapses every run of newlines, including whitespace-only lines and
                    // indentation after a newline, to a single line break; the double break left
                    // by the first replace is reduced by the last one.
                    text.replace("""\n+\s+\n+""".toRegex(), "\n\n").replace("""\n+\s+""".toRegex(), "\n").replace("""\n+""".toRegex(), "\n")
                } else {
                    "GET_FAILED_IS_BOOKLET"
                }
            }
        }
    }
}
