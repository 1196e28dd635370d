/*
 * Robolectric tests that drive the book-source, source-repository and polymeric-source screens of
 * a running app against a local HTTP server. The server's handler picks each answer by request
 * path. Each test opens a screen through RunningApp, clicks its views, and then waits on adapter
 * lists or database rows, because imports, reorders and removals finish asynchronously. The
 * `script` and `rules` texts are getters read at request time, so both carry the server's own URL.
 * The `/login` and `/me` pair checks whether a cookie set at sign-in is sent on later requests.
 */
package cn.valtatra.reader.ui.booksource

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BookSourceAdapter
import app.adapter.RepositoryAdapter
import app.transcode.Transcoder
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.transcode.entity.Chapter
import com.kyleduo.switchbutton.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookSourceScreensTest {
    /**
     * Fixed bodies keyed by path. The handler falls through to this map for any path it does not
     * match itself, so an unknown path answers null.
     */
    private val pages = mapOf(
        "/s" to """[{"title": "Dune", "by": "Herbert", "id": 1}]""",
        "/c/1" to "Chapter one.",
        "/find" to """<ul><li><a href="/read/2">Dune</a> <span class="by">Herbert</span></li></ul>""",
        "/read/2" to """<div id="text"><p>First line</p></div>""",
        "/repo/index.json" to """["demo.js", "rules"]""",
    )
    /**
     * The handler runs once per request. `script` and `rules` are getters, so they are built only
     * after `siteUrl` is known.
     */
    private val run = RunningApp { exchange ->
        when (exchange.requestURI.path) {
            "/repo/sources/demo.js" -> script
            "/repo/sources/rules.json" -> rules
            // A polymeric source's site: signing in sets a cookie that its profile page asks for.
            "/login" -> "".also { exchange.responseHeaders.add("Set-Cookie", "sid=7; Path=/") }
            "/me" -> "Ann".takeIf { exchange.requestHeaders.getFirst("Cookie") == "sid=7" }
            else -> pages[exchange.requestURI.path]
        }
    }
    /**
     * A getter, so every use reads the current `siteUrl` from the running app.
     */
    private val site: String get() = run.siteUrl

    /**
     * A script source. `search` fetches "s?q=" relative to the site and maps title, by and id to
     * name, author and detail. For "Dune", id 1 becomes detail "c/1". `content` fetches whatever
     * URL the chapter carries.
     */
    private val script: String get() = """
        function info() { return { name: "Script", url: "$site", version: 2 } }
        function search(key) {
          return JSON.parse(fetch("s?q=" + key)).map(function (b) { return { name: b.title, author: b.by, detail: "c/" + b.id } })
        }
        function content(url) { return fetch(url) }
    """
    /**
     * A rule source. `${'$'}{key}` stops Kotlin templating, so the literal `${key}` placeholder
     * reaches the rule. "a@attr->href" takes the link's href "/read/2", which the test later
     * expects as "${site}read/2".
     */
    private val rules: String get() = """{"name": "Rules", "url": "${site}rules", "version": 1,
        "search": {"url": "${site}find?k=${'$'}{key}", "list": "li", "name": "a", "author": ".by", "detail": "a@attr->href"},
        "chapter": {"content": "#text"}}"""

    /**
     * Shuts the app and its server after every test, so no state carries between tests.
     */
    @After
    fun stop() = run.close()

    /**
     * Imports by clipboard: places the text as the primary clip, opens the toolbar's overflow
     * action, and taps popup item 1. This depends on the order of that menu.
     */
    private fun importFromClipboard(text: String) {
        run.app.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText("", text))
        run.find<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_more, 0)
        run.popupItem(1)
    }

    @Test
    fun importsAScriptAndAJsonSourceThenSearchesAndReadsEachAndOrdersEnablesAndDeletesThem() {
        run.open(R.id.booksource)
        val list = run.find<RecyclerView>(R.id.recycler)
        val adapter = list.adapter as BookSourceAdapter
        importFromClipboard(script)
        // Each import lands asynchronously, so the test waits for the list to grow by one before
        // importing the next source.
        run.waitFor("the script source") { adapter.currentList.size == 1 }
        importFromClipboard(rules)
        run.waitFor("the JSON source") { adapter.currentList.size == 2 }

        // Each installed source searches its site and reads a chapter's text.
        val sources = adapter.currentList.associateBy { it.name }
        // The Transcoder is built from the stored url and content, so these checks cover what the
        // import saved, not the test's own strings.
        val scripted = Transcoder(sources.getValue("Script").url, sources.getValue("Script").content)
        assertEquals("c/1", scripted.search("Dune").single().detail)
        assertEquals("Chapter one.", scripted.content(Chapter("One", "c/1")))
        val json = Transcoder(sources.getValue("Rules").url, sources.getValue("Rules").content)
        val found = json.search("Dune").single()
        // The rule source resolves detail against the site, giving an absolute URL. The script
        // source's detail stays the relative "c/1".
        assertEquals("Herbert" to "${site}read/2", found.author to found.detail)
        assertEquals("First line", json.content(Chapter("Two", found.detail)))

        // A disabled source goes after the enabled ones.
        val first = adapter.currentList.first().name
        // Clicking the first row's switch disables that source. The wait then expects it last in
        // the list with status 1.
        run.rows(list).first().findViewById<SwitchButton>(R.id.switch_button)!!.performClick()
        run.waitFor("the order") { adapter.currentList.last().name == first && adapter.currentList.last().status == 1 }

        // A long press offers to remove the source, which asks once more.
        run.rows(list).last().performLongClick()
        // Idling lets the action sheet appear, so the next `find` returns the sheet's recycler
        // instead of the source list.
        run.idle()
        val actions = run.find<RecyclerView>(R.id.recycler)
        // The sheet shows two actions, and index 1 asks to remove. The confirmation that follows
        // has a single row.
        run.waitFor("the actions") { actions.adapter!!.itemCount == 2 }
        run.rows(actions)[1].performClick()
        run.waitFor("the confirmation") { actions.adapter!!.itemCount == 1 }
        run.rows(actions).single().performClick()
        // Of the two sources only the one not disabled should remain.
        run.waitFor("the removal") { adapter.currentList.map { it.name } == listOf(sources.keys.first { it != first }) }
    }

    @Test
    fun importsARepositoryByItsScreenAndByTheDeepLinkThenRemovesIt() {
        run.open(R.id.bookSourceRepository)
        run.find<EditText>(R.id.verify_url_input).setText("${site}repo/index.json")
        run.find<View>(R.id.verify_url_button).performClick()
        val repositories = run.find<RecyclerView>(R.id.recycler)
        run.waitFor("the repository") { (repositories.adapter as RepositoryAdapter).currentList.size == 1 }
        // The index names "demo.js" and "rules", which the handler serves from
        // `/repo/sources/demo.js` and `rules.json`. Their names are sorted because the DAO's
        // frequency order is not fixed here.
        assertEquals(listOf("Rules", "Script"), sources().map { it.name }.sorted())

        // Removing the repository removes its sources, which the deep link installs again.
        run.rows(repositories).single().performClick()
        run.idle()
        val actions = run.find<RecyclerView>(R.id.recycler)
        // A repository row offers three actions, and index 2 removes it.
        run.waitFor("the actions") { actions.adapter!!.itemCount == 3 }
        run.rows(actions)[2].performClick()
        run.waitFor("the confirmation") { actions.adapter!!.itemCount == 1 }
        run.rows(actions).single().performClick()
        run.waitFor("the removal") { (repositories.adapter as RepositoryAdapter).currentList.isEmpty() && sources().isEmpty() }
        // The deep link carries the same index URL in its `url` query and goes to the already
        // running activity as a new intent.
        run.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("valtatra://reader/booksource?url=${site}repo/index.json")))
        run.waitFor("the sources of the link") { sources().size == 2 }
    }

    /**
     * Reads sources straight from the DAO for `uid2`, without going through any screen.
     */
    private fun sources() = run.database.bookSourceDao().getByFrequency(run.session.uid2)

    @Test
    fun signsInToAPolymericSourceAndListsItsBookshelf() {
        // The login script POSTs the account and password to `/login`, which sets the cookie.
        // `profile` then fetches `/me`, whose answer depends on that cookie. Its extra entry names
        // `shelf` as the method behind a books feature. With an empty last argument, the source
        // lists under unauthorized.
        val polymeric = PolymericSource("Poly", site, run.session.uid2, 102, """["account","password"]""", emptyList(), """
            function login(args) { fetch("login", { method: "POST", body: "user=" + args[0] + "&pass=" + args[1] }); return "" }
            function profile() {
              return { basic: [{ name: "账号", value: fetch("me") }], extra: [{ name: "书架", type: "books", method: "shelf" }] }
            }
            function shelf(page) { return { books: [{ name: "Dune", author: "Herbert", detail: "c/1" }], end: true } }
        """, "")
        run.database.polymericSourceDao().insert(polymeric)
        run.open(R.id.polymericSource)
        val unauthorized = run.find<RecyclerView>(R.id.unauthorized_recycler)
        run.waitFor("the source") { unauthorized.adapter!!.itemCount == 1 }
        run.rows(unauthorized).single().performClick()

        // Not signed in, the source's page offers its login form.
        run.reach<BookSourceProperty>()
        // While signed out, the profile list holds one row, the login item.
        run.waitFor("the login item") { run.rows(run.find(R.id.profile_recycler)).size == 1 }
        run.rows(run.find(R.id.profile_recycler)).single().performClick()
        run.reach<BookSourceLogin>()
        run.find<EditText>(R.id.account_edit).setText("ann")
        run.find<EditText>(R.id.password_edit).setText("secret")
        run.find<View>(R.id.login_button).performClick()

        // Signed in, its profile shows the account and the bookshelf it offers.
        run.reach<BookSourceProperty>()
        // "Ann" shows up only if `/me` received the cookie from the login request.
        run.waitFor("the profile") { "Ann" in run.texts(run.find(R.id.profile_recycler)) }
        // The single feature row is the profile's "books" extra, which opens `shelf`.
        run.rows(run.find(R.id.features_recycler)).single().performClick()
        run.reach<BookSourceBookshelf>()
        run.waitFor("the books") { "Dune" in run.texts(run.find(R.id.recycler)) }
    }

    @Test
    fun aSignedInSourceTurnsOffAPermissionOpensItsSiteAndSignsOut() {
        // The same profile JSON is returned by the script and stored as the last argument, so the
        // source starts in the authorized list. Its second basic entry links to the site with
        // `ua=Poly`.
        val profile = """{"basic": [{"name": "账号", "value": "Ann", "url": ""}, {"name": "主页", "value": "", "url": "${site}home?ua=Poly"}], "extra": []}"""
        val polymeric = PolymericSource("Poly", site, run.session.uid2, 102, """["account"]""", emptyList(),
            "function profile() { return $profile }", "", profile)
        run.database.polymericSourceDao().insert(polymeric)
        run.open(R.id.polymericSource)
        val authorized = run.find<RecyclerView>(R.id.authorized_recycler)
        run.waitFor("the source") { authorized.adapter!!.itemCount == 1 }
        run.rows(authorized).single().performClick()
        run.reach<BookSourceProperty>()

        // Tapping the first permission row turns `searchable` off in the stored source.
        run.rows(run.find(R.id.permission_recycler)).first().performClick()
        run.waitFor("the permission") { !run.database.polymericSourceDao().get(run.session.uid2, site)!!.searchable }

        // The site's own page opens in the app, with the user agent the link asks for.
        run.waitFor("the profile") { run.rows(run.find(R.id.profile_recycler)).size == 2 }
        run.rows(run.find(R.id.profile_recycler))[1].performClick()
        val web = run.reach<BookSourceAuth>().binding.webView
        // The web view loads the URL without its `ua` value, which becomes the user agent instead:
        // "${site}home?" is loaded with user agent "Poly".
        assertEquals("${site}home?" to "Poly", shadowOf(web).lastLoadedUrl to web.settings.userAgentString)

        run.nav.popBackStack()
        run.reach<BookSourceProperty>()
        // The toolbar's profile action signs out, and the test confirms it by the stored profile
        // becoming empty.
        run.find<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.profile, 0)
        run.waitFor("the sign-out") { run.database.polymericSourceDao().get(run.session.uid2, site)!!.profile.isEmpty() }
    }
}
