/*
 * Robolectric tests for the main screen's community tab: its feed, review pages, reader ranks and
 * forum web page. They run against the local server and its fixed paths. Most tests sign in first
 * and post through the app's own API service, then act on the screens that the feed's rows and
 * header open. The served repository index lists one script, whose info names a source "Forum", so
 * a forum link can install it.
 */
package cn.valtatra.reader.ui.community

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.MainFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.Record
import cn.valtatra.reader.ui.RunningApp
import community.Community
import community.UserRankDetail
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** The main screen's third tab: the review feed, the screens its header and rows open, signed in against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommunityScreensTest {
    private val run = RunningApp(mapOf(
        "/repo/index.json" to """["forum.js"]""",
        "/repo/sources/forum.js" to """function info() { return { name: "Forum", url: "http://127.0.0.1/forum", version: 1 } }""",
    ))

    /**
     * Closes the app and server after each test.
     */
    @After
    fun stop() = run.close()

    /** The community tab's feed; its first row is the header. */
    private fun feed(): RecyclerView {
        // Index 2 is the community page. Switching without smooth scroll makes the page available
        // at once for `page<Community>()`.
        run.page<MainFragment>().requireBinding().viewPager.setCurrentItem(2, false)
        return run.page<Community>().binding.recycler
    }

    @Test
    fun aReviewPulledIntoTheFeedOpensItsReportReachesTheServerAndItsBookOpens() {
        run.signIn("qq-community")
        val feed = feed()
        run.waitFor("the header") { run.rows(feed).isNotEmpty() }
        // The posted review goes through the app's API service. The empty observer keeps the
        // result active, so the wait can poll its value.
        val posted = run.graph.apiService().postBookScoreComment(mapOf("bookId" to "1002", "score" to 5, "discussion" to "旅店的钟停在了午夜。"))
        posted.observeForever { }
        run.waitFor("the review") { posted.value != null }

        // Pulling the feed down loads it again.
        run.page<Community>().binding.refreshLayout.autoRefresh()
        run.waitFor("the review in the feed") { run.rows(feed).any { "旅店的钟停在了午夜。" in run.texts(it) } }
        run.rows(feed).first { "旅店的钟停在了午夜。" in run.texts(it) }.performClick()
        val review = run.reach<BookReviewBrowser>()
        assertEquals("旅店的钟停在了午夜。", review.binding.contentText.text.toString())

        review.binding.toolbar.menu.performIdentifierAction(R.id.report, 0)
        run.reach<BookReviewReport>()
        // Picks the first report reason. Success shows a tip and returns to the review screen.
        run.rows(run.find(R.id.recycler))[0].performClick()
        run.waitFor("the report") { run.tip == run.app.getString(R.string.book_review_report_report_success) && run.screen is BookReviewBrowser }
        (run.screen as BookReviewBrowser).binding.bookLayout.performClick()
        run.waitFor("the reviewed book") { run.nav.currentDestination?.id == R.id.bookDetailFragment }
    }

    @Test
    fun theHeaderOpensTheRanksOfReaders() {
        run.signIn("qq-community")
        // Half an hour read today puts the reader on the week's reading rank.
        runBlocking {
            // A record of 1800 seconds read today is uploaded before the ranks open, so the rank
            // list has a reader to show.
            run.graph.apiService().uploadReadLog(listOf(Record(0, "1001", run.session.uid, "雾港来信", "林栖舟", 1, "第一章", 80, 10, 1800, 300, System.currentTimeMillis(), "", "")))
        }
        run.row(feed()).findViewById<View>(R.id.rankView)!!.performClick()
        val ranks = run.reach<UserRank>().binding.tabLayout
        // The ranks screen has three tabs, and the detail page shown first is the one the test
        // waits on.
        assertEquals(3, ranks.tabCount)
        val week = run.page<UserRankDetail>().binding.recycler
        run.waitFor("the week's readers") { run.rows(week).isNotEmpty() }
    }

    @Test
    fun theForumLoadsItsSiteAndALongPressedRepositoryLinkInstallsItsSources() {
        run.row(feed()).findViewById<View>(R.id.forumView)!!.performClick()
        val page = run.reach<Forum>().binding.webView
        assertEquals("https://forum.example", shadowOf(page).lastLoadedUrl)

        // Fakes a long press on a link to the repository index, which should install that
        // repository's single source.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "${run.siteUrl}repo/index.json"))
        shadowOf(page).onLongClickListener.onLongClick(page)
        run.waitFor("the repository's source") { run.database.bookSourceDao().getByFrequency(run.session.uid2).map { it.name } == listOf("Forum") }
    }

    /** A picture chooser closed with no pick answers the forum's page with none, so its file input opens again. */
    @Test
    fun theForumHearsOfAPickCancelled() {
        run.row(feed()).findViewById<View>(R.id.forumView)!!.performClick()
        val page = run.reach<Forum>().binding.webView
        // Starts as an empty array rather than null, so `assertNull` proves the callback was
        // invoked with null.
        var picked: Array<Uri>? = emptyArray()
        page.webChromeClient!!.onShowFileChooser(page, ValueCallback { picked = it }, null)
        // Closes the chooser the web view started with a cancel result and no data.
        shadowOf(run.activity).receiveResult(shadowOf(run.activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // Idling delivers the activity result to the web chrome client before the check.
        run.idle()
        assertNull(picked)
    }
}
