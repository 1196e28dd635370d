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
import cn.valtatra.reader.ui.AppScreens
import cn.valtatra.reader.ui.AppScreens.awaitEquals
import cn.valtatra.reader.ui.HomeActivity
import cn.valtatra.reader.ui.SourceSite
import cn.valtatra.reader.ui.book.dialog.ContentBrowser
import cn.valtatra.reader.ui.book.dialog.ImagePreview
import cn.valtatra.reader.ui.find
import cn.valtatra.reader.ui.navController
import cn.valtatra.reader.ui.open
import cn.valtatra.reader.ui.row
import cn.valtatra.reader.ui.texts
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookDetailTest {
    private lateinit var home: HomeActivity
    private val books get() = AppScreens.graph.appDatabase().bookDao()
    private val reader get() = home.navController.currentDestination?.id == R.id.main_activity_page_reader_layout

    @Before
    fun start() {
        SourceSite.store()
        home = AppScreens.start()
    }

    private fun detail() = home.find<BookDetail>().binding as BookDetailBinding

    private fun list(screen: androidx.fragment.app.Fragment) = screen.requireView().findViewById<RecyclerView>(R.id.recycler)!!

    /** The site's book once the detail has published it to the server. */
    private fun openSiteBook() {
        home.open<BookDetail>(R.id.bookDetail, BookDetailArgs(SourceSite.book()).toBundle())
        awaitEquals("1001") { detail().book?.id }
    }

    @Test
    fun theDetailPublishesTheBookShowsItsReviewsAndShelvesItForReading() {
        AppScreens.review("1001", "港口的雾写得真好")
        openSiteBook()
        assertEquals("港口小城里，一封迟到二十年的信牵出一桩旧案。", detail().book!!.introduction)
        awaitEquals(true) { detail().recycler.texts().any { "港口的雾写得真好" in it } }

        detail().addToBookshelfButton.performClick()
        awaitEquals("第一章 来信") { books.getByIdNullable(0, "1001")?.chapter }
        awaitEquals(true) { "开始阅读" in detail().searchResourceButton.text.toString() }
        detail().searchResourceButton.performClick()
        awaitEquals(true) { reader }
    }

    @Test
    fun withSeveralGroupsOnTheShelfANewBookAsksForItsGroup() {
        books.insert(Book("local-1", 0, "青石巷的猫", "周小满", "", tag = ""))
        books.insert(Book("1006", 0, "深海回声", "白禾", "", tag = "科幻"))
        openSiteBook()
        awaitEquals(true) { detail().addToBookshelfButton.isShown }
        detail().addToBookshelfButton.performClick()
        val groups = list(home.find<cn.valtatra.reader.ui.bookshelf.BookGroups>())
        awaitEquals(2) { groups.texts().size }
        groups.row(groups.texts().indexOf("科幻")).performClick()
        awaitEquals("科幻") { books.getByIdNullable(0, "1001")?.tag }
    }

    @Test
    fun theSummaryOpensInFullAndTheAuthorsBooksComeFromTheServer() {
        val info = BookInfo("1005", "纸上庭园", "林栖舟", "", "", introduction = "关于植物、季节与慢生活的随笔集。")
        home.open<BookDetail>(R.id.bookDetail, BookDetailArgs(info).toBundle())
        detail().summaryText.performClick()
        assertEquals(info.introduction, (home.find<ContentBrowser>().binding as ContentBrowserBinding).contentText.text.toString())

        home.navController.popBackStack()
        detail().authorText.performClick()
        val works = list(home.find<AuthorCollectionOfArt>())
        awaitEquals(2) { works.texts().count { "林栖舟" in it || "雾港来信" in it || "纸上庭园" in it } }
        works.row(0).performClick()
        awaitEquals(R.id.bookDetailFragment) { home.navController.currentDestination?.id }
    }

    @Test
    fun aBookSourceOffersTheBookAndATapBuildsItToTryReading() {
        openSiteBook()
        awaitEquals(true) { "打开书籍资源" in detail().searchResourceButton.text.toString() }
        detail().searchResourceButton.performClick()
        val resources = list(home.find<BookResources>())
        awaitEquals(1) { resources.texts().size }
        resources.row(0).performClick()
        awaitEquals(true) { reader }
        assertEquals(null, books.getByIdNullable(0, "1001"))
    }

    /** A book on the shelf with its folder: two chapters of plain text, a cached text and an image. */
    private fun shelved(id: String = "1001", name: String = "雾港来信", author: String = "林栖舟"): Book {
        val book = Book(id, 0, name, author, "", source = SourceSite.base, chapter = "第二章 回信", current = 1, total = 2)
        books.insert(book)
        val folder = AppScreens.graph.session().getBookFile(book.id)!!
        File(folder, "files").mkdirs()
        File(folder, "files/origin.txt").writeText("第一章 来信\n雾里有船。\n第二章 回信\n信到了。\n")
        File(folder, "texts").mkdirs()
        File(folder, "texts/0.md").writeText("雾里有船。")
        File(folder, "images").mkdirs()
        File(folder, "images/p1.png").writeBytes(SourceSite.png)
        return book
    }

    @Test
    fun aShelvedBookTakesAnotherSourceAndIsRebuiltForTheReader() {
        val book = shelved()
        home.open<BookChangeSourceFragment>(ReaderFragmentDirections.Companion.toReaderChangeSourceFragment(book))
        val sources = (home.find<BookChangeSourceFragment>().binding as BookChangeSourceBinding).recycler
        awaitEquals(1) { sources.texts().size }
        sources.row(0).performClick()
        awaitEquals(true) { reader }
        assertEquals(listOf(1, "第二章 回信", "c/1"), books.getByIdNullable(0, "1001")!!.run { listOf(current, chapter, updateLink) })
    }

    @Test
    fun storageClearsTheCacheAndSetsACoverFromTheServerOrFromTheBooksImages() {
        val published = AppScreens.call("POST", "v2/book/info/book", """{"name": "灯塔手记", "author": "白禾", "cover": "${SourceSite.base}cover.png", "link": ""}""")
        val book = shelved(com.google.gson.JsonParser.parseString(published).asJsonObject["id"].asString, "灯塔手记", "白禾")
        home.open<DataStorage>(R.id.dataStorageDialog, DataStorageArgs(book).toBundle())
        val storage = { home.find<DataStorage>().binding as BookDataStorageBinding }
        awaitEquals(true) { storage().clearCacheButton.isEnabled }
        storage().clearCacheButton.performClick()
        awaitEquals("0.00MB") { storage().cacheDataText.text.toString() }

        storage().editCoverButton.performClick()
        val covers = list(home.find<BookCover>())
        awaitEquals(1) { covers.adapter?.itemCount }
        covers.row(0).performClick()
        awaitEquals("${SourceSite.base}cover.png") { books.getByIdNullable(0, book.id)?.cover }

        home.navController.popBackStack()
        storage().browserImageButton.performClick()
        val images = list(home.find<DataImageBrowser>())
        images.row(0).findViewById<android.view.View>(R.id.imageView)!!.performLongClick()
        val preview = list(home.find<ImagePreview>())
        awaitEquals(listOf("覆盖当前封面？", "保存到相册")) { preview.texts() }
        preview.row(0).performClick()
        awaitEquals(true) { books.getByIdNullable(0, book.id)?.cover?.endsWith("images/p1.png") }
    }

    @Test
    fun theCatalogIsRebuiltByARule() {
        val book = shelved()
        home.open<DataStorage>(R.id.dataStorageDialog, DataStorageArgs(book).toBundle())
        (home.find<DataStorage>().binding as BookDataStorageBinding).rebuildCatalogButton.performClick()
        val rebuild = home.find<DataRebuildCatalog>().binding as DataRebuildCatalogBinding
        rebuild.ruleEditText.setText("^第.章.*$")
        rebuild.ruleEditText.onEditorAction(EditorInfo.IME_ACTION_GO)
        awaitEquals(listOf("第一章 来信", "第二章 回信")) { rebuild.recycler.texts() }
        rebuild.rebuildCatalogButton.performClick()
        awaitEquals(2) { books.getByIdNullable(0, "1001")?.total }
    }
}
