package app.transcode

import cn.valtatra.transcode.entity.BookDetail
import cn.valtatra.transcode.entity.BookResource
import cn.valtatra.transcode.entity.BookSource
import cn.valtatra.transcode.entity.BookSourceInfo
import cn.valtatra.transcode.entity.Chapter
import cn.valtatra.transcode.entity.SearchResult
import com.google.gson.JsonParser
import com.jayway.jsonpath.Configuration
import com.jayway.jsonpath.JsonPath
import com.jayway.jsonpath.Option
import com.jayway.jsonpath.ParseContext
import java.io.File
import java.net.URLEncoder
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode

/**
 * Reads a JSON book source. Its rule groups select from a page, with CSS selectors on HTML and
 * JsonPath on JSON: a rule is "selector" or "selector@attr->name", then "@match->regex" and
 * "@replace->regex->text" steps, as in the older rule reader.
 * - search: url ("${key}" stands for the words; "@post->body" posts), charset, list, name, author,
 *   cover, detail
 * - detail: category, summary, status, words, update, lastChapter, catalog (blank: the detail page)
 * - catalog: list, name, chapter (its address), page (the next page of the catalog)
 * - chapter: content, page (the chapter's next part), purify (regexes taken out of the text)
 */
class BookSourceJson2(private val content: String) {

    private val source = JsonParser.parseString(content).asJsonObject

    private class Page(val url: String, val body: Any)

    private fun rule(group: String, key: String) =
        source.getAsJsonObject(group)?.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    fun info(): BookSourceInfo = Json { ignoreUnknownKeys = true }.decodeFromString<BookSource>(content)
        .let { BookSourceInfo(it.name, it.url, it.version) }

    fun books(key: String): List<SearchResult> {
        val words = URLEncoder.encode(key, rule("search", "charset").ifBlank { "UTF-8" })
        return list(open(rule("search", "url").replace("\${key}", words)), rule("search", "list")).map {
            fun read(name: String, address: Boolean = false) = field(it, rule("search", name), address)
            SearchResult(read("name"), read("author"), read("cover", true), read("detail", true))
        }
    }

    fun detail(url: String): BookDetail {
        val page = open(url)
        fun read(name: String) = field(page, rule("detail", name))
        return BookDetail(
            read("category"), read("summary"), read("status"), read("words"), read("update"),
            read("lastChapter"), field(page, rule("detail", "catalog"), true).ifBlank { url },
        )
    }

    fun catalog(url: String): List<Chapter> = mutableListOf<Chapter>().also { chapters ->
        walk(url, rule("catalog", "page")) { chapters += chapters(it) }
    }

    /** The chapter's text over all its parts, stopping at a part that is a chapter of catalog. */
    fun content(url: String, catalog: List<Chapter> = emptyList()): String {
        val buffer = StringBuilder()
        walk(url, rule("chapter", "page"), { next -> catalog.any { it.url == next } }) { buffer.append(text(it)).append('\n') }
        val purify = source.getAsJsonObject("chapter")?.getAsJsonArray("purify")?.map { Regex(it.asString) }.orEmpty()
        return purify.fold(buffer.toString()) { acc, regex -> acc.replace(regex, "") }
            .lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString("\n")
    }

    fun transcodeChapter(chapter: Chapter, catalog: List<Chapter>, imageDir: File) =
        saveImages(content(chapter.url, catalog), imageDir)

    fun getResource(url: String): BookResource? = catalog(url).takeIf { it.isNotEmpty() }?.let {
        val info = info()
        BookResource(info.name, info.url, content, "json", listOf(url), it)
    }

    /** The chapters of the book called name, from the first result of that name. */
    fun search(name: String): BookResource? =
        books(name).firstOrNull { it.name == name }?.let { getResource(detail(it.detail).catalog) }

    /** The catalog's last page from updateLink on, and whether its last chapter is past latest. */
    fun checkUpdate(updateLink: String, latest: String): Pair<String, Boolean>? {
        var last: Chapter? = null
        val link = walk(updateLink, rule("catalog", "page")) { page -> chapters(page).lastOrNull()?.let { last = it } }
        return last?.let { link to (it.name != latest) }
    }

    private fun chapters(page: Page) = list(page, rule("catalog", "list")).map {
        Chapter(field(it, rule("catalog", "name")), field(it, rule("catalog", "chapter"), true))
    }

    /** Reads url and each next page that the rule names until none is left; gives the last address. */
    private fun walk(url: String, next: String, stop: (String) -> Boolean = { false }, read: (Page) -> Unit): String {
        val seen = mutableSetOf(url)
        var address = url
        while (true) {
            val page = open(address).also(read)
            val following = field(page, next, true)
            if (following.isBlank() || stop(following) || !seen.add(following)) return address
            address = following
        }
    }

    private fun open(address: String): Page {
        val (url, body) = address.split("@post->", limit = 2).let { it[0] to it.getOrNull(1) }
        val text = request(url, if (body == null) "GET" else "POST", body = body)
        val json = text.trimStart().let { it.startsWith("{") || it.startsWith("[") }
        return Page(url, if (json) Configuration.defaultConfiguration().jsonProvider().parse(text) else Jsoup.parse(text, url))
    }

    private fun list(page: Page, rule: String): List<Page> = when {
        rule.isBlank() -> emptyList()
        page.body is Element -> page.body.select(rule).map { Page(page.url, it) }
        else -> (paths.parse(page.body).read<Any?>(rule) as? List<*>).orEmpty().filterNotNull().map { Page(page.url, it) }
    }

    private fun field(page: Page, rule: String, address: Boolean = false): String {
        if (rule.isBlank()) return ""
        val steps = STEP.findAll(rule).toList()
        var text = select(page, rule.substring(0, steps.firstOrNull()?.range?.first ?: rule.length))
        steps.forEachIndexed { i, step ->
            val argument = rule.substring(step.range.last + 1, steps.getOrNull(i + 1)?.range?.first ?: rule.length)
            text = if (step.value == "@match->") Regex(argument).find(text)?.value.orEmpty() else
                argument.split("->", limit = 2).let { text.replace(Regex(it[0]), it.getOrElse(1) { "" }) }
        }
        text = text.trim()
        return if (address && text.isNotEmpty()) page.url.toHttpUrlOrNull()?.resolve(text)?.toString() ?: text else text
    }

    private fun select(page: Page, selector: String): String {
        val body = page.body
        if (body !is Element) return paths.parse(body).read<Any?>(selector)?.toString().orEmpty()
        val (css, attribute) = selector.split("@attr->", limit = 2).let { it[0] to it.getOrNull(1) }
        val element = if (css.isBlank()) body else body.selectFirst(css) ?: return ""
        return if (attribute != null) element.attr(attribute) else element.text()
    }

    /** A chapter page's text: line breaks kept, images as ![](address), scripts and styles left out. */
    private fun text(page: Page): String {
        val rule = rule("chapter", "content")
        if (STEP.containsMatchIn(rule) || "@attr->" in rule) return field(page, rule)
        val body = page.body as? Element ?: return field(page, rule)
        return body.select(rule.ifBlank { "body" }).joinToString("\n") { element ->
            element.select("script, style").remove()
            element.select("img").forEach { it.replaceWith(TextNode("\n![](${it.absUrl("src")})\n")) }
            element.select("br, p, div").forEach { it.before(TextNode("\n")) }
            element.wholeText()
        }
    }

    private companion object {
        val STEP = Regex("@(match|replace)->")

        /** JsonPath that reads a missing field as null. */
        val paths: ParseContext = JsonPath.using(Configuration.defaultConfiguration().addOptions(Option.SUPPRESS_EXCEPTIONS))
    }
}
