package cn.valtatra.reader.ui.search

import android.view.inputmethod.EditorInfo
import app.search.SearchArgs
import app.search.SearchResult2
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerViewBinding
import cn.valtatra.reader.databinding.SearchBinding
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.AppScreens
import cn.valtatra.reader.ui.AppScreens.awaitEquals
import cn.valtatra.reader.ui.SourceSite
import cn.valtatra.reader.ui.book.BookDetail
import cn.valtatra.reader.ui.find
import cn.valtatra.reader.ui.open
import cn.valtatra.reader.ui.row
import cn.valtatra.reader.ui.texts
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {
    private fun results(home: cn.valtatra.reader.ui.HomeActivity, type: String) =
        (home.find<SearchResult2> { it.arguments?.getString("type") == type }.binding as RecyclerViewBinding).recycler

    @Test
    fun aQueryListsTheServersAndTheSourcesBooksAndIsRemembered() {
        SourceSite.store()
        val home = AppScreens.start()
        val search = home.open<Search>(R.id.search).binding as SearchBinding
        search.searchBox.setText("雾港")
        search.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitEquals(1) { results(home, "official").texts().count { "雾港来信" in it } }
        search.viewPager.currentItem = 1
        awaitEquals(1) { results(home, "polymeric").texts().count { "雾港来信" in it } }

        search.searchBox.setText("")
        awaitEquals(listOf("雾港")) { search.searchRecentRecycler.texts() }
        results(home, "polymeric").row(0).performClick()
        val detail = home.find<BookDetail>().binding as cn.valtatra.reader.databinding.BookDetailBinding
        assertEquals("雾港书站", detail.book?.sourceName)
        awaitEquals("1001") { detail.book?.id } // the detail has published the book before the test ends
    }

    @Test
    fun aLocalBookIsBoundToTheServersBookOfItsName() {
        val books = AppScreens.graph.appDatabase().bookDao()
        AppScreens.graph.session()
        val local = Book("local-7", 0, "星轨旅店", "苏未央", "")
        books.insert(local)
        AppScreens.graph.session().getBookFile(local.id)!!.apply { mkdirs() }.resolve("catalog.md").writeText("* [第一章](u1)\n")
        val home = AppScreens.start()
        home.open<Search>(R.id.searchResult, SearchArgs(local, null, null).toBundle())
        results(home, "binding").row(0).performClick()
        awaitEquals(null) { books.getByIdNullable(0, "local-7") }
        assertEquals("星轨旅店", books.getByIdNullable(0, "1002")?.name)
        assertEquals(true, File(AppScreens.graph.session().getBookFile("1002"), "catalog.md").exists())
    }

    @Test
    fun whenTheServerErrsTheOfficialTabSaysSoAndTheSourcesStillAnswer() {
        SourceSite.store()
        val home = AppScreens.start(server = SourceSite.base) // a host that has no API: every call fails
        val search = home.open<Search>(R.id.search).binding as SearchBinding
        search.searchBox.setText("雾港")
        search.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val official = { home.find<SearchResult2> { it.arguments?.getString("type") == "official" }.binding as RecyclerViewBinding }
        awaitEquals(true) { official().emptyText.isShown }
        assertEquals(0, official().recycler.adapter?.itemCount)
        search.viewPager.currentItem = 1
        awaitEquals(1) { results(home, "polymeric").texts().count { "雾港来信" in it } }
    }

    @Test
    fun aBookOfAnotherNameIsNotBoundAndTheDialogSaysWhy() {
        SourceSite.store()
        val books = AppScreens.graph.appDatabase().bookDao()
        val local = Book("local-8", 0, "深海回声", "白禾", "")
        books.insert(local)
        val home = AppScreens.start()
        val search = home.open<Search>(R.id.searchResult, SearchArgs(local, null, null).toBundle()).binding as SearchBinding
        search.viewPager.currentItem = 1
        results(home, "polymeric").row(0).performClick()
        val dialog = { home.find<cn.valtatra.reader.ui.bookshelf.dialog.BookBinding>().binding as cn.valtatra.reader.databinding.LoadingDialogBinding }
        awaitEquals("《深海回声》和《雾港来信》\n不是同一本图书") { dialog().messageView.text.toString() }
        assertEquals("深海回声", books.getByIdNullable(0, "local-8")?.name)
    }
}
