/*
 * Tests the Transcoder against a loopback HTTP server that answers from a fixed map of paths,
 * covering a JavaScript source, an HTML rule source and a JSON-path rule source. Each test builds
 * a Transcoder from the server's base address and a source text. It then checks what search,
 * content, transcode, detail, catalog and the error paths return for those pages. The server gets
 * its context and starts before each test and stops after it.
 */
package app.transcode

import androidx.startup.AppInitializer
import cn.valtatra.transcode.Console
import cn.valtatra.transcode.DependenciesManagerInitializer
import cn.valtatra.transcode.entity.Chapter
import cn.valtatra.transcode.entity.SearchResult
import cn.valtatra.transcode.entity.TranscodeException
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlin.io.path.createTempDirectory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TranscoderTest {
    /**
     * The two table-of-contents pages name each other as next, so they loop; the catalog test
     * still expects just the chapters One and Two.
     */
    private val pages = mapOf(
        "/s" to """[{"title": "Dune", "by": "Herbert", "id": 1}]""",
        "/c/1" to "Chapter one.",
        "/find" to """<ul><li><a href="/b/2">Dune</a> <span class="by">Herbert</span></li></ul>""",
        "/api/find" to """{"data": [{"n": "Dune (new)", "a": "Herbert", "id": 7}, {"n": "Emma"}]}""",
        "/api/book/7" to """{"tags": "SF", "toc": "/api/toc/7/1"}""",
        "/api/toc/7/1" to """{"list": [{"t": "One", "u": "/c/1"}], "next": "/api/toc/7/2"}""",
        "/api/toc/7/2" to """{"list": [{"t": "Two", "u": "/c/2"}], "next": "/api/toc/7/1"}""",
        "/read/2" to """<div id="text"><p>First line</p><img src="/i.png"><script>x()</script><p> Second line </p></div>""",
        "/read/3" to """<div id="text"><img src="/gone.png"></div>""",
        "/i.png" to "PNG",
    )
    /**
     * Port 0 takes any free port, and a backlog of 0 leaves the queue length to the system
     * default; base reads the bound port back.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val base get() = "http://127.0.0.1:${server.address.port}/"

    /**
     * search turns each title, by and id into name, author and a relative detail path, so the
     * expected detail is "b/1" with no host.
     */
    private val script = """
        function info() { return { name: "Script", url: "site", version: 2 } }
        function search(key) {
          return JSON.parse(fetch("s?q=" + encodeURIComponent(key)))
            .map(function (b) { return { name: b.title, author: b.by, detail: "b/" + b.id } })
        }
        function content(url) { log("reading " + url); return fetch(url) }
    """

    /**
     * The ${'$'} escape writes a literal ${key} placeholder into the search URL instead of
     * interpolating it in Kotlin; the href read by a@attr->href comes back joined to base as
     * "${base}b/2".
     */
    private val rules get() = """{"name": "Rules", "url": "$base", "version": 1,
        "search": {"url": "${base}find?k=${'$'}{key}", "list": "li", "name": "a", "author": ".by", "detail": "a@attr->href"},
        "chapter": {"content": "#text"}}"""

    /**
     * After JSON decoding, the name step removes " (new)" from "Dune (new)". The detail step
     * replaces the start of "7" to give "/api/book/7", which the test expects joined to base.
     */
    private val api get() = """{"name": "Api", "url": "$base", "version": 1,
        "search": {"url": "${base}api/find?k=${'$'}{key}", "list": "$.data[*]", "name": "$.n@replace-> \\(new\\)",
          "author": "$.a", "detail": "$.id@replace->^->/api/book/"},
        "detail": {"category": "$.tags", "catalog": "$.toc"},
        "catalog": {"list": "$.list[*]", "name": "$.t", "chapter": "$.u", "page": "$.next"}}"""

    @Before
    fun serve() {
        // The app starts the engine's dependencies through androidx.startup at launch.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(DependenciesManagerInitializer::class.java)
        server.createContext("/") { exchange ->
            val page = pages[exchange.requestURI.path]?.toByteArray()
            // A path missing from pages gets a 404, and a length of -1 sends no body.
            exchange.sendResponseHeaders(if (page == null) 404 else 200, page?.size?.toLong() ?: -1)
            page?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun searchesAndReadsAChapterThroughAScriptAndAJsonSource() {
        val logs = mutableListOf<String>()
        Console.instance.setPrinter { message, type -> if (type == Console.Type.Log) logs += message }

        // An empty base still parses the script's info.
        assertEquals("Script", Transcoder("", script).parse()?.name)
        val javaScript = Transcoder(base, script)
        assertEquals(listOf(SearchResult("Dune", "Herbert", "", "b/1")), javaScript.search("Dune"))
        assertEquals("Chapter one.", javaScript.content(Chapter("One", "c/1")))
        assertEquals(listOf("reading c/1"), logs)

        assertEquals("Rules", Transcoder("", rules).parse()?.name)
        val json = Transcoder(base, rules)
        assertEquals(listOf(SearchResult("Dune", "Herbert", "", "${base}b/2")), json.search("Dune"))
        val images = createTempDirectory().toFile()
        val text = json.transcode(Chapter("Two", "${base}read/2"), images)
        // The image is saved as one file in images, and the text names it; the script is dropped
        // and the spaces around "Second line" are trimmed.
        assertEquals("First line\n![](${images.list()!!.single()})\nSecond line", text)
        // An image that answers with an error is not kept, so a later read fetches it again.
        json.transcode(Chapter("Three", "${base}read/3"), images)
        // Still one file, because the 404 image was not written.
        assertEquals(1, images.list()!!.size)
        // A content rule with a step applies it to the element's text.
        assertEquals("First row Second row", BookSourceJson2(rules.replace("\"#text\"", "\"#text@replace->line->row\"")).content("${base}read/2"))
    }

    @Test
    fun aPageThatFailsIsATranscodeExceptionAndABrokenScriptHasNoInfo() {
        val error = runCatching { Transcoder(base, script).content(Chapter("Gone", "c/9")) }.exceptionOrNull()
        // The page's HTTP status travels in the exception's code.
        assertEquals(404, (error as TranscodeException).code)
        // A script that does not parse gives null info, not an exception.
        assertNull(Transcoder("", "function info() {").info())
        // The script defines no login function, and the call fails with a TranscodeException.
        assertTrue(runCatching { Transcoder(base, script).login(arrayOf("a")) }.exceptionOrNull() is TranscodeException)
    }

    @Test
    fun jsonRulesReadJsonPagesAndACatalogOverPages() {
        val source = Transcoder(base, api)
        val found = source.search("Dune")
        assertEquals(SearchResult("Dune", "Herbert", "", "${base}api/book/7"), found[0])
        // An entry without "a" gets an empty author instead of failing the search.
        assertEquals("Emma" to "", found[1].name to found[1].author)
        val detail = source.detail(found[0].detail)!!
        assertEquals("SF" to "${base}api/toc/7/1", detail.category to detail.catalog)
        assertEquals(listOf(Chapter("One", "${base}c/1"), Chapter("Two", "${base}c/2")), source.catalog(detail.catalog))
        assertEquals("${base}api/toc/7/2" to true, BookSourceJson2(api).checkUpdate(detail.catalog, "One"))
    }
}
