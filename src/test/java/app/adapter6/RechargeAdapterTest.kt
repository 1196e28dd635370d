/*
 * Checks that the recharge adapter keeps exactly one amount selected. Four amounts are submitted
 * and the selection tracker is built on the recycler. The second amount then starts selected, and
 * selecting another through the tracker replaces it.
 */
package app.adapter6

import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import cn.valtatra.reader.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RechargeAdapterTest {
    /** The recharge amount starts on the second option, and a tap picks another in its place. */
    @Test
    fun oneAmountStaysSelected() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Reader)
        val recycler = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val adapter = RechargeAdapter()
        recycler.adapter = adapter
        adapter.submitList(listOf(1, 6, 12, 18))
        adapter.buildSelectionTracker(recycler)
        assertEquals(6, adapter.selectedValue)

        // With amounts 1, 6, 12 and 18 there is no position 18, so the tracker's keys are the
        // amounts themselves.
        adapter.tracker.select(18)
        assertEquals(18, adapter.selectedValue)
    }
}
