package cn.valtatra.reader.ui.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import app.ui2.MainFragment
import browser.BookRankDetail
import browser.BookRankDetails
import browser.BrowserFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.Rank
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.browser.dialog.BookConverting
import cn.valtatra.reader.ui.browser.baidu.BaiduNetDiskLogin
import com.kyleduo.switchbutton.SwitchButton
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserScreensTest {
    private val fetched = mutableListOf<String>()
    private val pages = mapOf(
        "/rank/hot/m/0" to """{"books": [{"name": "Dune", "author": "Herbert", "detail": "b/1"}], "end": false}""",
        "/rank/hot/m/1" to """{"books": [{"name": "Emma", "author": "Austen", "detail": "b/2"}], "end": true}""",
        "/rank/hot/f/0" to """{"books": [{"name": "Persuasion", "author": "Austen", "detail": "b/3"}], "end": true}""",
    )
    private val run = RunningApp { exchange -> exchange.requestURI.path.also { fetched += it }.let(pages::get) }

    @After
    fun stop() = run.close()

    /** The browser tab of the main screen. */
    private fun browser(): BrowserFragment {
        run.page<MainFragment>().requireBinding().viewPager.setCurrentItem(0, false)
        return run.page()
    }

    /** Follows the source's one rank "Hot", with the given categories, in the rank manager, and opens its browser tab. */
    private fun followRank(categories: String) {
        run.database.polymericSourceDao().insert(PolymericSource("Poly", run.siteUrl, run.session.uid2, 1, "", emptyList(),
            "function rank(title, category, page) { return JSON.parse(fetch('rank/' + title + '/' + category + '/' + page)) }",
            """[{"title": {"key": "hot", "value": "Hot"}, "categories": $categories}]"""))
        run.waitFor("the day's ranks") { browser().binding.tabLayout.tabCount == 2 }

        // The rank manager lists the source's rank: following it adds a tab.
        browser().binding.rankManagerView.performClick()
        run.reach<BookRankManager>()
        val rank = run.rows(run.rows(run.find(R.id.recycler)).single().findViewById<RecyclerView>(R.id.recycler)!!).single()
        rank.findViewById<SwitchButton>(R.id.switch_button)!!.performClick()
        run.nav.popBackStack()
        run.waitFor("the followed rank") { browser().binding.tabLayout.let { it.tabCount == 3 && it.getTabAt(2)?.text == "Hot" } }
        browser().binding.tabLayout.getTabAt(2)!!.select()
    }

    @Test
    fun aFollowedRankBecomesABrowserTabWhoseBooksPageToTheEndAndItsCategoriesAreTabs() {
        followRank("""[{"key": "m", "value": "Male"}, {"key": "f", "value": "Female"}]""")
        val list = run.page<BookRankDetails>().binding.recycler
        run.waitFor("both pages") { run.rows(list).flatMap(run::texts).containsAll(listOf("Dune", "Emma")) }
        assertEquals(listOf("/rank/hot/m/0", "/rank/hot/m/1"), fetched)

        // Opened from the manager, the rank shows a tab per category; choosing one is remembered.
        browser().binding.rankManagerView.performClick()
        run.reach<BookRankManager>()
        run.rows(run.rows(run.find(R.id.recycler)).single().findViewById<RecyclerView>(R.id.recycler)!!).single()
            .let { (it as android.view.ViewGroup).getChildAt(0) }.performClick()
        val categories = run.reach<BookRank>().binding.tabLayout
        assertEquals(listOf("Male", "Female"), (0 until categories.tabCount).map { categories.getTabAt(it)!!.text })
        categories.getTabAt(1)!!.select()
        run.waitFor("the category's books") {
            run.fragments().any { it is BookRankDetail && it.view != null && "Persuasion" in run.rows(it.requireView().findViewById(R.id.recycler)!!).flatMap(run::texts) }
        }
        run.waitFor("the chosen category") { "\"f\"" in run.database.rankDao().getRanks(run.session.uid2).single().category }
    }

    /** A followed rank whose page fails to load stops loading instead of bringing the app down. */
    @Test
    fun aRankWhosePageFailsToLoadStopsLoading() {
        followRank("""[{"key": "n", "value": "New"}]""")
        run.waitFor("the failed page") { "/rank/hot/n/0" in fetched }
        run.waitFor("the end of loading") { run.page<BookRankDetails>().binding.loadingBar.visibility == android.view.View.GONE }
    }

    /** A rank unfollowed gives its tab to the next, which keeps its own page. */
    @Test
    fun theRankAfterAnUnfollowedOneKeepsItsPage() {
        val shown = { run.fragments().filterIsInstance<BookRankDetails>().singleOrNull { it.isResumed }?.requireArguments()?.getParcelable<Rank>("rank")?.title }
        val first = Rank(run.session.uid, "A", run.siteUrl, "A", "", 1)
        run.database.rankDao().insert(first)
        run.database.rankDao().insert(Rank(run.session.uid, "B", run.siteUrl, "B", "", 2))
        run.waitFor("the followed ranks") { browser().binding.tabLayout.tabCount == 4 }
        browser().binding.tabLayout.getTabAt(2)!!.select()
        run.waitFor("A's page") { shown() == "A" }
        browser().binding.tabLayout.getTabAt(3)!!.select()
        run.waitFor("B's page") { shown() == "B" }
        run.database.rankDao().delete(first)
        run.waitFor("B's tab") { browser().binding.tabLayout.let { it.tabCount == 3 && it.getTabAt(2)?.text == "B" } }
        run.waitFor("B's page") { shown() == "B" }
    }

    @Test
    fun theDeviceButtonConvertsThePickedFilesIntoShelfBooks() {
        val file = File(run.app.filesDir, "短篇.txt").apply { writeText("第一章 雨\n雨下了一夜。\n") }
        browser().binding.deviceText.performClick()
        val picker = shadowOf(run.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // On a shelf of one group the book needs no choice of group: the dialog that shows while it converts closes
        // once it is on the shelf (a short file converts within one wait, so the dialog may come and go unseen).
        run.waitFor("the converted book") {
            run.screen !is BookConverting && run.database.bookDao().getUserBooks(run.session.uid2).any { it.name == "短篇" }
        }
    }

    @Test
    fun theNetDiskChooserOpensBaidu() {
        browser().binding.netDiskText.performClick()
        run.reach<BrowserNetDisk>().binding.baiduNetDiskView.performClick()
        run.reach<BaiduNetDiskLogin>()
    }
}
