package cn.valtatra.reader.ui.user.developer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import br.tiagohm.markdownview.MarkdownView
import cn.valtatra.reader.R
import cn.valtatra.reader.ui.RunningApp
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
class DeveloperToolsTest {
    /**
     * The scripts fetch relative paths of the site, and each body leads to the next: search
     * "s?q=Dune" lists id 1, so the book is "b/1", whose toc is "t/1", whose only chapter is
     * "c/1", which reads "Chapter one.". "/me" feeds the profile, and "/shelf" feeds the bookshelf
     * with a single page, as "end" is true.
     */
    private val run = RunningApp(mapOf(
        "/s" to """[{"title": "Dune", "by": "Herbert", "id": 1}]""",
        "/b/1" to """{"toc": "t/1"}""",
        "/t/1" to """[{"name": "One", "url": "c/1"}]""",
        "/c/1" to "Chapter one.",
        "/me" to "Ann",
        "/shelf" to """{"books": [{"name": "Emma", "author": "Austen", "detail": "b/2"}], "end": true}""",
    ))
    /**
     * Read on each use and written into each script as the source's url, so the relative fetches
     * resolve against this site.
     */
    private val site: String get() = run.siteUrl

    @After
    fun stop() = run.close()

    /** The text the Markdown views of the screen on top show. */
    private fun shown(view: View = run.screen.requireView()): String = when (view) {
        is MarkdownView -> shadowOf(view).lastLoadDataWithBaseURL?.data.orEmpty()
        is ViewGroup -> (0 until view.childCount).joinToString { shown(view.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun aSourcePostedToTheDeveloperServerSearchesAndReadsABookItsCatalogAndAChapter() {
        // The Wi-Fi connection gets the loopback address, the same host the POST below is sent to.
        val wifi = ShadowWifiInfo.newInstance().also { shadowOf(it).setInetAddress(InetAddress.getByName("127.0.0.1")) }
        shadowOf(run.app.getSystemService(WifiManager::class.java)).setConnectionInfo(wifi)
        val home = run.open(R.id.developer_graph) as DeveloperFragment
        home.binding.hotUpdateSwitch.performClick()
        // The POST fails unless the server is already listening, hence this wait.
        run.waitFor("the server") { home.viewModel.server?.isRunning == true }
        val connection = URL("http://127.0.0.1:8080/dev/update").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8")
        // search() maps the site's title, by and id to name, author and "b/"+id, and its log()
        // call is what the search screen later shows as "searching Dune".
        connection.outputStream.use { it.write("""
            function info() { return { name: "Dev", url: "$site", version: 4 } }
            function search(key) {
              log("searching " + key)
              return JSON.parse(fetch("s?q=" + key)).map(function (b) { return { name: b.title, author: b.by, detail: "b/" + b.id } })
            }
            function detail(url) { return { catalog: JSON.parse(fetch(url)).toc } }
            function catalog(url) { return JSON.parse(fetch(url)) }
            function content(url) { return fetch(url) }
        """.toByteArray()) }
        // The server's reply body confirms that it took the script.
        assertEquals("success.", connection.inputStream.reader().readText())

        // The posted source offers its search, whose results open a book, its catalog and a chapter.
        run.waitFor("the source") { run.rows(home.binding.permissionRecycler).isNotEmpty() }
        // The posted source shows up as the first row of the list, and tapping it opens its
        // search.
        run.rows(home.binding.permissionRecycler).first().performClick()
        val search = run.reach<DeveloperSearchFragment>()
        search.binding.searchBox.setText("Dune")
        search.binding.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        run.waitFor("the results") { "Dune" in run.texts(search.binding.viewPager) }
        run.waitFor("the log") { "searching Dune" in shown() }
        // The first result opens the book screen, and the detail is loaded into the home view
        // model shared by these screens.
        run.rows(run.find(R.id.recycler)).first().performClick()
        run.reach<DeveloperBookFragment>()
        run.waitFor("the detail") { home.viewModel.bookDetail.value != null }
        run.find<View>(R.id.catalog_view).performClick()
        run.reach<DeveloperCatalogFragment>()
        run.waitFor("the catalog") { run.rows(run.find(R.id.recycler)).isNotEmpty() }
        run.rows(run.find<RecyclerView>(R.id.recycler)).first().performClick()
        run.reach<DeveloperChapterFragment>()
        run.waitFor("the chapter") { "Chapter one." in shown() }
    }

    @Test
    fun anEditedSourceSignsInShowsItsProfilePermissionBookshelfAndRank() {
        val home = run.open(R.id.developer_graph) as DeveloperFragment
        home.binding.bookSourceView.performClick()
        val editor = run.reach<EditBookSourceFragment>().binding.codeEditor
        // authorization lists one account field for the login page. login() accepts only "ann",
        // returning an empty string for it and a message otherwise, and profile() names one
        // permission method and one book list method.
        editor.setCodeText("""
            function info() {
              return { name: "Dev", url: "$site", version: 4, authorization: '["account"]',
                ranks: [{ title: { key: "hot", value: "Hot" }, categories: [] }] }
            }
            function login(args) { return args[0] == "ann" ? "" : "unknown account" }
            function profile() {
              return { basic: [{ name: "账号", value: fetch("me") }], extra: [
                { name: "Sign", type: "permission", method: "sign" }, { name: "Shelf", type: "books", method: "shelf" }] }
            }
            function sign() { return true }
            function shelf(page) { return JSON.parse(fetch("shelf")) }
            function rank(title, category, page) { return { books: [{ name: "Dune", author: title, detail: "b/1" }], end: true } }
        """)
        // Leaving the editor returns to the home screen, whose rows now come from the edited code.
        run.nav.popBackStack()
        run.reach<DeveloperFragment>()

        // Its login row signs in through the source's login().
        run.waitFor("the login row") { run.rows(home.binding.profileRecycler).size == 2 }
        run.rows(home.binding.profileRecycler)[0].performClick()
        run.reach<DeveloperAuthFragment>()
        run.find<android.widget.EditText>(R.id.account_edit).setText("ann")
        run.find<View>(R.id.login_button).performClick()
        run.waitFor("the login") { run.tip == run.app.getString(R.string.developer_login_done) }
        run.nav.popBackStack()

        // Its profile lists a permission, run by the permission's method, and a bookshelf.
        run.rows(run.reach<DeveloperFragment>().binding.profileRecycler)[1].performClick()
        run.reach<DeveloperProfileFragment>()
        run.waitFor("the profile") { "Ann" in run.texts(run.find(R.id.recycler)) }
        // The single permission row runs sign(), whose true is shown as Markdown.
        run.rows(run.find(R.id.permission_recycler)).single().performClick()
        run.reach<DeveloperPermissionFragment>()
        run.waitFor("the permission") { "true" in shown() }
        run.nav.popBackStack()
        run.reach<DeveloperProfileFragment>()
        // The single feature row runs shelf(), which lists "Emma" from "/shelf".
        run.rows(run.find(R.id.features_recycler)).single().performClick()
        run.reach<DeveloperFeatureBooksFragment>()
        run.waitFor("the bookshelf") { "Emma" in run.texts(run.find(R.id.recycler)) }

        // Its rank lists the rank's books.
        run.nav.popBackStack(R.id.developerFragment, false)
        // rank() ignores its category and page and always returns "Dune", so the single rank row
        // opens a list holding it.
        run.rows(run.reach<DeveloperFragment>().binding.permissionRecycler)[1].performClick()
        run.reach<DeveloperRankFragment>()
        run.rows(run.find(R.id.recycler)).single().performClick()
        run.reach<DeveloperRankDetailFragment>()
        run.waitFor("the rank") { "Dune" in run.texts(run.find(R.id.recycler)) }
    }

    /** Answers the document picker that the screen started last with [document]. */
    private fun pick(document: Uri) {
        // Takes the last activity started for a result and answers it with RESULT_OK and the
        // chosen document's Uri; the idle lets the screen handle the result before the caller
        // checks it.
        val request = shadowOf(run.activity).nextStartedActivityForResult
        shadowOf(run.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document))
        run.idle()
    }

    @Test
    fun theEditorsMenuImportsAScriptFromAFileAndExportsTheCode() {
        val home = run.open(R.id.developer_graph) as DeveloperFragment
        home.binding.bookSourceView.performClick()
        val editor = run.reach<EditBookSourceFragment>().binding
        val script = "function info() { return { name: \"Dev\", url: \"$site\", version: 4 } }"
        val resolver = shadowOf(run.app.contentResolver)
        // The import reads this registered stream, so the editor must then hold the script
        // unchanged.
        resolver.registerInputStream(Uri.parse("content://files/dev.js"), script.byteInputStream())
        editor.toolbar.menu.performIdentifierAction(R.id.import_file, 0)
        pick(Uri.parse("content://files/dev.js"))
        assertEquals(script, editor.codeEditor.code.text.toString())

        val exported = ByteArrayOutputStream()
        // Bytes the export writes land in this buffer, which must then equal the editor's code.
        resolver.registerOutputStream(Uri.parse("content://files/Dev.js"), exported)
        editor.toolbar.menu.performIdentifierAction(R.id.export_file, 0)
        pick(Uri.parse("content://files/Dev.js"))
        assertEquals(run.app.getString(R.string.export_file_success), run.tip)
        assertEquals(script, exported.toString())
    }
}
