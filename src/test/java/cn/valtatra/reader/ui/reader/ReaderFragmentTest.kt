package cn.valtatra.reader.ui.reader

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatDelegate
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.reader.inject.ReaderCatalogFragment
import app.reader.inject.ReaderProgressFragment
import app.ui3.BindingViewHolder
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.MarkdownBackCoverBinding
import cn.valtatra.reader.ui.reader.dialog.ShareBookDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import datastore.serializer.compatPreferences
import datastore.serializer.readerPreferences
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.find
import cn.valtatra.reader.ui.openMenu
import cn.valtatra.reader.ui.page
import cn.valtatra.reader.ui.recycler
import cn.valtatra.reader.ui.tapPage
import cn.valtatra.reader.ui.text
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderFragmentTest {
    private val run = RunningApp()

    @After
    fun stop() = run.close()

    /** A book opens at its cover; taps right of the middle turn forward to the first chapter's pages, taps left turn back. */
    @Test
    fun opensABookAndTurnsItsPagesByTaps() {
        val reader = run.openReader(run.importBook())
        run.waitFor { reader.page()?.type == 0 }
        reader.tapPage(0.9f, 0.5f)
        run.waitFor { reader.page()?.pageNumber == 1 }
        assertTrue(reader.page()!!.text().trim().startsWith("夜雨敲窗"))
        reader.tapPage(0.9f, 0.5f)
        run.waitFor { reader.page()?.pageNumber == 2 }
        reader.tapPage(0.1f, 0.5f)
        run.waitFor { reader.page()?.pageNumber == 1 }
    }

    /** The page read last is stored with the shelf book, and the reader opens the stored book there again. */
    @Test
    fun savesAndRestoresTheProgress() {
        val book = run.importBook()
        val reader = run.openReader(book)
        repeat(3) { n ->
            reader.tapPage(0.9f, 0.5f)
            run.waitFor { reader.page()?.pageNumber == n + 1 }
        }
        val stored = run.database.bookDao().getByIdNullable(book.uid, book.id)!!
        assertEquals(reader.page()!!.range.first, stored.progress)
        run.nav.popBackStack()
        val again = run.openReader(stored)
        run.waitFor { again.page()?.pageNumber == 3 }
    }

    /**
     * The back cover of a finished book offers to share it: the share card names the book, and a touch on its button
     * hands WeChat a picture of the card, not of one colour, and closes.
     */
    @Test
    fun sharesAFinishedBookFromItsBackCover() {
        // WeChat as its SDK knows it, by its signature, so that the SDK hands it the request.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(run.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(signature)) })
        val book = run.importBook().apply { current = 1; progress = 10_000; finished = System.currentTimeMillis() }
        val reader = run.openReader(book)
        run.waitFor { reader.page()?.type == 2 }
        val cover = reader.recycler().findViewHolderForAdapterPosition((reader.recycler().layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()) as BindingViewHolder<*>
        (cover.binding as MarkdownBackCoverBinding).markReadButton.performClick()
        val share = run.reach<ShareBookDialog>()
        assertTrue(share.requireView().find(TextView::class.java).any { it.text.toString() == "《夜雨》" })
        run.touch(share.requireView().findViewById<View>(R.id.share_timeline_button)!!)
        run.waitFor { run.fragments().none { it is ShareBookDialog } }
        val sent = (SendMessageToWX.Req(shadowOf(run.app).nextStartedActivity.extras).message.mediaObject as WXImageObject).imageData
        val picture = BitmapFactory.decodeByteArray(sent, 0, sent.size)
        val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
        assertTrue(pixels.distinct().size > 1)
    }

    /**
     * The menu's progress panel seeks to a page of the chapter, its catalog jumps to a chapter, the panel's back button
     * opens the chapter before, and the night item paints the reader with the dark theme and stores the night mode.
     */
    @Test
    fun theMenuJumpsByCatalogAndProgressPanelAndSwitchesToNight() {
        val reader = run.openReader(run.importBook())
        fun menu() = reader.openMenu(run)
        val catalogMenu = menu()
        run.waitFor { (catalogMenu.childFragmentManager.findFragmentByTag("PROGRESS") as? ReaderProgressFragment)?.view != null }
        val seek = catalogMenu.childFragmentManager.findFragmentByTag("PROGRESS") as ReaderProgressFragment
        seek.onProgressChanged(seek.binding.seekBar, 2, true)
        run.waitFor { reader.page()?.pageNumber == 3 }
        catalogMenu.binding.bottomAppBar.find(ImageButton::class.java)[0].performClick()
        run.waitFor { (catalogMenu.childFragmentManager.findFragmentByTag("CATALOG") as? ReaderCatalogFragment)?.view != null }
        run.row((catalogMenu.childFragmentManager.findFragmentByTag("CATALOG") as ReaderCatalogFragment).binding.recycler, 1).performClick()
        run.waitFor { reader.page()?.text()?.contains("早上放晴了") == true }

        val progressMenu = menu()
        run.waitFor { (progressMenu.childFragmentManager.findFragmentByTag("PROGRESS") as? ReaderProgressFragment)?.view != null }
        (progressMenu.childFragmentManager.findFragmentByTag("PROGRESS") as ReaderProgressFragment).binding.backButton.performClick()
        run.waitFor { reader.page()?.chapterNumber == 0 }

        try {
            progressMenu.binding.bottomAppBar.menu.performIdentifierAction(R.id.menu_night, 0)
            run.waitFor { run.graph.readerPreferencesStore().theme.dark && runBlocking { run.app.compatPreferences.data.first().mode } == AppCompatDelegate.MODE_NIGHT_YES }
        } finally {
            runBlocking { run.app.compatPreferences.updateData { it.toBuilder().setMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM).build() } }
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /** Media keys turn the pages; volume keys turn them only once the settings allow it. */
    @Test
    fun keysTurnThePages() {
        val book = run.importBook()
        val reader = run.openReader(book)
        fun press(key: Int) = run.activity.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
        run.waitFor { reader.page()?.type == 0 }
        press(KeyEvent.KEYCODE_VOLUME_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, reader.page()?.type)
        press(KeyEvent.KEYCODE_MEDIA_NEXT)
        run.waitFor { reader.page()?.pageNumber == 1 }
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        run.waitFor { reader.page()?.type == 0 }

        runBlocking { run.app.readerPreferences.updateData { it.toBuilder().setVolumeTurnPage(true).build() } }
        run.nav.popBackStack()
        run.idle()
        val again = run.openReader(run.database.bookDao().getByIdNullable(book.uid, book.id)!!)
        run.waitFor { again.page()?.type == 0 }
        press(KeyEvent.KEYCODE_VOLUME_DOWN)
        run.waitFor { again.page()?.pageNumber == 1 }
    }

    /** A book being tried out has no controls in the menu, only a button that puts it on the shelf. */
    @Test
    fun aTriedBookIsShelvedFromTheMenu() {
        val book = run.importBook().apply { created = 0 }
        run.database.bookDao().delete(book)
        val reader = run.openReader(book)
        val menu = reader.openMenu(run)
        assertEquals(0, menu.binding.bottomAppBar.menu.size())
        menu.binding.actionButton.performClick()
        run.waitFor { run.database.bookDao().getByIdNullable(book.uid, book.id)?.isNotTryToRead == true }
    }
}
