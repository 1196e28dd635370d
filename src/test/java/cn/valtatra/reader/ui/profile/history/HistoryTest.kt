/*
 * Robolectric tests that drive the running app through the reading history screens. The first test
 * signs in, posts two read logs to the server and marks one book finished. It then walks the
 * reading tab and the finished tab, opening each record's sheet and deleting or unfinishing a
 * record. The second test points the stored host at the test host, whose handler answers
 * `/app/book/reads` with one old record, and checks that the migrate screen turns that record into
 * a book search. Each test gets its own `run`, which `stop` closes afterwards.
 */
package cn.valtatra.reader.ui.profile.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.history.HistoryFinishedFragment
import app.history.HistoryReadingFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerViewBinding
import cn.valtatra.reader.databinding.ViewPagerBinding
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.profile.history.dialog.HistoryFinishedAction
import cn.valtatra.reader.ui.profile.history.dialog.HistoryReadingAction
import cn.valtatra.reader.ui.search.Search
import datastore.serializer.userPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * JUnit makes a new instance for each test, so every test gets a fresh `RunningApp` and host; the
 * handler returns null for any path but `/app/book/reads`.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /** The app, with a host that keeps a record of the old service. */
    private val run = RunningApp { exchange ->
        """[{"id": 1, "book": {"id": 7, "name": "雾港来信", "author": "林栖舟", "cover": ""}, "time": 135.0, "startDay": "2019-05-01", "migration": false}]"""
            .takeIf { exchange.requestURI.path == "/app/book/reads" }
    }.apply { testWorkManager() }

    /**
     * Closes the app and its host after each test, so nothing carries into the next one.
     */
    @After
    fun stop() = run.close()

    /**
     * One read-log entry as JSON, stamped with the current time; `bookId` and `title` are pasted
     * in unescaped, so they must not contain quotes.
     */
    private fun log(bookId: String, title: String) =
        """{"bookId": "$bookId", "count": 600, "title": "$title", "index": 2, "progress": 10, "speed": 300, "chapterCount": 80, "timestamp": ${System.currentTimeMillis()}}"""

    @Test
    fun theServersRecordsAreListedAndTheirSheetsOpenTheBookDeleteAndUnfinish() {
        // The returned token is passed to every server call below.
        val jwt = run.signIn("reader", type = 2)
        // Both logs go up in one array, for books 1001 and 1002.
        run.call("POST", "v2/book/read/log", "[${log("1001", "第三章 旧案")}, ${log("1002", "第九章 夜航")}]", jwt)
        run.call("PUT", "v2/book/read/record?bookId=1002&finished=true", jwt = jwt)
        run.activity
        run.open(R.id.history)
        // This is a lambda so that the page and its binding are looked up again after each return
        // from the book screen.
        val reading = { (run.page<HistoryReadingFragment>().binding as RecyclerViewBinding).recycler }
        // Counting matches rather than reading positions keeps the check independent of row order.
        run.waitFor { run.rowTexts(reading()).count { "雾港来信" in it || "星轨旅店" in it } == 2 }
        // A record's card opens its book, as a finished record's does; back returns to the list.
        val opensTheBook = { card: View ->
            card.performClick()
            run.waitFor { run.nav.currentDestination?.id == R.id.bookDetailFragment }
            run.nav.popBackStack()
        }
        // `indexOfFirst` would give -1 for a missing title, but the wait above has already shown
        // that the title is listed.
        run.row(reading(), run.rowTexts(reading()).indexOfFirst { "星轨旅店" in it }).performClick()
        // Kept so that the later wait can tell a newly opened sheet apart from this one.
        val opened = run.reach<HistoryReadingAction>()
        opensTheBook(opened.requireView().findViewById(R.id.book_summary_layout)!!)
        run.waitFor { run.rowTexts(reading()).count { "雾港来信" in it || "星轨旅店" in it } == 2 }

        run.row(reading(), run.rowTexts(reading()).indexOfFirst { "雾港来信" in it }).performClick()
        // Waits for a different sheet instance whose view exists, not the one opened before.
        run.waitFor { run.screen.let { it is HistoryReadingAction && it !== opened && it.view != null } }
        val sheet = run.screen.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // Deleting takes two taps: the first changes the sheet's single row to a confirming row,
        // and the second carries out the delete.
        run.waitFor { run.rowTexts(sheet) == listOf("删除") }
        run.row(sheet, 0).performClick()
        run.waitFor { run.rowTexts(sheet) == listOf("确认删除") }
        run.row(sheet, 0).performClick()
        // Exactly one row remains, and it is not the deleted book.
        run.waitFor { run.rowTexts(reading()).map { "雾港来信" in it } == listOf(false) }

        // Page 1 of the pager is the finished tab; this is a lambda so it can be selected again
        // after coming back.
        val finishedTab = { (run.page<History>().binding as ViewPagerBinding).viewPager.currentItem = 1 }
        finishedTab()
        val finished = { (run.page<HistoryFinishedFragment>().binding as RecyclerViewBinding).recycler }
        run.waitFor { run.rowTexts(finished()).count { "星轨旅店" in it } == 1 }
        run.row(finished(), 0).performClick()
        val openedFinished = run.reach<HistoryFinishedAction>()
        opensTheBook(openedFinished.requireView().findViewById(R.id.book_summary_layout)!!)
        finishedTab()
        run.row(finished(), 0).performClick()
        run.waitFor { run.screen.let { it is HistoryFinishedAction && it !== openedFinished && it.view != null } }
        val actions = run.screen.requireView().findViewById<RecyclerView>(R.id.book_summary_recycler)!!
        run.waitFor { run.rowTexts(actions) == listOf("取消追更") }
        run.row(actions, 0).performClick()
        // After unfinishing, the finished list holds no rows.
        run.waitFor { finished().adapter?.itemCount == 0 }
    }

    /** A record of the old service, which a host that keeps one lists, searches for its book to move the record to. */
    @Test
    fun anOldRecordSearchesForItsBook() {
        // Points the stored host at the test host, so the migrate screen asks it for the old
        // records.
        runBlocking { run.app.userPreferences.updateData { it.toBuilder().setHost(run.siteUrl).build() } }
        val records = (run.open(R.id.historyMigrate) as HistoryMigrate).binding.recycler
        run.waitFor("the old record") { records.adapter?.itemCount == 1 }
        run.rows(records).single().performClick()
        // Runs the pending main-looper work so the search screen is up before its box is read.
        run.idle()
        assertEquals("雾港来信", run.reach<Search>().binding.searchBox.text.toString())
    }
}
