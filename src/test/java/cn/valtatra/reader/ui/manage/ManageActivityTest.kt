package cn.valtatra.reader.ui.manage

import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.NavHostFragment
import app.ui.manage.ManageNavigation
import cn.valtatra.reader.R
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.manage.adapter.UserAdapter
import datastore.serializer.userPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The manage-space activity: the accounts kept on the device, and the API host. */
@RunWith(RobolectricTestRunner::class)
class ManageActivityTest {

    /**
     * Removing the signed-in account clears its data and signs out; a typed host that is no URL is refused, and a
     * typed URL becomes the API host, without the old jwt.
     */
    @Test
    fun removesAnAccountAndSwitchesTheHost() = RunningApp().use<RunningApp, Unit> { run ->
        // The system opens this screen on its own; removing the signed-in user ends the process, which the test
        // can't do, so no home screen runs beside it whose profile fetches would store the user again.
        run.signIn()
        val uid = run.session.uid
        val controller = Robolectric.buildActivity(ManageActivity::class.java).setup()
        val manage = controller.get()
        val nav = (manage.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
        val space = nav.childFragmentManager.fragments.last() as ManageSpaceFragment
        val users = space.binding.recycler.adapter as UserAdapter
        run.waitFor { users.currentList.any { it.uid == uid } }
        run.row(space.binding.recycler, users.currentList.indexOfFirst { it.uid == uid }).performClick()
        run.waitFor { run.database.userDao().get(uid) == null }

        nav.navController.navigate(ManageNavigation.toEnvironment())
        run.idle()
        val environment = nav.childFragmentManager.fragments.last() as ManageEnvironmentFragment
        environment.binding.editEnvironmentView.setText("reader.example")
        environment.binding.editEnvironmentView.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(run.app.getString(R.string.tip_invalid_host), run.tip)
        environment.binding.editEnvironmentView.setText("http://127.0.0.1:8090/")
        environment.binding.editEnvironmentView.onEditorAction(EditorInfo.IME_ACTION_DONE)
        run.waitFor { runBlocking { run.app.userPreferences.data.first() }.host == "http://127.0.0.1:8090/" }
        assertEquals("", runBlocking { run.app.userPreferences.data.first() }.jwt)
        controller.pause().stop().destroy()
    }
}
