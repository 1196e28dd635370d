package app.transcode

import cn.valtatra.transcode.Console
import cn.valtatra.transcode.entity.BookDetail
import cn.valtatra.transcode.entity.BookSourceInfo
import cn.valtatra.transcode.entity.Chapter
import cn.valtatra.transcode.entity.PagingBooks
import cn.valtatra.transcode.entity.Profile
import cn.valtatra.transcode.entity.SearchResult
import cn.valtatra.transcode.entity.TranscodeException
import com.hippo.quickjs.android.JSEvaluationException
import dependencies.DependenciesManager
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.mozilla.javascript.Context
import org.mozilla.javascript.Function
import org.mozilla.javascript.NativeJSON
import org.mozilla.javascript.RhinoException
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.WrappedException

/**
 * Runs a book source kept in the database. Content that starts with "{" is a JSON rule set, read
 * by BookSourceJson2; anything else is a script, run in Rhino, that defines these functions, each
 * giving plain objects:
 * - `info()`: {name, url, version, authorization, cookies, ranks: [{title: {key, value}, categories}]}
 * - `search(key)`: [{name, author, cover, detail}], detail being the book's address
 * - `rank(title, category, page)` and, for a feature list of the profile, `<method>(page)`: {books, end}
 * - `detail(url)`: {category, summary, status, words, update, lastChapter, catalog}
 * - `catalog(url)`: [{name, url, vip}]; `content(url)`: the chapter's text, images as ![](address)
 * - `login(args)`: "" once logged in, else the error; `profile()`: {basic: [{name, value, url}],
 *   extra: [{name, type, method, times}]}; a permission's `<method>()`: true once done, else a message
 *
 * A script may call `fetch(url, {method, headers, body})`, which gives the page's text (relative
 * to the source's url, cookies kept per host) and throws a TranscodeException on an HTTP error,
 * and `log(message)`, which the developer tools show. A script's own error is a JSEvaluationException.
 */
class Transcoder(private val url: String, private val content: String) {

    private val rules = if (content.trimStart().startsWith("{")) BookSourceJson2(content) else null

    private val scope: Scriptable by lazy {
        script { cx ->
            cx.initSafeStandardObjects().also {
                ScriptableObject.putProperty(it, "host", Context.javaToJS(Host(), it))
                cx.evaluateString(it, PRELUDE, "prelude", 1, null)
                cx.evaluateString(it, content, url.ifBlank { "source" }, 1, null)
            }
        }
    }

    /** The source's own description, or null when it can't be read. */
    fun info(): BookSourceInfo? = runCatching { rules?.info() ?: call<BookSourceInfo>("info") }
        .onFailure { Console.instance.println("${it.javaClass.simpleName}: ${it.message}") }
        .getOrNull()

    fun sourceInfo() = info()

    fun parse() = info()

    fun parseInfo() = info()

    fun search(key: String): List<SearchResult> = rules?.books(key) ?: call("search", key)

    fun search(title: String, category: String, page: Int) = rank(title, category, page)

    fun rank(title: String, category: String, page: Int): PagingBooks = call("rank", title, category, page)

    fun fetchPage(method: String, page: Int): PagingBooks = call(method, page)

    fun features(method: String) = fetchPage(method, 0)

    fun detail(url: String): BookDetail? = if (rules != null) rules.detail(url) else call("detail", url)

    fun fetchDetail(url: String) = detail(url)

    fun catalog(url: String): List<Chapter>? = if (rules != null) rules.catalog(url) else call("catalog", url)

    fun fetchChapters(url: String) = catalog(url)

    fun content(chapter: Chapter): String = rules?.content(chapter.url) ?: call("content", chapter.url)

    /** The chapter's text, with its images saved in imageDir. */
    fun transcode(chapter: Chapter, imageDir: File) = saveImages(content(chapter), imageDir)

    fun login(args: Array<String>): String = call("login", args)

    fun profile(): Profile? = call("profile")

    fun permission(method: String): String = call<JsonElement>(method).let { (it as? JsonPrimitive)?.content ?: it.toString() }

    fun hasPermission(method: String) = permission(method) == "true"

    private inline fun <reified T> call(name: String, vararg args: Any): T = script { cx ->
        val function = scope.get(name, scope) as? Function ?: throw TranscodeException(404, "$name() is not in the source")
        val values = args.map { if (it is Array<*>) cx.newArray(scope, Array<Any?>(it.size) { i -> it[i] }) else Context.javaToJS(it, scope) }
        val result = function.call(cx, scope, scope, values.toTypedArray())
        json.decodeFromString<T>(NativeJSON.stringify(cx, scope, result, null, null) as? String ?: "null")
    }

    private fun <T> script(block: (Context) -> T): T {
        val cx = Context.enter()
        try {
            cx.classShutterSetter?.setClassShutter { it == Host::class.java.name }
            cx.optimizationLevel = -1
            cx.languageVersion = Context.VERSION_ES6
            cx.wrapFactory.isJavaPrimitiveWrap = false
            return block(cx)
        } catch (e: WrappedException) {
            throw e.wrappedException
        } catch (e: RhinoException) {
            throw JSEvaluationException(e.message)
        } finally {
            Context.exit()
        }
    }

    /** What a script calls through the prelude's fetch and log. */
    inner class Host {
        fun fetch(address: String, options: String?): String {
            val option = options?.let { json.parseToJsonElement(it).jsonObject }
            val target = url.toHttpUrlOrNull()?.resolve(address)?.toString() ?: address
            return request(
                target,
                option?.get("method")?.jsonPrimitive?.content ?: "GET",
                option?.get("headers")?.jsonObject?.mapValues { it.value.jsonPrimitive.content }.orEmpty(),
                option?.get("body")?.jsonPrimitive?.content,
            )
        }

        fun log(message: String) = Console.instance.println(message)
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; isLenient = true }

        const val PRELUDE = """
            function fetch(url, options) { return String(host.fetch(String(url), options ? JSON.stringify(options) : null)) }
            function log(message) { host.log(typeof message == 'string' ? message : JSON.stringify(message)) }
        """
    }
}

/** Fetches a page's text for a source, showing the request and the answer in the Console. */
internal fun request(url: String, method: String = "GET", headers: Map<String, String> = emptyMap(), body: String? = null): String {
    val type = if (body?.trimStart()?.startsWith("{") == true) "application/json" else "application/x-www-form-urlencoded"
    val request = Request.Builder().url(url).headers(headers.toHeaders())
        .method(method, body?.toRequestBody(type.toMediaType())).build()
    Console.instance.println("$method $url${body?.let { "\n\n$it" }.orEmpty()}", Console.Type.Build)
    DependenciesManager.client.newCall(request).execute().use { response ->
        val text = response.body?.string().orEmpty()
        Console.instance.println(response.headers.toString(), Console.Type.Headers)
        Console.instance.println(text, Console.Type.Response)
        if (!response.isSuccessful) throw TranscodeException(response.code, response.message.ifBlank { text })
        return text
    }
}

private val IMAGE = Regex("""!\[(.*?)]\((https?://[^)\s]+)\)""")

/** Saves the images a chapter's text links in folder, and links the saved files instead. */
internal fun saveImages(text: String, folder: File) = IMAGE.replace(text) {
    val file = File(folder, "%08x".format(it.groupValues[2].hashCode()))
    if (!file.exists()) {
        DependenciesManager.client.newCall(Request.Builder().url(it.groupValues[2]).build()).execute()
            .use { response -> response.body?.takeIf { response.isSuccessful }?.bytes()?.let(file::writeBytes) }
    }
    "![${it.groupValues[1]}](${file.name})"
}
