/*
 * Exercises the book detail screen and the screens it leads to, against the running app and its
 * server. Covered are publishing a site book, reviews, shelving with or without a group choice, an
 * author's works, book sources, changing source, storage and catalog rebuilding. Every test starts
 * the same way: a test work manager is installed at construction, then start stores the book site
 * and creates the activity, and stop closes the app afterwards. Helpers open the site book's
 * detail, post reviews under a separately signed-in reviewer, and shelve a book with a prepared
 * folder. Tests then click through screens and wait on the book DAO and on view text.
 */
package cn.valtatra.reader.ui.book

import app.book.navigation.BookDetailArgs
import app.book.navigation.DataStorageArgs
import app.reader.inject.ReaderFragmentDirections
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.BookChangeSourceBinding
import cn.valtatra.reader.databinding.BookDataStorageBinding
import cn.valtatra.reader.databinding.BookDetailBinding
import cn.valtatra.reader.databinding.ContentBrowserBinding
import cn.valtatra.reader.databinding.DataRebuildCatalogBinding
import cn.valtatra.reader.databinding.RecyclerBinding
import cn.valtatra.reader.entity.bean.BookInfo
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.page
import cn.valtatra.reader.ui.reader.ReaderFragment
import cn.valtatra.reader.ui.tapPage
import cn.valtatra.reader.ui.text
import cn.valtatra.reader.ui.book.dialog.ContentBrowser
import cn.valtatra.reader.ui.book.dialog.ImagePreview
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookDetailTest {
    /**
     * testWorkManager() runs when the RunningApp is built, before start() touches the activity.
     */
    private val run = RunningApp().apply { testWorkManager() }
    /**
     * Being a getter, it reads run.database again on each use instead of keeping one DAO.
     */
    private val books get() = run.database.bookDao()
    /**
     * Being a getter, it re-checks the navigation's current destination on each read, which lets
     * waitFor lambdas poll it.
     */
    private val reader get() = run.nav.currentDestination?.id == R.id.main_activity_page_reader_layout

    @Before
    fun start() {
        run.storeBookSite()
        // run.activity is read only for its effect of starting the activity before each test.
        run.activity
    }

    @After
    fun stop() = run.close()

    /**
     * The cast fails the test if the reached page's binding is not a BookDetailBinding.
     */
    private fun detail() = run.page<BookDetail>().binding as BookDetailBinding

    /**
     * The !! fails the test if the screen's view has no RecyclerView with id recycler.
     */
    private fun list(screen: androidx.fragment.app.Fragment) = screen.requireView().findViewById<RecyclerView>(R.id.recycler)!!

    /** The site's book once the detail has published it to the server. */
    private fun openSiteBook() {
        run.open(R.id.bookDetail, BookDetailArgs(run.siteBook()).toBundle())
        // Tests that call this helper look the shelved book up by id 1001, so the helper waits
        // until the detail's book carries that id.
        run.waitFor { detail().book?.id == "1001" }
    }

    /** Another reader's reviews of the site's book, posted to the server. */
    private fun postReviews(vararg texts: String) {
        // Signs in a second account with loginType 2 and token reviewer, then reads jwt from the
        // JSON reply. parseString throws if the reply is not JSON.
        val jwt = com.google.gson.JsonParser.parseString(run.call("POST", "s/third/login", "loginType=2&token=reviewer")).asJsonObject["jwt"].asString
        // Each text becomes one review with score 8 on book 1001, posted under the reviewer's jwt
        // rather than the app's own user.
        texts.forEach { run.call("POST", "v2/book/score/discussion", """{"bookId": "1001", "score": 8, "discussion": "$it"}""", jwt) }
    }

    @Test
    fun theDetailPublishesTheBookShowsItsReviewsAndShelvesItForReading() {
        // The reviews are posted before the detail opens, so its first load can already include
        // them.
        postReviews("港口的雾写得真好")
        openSiteBook()
        assertEquals("港口小城里，一封迟到二十年的信牵出一桩旧案。", detail().book!!.introduction)
        // The review rows sit in the detail's own recycler; any row that contains the text is
        // enough.
        run.waitFor { run.rowTexts(detail().recycler).any { "港口的雾写得真好" in it } }

        detail().addToBookshelfButton.performClick()
        // Shelving is checked through the database: the new row's chapter is the first chapter's
        // title.
        run.waitFor { books.getByIdNullable(0, "1001")?.chapter == "第一章 来信" }
        // After shelving, the same button's label changes, and clicking it then leads to the
        // reader.
        run.waitFor { "开始阅读" in detail().searchResourceButton.text.toString() }
        detail().searchResourceButton.performClick()
        run.waitFor { reader }
    }

    /** A cover that answers 404 leaves the book without a cover hash: it still gets its detail and goes onto the shelf. */
    @Test
    fun aBookWhoseCoverFailsStillOpensAndIsShelved() {
        // Only the cover field of the site book is changed, so the detail still ends up with id
        // 1001.
        run.open(R.id.bookDetail, BookDetailArgs(run.siteBook().apply { cover = "${run.siteUrl}missing.png" }).toBundle())
        run.waitFor { detail().book?.id == "1001" }
        detail().addToBookshelfButton.performClick()
        run.waitFor { books.getByIdNullable(0, "1001") != null }
    }

    @Test
    fun withSeveralGroupsOnTheShelfANewBookAsksForItsGroup() {
        // These two books carry the tags "" and "科幻", which gives the shelf two groups before the
        // site book is added.
        books.insert(Book("local-1", 0, "青石巷的猫", "周小满", "", tag = ""))
        books.insert(Book("1006", 0, "深海回声", "白禾", "", tag = "科幻"))
        openSiteBook()
        run.waitFor { detail().addToBookshelfButton.isShown }
        detail().addToBookshelfButton.performClick()
        val groups = list(run.page<cn.valtatra.reader.ui.bookshelf.BookGroups>())
        run.waitFor { run.rowTexts(groups).size == 2 }
        // The row is found by its text, so the test does not depend on the order in which the
        // groups are listed.
        run.row(groups, run.rowTexts(groups).indexOf("科幻")).performClick()
        run.waitFor { books.getByIdNullable(0, "1001")?.tag == "科幻" }
    }

    @Test
    fun theSummaryOpensInFullAndTheAuthorsBooksComeFromTheServer() {
        // Here the detail starts from a bare BookInfo holding only id, name, author and
        // introduction, not from the site book.
        val info = BookInfo("1005", "纸上庭园", "林栖舟", "", "", introduction = "关于植物、季节与慢生活的随笔集。")
        run.open(R.id.bookDetail, BookDetailArgs(info).toBundle())
        detail().summaryText.performClick()
        // The content browser must show the introduction unchanged.
        assertEquals(info.introduction, (run.page<ContentBrowser>().binding as ContentBrowserBinding).contentText.text.toString())

        // Popping closes the content browser and returns to the detail before the author is
        // tapped.
        run.nav.popBackStack()
        detail().authorText.performClick()
        val works = list(run.page<AuthorCollectionOfArt>())
        // Counts rows that name the author or either of the two titles; exactly two such rows are
        // expected.
        run.waitFor { run.rowTexts(works).count { "林栖舟" in it || "雾港来信" in it || "纸上庭园" in it } == 2 }
        run.row(works, 0).performClick()
        // A work opens the destination bookDetailFragment, which is a different id from the
        // bookDetail used with run.open.
        run.waitFor { run.nav.currentDestination?.id == R.id.bookDetailFragment }
    }

    @Test
    fun aBookSourceOffersTheBookAndATapBuildsItToTryReading() {
        // A dozen reviews fill the list under the header; the button stays on the page below it.
        postReviews(*Array(12) { "第${it + 1}篇书评" })
        openSiteBook()
        // The wait needs both the resource label on the button and at least 12 adapter items
        // before the button is touched.
        run.waitFor { "打开书籍资源" in detail().searchResourceButton.text.toString() && (detail().recycler.adapter?.itemCount ?: 0) >= 12 }
        run.touch(detail().searchResourceButton)
        val resources = list(run.page<BookResources>())
        // Exactly one source row is expected for the site book.
        run.waitFor { run.rowTexts(resources).size == 1 }
        run.row(resources, 0).performClick()
        // The reader opens at the cover; the next page is the first chapter's text, read from the site.
        val reader = run.reach<ReaderFragment>()
        run.waitFor { reader.page()?.type == 0 }
        // The tap lands at 90% of the width and half the height of the page.
        reader.tapPage(0.9f, 0.5f)
        run.waitFor { reader.page()?.text()?.contains("邮差把一封旧信放在窗台上") == true }
        // Reading from a source does not shelve the book: no row with id 1001 exists afterwards.
        assertEquals(null, books.getByIdNullable(0, "1001"))
    }

    /** A book on the shelf with its folder: two chapters of plain text, a cached text and an image. */
    private fun shelved(id: String = "1001", name: String = "雾港来信", author: String = "林栖舟"): Book {
        // current 1 and total 2 match the two chapters written below, and the source is the site.
        val book = Book(id, 0, name, author, "", source = run.siteUrl, chapter = "第二章 回信", current = 1, total = 2)
        books.insert(book)
        // The !! fails the test if the session gives no folder for the book's id.
        val folder = run.session.getBookFile(book.id)!!
        File(folder, "files").mkdirs()
        // Each chapter title sits on its own line, followed by that chapter's text;
        // theCatalogIsRebuiltByARule matches these title lines.
        File(folder, "files/origin.txt").writeText("第一章 来信\n雾里有船。\n第二章 回信\n信到了。\n")
        File(folder, "texts").mkdirs()
        File(folder, "texts/0.md").writeText("雾里有船。")
        File(folder, "images").mkdirs()
        File(folder, "images/p1.png").writeBytes(run.png)
        return book
    }

    @Test
    fun aShelvedBookTakesAnotherSourceAndIsRebuiltForTheReader() {
        val book = shelved()
        // The generated direction supplies an action id and an argument bundle, which run.open
        // accepts in the same way as a destination id.
        ReaderFragmentDirections.Companion.toReaderChangeSourceFragment(book).let { run.open(it.actionId, it.arguments) }
        val sources = (run.page<BookChangeSourceFragment>().binding as BookChangeSourceBinding).recycler
        run.waitFor { run.rowTexts(sources).size == 1 }
        run.row(sources, 0).performClick()
        run.waitFor { reader }
        // After the change the row keeps current 1 and the second chapter's title, and its
        // updateLink is c/1.
        assertEquals(listOf(1, "第二章 回信", "c/1"), books.getByIdNullable(0, "1001")!!.run { listOf(current, chapter, updateLink) })
    }

    @Test
    fun storageClearsTheCacheAndSetsACoverFromTheServerOrFromTheBooksImages() {
        // The book is published with a cover on the site first, and the id from the JSON reply
        // becomes the shelved book's id.
        val published = run.call("POST", "v2/book/info/book", """{"name": "灯塔手记", "author": "白禾", "cover": "${run.siteUrl}cover.png", "link": ""}""")
        val book = shelved(com.google.gson.JsonParser.parseString(published).asJsonObject["id"].asString, "灯塔手记", "白禾")
        run.open(R.id.dataStorageDialog, DataStorageArgs(book).toBundle())
        val storage = { run.page<DataStorage>().binding as BookDataStorageBinding }
        // The clear button is clicked only once it is enabled.
        run.waitFor { storage().clearCacheButton.isEnabled }
        storage().clearCacheButton.performClick()
        // A cleared cache reads 0.00MB: two decimals followed by MB.
        run.waitFor { storage().cacheDataText.text.toString() == "0.00MB" }

        storage().editCoverButton.performClick()
        val covers = list(run.page<BookCover>())
        // A single cover row is expected; picking it stores the published cover URL as the book's
        // cover.
        run.waitFor { covers.adapter?.itemCount == 1 }
        run.row(covers, 0).performClick()
        run.waitFor { books.getByIdNullable(0, book.id)?.cover == "${run.siteUrl}cover.png" }

        run.nav.popBackStack()
        storage().browserImageButton.performClick()
        val images = list(run.page<DataImageBrowser>())
        // A long click on the first image row's imageView opens the preview sheet.
        run.row(images, 0).findViewById<android.view.View>(R.id.imageView)!!.performLongClick()
        val preview = list(run.page<ImagePreview>())
        run.waitFor { run.rowTexts(preview) == listOf("覆盖当前封面？", "保存到相册") }
        // Row 0 is the first of the two listed actions, and the next wait checks that it set
        // images/p1.png as the cover.
        run.row(preview, 0).performClick()
        run.waitFor { books.getByIdNullable(0, book.id)?.cover?.endsWith("images/p1.png") == true }
    }

    @Test
    fun theCatalogIsRebuiltByARule() {
        val book = shelved()
        run.open(R.id.dataStorageDialog, DataStorageArgs(book).toBundle())
        (run.page<DataStorage>().binding as BookDataStorageBinding).rebuildCatalogButton.performClick()
        val rebuild = run.page<DataRebuildCatalog>().binding as DataRebuildCatalogBinding
        // A rule is typed once the first catalog has loaded: a fetch ending after a later one fills the list last.
        run.waitFor { !rebuild.loadingBar.isShown }
        // The pattern matches a whole line that starts with 第, then any one character, then 章; in
        // origin.txt only the two title lines match.
        rebuild.ruleEditText.setText("^第.章.*$")
        // The GO action is sent straight to the field, the way the keyboard's go key would send
        // it.
        rebuild.ruleEditText.onEditorAction(EditorInfo.IME_ACTION_GO)
        run.waitFor { run.rowTexts(rebuild.recycler) == listOf("第一章 来信", "第二章 回信") }
        rebuild.rebuildCatalogButton.performClick()
        // Rebuilding stores a total of two chapters for the book.
        run.waitFor { books.getByIdNullable(0, "1001")?.total == 2 }
    }
}
