package cn.valtatra.reader.ui.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.ValueCallback
import app.api.Resource
import app.api.ResourceStatus
import app.profile.ProfileFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.reader.model.entity.LogHistory
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.webRequest
import cn.valtatra.reader.ui.core.Home
import cn.valtatra.reader.ui.profile.dialog.BuyGoods
import cn.valtatra.reader.ui.profile.discover.Discover
import cn.valtatra.reader.ui.profile.discover.PoolHistory
import cn.valtatra.reader.ui.profile.excerpt.ExcerptBookDetail
import cn.valtatra.reader.ui.profile.excerpt.ExcerptBooks
import cn.valtatra.reader.ui.profile.history.HistoryMigrate
import datastore.serializer.compatPreferences
import java.io.File
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile page and the screens its entries open, signed in against the server stand-in and the unpaid payment stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    /** Home's first page lists the profile's entries; the membership row opens membership. */
    @Test
    fun profilePageOpensItsEntries() = RunningApp().use { run ->
        run.signIn()
        val home = run.reach<Home>()
        home.binding.viewPager.setCurrentItem(0, false)
        run.idle()
        val profile = home.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        run.waitFor { (profile.binding.recycler.adapter?.itemCount ?: 0) > 0 }
        run.row(profile.binding.recycler, 0).performClick()
        assertEquals(R.id.membership, run.nav.currentDestination?.id)
    }

    /** A pull on the profile page's list reloads the profile from the server: a book finished since shows in its reading row. */
    @Test
    fun pullingTheProfileListReloadsIt() = RunningApp().use { run ->
        run.signIn("qq-pull")
        val home = run.reach<Home>()
        home.binding.viewPager.setCurrentItem(0, false)
        run.idle()
        val profile = home.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val list = profile.binding.recycler
        run.waitFor("the profile") { (run.activity.viewModel.userProfileFlow as SharedFlow<Resource<*>>).replayCache.singleOrNull()?.status == ResourceStatus.SUCCESS && list.childCount > 0 }
        run.await(run.graph.apiService().updateReadRecord("1001", true))
        val read = run.app.getString(R.string.profile_menu_analysis_value, "1")
        assertFalse(read in run.texts(list))

        // A finger goes down on the list and moves down the page.
        val page = profile.requireView()
        val (x, y) = IntArray(2).also(list::getLocationInWindow).zip(IntArray(2).also(page::getLocationInWindow)) { a, b -> a - b + 10f }
        val time = SystemClock.uptimeMillis()
        for (step in 0..10) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            page.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, action, x, y + step * 80, 0))
        }
        run.waitFor("the reloaded profile") { read in run.texts(list) }
    }

    /** Reading time and logs; the welcome message, read; the banner picked from a local file. */
    @Test
    fun expMessagesAndBanner() = RunningApp().use { run ->
        run.signIn()
        run.activity
        run.database.logHistoryDao().insert(LogHistory("雾港来信", "林栖舟", "第一章", 120, run.session.uid))
        val exp = run.open(R.id.exp) as Exp
        run.waitFor { exp.binding.todayExpText.text.isNotBlank() }
        exp.binding.todayExpHistoryButton.performClick()
        run.idle()
        val logs = run.reach<ExpHistory>()
        run.waitFor { logs.binding.recycler.adapter?.itemCount == 1 }

        // The start's count of unread messages has come in before they are read.
        run.waitFor { run.activity.viewModel.savedStateHandle.get<Int>("messages_count") != null }
        val messages = run.open(R.id.messages) as Messages
        run.waitFor { messages.binding.recycler.adapter?.itemCount == 1 }
        assertEquals(0, run.activity.viewModel.savedStateHandle.get<Int>("messages_count"))

        val banner = run.open(R.id.bannerModifier) as BannerModifier
        val picture = File(run.app.filesDir, "banner.png").apply { writeBytes(ByteArray(8)) }
        banner.binding.selectPictureButton.performClick()
        val pick = shadowOf(run.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(run.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        run.idle()
        banner.binding.submitButton.performClick()
        run.waitFor { runBlocking { run.app.compatPreferences.data.first().banner } == Uri.fromFile(picture).toString() }
    }

    /** A second picture picked while the local source is chosen is the one saved. */
    @Test
    fun aSecondLocalPictureIsTheBannerSaved() = RunningApp().use { run ->
        run.activity
        val banner = run.open(R.id.bannerModifier) as BannerModifier
        val pick = { name: String ->
            banner.binding.selectPictureButton.performClick()
            val picture = Uri.fromFile(File(run.app.filesDir, name).apply { writeBytes(ByteArray(8)) })
            shadowOf(run.activity).receiveResult(shadowOf(run.activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture))
            run.idle()
            picture.toString()
        }
        pick("first.png")
        val second = pick("second.png")
        banner.binding.submitButton.performClick()
        run.waitFor { runBlocking { run.app.compatPreferences.data.first().banner } == second }
    }

    /**
     * A finished book invites a review; the review written from the invitation shows in my reviews and opens for editing. The old
     * service's records list is empty for a new account.
     */
    @Test
    fun historyInvitesAReview() = RunningApp().use { run ->
        run.signIn()
        run.activity
        run.await(run.graph.apiService().updateReadRecord("1001", true))

        val invitations = run.open(R.id.letterInvitation) as LetterInvitation
        run.waitFor { invitations.binding.recycler.findViewHolderForAdapterPosition(0) != null }
        invitations.binding.recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.score_good_button)!!.performClick()
        run.idle()
        val review = run.reach<WriteBookReview>()
        assertEquals(9, review.binding.score!!.get())
        review.binding.editor.html = "信里写的是一桩旧案。"
        review.binding.publishButton.performClick()
        run.waitFor { run.nav.currentDestination?.id == R.id.letterInvitation }

        val mine = run.open(R.id.myBookReview) as MyBookReview
        run.waitFor { mine.binding.recycler.adapter?.itemCount == 1 }
        // My review opens for editing; the invitations button opens the invitations.
        run.row(mine.binding.recycler, 0).performClick()
        run.idle()
        assertEquals(R.id.writeBookReview, run.nav.currentDestination?.id)
        run.nav.popBackStack()
        run.idle()
        run.reach<MyBookReview>().binding.myInvitationView.performClick()
        run.idle()
        assertEquals(R.id.letterInvitation, run.nav.currentDestination?.id)

        val old = run.open(R.id.historyMigrate) as HistoryMigrate
        run.waitFor { old.binding.recycler.adapter?.itemCount == 0 }
    }

    /** An excerpt kept on the server lists its book; the book lists the excerpt. Pools list, ended pools too. */
    @Test
    fun excerptsAndPools() = RunningApp().use { run ->
        run.signIn()
        run.activity
        run.await(run.graph.apiService().addExcerpt(Excerpt("1001", run.session.uid, "雾港来信", "林栖舟", "", "第一章", "信封上的邮戳已经模糊。", "", 0, 0, 0)))
        val books = run.open(R.id.excerptBooks) as ExcerptBooks
        run.row(books.binding.recycler).performClick()
        val detail = run.reach<ExcerptBookDetail>()
        run.waitFor { detail.binding.recycler.adapter?.itemCount == 1 }

        val discover = run.open(R.id.discover) as Discover
        assertEquals(2, discover.binding.tabLayout.tabCount)
        val ended = run.open(R.id.poolHistory) as PoolHistory
        run.waitFor { ended.binding.recycler.adapter?.itemCount == 0 }
    }

    /** With the server out of reach, the excerpts kept here list each of their books. */
    @Test
    fun excerptsKeptHereListEachBookWithoutTheServer() = RunningApp().use { run ->
        run.signIn()
        run.activity
        val excerpt = { book: String, content: String -> Excerpt(book, run.session.uid, book, "林栖舟", "", "第一章", content, "", 0, 0, 0) }
        run.database.excerptDao().insert(excerpt("1001", "信封上的邮戳已经模糊。"), excerpt("1001", "雨下了一夜。"), excerpt("1002", "钟停在了午夜。"))
        run.server.stop(0)
        val books = run.open(R.id.excerptBooks) as ExcerptBooks
        run.waitFor { books.binding.recycler.adapter?.itemCount == 2 }
    }

    /**
     * The server's goods list; buying one with no coins is refused before any call; an Alipay recharge of the amount
     * tapped answers unpaid and a WeChat one finds no WeChat, so the account stays without coins and without VIP.
     */
    @Test
    fun buyingAndRechargingStayUnpaid() = RunningApp().use { run ->
        val jwt = run.signIn()
        val membership = run.open(R.id.membership) as Membership
        run.waitFor { membership.binding.recycler.adapter?.itemCount == 3 }
        run.row(membership.binding.recycler, 0).performClick()
        run.row(run.reach<BuyGoods>().binding.recycler, 0).performClick()
        run.waitFor { run.tip == run.app.getString(R.string.dialog_buy_goods_not_enough) }

        membership.binding.rechargeButton.performClick()
        run.idle()
        val recharge = run.reach<MembershipRecharge>()
        val amount = run.row(recharge.binding.recycler, 3)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { recharge.binding.recycler.dispatchTouchEvent(MotionEvent.obtain(time, time, it, amount.x + 1, amount.y + 1, 0)) }
        run.idle()
        recharge.binding.alipayButton.performClick()
        run.waitFor { run.tip == run.app.getString(R.string.failure) }
        assertTrue("金额 18，" in run.call("GET", "user/message/list", jwt = jwt))
        recharge.binding.wechatButton.performClick()
        run.idle()
        assertFalse(run.session.isVip)
        assertEquals(0, run.session.user.getProfile().coin)
    }

    /**
     * The feedback page opens WeChat's links with WeChat and others in itself; its file chooser picks pictures with the
     * system's picker and hands them to the page.
     */
    @Test
    fun feedbackPageOpensWeChatLinksAndPicksPictures() = RunningApp().use<RunningApp, Unit> { run ->
        val page = (run.open(R.id.feedback) as Feedback).binding.webView
        val opens = { link: String -> shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, webRequest(link)) }
        assertTrue(opens("weixin://dl/business/?t=feedback"))
        assertEquals("weixin://dl/business/?t=feedback", shadowOf(run.activity).nextStartedActivity.dataString)
        assertTrue(opens("https://reader.example/feedback/2.html"))
        assertEquals("https://reader.example/feedback/2.html", shadowOf(page).lastLoadedUrl)

        var picked: List<Uri>? = null
        page.webChromeClient!!.onShowFileChooser(page, ValueCallback { picked = it.toList() }, null)
        val pick = shadowOf(run.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val picture = Uri.parse("content://cn.valtatra.reader.test.pictures/1")
        shadowOf(run.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        run.idle()
        assertEquals(listOf(picture), picked)
    }

    /** A picture chooser closed with no pick answers the page with none, so its file input opens again. */
    @Test
    fun feedbackPageHearsOfAPickCancelled() = RunningApp().use<RunningApp, Unit> { run ->
        val page = (run.open(R.id.feedback) as Feedback).binding.webView
        var picked: Array<Uri>? = emptyArray()
        page.webChromeClient!!.onShowFileChooser(page, ValueCallback { picked = it }, null)
        shadowOf(run.activity).receiveResult(shadowOf(run.activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        run.idle()
        assertNull(picked)
    }
}
