package cn.valtatra.reader.ui.profile

import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.profile.dialog.BookBackupAction
import com.google.gson.JsonParser
import datastore.serializer.compatPreferences
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    fun backsUpAndRestoresAShelfBook() = RunningApp().use { run ->
        System.setProperty("cos.endpoint", "http://127.0.0.1:${run.server.address.port}/" + "oss/")
        run.signIn()
        run.activity
        val uid = run.session.uid
        run.database.bookDao().insert(Book("1001", uid, "雾港来信", "林栖舟", "", tag = "悬疑"))
        File(run.session.getBookFile("1001"), "catalog.md").apply { parentFile!!.mkdirs() }.writeText("* [第一章](1.md)\n")

        val hub = run.open(R.id.backup) as Backup
        run.waitFor { hub.binding.residualSpaceText.text == "100.0M" }
        // The hub sets no refresh listener: a pull springs back and starts no refresh.
        assertFalse(hub.binding.flexLayout.autoRefresh())
        hub.binding.bookshelfText.performClick()
        run.idle()
        val backup = run.reach<BookBackup>()
        run.touch(backup.binding.backupLayout)
        run.waitFor { backup.binding.recycler.adapter?.itemCount == 1 }

        run.database.bookDao().deleteById(uid, "1001")
        run.row(backup.binding.recycler).performClick()
        val action = run.reach<BookBackupAction>()
        run.row(action.binding.recycler).performClick()
        run.waitFor { run.rowTexts(action.binding.recycler) == listOf(run.app.getString(R.string.common_sure_to_restore)) }
        run.row(action.binding.recycler).performClick()
        run.waitFor { backup.binding.recycler.adapter?.itemCount == 0 }
        System.clearProperty("cos.endpoint")
        assertEquals("悬疑", run.database.bookDao().getByIdNullable(uid, "1001")?.tag)
    }

    /** The settings another device keeps on the server list under its name; tapping it applies them here. */
    @Test
    fun appliesAnotherDevicesSettings() = runBlocking<Unit> {
        RunningApp().use { run ->
            run.signIn()
            run.activity
            run.graph.apiService().uploadUserConfig(JsonParser.parseString(
                """{"device": "Pixel 8", "value": {"compat": {"dynamicBlur": true}, "bookshelf": {}, "reader": {}}}""").asJsonObject)
            (run.open(R.id.backup) as Backup).binding.preferencesText.performClick()
            run.idle()
            val devices = run.reach<PreferencesBackup>()
            run.row(devices.binding.recycler).performClick()
            run.waitFor { runBlocking { run.app.compatPreferences.data.first().dynamicBlur } }
        }
    }
}
