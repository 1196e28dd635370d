package cn.valtatra.reader.ui.profile.history

import androidx.recyclerview.widget.RecyclerView
import app.history.HistoryFinishedFragment
import app.history.HistoryReadingFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.RecyclerViewBinding
import cn.valtatra.reader.databinding.ViewPagerBinding
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.profile.history.dialog.HistoryFinishedAction
import cn.valtatra.reader.ui.profile.history.dialog.HistoryReadingAction
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val run = RunningApp().apply { testWorkManager() }

    @After
    fun stop() = run.close()

    private fun log(bookId: String, title: String) =
        """{"bookId": "$bookId", "count": 600, "title": "$title", "index": 2, "progress": 10, "speed": 300, "chapterCount": 80, "timestamp": ${System.currentTimeMillis()}}"""

    @Test
    fun theServersRecordsAreListedAndTheirSheetsDeleteAndUnfinish() {
        val jwt = run.signIn("reader", type = 2)
        run.call("POST", "v2/book/read/log", "[${log("1001", "第三章 旧案")}, ${log("1002", "第九章 夜航")}]", jwt)
        run.call("PUT", "v2/book/read/record?bookId=1002&finished=true", jwt = jwt)
        run.activity
        val history = (run.open(R.id.history) as History).binding as ViewPagerBinding
        val reading = { (run.page<HistoryReadingFragment>().binding as RecyclerViewBinding).recycler }
        run.waitFor { run.rowTexts(reading()).count { "雾港来信" in it || "星轨旅店" in it } == 2 }

        run.row(reading(), run.rowTexts(reading()).indexOfFirst { "雾港来信" in it }).performClick()
        val sheet = run.reach<HistoryReadingAction>().requireView().findViewById<RecyclerView>(R.id.recycler)!!
        run.waitFor { run.rowTexts(sheet) == listOf("删除") }
        run.row(sheet, 0).performClick()
        run.waitFor { run.rowTexts(sheet) == listOf("导入导出") }
        run.row(sheet, 0).performClick()
        run.waitFor { run.rowTexts(reading()).map { "雾港来信" in it } == listOf(false) }

        history.viewPager.currentItem = 1
        val finished = { (run.page<HistoryFinishedFragment>().binding as RecyclerViewBinding).recycler }
        run.waitFor { run.rowTexts(finished()).count { "星轨旅店" in it } == 1 }
        run.row(finished(), 0).performClick()
        val actions = run.reach<HistoryFinishedAction>().requireView().findViewById<RecyclerView>(R.id.book_summary_recycler)!!
        run.waitFor { run.rowTexts(actions) == listOf("取消追更") }
        run.row(actions, 0).performClick()
        run.waitFor { finished().adapter?.itemCount == 0 }
    }
}
