package cn.valtatra.reader.ui.profile.history

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.history.HistoryFinishedFragment
import app.history.HistoryReadingFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerViewBinding
import cn.valtatra.reader.databinding.ViewPagerBinding
import cn.valtatra.reader.ui.AppScreens
import cn.valtatra.reader.ui.AppScreens.awaitEquals
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.find
import cn.valtatra.reader.ui.open
import cn.valtatra.reader.ui.profile.history.dialog.HistoryFinishedAction
import cn.valtatra.reader.ui.profile.history.dialog.HistoryReadingAction
import cn.valtatra.reader.ui.row
import cn.valtatra.reader.ui.search.Search
import cn.valtatra.reader.ui.texts
import datastore.serializer.userPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @After
    fun signOut() = AppScreens.signOut()

    private fun log(bookId: String, title: String) =
        """{"bookId": "$bookId", "count": 600, "title": "$title", "index": 2, "progress": 10, "speed": 300, "chapterCount": 80, "timestamp": ${System.currentTimeMillis()}}"""

    @Test
    fun theServersRecordsAreListedAndTheirSheetsOpenTheBookDeleteAndUnfinish() {
        val jwt = AppScreens.signIn()
        AppScreens.call("POST", "v2/book/read/log", "[${log("1001", "第三章 旧案")}, ${log("1002", "第九章 夜航")}]", jwt)
        AppScreens.call("PUT", "v2/book/read/record?bookId=1002&finished=true", jwt = jwt)
        val home = AppScreens.start()
        AppScreens.idleUntil { AppScreens.graph.session().isLoggedIn }
        home.open<History>(R.id.history)
        val reading = { (home.find<HistoryReadingFragment>().binding as RecyclerViewBinding).recycler }
        awaitEquals(2) { reading().texts().count { "雾港来信" in it || "星轨旅店" in it } }
        // A record's card opens its book, as a finished record's does; back returns to the list.
        val nav = NavHostFragment.findNavController(home.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!)
        val opensTheBook = { card: View ->
            card.performClick()
            awaitEquals(R.id.bookDetailFragment) { nav.currentDestination?.id }
            nav.popBackStack()
        }
        reading().row(reading().texts().indexOfFirst { "星轨旅店" in it }).performClick()
        opensTheBook(home.find<HistoryReadingAction>().requireView().findViewById(R.id.book_summary_layout)!!)
        awaitEquals(2) { reading().texts().count { "雾港来信" in it || "星轨旅店" in it } }

        reading().row(reading().texts().indexOfFirst { "雾港来信" in it }).performClick()
        val sheet = home.find<HistoryReadingAction>().requireView().findViewById<RecyclerView>(R.id.recycler)!!
        awaitEquals(listOf("删除")) { sheet.texts() }
        sheet.row(0).performClick()
        awaitEquals(listOf("导入导出")) { sheet.texts() }
        sheet.row(0).performClick()
        awaitEquals(listOf(false)) { reading().texts().map { "雾港来信" in it } }

        val finishedTab = { (home.find<History>().binding as ViewPagerBinding).viewPager.currentItem = 1 }
        finishedTab()
        val finished = { (home.find<HistoryFinishedFragment>().binding as RecyclerViewBinding).recycler }
        awaitEquals(1) { finished().texts().count { "星轨旅店" in it } }
        finished().row(0).performClick()
        opensTheBook(home.find<HistoryFinishedAction>().requireView().findViewById(R.id.book_summary_layout)!!)
        finishedTab()
        finished().row(0).performClick()
        val actions = home.find<HistoryFinishedAction>().requireView().findViewById<RecyclerView>(R.id.book_summary_recycler)!!
        awaitEquals(listOf("取消追更")) { actions.texts() }
        actions.row(0).performClick()
        awaitEquals(0) { finished().adapter?.itemCount }
    }

    /** A record of the old service, which a host that keeps one lists, searches for its book to move the record to. */
    @Test
    fun anOldRecordSearchesForItsBook() = RunningApp { exchange ->
        """[{"id": 1, "book": {"id": 7, "name": "雾港来信", "author": "林栖舟", "cover": ""}, "time": 135.0, "startDay": "2019-05-01", "migration": false}]"""
            .takeIf { exchange.requestURI.path == "/app/book/reads" }
    }.use { run ->
        runBlocking { run.app.userPreferences.updateData { it.toBuilder().setHost(run.siteUrl).build() } }
        val records = (run.open(R.id.historyMigrate) as HistoryMigrate).binding.recycler
        run.waitFor("the old record") { records.adapter?.itemCount == 1 }
        run.rows(records).single().performClick()
        run.idle()
        assertEquals("雾港来信", run.reach<Search>().binding.searchBox.text.toString())
    }
}
