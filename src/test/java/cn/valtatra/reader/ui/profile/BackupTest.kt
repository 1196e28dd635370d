package cn.valtatra.reader.ui.profile

import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.HomeRun
import cn.valtatra.reader.ui.profile.dialog.BookBackupAction
import com.google.gson.JsonParser
import datastore.serializer.compatPreferences
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Shelf backups through SynchronizeWorker, their restore, and settings kept for other devices, on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackupTest {

    /**
     * The backup page shows the account's backup space and opens the shelf backups; backing up lists the shelf book;
     * restoring it brings the deleted book back and takes it off the list.
     */
    @Test
    fun backsUpAndRestoresAShelfBook() = HomeRun().use { run ->
        System.setProperty("cos.endpoint", run.host + "oss/")
        run.signIn()
        run.start()
        val uid = run.graph.session().uid
        run.graph.appDatabase().bookDao().insert(Book("1001", uid, "雾港来信", "林栖舟", "", tag = "悬疑"))
        File(run.graph.session().getBookFile("1001"), "catalog.md").apply { parentFile!!.mkdirs() }.writeText("* [第一章](1.md)\n")

        val hub = run.open<Backup>(R.id.backup)
        assertTrue(run.idle { hub.binding.residualSpaceText.text == "100.0M" })
        hub.binding.bookshelfText.performClick()
        run.idle()
        val backup = run.shown<BookBackup>()
        backup.binding.backupLayout.performClick()
        assertTrue(run.idle { backup.binding.recycler.adapter?.itemCount == 1 })

        run.graph.appDatabase().bookDao().deleteById(uid, "1001")
        run.tapRow(backup.binding.recycler)
        val action = run.shown<BookBackupAction>()
        run.tapRow(action.binding.recycler)
        run.tapRow(action.binding.recycler)
        assertTrue(run.idle { backup.binding.recycler.adapter?.itemCount == 0 })
        System.clearProperty("cos.endpoint")
        assertEquals("悬疑", run.graph.appDatabase().bookDao().getByIdNullable(uid, "1001")?.tag)
    }

    /** The settings another device keeps on the server list under its name; tapping it applies them here. */
    @Test
    fun appliesAnotherDevicesSettings() = runBlocking<Unit> {
        HomeRun().use { run ->
            run.signIn()
            run.start()
            run.graph.apiService().uploadUserConfig(JsonParser.parseString(
                """{"device": "Pixel 8", "value": {"compat": {"dynamicBlur": true}, "bookshelf": {}, "reader": {}}}""").asJsonObject)
            run.open<Backup>(R.id.backup).binding.preferencesText.performClick()
            run.idle()
            val devices = run.shown<PreferencesBackup>()
            run.tapRow(devices.binding.recycler)
            assertTrue(run.idle { runBlocking { run.app.compatPreferences.data.first().dynamicBlur } })
        }
    }
}
