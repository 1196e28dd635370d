package cn.valtatra.reader.ui.profile

import cn.valtatra.reader.R
import cn.valtatra.reader.ui.HomeRun
import cn.valtatra.reader.ui.profile.dialog.BuyGoods
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Membership goods, buying with coins and recharging, against the server stand-in and the unpaid payment stand-in. */
@RunWith(RobolectricTestRunner::class)
class MembershipTest {

    /**
     * The server's goods list; buying one with no coins is refused before any call; an Alipay recharge answers
     * unpaid and a WeChat one finds no WeChat, so the account stays without coins and without VIP.
     */
    @Test
    fun buyingAndRechargingStayUnpaid() = HomeRun().use { run ->
        run.signIn()
        val membership = run.start().open<Membership>(R.id.membership)
        assertTrue(run.idle { membership.binding.recycler.adapter?.itemCount == 3 })
        run.tapRow(membership.binding.recycler, 0)
        run.tapRow(run.shown<BuyGoods>().binding.recycler, 0)
        assertEquals(run.app.getString(R.string.dialog_buy_goods_not_enough), run.tip())

        membership.binding.rechargeButton.performClick()
        run.idle()
        val recharge = run.shown<MembershipRecharge>()
        recharge.binding.alipayButton.performClick()
        assertTrue(run.idle { run.tip() == run.app.getString(R.string.failure) })
        recharge.binding.wechatButton.performClick()
        run.idle()
        assertFalse(run.graph.session().isVip)
        assertEquals(0, run.graph.session().user.getProfile().coin)
    }
}
