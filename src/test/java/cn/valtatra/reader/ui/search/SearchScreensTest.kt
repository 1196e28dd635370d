/*
 * Robolectric tests that drive the search screens of one RunningApp per test instance, which is
 * closed after each test. A query is typed into the search box and submitted with the keyboard's
 * search action. Its results appear on SearchResult2 pages told apart by their "type" argument
 * ("official", "polymeric", "binding"), and results() waits for and returns the list of one such
 * page. The tests then check the listed rows, the remembered query, the book detail a row opens,
 * and how binding a shelved book to a found one changes the book table and the book's files.
 */
package cn.valtatra.reader.ui.search

import android.view.inputmethod.EditorInfo
import app.search.SearchArgs
import app.search.SearchResult2
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerViewBinding
import cn.valtatra.reader.databinding.SearchBinding
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.book.BookDetail
import datastore.serializer.userPreferences
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {
    /**
     * testWorkManager() is applied while the app is built, before any test uses it.
     */
    private val run = RunningApp().apply { testWorkManager() }

    @After
    fun stop() = run.close()

    /** The search results' page of [type]. */
    private fun results(type: String): RecyclerViewBinding {
        // Rebuilt on each call so it sees the current fragments; only a page whose view exists and
        // whose "type" matches counts, and the last such fragment wins.
        val page = { run.fragments().lastOrNull { it is SearchResult2 && it.view != null && it.arguments?.getString("type") == type } as SearchResult2? }
        // The !! below relies on this wait having seen the page at least once.
        run.waitFor(type) { page() != null }
        return page()!!.binding as RecyclerViewBinding
    }

    @Test
    fun aQueryListsTheServersAndTheSourcesBooksAndIsRemembered() {
        run.storeBookSite()
        val search = (run.open(R.id.search) as Search).binding as SearchBinding
        search.searchBox.setText("雾港")
        // Sends the search action as the keyboard would, which submits the query.
        search.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Exactly one matching row: the book is listed and not duplicated.
        run.waitFor { run.rowTexts(results("official").recycler).count { "雾港来信" in it } == 1 }
        // The polymeric page is looked up only once the pager shows the second tab.
        search.viewPager.currentItem = 1
        run.waitFor { run.rowTexts(results("polymeric").recycler).count { "雾港来信" in it } == 1 }

        search.clearButton.performClick()
        // Clearing the box brings back the recent queries, which now hold only this query.
        run.waitFor { run.rowTexts(search.searchRecentRecycler) == listOf("雾港") }
        run.row(results("polymeric").recycler, 0).performClick()
        val detail = run.reach<BookDetail>().binding as cn.valtatra.reader.databinding.BookDetailBinding
        assertEquals("雾港书站", detail.book?.sourceName)
        run.waitFor { detail.book?.id == "1001" } // the detail has published the book before the test ends
    }

    @Test
    fun aLocalBookIsBoundToTheServersBookOfItsName() {
        val books = run.database.bookDao()
        run.session // stores the anonymous user the book belongs to
        // The catalog written below sits in this book's folder, so the test can later see that it
        // moved to the bound book's id.
        val local = Book("local-7", 0, "星轨旅店", "苏未央", "")
        books.insert(local)
        run.session.getBookFile(local.id)!!.apply { mkdirs() }.resolve("catalog.md").writeText("* [第一章](u1)\n")
        // Opening the results with a shelved book in SearchArgs gives the "binding" tab.
        run.open(R.id.searchResult, SearchArgs(local, null, null).toBundle())
        run.row(results("binding").recycler, 0).performClick()
        // Binding replaces the record: "local-7" disappears and "1002" holds the same name and the
        // catalog.
        run.waitFor { books.getByIdNullable(0, "local-7") == null }
        assertEquals("星轨旅店", books.getByIdNullable(0, "1002")?.name)
        assertEquals(true, File(run.session.getBookFile("1002"), "catalog.md").exists())
    }

    @Test
    fun aBookBoundAgainToItsOwnIdStaysOnTheShelf() {
        val books = run.database.bookDao()
        run.session
        // The shelved book already has the id the server answers with, so binding must keep this
        // record.
        val bound = Book("1002", 0, "星轨旅店", "苏未央", "")
        books.insert(bound)
        run.session.getBookFile(bound.id)!!.mkdirs()
        run.open(R.id.searchResult, SearchArgs(bound, null, null).toBundle())
        run.row(results("binding").recycler, 0).performClick()
        run.waitFor { run.tip == run.app.getString(R.string.book_bind_success) }
        assertEquals("星轨旅店", books.getByIdNullable(0, "1002")?.name)
    }

    @Test
    fun whenTheServerErrsTheOfficialTabSaysSoAndTheSourcesStillAnswer() {
        run.storeBookSite()
        // A host that has no API: every call fails.
        runBlocking { run.app.userPreferences.updateData { it.toBuilder().setHost(run.siteUrl).build() } }
        val search = (run.open(R.id.search) as Search).binding as SearchBinding
        search.searchBox.setText("雾港")
        search.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // With every call failing, the official tab shows its empty text and lists no rows.
        run.waitFor { results("official").emptyText.isShown }
        assertEquals(0, results("official").recycler.adapter?.itemCount)
        search.viewPager.currentItem = 1
        run.waitFor { run.rowTexts(results("polymeric").recycler).count { "雾港来信" in it } == 1 }
    }

    @Test
    fun aBookOfAnotherNameIsNotBoundAndTheDialogSaysWhy() {
        run.storeBookSite()
        val books = run.database.bookDao()
        val local = Book("local-8", 0, "深海回声", "白禾", "")
        books.insert(local)
        // The polymeric row found here is "雾港来信", so binding it to "深海回声" is refused, and the
        // dialog names both books while the shelved record stays.
        val search = (run.open(R.id.searchResult, SearchArgs(local, null, null).toBundle()) as Search).binding as SearchBinding
        search.viewPager.currentItem = 1
        run.row(results("polymeric").recycler, 0).performClick()
        val dialog = { run.page<cn.valtatra.reader.ui.bookshelf.dialog.BookBinding>().binding as cn.valtatra.reader.databinding.LoadingDialogBinding }
        run.waitFor { dialog().messageView.text.toString() == "《深海回声》和《雾港来信》\n不是同一本图书" }
        assertEquals("深海回声", books.getByIdNullable(0, "local-8")?.name)
    }
}
