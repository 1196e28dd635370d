/*
 * Each test drives the discover section with its own RunningApp, which JUnit builds with the test
 * instance and stop closes afterwards. The pool test reads pool 1's joined count from the list,
 * pays one ticket without any and expects a refusal with the count unchanged. It then earns a
 * ticket through the reading log and signing, pays again and expects the count to rise by one. The
 * medal test opens the second tab and expects four medal rows, none enabled.
 */
package cn.valtatra.reader.ui.profile.discover

import app.ticket.TicketPayDialog
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.Record
import cn.valtatra.reader.ui.RunningApp
import discover.ActivityCenter
import discover.MedalHall
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pool.PoolAdapter

/** Discover's two pages, the prize pools and the medals, signed in against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoverScreensTest {
    /**
     * The class's own field, so every test gets a fresh app.
     */
    private val run = RunningApp()

    @After
    fun stop() = run.close()

    @Test
    fun aPoolPaidWithTicketsIsRefusedWithoutThemAndJoinedWithThemAndTheHistoryOpens() {
        run.signIn("qq-discover")
        run.open(R.id.discover)
        val pools = run.page<ActivityCenter>().binding.recycler
        run.waitFor("the pools") { run.rows(pools).isNotEmpty() }
        // Reads from the adapter's snapshot, so the count is what the list shows; throws if pool 1
        // is not yet loaded.
        fun joined() = (pools.adapter as PoolAdapter).snapshot().first { it!!.id == 1L }!!.volumeNow
        val before = joined()
        fun payOneTicket() {
            // Pool 1's position in the snapshot picks its row, so rows must come back in adapter
            // order.
            run.rows(pools)[(pools.adapter as PoolAdapter).snapshot().indexOfFirst { it!!.id == 1L }].performClick()
            run.idle()
            (ShadowDialog.getLatestDialog() as TicketPayDialog).binding.submitButton.performClick()
        }

        payOneTicket()
        run.waitFor("the refusal") { run.tip == "银券不足" }
        assertEquals(before, joined())

        // Half an hour read today lets the reader sign, which earns a silver ticket.
        runBlocking {
            // The log must be stored before signToday runs, since signing depends on today's
            // reading.
            run.graph.apiService().uploadReadLog(listOf(Record(0, "1001", run.session.uid, "雾港来信", "林栖舟", 1, "第一章", 80, 10, 1800, 300, System.currentTimeMillis(), "", "")))
            run.graph.apiService().signToday()
        }
        payOneTicket()
        // Polled because the list reloads on its own time; exactly one more, one ticket paid.
        run.waitFor("the pool joined") { joined() == before + 1 }
        run.page<ActivityCenter>().binding.historyButton.performClick()
        run.reach<PoolHistory>()
    }

    @Test
    fun theMedalHallListsTheServersMedalsAndLeavesTheOnesNotWonShut() {
        run.signIn("qq-discover")
        (run.open(R.id.discover) as Discover).binding.tabLayout.getTabAt(1)!!.select()
        val medals = run.page<MedalHall>().binding.recycler
        run.waitFor("the medals") { run.rows(medals).size == 4 }
        // None enabled: the new account has won no medal.
        assertTrue(run.rows(medals).none { it.isEnabled })
    }
}
