/*
 * Fetches pages for book sources described by BookSourceJson rules and turns them into book lists,
 * details, chapter catalogs and chapter text. fetch builds a request from a URL with optional
 * @header-> and @post-> segments plus auth cookies, runs it on one lazily built OkHttpClient, and
 * wraps the decoded body in BookSourceResponse: a jsoup Document for HTML or XML, a String
 * otherwise. BookSourceParser reads every rule through extractElements and extractField, which
 * parse rule strings into Query objects and finish each value in applyQuery. An optional Debug
 * object receives Markdown traces of requests, responses and rule results.
 */
package cn.valtatra.reader.utils

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcelable
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.URLUtil
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.entity.Book
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.entity.bean.BookSourceJson
import cn.valtatra.reader.entity.bean.Debug
import com.google.gson.JsonParser
import com.jayway.jsonpath.JsonPath
import common.app.base.account.Once
import common.app.base.utils.ContextUtils
import kotlinx.android.parcel.Parcelize
import net.minidev.json.JSONArray
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.Elements
import org.jsoup.select.Selector
import java.io.File
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.PatternSyntaxException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import kotlin.text.MatchResult

/**
 * # 软件源转阅工具类
 */
object TranscodeReading {

    private val ValueSelectorA: (MatchResult) -> String = { it.value }

    private val ValueSelectorB: (MatchResult) -> String = { it.value }

    private val TranscodeReadingStarter: () -> OkHttpClient = {
        buildClientOf(TranscodeReading)
    }

    private val AcceptAllHostnameVerifier = HostnameVerifier { hostname, session ->
        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
    }

    object ValueSelectorF : Function1<MatchResult, String> {
        override fun invoke(p1: MatchResult): String = p1.value
    }

    object ValueSelectorG : Function1<MatchResult, String> {
        override fun invoke(p1: MatchResult): String = p1.value
    }

    /**
     * Built on first use and shared by fetch and fetchBytes, so every request uses the same
     * connection pool and TLS settings.
     */
    private val client: OkHttpClient by lazy { createClient() }

    private fun createClient(): OkHttpClient {
        // The first connection spec limits modern TLS to four ECDHE AES-GCM suites; the cleartext,
        // restricted and compatible specs listed after it are kept as further options for plain
        // HTTP and for servers that do not offer those suites.
        val pm = listOf(
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384
        ).run {
            ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .cipherSuites(*this.toTypedArray())
                .build()
        }
        // The same trust manager goes into the socket factory and is handed to OkHttp beside it,
        // so both see one set of trusted certificates.
        val tm = createTrustManager()
        // Connect, read and write each time out after 30 seconds; the logging interceptor is set
        // to NONE, so it records nothing.
        return OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            .protocols(listOf(Protocol.HTTP_1_1, Protocol.HTTP_2, Protocol.QUIC))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectionSpecs(listOf(pm, ConnectionSpec.CLEARTEXT, ConnectionSpec.RESTRICTED_TLS, ConnectionSpec.COMPATIBLE_TLS))
            .sslSocketFactory(createSocketFactory(tm), tm)
            .build()
    }

    /**
     * # 构建请求
     *
     * ~~~
     * 根据auth构建Header，再根据语法构建Body（如果有）
     * ~~~
     *
     * @param path 请求地址
     * @param auth 登录鉴权
     * @return 可执行的请求
     */
    private fun buildRequest(path: String, auth: BookSourceJson.Auth?): Request {

        val request = Request.Builder()
        val headers = Headers.Builder()
        val cookies = mutableMapOf<String, String>()
        auth?.cookie?.let { url ->
            CookieManager.getInstance().getCookie(url)?.let {
                headers.add("Cookie:$it")
                // The cookies are sent as one Cookie header and also split into a name-to-value
                // map used to fill ${key} placeholders below; only the first '=' splits, so 'a=1;
                // b=x=y' yields a→1 and b→x=y, and parts without '=' are skipped.
                it.split(";")
                    .filter { part -> part.contains("=") }
                    .forEach { part ->
                        val pair = part.indexOf("=").run {
                            part.substring(0, this) to part.substring(this + 1)
                        }
                        cookies[pair.first.trim()] = pair.second.trim()
                    }
            }
        }
        // 只有header里的${key}都能从cookie取到值时才添加
        (auth?.header ?: "").takeIf { it.isNotBlank() }?.let {
            // Collects placeholder names between ${ and }; with header 'Token:${tk}' and cookie
            // tk=abc the result is 'Token:abc', and @header-> inside the auth header lets one
            // string add several headers.
            val ps = "(?<=\\$\\{).+?(?=\\})".toRegex()
                .findAll(it).map { result -> result.value }.toSet()
            if (ps.all(cookies::containsKey)) {
                ps.fold(it) { acc, p ->
                    acc.replace("\${$p}", cookies[p] ?: "")
                }.split("@header->")
                    .filter(String::isNotBlank)
                    .forEach { line -> headers.add(line) }
            }
        }
        // 地址后可跟 @header-> 与 @post-> 片段
        var host = path
        val matches = "@.+?->".toRegex().findAll(path).toList()
        if (matches.isNotEmpty()) {
            host = path.substring(0, matches.first().range.first)
        }
        val requestBody = StringBuilder()
        matches.forEachIndexed { i, range ->
            val end = if (i < matches.lastIndex) matches[i + 1].range.first else path.length
            val param = path.substring(range.range.last + 1, end)
            // Markers other than @header-> and @post-> still end the URL, but their text is
            // dropped.
            when (range.value) {
                "@header->" -> headers.add(param)
                "@post->" -> requestBody.append(param)
            }
        }
        // Headers are fixed here, after both the auth headers and the inline @header-> segments
        // have been added.
        request.headers(headers.build())
        // auth.params placeholders come from the same cookie map; unlike the header, a missing
        // cookie is replaced by an empty string rather than skipping the whole value.
        val data = (auth?.params ?: "").takeIf { it.isNotBlank() }?.let {
            "(?<=\\$\\{).+?(?=\\})".toRegex().findAll(it)
                .map { result -> result.value }.toSet().fold(it) { acc, p ->
                    acc.replace("\${$p}", cookies[p] ?: "")
                }
        }
        request.url(host)

        // Any @post-> text makes the request a POST; the body is typed as JSON when it parses as
        // JSON and as form-encoded otherwise.
        if (requestBody.isNotBlank()) {
            val type = if (ContextUtils.isJson(requestBody.toString())) "application/json;charset=utf-8"
            else "application/x-www-form-urlencoded;charset=utf-8"
            // Auth params are merged only into form bodies, joined with '&'; a JSON body is sent
            // unchanged.
            if (type != "application/json;charset=utf-8" && !data.isNullOrBlank()) {
                requestBody.append(if (requestBody.isNotBlank()) "&$data" else data)
            }
            request.post(
                requestBody.toString().toRequestBody(type.toMediaType())
            )
        } else {
            // Without a body the auth params go into the query string, joined with '&' when the
            // URL already has a non-blank query and with '?' otherwise.
            data?.takeIf(String::isNotBlank)?.let {
                request.url("$host${if (Uri.parse(host).query.run { this != null && this.isNotBlank() }) "&" else "?"}$it")
            }
            request.get()
        }

        return request.build()
    }

    private fun createSocketFactory(manager: X509TrustManager): SSLSocketFactory {
        // The context gets no client keys, only the given trust manager, and the default random
        // source.
        val context = SSLContext.getInstance("TLS")
        context.init(null, arrayOf(manager), null)
        return context.socketFactory
    }

    private fun createTrustManager(): X509TrustManager {
        // Initialising with a null KeyStore makes the factory use the platform's default trusted
        // certificates; the first trust manager it returns is cast to X509TrustManager.
        return TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            init(null as KeyStore?)
            trustManagers.let {
                it[0] as X509TrustManager
            }
        }
    }

    /** # 请求网络 */
    fun fetch(url: String, auth: BookSourceJson.Auth?, debug: Debug? = null): BookSourceResponse {
        // Non-HTTP URLs and URLs that Request.Builder rejects come back as code-400 responses
        // instead of exceptions; I/O failures from execute() are not caught and reach the caller.
        if (!URLUtil.isNetworkUrl(url)) {
            return BookSourceResponse(url, "", 400, "$url is not http url")
        }

        val request = try {
            buildRequest(url, auth)
        } catch (e: IllegalArgumentException) {
            return BookSourceResponse(url, "", 400, "$url contains some unknow error")
        }
        // Runs synchronously, so callers must be off the Android main thread.
        val response = client.newCall(request).execute()

        debug?.apply {

            // The request trace is Markdown: host, method, path and scheme, then each query
            // parameter and each header as a bold name followed by its value.
            val postdata = buildString {
                append("--General--\n\n")
                append("**host :**　${request.url.host}\n\n")
                append("**method :**　${request.method}\n\n")
                append("**path :**　${request.url.encodedPath}\n\n")
                append("**scheme :**　${request.url.scheme}\n\n")
                if (request.url.queryParameterNames.size > 0) {
                    append("--parameters--\n\n")
                    request.url.queryParameterNames.forEach {
                        append("**$it :**　${request.url.queryParameter(it).orEmpty()}\n\n")
                    }
                }
                append("--Headers--\n\n")
                request.headers.forEach {
                    append("**${it.first} :**　${it.second}\n\n")
                }
            }
            this.request.postValue(postdata)
        }

        // Only a successful response with a body is decoded; realpath is the final URL after
        // redirects, so relative links resolve against the page that was actually served.
        return if (response.isSuccessful && response.body != null) {
            val realpath = response.request.url.toString()
            val bytes = response.body!!.bytes()
            // A missing Content-Type defaults to text/plain, which parseBody keeps as a plain
            // string.
            val contentType = response.header("Content-Type") ?: "text/plain"
            parseBody(realpath, bytes, contentType).apply {
                debug?.response?.postValue(buildString {
                    append("---HTTP CODE　${response.code}---\n\n")
                    // JSON bodies are pretty-printed in the trace; a parsed HTML document is
                    // written out through toString.
                    if (body is String && ContextUtils.isJson(body)) {
                        append("```JSON\n${ContextUtils.toJson(JsonParser.parseString(body), true)}\n```")
                    } else {
                        append("```HTML\n${body.toString()}\n```")
                    }
                })
            }
        } else {
            // The error text prefers the HTTP reason phrase and falls back to the body text; this
            // branch may not read the body, so the response is closed explicitly.
            val message = response.message.takeIf(String::isNotBlank)
                ?: response.body?.string().orEmpty()
            response.close()
            debug?.response?.postValue("----HTTP CODE　${response.code}----\n\n" + "```\n$message\n```")
            // The requested url, not a redirected one, is kept with the failing code, and
            // isError() is true for any code other than 200.
            BookSourceResponse(url, "", response.code, message)
        }
    }

    private fun parseBody(path: String, body: ByteArray, contentType: String): BookSourceResponse {
        // The first decode uses the detected charset or UTF-8; HTML may be decoded again below
        // once its meta tag has been read.
        val charset = ContextUtils.detectCharset(body)
            ?: Charset.forName("UTF-8")
        var document = String(body, charset)
        // For a tar content type the regex removes, within a line, everything from 'info.txt' or a
        // NUL up to the last NUL that follows, and the rest is kept as trimmed text.
        return when {
            "tar" in contentType -> {
                "(info\\.txt|\\u0000).+\\u0000".toRegex()
                    .replace(document, "")
                    .trim().run {
                        BookSourceResponse(path, this)
                    }
            }
            // HTML, XML and octet-stream bodies are parsed with jsoup unless the text is JSON,
            // which stays a string so JsonPath rules can read it.
            listOf("html", "octet-stream", "xml").any { contentType.contains(it) }
                    && !ContextUtils.isJson(document) -> {
                try {
                    // 按网页meta声明的编码重新解码
                    val head = Jsoup.parse(document).head()
                    // Prefers <meta charset>, then the charset= part of a content attribute; when
                    // neither exists, or the name is unknown, the exception is swallowed and the
                    // first decoding is kept.
                    var attr = head.selectFirst("meta[charset]")?.attr("charset")
                    if (attr.isNullOrBlank()) {
                        attr = "(?<=charset=).+".toRegex().find(
                            head.selectFirst("meta[content*=charset]")!!.attr("content")
                        )?.value
                    }
                    if (!attr.isNullOrBlank()) {
                        document = String(body, Charset.forName(attr))
                    }
                } catch (e: Exception) {}
                // CRLF pairs become <br> before parsing so the line breaks survive as elements
                // that extractText turns into newlines.
                BookSourceResponse(path, Jsoup.parse(document.replace("\r\n", "<br>")))
            }
            else -> {
                BookSourceResponse(path, document)
            }
        }
    }

    /**
     * Returns null for a failed status or an empty body; use closes the response either way, while
     * network errors still throw.
     */
    private fun fetchBytes(path: String): ByteArray? = client.newCall(
        Request.Builder().url(path).get().build()
    ).execute().use { if (it.isSuccessful) it.body?.bytes() else null }

    /**
     * Strips HTML, replaces '•' with '·', and removes notes in square, 【】 or half- and full-width
     * parentheses; e.g. 'Author (ed.)' becomes 'Author'. The greedy .+ removes from the first
     * opening bracket to the last matching closing one.
     */
    fun String.trimAuthor(): String {
        return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            .replace("•", "·")
            .replace("\\[.+]|【.+】|\\(.+\\)|（.+）".toRegex(), "")
            .trim()
    }

    fun String.trimName(): String {
        // Removes from the first opening parenthesis to a closing one that ends the string, so
        // 'Title (Complete)' becomes 'Title' while 'A (b) C' is left as it is.
        return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            .replace("(（.+）|(\\(.+\\)))$".toRegex(), "")
            .trim()
    }

    @Suppress("UNCHECKED_CAST")
    class BookSourceParser(val bookSource: BookSourceJson) {

        /**
         * Blank queries and CSS selectors that fail to parse both yield an empty result instead of
         * throwing.
         */
        private fun queryList(element: Element, query: String?): Elements = try {
            if (query.isNullOrBlank()) Elements() else element.select(query)
        } catch (e: Selector.SelectorParseException) {
            Elements()
        }

        private fun Element.selectOne(syntax: String?): Element? = try {
            if (!syntax.isNullOrBlank()) selectFirst(syntax) else null
        } catch (e: Selector.SelectorParseException) {
            null
        }

        /** # 发现 */
        fun rankBooks(
            url: String,
            rank: BookSourceJson.Rank,
            debug: Debug?
        ): List<BookInfo> {

            // Any non-200 fetch ends the call with Resources.NotFoundException.
            val result = fetch(url, bookSource.auth, debug)
            if (result.isError()) {
                throw Resources.NotFoundException()
            }

            // A rank without its own list selector falls back to the search list selector; passing
            // true for cover and detail makes extractField resolve them against the page URL.
            val books = (if (rank.list.isNotBlank()) rank.list else bookSource.search.list).let {
                extractElements(result, it)
            }.map { book ->
                BookInfo(
                    "",
                    extractField(book, rank.name).trimName(),
                    extractField(book, rank.author).trimAuthor(),
                    extractField(book, rank.cover, true),
                    extractField(book, rank.detail, true),
                    source = bookSource.url
                )
            }

            debug?.console?.postValue(buildString {
                append("--BookSource.Rank--\n").append("```JSON\n${ContextUtils.toJson(rank, true)}\n```\n")
                if (books.isNotEmpty()) {
                    append("---Results---\n")
                    append("```JSON\n${ContextUtils.toJson(books, true)}\n```")
                }
            })

            return books
        }

        /** # 搜索书籍 */
        @Throws(UnsupportedEncodingException::class)
        fun searchBooks(query: String, debug: Debug? = null): List<BookInfo> {

            // The key is URL-encoded with the source's search charset before it replaces ${key};
            // an unknown charset name throws UnsupportedEncodingException.
            val url: String = bookSource.search.url.replace("\${key}",
                URLEncoder.encode(query, bookSource.search.charset)
            )

            val result = fetch(url, bookSource.auth, debug)
            if (result.isError()) {
                throw Resources.NotFoundException()
            }

            val books = extractElements(result, bookSource.search.list).map { book ->
                BookInfo(
                    "",
                    extractField(book, bookSource.search.name).trimName(),
                    extractField(book, bookSource.search.author).trimAuthor(),
                    extractField(book, bookSource.search.cover, true),
                    extractField(book, bookSource.search.detail, true),
                    source = bookSource.url
                ).apply {
                    sourceName = bookSource.name
                }
            }

            val filtered = if (books.isEmpty()) {
                // 搜索直接跳到了详情页
                val name = extractField(result, bookSource.detail.name).trimName()
                val author = extractField(result, bookSource.detail.author).trimAuthor()
                val cover = extractField(result, bookSource.detail.cover, true)
                // Without both a name and an author the page is not treated as a book, and the
                // early return also skips the debug trace.
                if (name.isBlank() || author.isBlank()) {
                    return emptyList()
                }
                listOf(
                    BookInfo("", name, author, cover, result.url, source = bookSource.url)
                        .apply { sourceName = bookSource.name }
                )
            } else {
                // The key is matched against the normalized name but against the raw author, and
                // the match is case-sensitive.
                books.filter { book ->
                    // 作者不为空而且与名称包含关键词才算
                    book.author.isNotBlank() && (ContextUtils
                        .normalize(book.name)
                        .contains(query) || book.author.contains(query))
                }
            }

            debug?.apply {
                // The trace shows whichever rule set produced the results: detail rules when the
                // list was empty, search rules otherwise.
                val head = if (books.isEmpty()) {
                    "--BookSource.Detail--\n"
                } else {
                    "--BookSource.Search--\n"
                }
                val json = ContextUtils.toJson(bookSource.run {
                    if (books.isEmpty()) {
                        this.detail
                    } else {
                        this.search
                    }
                }, true)

                console.postValue(buildString {
                    append(head).append("```JSON\n${json}\n```\n")
                    append("---Results---\n")
                    append(">过滤不包含搜索关键词 **“$query”** 的结果\n")
                    if (filtered.isNotEmpty()) {
                        append("```JSON\n${ContextUtils.toJson(filtered, true)}\n```")
                    }
                })
            }

            return filtered
        }

        @Throws(Exception::class)
        fun findMetadata(name: String): Metadata? {

            val url: String = bookSource.search.url.replace("\${key}",
                URLEncoder.encode(name, bookSource.search.charset)
            )

            val result = fetch(url, bookSource.auth)
            if (result.isError()) {
                throw Exception(result.message)
            }

            // With list entries, the first one whose title matches exactly and whose catalog
            // yields a named last chapter wins; without any, the search page is read as a detail
            // page.
            return extractElements(result, bookSource.search.list).run {
                if (this.isNotEmpty()) {
                    // asSequence stops at the first match, so detail pages of later entries are
                    // never fetched.
                    this.asSequence().mapNotNull { book ->
                        parseSearchMetadata(book, name)
                    }.firstOrNull()
                } else {
                    parseDetailMetadata(result, name)
                }
            }
        }

        @Throws(Exception::class)
        private fun parseSearchMetadata(result: BookSourceResponse, name: String): Metadata? {
            val title = HtmlCompat.fromHtml(extractField(result, bookSource.search.name), HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Compared exactly after stripping HTML and trimming the title, so a title
            // '<b>Name</b> ' matches 'Name' but 'Name 2' does not.
            if (name != title.trim().toString()) return null

            val href = extractField(result, bookSource.search.detail, true)
            val detail = fetch(href, bookSource.auth)
            if (detail.isError()) {
                throw Exception(detail.message)
            }

            // When the detail rules name a catalog link, that URL string is fetched by
            // collectChapters; otherwise the detail page itself is the first catalog page.
            val chapters = collectChapters(
                if (bookSource.detail.catalog.isNotBlank()) extractField(detail, bookSource.detail.catalog, true) else detail
            )
            val latest = chapters.lastOrNull()
                ?.name ?: ""
            // An empty catalog, or one whose last chapter has a blank name, gives null, so
            // findMetadata moves on to the next entry.
            return if (latest.isNotBlank()) {
                Metadata(href, latest, chapters)
            } else {
                null
            }
        }

        private fun parseDetailMetadata(result: BookSourceResponse, name: String): Metadata? {
            val title = HtmlCompat.fromHtml(extractField(result, bookSource.detail.name), HtmlCompat.FROM_HTML_MODE_LEGACY)
            if (name != title.trim().toString()) return null

            // Same catalog choice as in parseSearchMetadata, but the page in hand already is the
            // detail page, so its url becomes the metadata url.
            val chapters = collectChapters(
                if (bookSource.detail.catalog.isNotBlank()) extractField(result, bookSource.detail.catalog, true) else result
            )
            val latest = chapters.lastOrNull()
                ?.name ?: ""
            return if (latest.isNotBlank()) {
                Metadata(result.url, latest, chapters)
            } else {
                null
            }
        }

        fun updateBook(book: Book, path: File): Book? {
            // Returns null when the fetch fails, when no chapter has an href, when there are fewer
            // chapters than book.total, or when the last linked chapter equals book.latest; only
            // otherwise is the catalog rewritten.
            val result = fetch(book.update, bookSource.auth)
            if (result.isError()) {
                return null
            }
            val general = if (bookSource.detail.catalog.isBlank()) result else {
                extractField(result, bookSource.detail.catalog, true)
            }
            val chapters = collectChapters(general)
            val latest = chapters.lastOrNull { it.href.isNotBlank() }?.name ?: ""
            if (latest.isNotBlank() && chapters.size >= book.total && latest != book.latest) {
                // catalog.md is a Markdown list with one '* [name](href)' line per chapter,
                // tab-indented inside a booklet; booklet headings are written with an empty href.
                val catalog = StringBuilder()
                chapters.forEach { chapter ->
                    if (chapter.useLevel) {
                        catalog.append("\t")
                    }
                    catalog.append("* [${chapter.name}](${chapter.href})\n")
                }
                try {
                    File(path, "catalog.md").writeText(catalog.toString())
                    // A state below 2 takes the old total before total is updated; if writing the
                    // file fails with FileNotFoundException, all three updates are skipped but the
                    // book is still returned.
                    if (book.state < 2) book.state = book.total
                    book.total = chapters.size
                    book.latest = latest
                } catch (e: FileNotFoundException) {}
                return book
            }
            return null
        }

        // 按 weread 规则编码数字ID，末尾附MD5校验位
        fun sign(pageIndex: String): String {
            // For '255' the hex is 'ff', its length 2 is written as '02', so the builder holds the
            // fixed prefix, '02' and 'ff', is filled from the fixed filler to 20 characters, and
            // gets three hex digits of its MD5, 23 in all; non-numeric input throws
            // NumberFormatException.
            val lastIndex = pageIndex.toInt().toString(16)
            val builder = StringBuilder("704322a")
            val hexadecimal = lastIndex.length.toString(16)
            builder.append(if (hexadecimal.length == 1) "0$hexadecimal" else hexadecimal)
            builder.append(lastIndex)
            if (builder.length < 20) {
                builder.append("704ca93b50b2c8be921484de3427532a".substring(0, 20 - builder.length))
            }
            // BigInteger(1, …) reads the digest as unsigned and padStart restores leading zeros,
            // so substring(0, 3) takes the true first three hex digits.
            val digest = BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(builder.toString().toByteArray(Charsets.UTF_8)))
                .toString(16).padStart(32, '0')
            return builder.append(digest.substring(0, 3)).toString()
        }

        fun buildChapters(
            catalog: List<BookSourceResponse>,
            debug: Debug?
        ): List<Chapter> {
            val chapters = mutableListOf<Chapter>()
            (if (bookSource.catalog.orderBy % 2 == 0) catalog.reversed() else catalog).forEach {
                if (bookSource.catalog.booklet != null) {
                    val name = ContextUtils.cleanTitle(extractField(it, bookSource.catalog.booklet.name))
                    val booklet = Chapter(
                        name = name.ifBlank { "正文" }
                    )
                    val orderBy = bookSource.catalog.orderBy
                    // Chapters inside a booklet are reversed before prepending only when orderBy
                    // is outside 1..2, which keeps their page order; with 1 or 2 they end
                    // reversed, and the heading, named 正文 when blank, is then put in front of
                    // them.
                    extractElements(it, bookSource.catalog.booklet.list).let { sub ->
                        if (orderBy !in 1..2) sub.reversed() else sub
                    }.forEach { item -> addChapter(item, true, chapters) }
                    chapters.add(0, booklet)
                } else {
                    addChapter(it, false, chapters)
                }
            }

            debug?.apply {
                console.postValue(
                    buildString {
                        // Appends to whatever console already holds, so the catalog trace follows
                        // any earlier console text.
                        append(console.value.orEmpty()).append("\n")
                        append("--BookSource.Catalog--\n").append("```JSON\n${ContextUtils.toJson(bookSource.catalog, true)}\n```\n")
                        append("---Catalog---\n").append("```JSON\n${ContextUtils.toJson(chapters, true)}\n```")
                    }
                )
            }

            return chapters
        }

        fun collectChapters(
            catalog: Any,
            chapters: MutableList<BookSourceResponse> = arrayListOf(),
            urls: MutableList<String> = arrayListOf(),
            debug: Debug? = null
        ): List<Chapter> {
            // catalog is either an already fetched response or a URL string; any other type throws
            // ClassCastException.
            val result = if (catalog is BookSourceResponse) catalog else {
                val url = catalog as String
                // Recording each fetched URL lets a next-page link that points back to a visited
                // page end the recursion instead of looping; if any page fails, the whole call
                // returns an empty list, including items from earlier pages.
                urls.add(url)
                fetch(url, bookSource.auth)
            }
            if (result.isError()) {
                return listOf()
            }
            // Items from every page accumulate in the shared chapters list, and buildChapters runs
            // once after the last page.
            extractElements(result, bookSource.catalog.list).apply { chapters.addAll(this) }
            if (bookSource.catalog.page.isNotBlank()) {
                val href = extractField(result, bookSource.catalog.page, true)
                if (URLUtil.isNetworkUrl(href) && href !in urls) {
                    return collectChapters(href, chapters, urls)
                }
            }
            return buildChapters(chapters, debug)
        }

        fun addChapter(
            detail: BookSourceResponse,
            booklet: Boolean,
            chapters: MutableList<Chapter>
        ) {
            var name = extractField(detail, bookSource.catalog.name)
            // 去掉章节名末尾求票、感谢之类的括注
            val cleaned = "([（(].*(月票|推荐|订阅|收藏|感谢|更).*[）)])$".toRegex()
                .replace(name, "")
                .trim()
            // If stripping would leave nothing the original name is kept; e.g. 'Chapter 1 (感谢打赏)'
            // becomes 'Chapter 1', while a name that is only '(更新)' stays.
            if (cleaned.isNotBlank()) {
                name = cleaned
            }
            if (name.isNotBlank()) {
                Chapter(
                    name = name, href = extractField(detail, bookSource.catalog.chapter, true),
                    useLevel = booklet
                ).run {
                    // Chapters without a link are dropped and duplicates with the same name, href
                    // and level are skipped; new ones go to the front, which buildChapters relies
                    // on for ordering.
                    if (href.isNotBlank() && !chapters.contains(this)) {
                        chapters.add(0, this)
                    }
                }
            }
        }

        fun readChapter(
            chapter: Chapter,
            catalog: List<Chapter>,
            output: String,
            buffer: StringBuilder = StringBuilder(),
            debug: Debug? = null
        ): String {
            // A chapter without href, such as a booklet heading, becomes a Markdown level-two
            // heading without any fetch.
            if (chapter.href.isBlank()) {
                return "## ${chapter.name}"
            }

            debug?.apply {
                console.postValue("--BookSource.Chapter--\n" + "```JSON\n${ContextUtils.toJson(bookSource.chapter, true)}\n```\n")
            }

            val result = fetch(chapter.href, bookSource.auth, debug)
            val auth = bookSource.auth
            // Auth codes are mapped before the generic error check: 401 carries the login target,
            // and 403 carries the recharge rule applied to the chapter href, or the href itself.
            if (result.code == 401 && auth != null) {
                throw CodeException(401, auth.login)
            }
            if (result.code == 403 && auth != null) {
                val message = if (auth.recharge.isNotEmpty()) {
                    applyQuery(chapter.href, chapter.href, Query.parse(auth.recharge), false)
                } else {
                    chapter.href
                }
                throw CodeException(403, message)
            }
            if (result.isError()) {
                throw CodeException(result.code, result.message)
            }
            // VIP章节且未购买：已登录则提示充值，否则提示登录
            if (auth != null && !auth.vip.isNullOrBlank()) {
                // Both rules must yield the literal string 'true', so any other text counts as
                // false, and a blank buy rule means the chapter counts as not bought.
                if (extractField(result, auth.vip.orEmpty()) == "true"
                    && (auth.buy.isBlank() || extractField(result, auth.buy) != "true")) {
                    val status = Once.check(auth.cookie, auth.verify, auth.logged)
                    if (status == 1) {
                        val message = if (auth.recharge.isNotEmpty()) {
                            applyQuery(chapter.href, chapter.href, Query.parse(auth.recharge), false)
                        } else chapter.href
                        throw CodeException(403, message)
                    } else throw CodeException(401, auth.login)
                }
            }

            // HTML bodies are read with the content selector, defaulting to body; JSON strings go
            // through extractContent, and any other string is used as it is.
            val content = when (result.body) {
                is Document, is Element -> extractElementsText(result,
                        bookSource.chapter.content.ifBlank { "body" }, output)
                is String -> if (ContextUtils.isJson(result.body)) {
                    extractContent(result, output)
                } else result.body.toString()
                else -> result.body.toString()
            }
            buffer.append(content)

            // 分页的章节继续加载下一页，下一页是目录中的章节时停止
            if (bookSource.chapter.page.isNotBlank() && content.isNotBlank()) {
                val next = extractField(result, bookSource.chapter.page, true)
                // The next page must differ from the current URL and from every catalog href; the
                // recursion shares the buffer, so page texts join without a separator, and only
                // the first page is traced.
                if (URLUtil.isNetworkUrl(next) && next != result.url) {
                    if (catalog.find { next == it.href } == null) {
                        return readChapter(
                            Chapter(
                                name = chapter.name,
                                href = next,
                                useLevel = chapter.useLevel
                            ), catalog, output, buffer, null
                        )
                    }
                }
            }
            return if (buffer.isNotBlank()) {
                // Outside debug the text gets a '## name' heading; an invalid purify pattern stops
                // the remaining patterns but does not fail the read.
                var text = if (debug == null) "## ${chapter.name}\n$buffer" else buffer.toString()
                try {
                    bookSource.chapter.purify.forEach {
                        text = text.replace(it.toRegex(), "")
                    }
                } catch (e: PatternSyntaxException) {
                }
                text.replace("\\n+(\\s|\\u3000)+".toRegex(), "\n")
                    .replace("\\n+".toRegex(), "\n")
                    .trim()
            } else {
                ""
            }
        }

        /** # 从元素中提取文本 */
        private fun extractElementsText(
            result: BookSourceResponse,
            query: String,
            output: String
        ): String {
            // "@"开头或无前缀为要移除的元素，"%"开头为要清除的正则
            val ignores = mutableSetOf<String>()
            val purifies = mutableSetOf<String>()
            bookSource.chapter.filter.forEach { syntax ->
                when {
                    syntax.startsWith("@") -> ignores.add(syntax.removePrefix("@"))
                    syntax.startsWith("%") -> purifies.add(syntax.removePrefix("%"))
                    else -> ignores.add(syntax)
                }
            }
            val buffer = StringBuilder()
            try {
                // The body is cast to Element, which a Document also is; each matched element
                // loses its ignored descendants from the parsed tree before its text is taken.
                val elements = queryList(result.body as Element, query)
                // Texts of matched elements are joined with single newlines; an invalid ignore
                // selector ends the loop and keeps what was gathered so far.
                elements.forEachIndexed { index, element ->
                    ignores.forEach {
                        if (it.isNotBlank()) {
                            element.select(it).remove()
                        }
                    }
                    buffer.append(extractText(element, result.url, output))
                    if (index < elements.size - 1) buffer.append("\n")
                }
            } catch (e: Selector.SelectorParseException) {
            }
            // Regex purifies run on the joined text, after every ignore selector has been applied.
            var text = buffer.toString()
            purifies.forEach {
                if (it.isNotBlank()) {
                    text = text.replace(it.toRegex(), "")
                }
            }
            return text
        }

        private fun extractValue(selector: String, body: Any?, falseIfNull: Boolean, uri: Uri): String {
            return when {
                selector.startsWith("\$params.") -> {
                    uri.getQueryParameter(selector.removePrefix("\$params.")) ?: ""
                }
                else -> {
                    val path = selector.split("@attr->")
                    val part = when (body) {
                        is Document -> body.selectOne(path.first())
                        is Element -> body.selectOne(path.first())
                        else -> null
                    }
                    part?.run {
                        when {
                            path.size > 1 -> {
                                attr(path.last())
                            }
                            falseIfNull -> ContextUtils.absoluteUrl(this)
                            tagName() != "style" && tagName() != "script" -> this.text()
                            else -> data()
                        }
                    } ?: ""
                }
            }
        }

        private fun extractContent(result: BookSourceResponse, output: String): String {
            // With a content rule the JSON text is read through JsonPath via extractByList;
            // without one the whole string is used.
            val text = if (bookSource.chapter.content.isNotBlank()) {
                extractByList(result, Query.parse(bookSource.chapter.content), false)
            } else {
                result.body as String
            }

            // Text that looks like HTML has its newlines turned into <br> and is reparsed, so the
            // chapter filters and image downloads apply to it too.
            return if (ContextUtils.isHtml(text)) {
                val content = text.replace("\n", "<br>")
                val plain = Jsoup.parseBodyFragment(content)
                extractElementsText(BookSourceResponse(result.url, plain), "body", output)
            } else text
        }

        /** # 从JSON文本中提取列表 */
        private fun extractList(
            syntax: String,
            text: String,
            uri: Uri
        ): List<String> = Result.runCatching {
            // '$' returns the whole text, and a JSONArray result becomes one string per item; any
            // failure, such as a bad path, yields a single empty string, so callers always get at
            // least one value.
            when {
                syntax.startsWith("\$params.") -> {
                    listOf(uri.getQueryParameter(syntax.removePrefix("\$params.")))
                        .map { it.orEmpty() }
                }
                syntax == "$" -> listOf(text)
                else -> when (val content = JsonPath.parse(text).read<Any>(syntax)) {
                    is JSONArray -> content.map { it.toString() }
                    is String -> listOf(content)
                    else -> listOf(content.toString())
                }
            }
        }.getOrElse {
            listOf("")
        }

        /**
         * HTML bodies take a CSS selector and string bodies a JsonPath that must point at an
         * array, each item serialised back to JSON text for further rules; a null query or any
         * exception gives an empty list, and every item keeps the page url for resolving links.
         */
        fun extractElements(response: BookSourceResponse, query: String?): List<BookSourceResponse> = try {
            when (response.body) {
                is Document -> {
                    queryList(response.body, query).map {
                        BookSourceResponse(response.url, it)
                    }
                }
                is Element -> {
                    queryList(response.body, query).map {
                        BookSourceResponse(response.url, it)
                    }
                }
                is String -> {
                    JsonPath.parse(response.body).read<JSONArray>(query).map {
                        BookSourceResponse(response.url, ContextUtils.toJsonString(it))
                    }
                }
                else -> listOf()
            }
        } catch (e: Exception) {
            listOf()
        }

        fun extractField(
            result: BookSourceResponse,
            query: String,
            falseIfNull: Boolean = false
        ): String {
            // A blank rule gives an empty string; otherwise the body type picks CSS extraction for
            // HTML and JsonPath extraction for text.
            return if (query.isBlank()) {
                ""
            } else {
                when (result.body) {
                    is Document, is Element -> {
                        extractByQuery(result, Query.parse(query), falseIfNull)
                    }
                    is String -> {
                        extractByList(result, Query.parse(query), falseIfNull)
                    }
                    else -> {
                        result.body.toString()
                    }
                }
            }
        }

        private fun extractByQuery(response: BookSourceResponse, query: Query, falseIfNull: Boolean): String {
            // Without placeholders the whole query is one selector; with them, as in
            // '${h1}-${.author}', each name inside ${} is resolved as its own selector and
            // substituted, and the filled template then goes through applyQuery.
            val params = "(?<=\\$\\{).+?(?=\\})".toRegex().findAll(query.query)
                .map { it.value }.toSet()
            return if (params.isEmpty()) {
                extractValue(query.query, response.body, falseIfNull, Uri.parse(response.url))
                    .run { applyQuery(this, response.url, query, falseIfNull) }
            } else {
                params.fold(query.query) { acc, param ->
                    acc.replace("\${$param}", extractValue(param, response.body, falseIfNull, Uri.parse(response.url)))
                }.run { applyQuery(this, response.url, query, falseIfNull) }
            }
        }

        private fun extractByList(response: BookSourceResponse, query: Query, falseIfNull: Boolean): String {
            val params = "(?<=\\$\\{).+?(?=\\})".toRegex().findAll(query.query)
                .map { it.value }.toSet()
            // A path that yields several values gives one line per value, each passed through
            // applyQuery on its own; in a template only the first value of each placeholder is
            // used.
            return if (params.isEmpty()) {
                extractList(query.query, response.body as String, Uri.parse(response.url))
                    .let { list ->
                        buildString {
                            list.forEachIndexed { index, child ->
                                append(applyQuery(child, response.url, query, falseIfNull))
                                if (index + 1 < list.size) {
                                    append("\n")
                                }
                            }
                        }
                    }
            } else {
                params.fold(query.query) { acc, param ->
                    acc.replace("\${$param}", extractList(param, response.body as String, Uri.parse(response.url)).firstOrNull().orEmpty())
                }.run { applyQuery(this, response.url, query, falseIfNull) }
            }
        }

        /** # 依次执行解码、匹配、转绝对地址、比较与替换 */
        private fun applyQuery(value: String, base: String, query: Query, falseIfNull: Boolean): String {
            var text = query.decrypt?.takeIf(String::isNotBlank)?.let {
                // Decrypt names are matched case-insensitively, and unknown names leave the value
                // unchanged; base64 output is read in the platform default charset.
                when (it.lowercase(Locale.ENGLISH)) {
                    "weread" -> sign(value)
                    "base64" -> String(Base64.decode(value, Base64.DEFAULT))
                    else -> value
                }
            } ?: value
            if (!query.match.isNullOrBlank()) {
                try {
                    // Keeps only the first match, or an empty string when nothing matches; an
                    // invalid pattern leaves the text unchanged.
                    text = Regex(query.match!!).find(text)?.value ?: ""
                } catch (e: PatternSyntaxException) {
                }
            }
            if (falseIfNull) {
                text = ContextUtils.resolveUrl(text, base)
            }
            if (query.equal != null) {
                // '@equal->完' turns '完' into 'true' and anything else into 'false'; @equalNot->
                // inverts the result.
                text = (if (query.equal!!.second) text == query.equal!!.first else text != query.equal!!.first).toString()
            }
            if (query.replace.isNotEmpty()) {
                text = query.replace.fold(text) { acc, replace ->
                    replace.split("->").run {
                        if (this.first().isEmpty()) {
                            "${if (this.size > 1) this.last() else ""}$acc"
                        } else {
                            try {
                                acc.replace(this.first().toRegex(),
                                    if (this.size > 1) this.last() else "")
                            } catch (e: PatternSyntaxException) {
                                acc.replace(this.first(),
                                    if (this.size > 1) this.last() else "")
                            }
                        }
                    }
                }
            }
            return text.trim()
        }

        fun extractText(
            node: Node,
            base: String,
            parent: String,
            buffer: StringBuilder = StringBuilder()
        ): String {
            // Walks the children recursively: block tags and br start a new line, text nodes are
            // unescaped from HTML, images are saved under parent as Markdown references, and style
            // and script are skipped.
            node.childNodes().forEach { child ->
                when (child.nodeName()) {
                    "img" -> downloadImage(child, base, parent)?.let { buffer.append(it) }
                    "#text" -> buffer.append(
                        HtmlCompat.fromHtml(child.outerHtml().trim(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                    )
                    "p", "br", "div", "h1", "h2", "h3", "h4", "h5", "h6" -> {
                        buffer.append("\n").append(extractText(child, base, parent))
                    }
                    "style", "script" -> {
                        // 样式和脚本不输出
                    }
                    else -> buffer.append(extractText(child, base, parent))
                }
            }
            return buffer.toString()
        }

        /** # 下载图片到目录并返回Markdown图片语法 */
        fun downloadImage(element: Node, base: String, parent: String): String? {
            val url = ContextUtils.imageUrl(element, base)
            if (!URLUtil.isNetworkUrl(url)) {
                return null
            }
            // The file name comes from the URL, so an image already saved is reused without a
            // fetch, and its reference then carries no size.
            val file = File(parent, ContextUtils.fileName(
                url
            ))
            if (file.exists()) {
                return "![](${file.name})"
            }
            // A failed https URL is retried once over plain http.
            val doubt = fetchBytes(url) ?: if (URLUtil.isHttpsUrl(url)) {
                fetchBytes(url.replace("https://", "http://"))
            } else null
            return doubt?.run {
                file.writeBytes(this)
                // inJustDecodeBounds reads only the image size, giving alt text such as '640x480';
                // a file that cannot be decoded reports -1x-1.
                BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                    BitmapFactory.decodeFile(file.absolutePath, this)
                }.run {
                    "![${this.outWidth}x${this.outHeight}](${file.name})"
                }
            }
        }

        fun fetchBookDetail(book: BookInfo, debug: Debug? = null): Any? {

            val result = fetch(book.link, bookSource.auth, debug)
            if (result.isError()) {
                throw Resources.NotFoundException(result.message)
            }

            // Without a status rule the book counts as finished (0); with one, text containing 完
            // or equal to 'false' is finished and anything else, even an empty string, is ongoing
            // (1).
            val completed = if (bookSource.detail.status.isBlank()) "false" else {
                extractField(result, bookSource.detail.status).trim()
            }
            book.apply {
                if (link.contains("qidian.com")) {
                    if (link.contains("?_csrfToken=")) {
                        link = link.substring(0, link.indexOf("?_csrfToken="))
                    }
                }
                // For links on one host a trailing _csrfToken query is cut off first; every link
                // then loses surrounding spaces and one trailing slash.
                link = link.trim().removeSuffix("/")
                tag = extractField(result, bookSource.detail.category)
                introduction = extractField(result, bookSource.detail.summary).replace("\\n+".toRegex(), "\n")
                status = if (!completed.contains("完") && completed != "false") 1 else 0
                this.source = bookSource.url
                words = extractField(result, bookSource.detail.words)
                lastUpdate = extractField(result, bookSource.detail.update)
                lastChapter = extractField(result, bookSource.detail.lastChapter)
            }

            debug?.apply {
                console.postValue(
                    buildString {
                        append("--BookSource.Detail--\n").append("```JSON\n${ContextUtils.toJson(bookSource.detail, true)}\n```\n")
                        append("---Detail---\n").append("```JSON\n${ContextUtils.toJson(book, true)}\n```")
                    }
                )
            }
            // Returns null when the source has no catalog list rule; otherwise the catalog URL
            // string when a detail catalog rule exists, or the detail response itself, the two
            // input types collectChapters accepts.
            return if (bookSource.catalog?.list.isNullOrBlank()) null else {
                if (bookSource.detail.catalog.isNotBlank()) {
                    extractField(result, bookSource.detail.catalog, true)
                }
                else result
            }
        }
    }

    /**
     * For 401 and 403 from readChapter the message is the login or recharge target; for other
     * codes it is the fetch message.
     */
    data class CodeException(val code: Int, override val message: String) : Exception(message)

    data class Query(
        val query: String,
        var match: String? = null,
        var equal: Pair<String, Boolean>? = null,
        var replace: MutableList<String> = mutableListOf(),
        var decrypt: String? = null
    ) {

        companion object {

            fun parse(expression: String): Query = Regex("@(match|equal|equalNot|replace|decrypt)->")
                .findAll(expression).toList().let { matches ->
                    if (matches.isEmpty()) Query(expression) else {
                        Query(expression.substring(0, matches.first().range.first)).apply {
                            matches.forEachIndexed { i, range ->
                                val segment = expression.substring(range.range.last + 1, if (i < matches.lastIndex) matches[i + 1].range.first else expression.length)
                                when (range.value) {
                                    "@match->" -> match = segment
                                    "@decrypt->" -> decrypt = segment
                                    "@equal->" -> equal = segment to true
                                    "@equalNot->" -> equal = segment to false
                                    "@replace->" -> replace.add(segment)
                                }
                            }
                        }
                    }
                }

        }

    }

    data class BookSourceResponse(val url: String, val body: Any, val code: Int = 200, val message: String = "ok") {

        /**
         * Any code other than 200 counts as an error, including the 400 responses fetch builds for
         * rejected URLs.
         */
        fun isError(): Boolean = code != 200

    }

    /** # 章节 */
    @Parcelize
    data class Chapter(var name: String = "", var href: String = "", var useLevel: Boolean = false) : Parcelable {

        companion object {

            val ITEM_CALLBACK = object : DiffUtil.ItemCallback<Chapter>() {

                override fun areItemsTheSame(oldItem: Chapter, newItem: Chapter): Boolean {
                    // Items count as the same only when every field is equal, so a renamed chapter
                    // is treated as removed and added rather than changed.
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: Chapter, newItem: Chapter): Boolean {
                    return oldItem == newItem
                }

            }
        }

    }

    @Parcelize
    data class Metadata(val url: String, val theLastChapter: String, val catalog: List<Chapter>) : Parcelable {

        val bookPath: String
            get() = url.substringAfterLast("@", url).removeSuffix("/")

        companion object {

            @JvmField
            val ITEM_CALLBACK = object : DiffUtil.ItemCallback<Metadata>() {

                override fun areItemsTheSame(oldItem: Metadata, newItem: Metadata): Boolean {
                    // Identity is the url alone, so a refreshed catalog for the same book is
                    // treated as a change to the same item.
                    return oldItem.url == newItem.url
                }

                override fun areContentsTheSame(oldItem: Metadata, newItem: Metadata): Boolean {
                    // Contents count as the same only when every field matches, so a new latest
                    // chapter triggers a rebind.
                    return oldItem == newItem
                }

            }
        }

    }

}
