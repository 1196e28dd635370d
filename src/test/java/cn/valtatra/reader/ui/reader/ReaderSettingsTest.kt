/*
 * Robolectric tests of the reader's settings screens and of how the reader follows them. Each test
 * drives the per-test `RunningApp` through the UI and then polls `preferences()`, a fresh blocking
 * read of the reader DataStore, until the expected value appears. `openExpand` is an extension on
 * `ReaderFragment` that opens the reader menu and, from its top bar, the expand dialog, returning
 * that dialog's list. Rows 0 and 2 of that list lead to the margins and fonts screens. Other
 * checks cover the flip mode, the back key and the font size step.
 */
package cn.valtatra.reader.ui.reader

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.reader.inject.ReaderQuickSettingsFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.MarkdownVerticalItemBinding
import cn.valtatra.reader.databinding.ReaderQuickSettingsItemBinding
import cn.valtatra.reader.db.serializer.ReaderProperty
import cn.valtatra.reader.model.ReaderPreferences
import cn.valtatra.reader.ui.reader.dialog.ReaderExpandDialog
import cn.valtatra.reader.ui.reader.dialog.ReaderPaddingSettingsDialog
import com.kyleduo.switchbutton.SwitchButton
import com.shawnlin.numberpicker.NumberPicker
import datastore.serializer.readerPreferences
import java.io.File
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
import org.robolectric.Shadows.shadowOf

/** The reader's settings screens, and the pages laid out as they say. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderSettingsTest {
    /**
     * JUnit creates a new instance per test, so each test gets its own app.
     */
    private val run = RunningApp()

    /**
     * Closes the app after each test.
     */
    @After
    fun stop() = run.close()

    /**
     * Reads the current value each time it is called, so it works as a polling condition inside
     * `waitFor`.
     */
    private fun preferences(): ReaderPreferences = runBlocking { run.app.readerPreferences.data.first() }

    /** Opens the reader's menu with a tap in the middle of the page, and from its top bar the expand dialog. */
    private fun ReaderFragment.openExpand(): RecyclerView {
        openMenu(run).binding.topBar.menu.performIdentifierAction(R.id.more, 0)
        // The first `RecyclerView` in the dialog holds its entries.
        return run.reach<ReaderExpandDialog>().requireView().find(RecyclerView::class.java)[0]
    }

    /** The settings' switches store their preference; the flip screen switches to scrolled pages, which the reader then lays out one under another. */
    @Test
    fun settingsStoreTheSwitchesAndTheFlipMode() {
        run.open(R.id.readerSettings)
        val settings = run.reach<ReaderSettingsFragment>()
        // The settings rows are tagged with their `ReaderProperty`, so the switch is found by tag
        // rather than by position.
        run.waitFor { settings.binding.containerLayout.children.any { it.tag == ReaderProperty.volumeTurnPage } }
        settings.binding.containerLayout.children.first { it.tag == ReaderProperty.volumeTurnPage }.performClick()
        run.waitFor { preferences().volumeTurnPage }

        settings.binding.flipView.performClick()
        // Row 1 of the flip list stores flip mode 1.
        run.row(run.reach<ReaderFlipFragment>().binding.recycler, 1).performClick()
        run.waitFor { preferences().flip == 1 }

        val reader = run.openReader(run.importBook())
        reader.tapPage(0.9f, 0.5f)
        run.waitFor { reader.page()?.pageNumber == 1 }
        // After one forward turn, the item at position 1 is bound with the vertical layout, which
        // shows the scrolled mode took effect.
        val row = reader.recycler().findViewHolderForAdapterPosition(1) as app.ui3.BindingViewHolder<*>
        assertTrue(row.binding is MarkdownVerticalItemBinding)
    }

    /** The expand dialog leads to the margins, whose pickers store a padding, and to the fonts, where an imported font becomes the reader's family. */
    @Test
    fun expandDialogLeadsToMarginsAndFonts() {
        val reader = run.openReader(run.importBook())
        run.row(reader.openExpand(), 0).performClick()
        val padding = run.reach<ReaderPaddingSettingsDialog>()
        val horizontal = padding.requireView().find(NumberPicker::class.java).first { it.tag == ReaderProperty.paddingHorizontal }
        horizontal.value = 40
        // The padding is stored when the picker's scroll goes idle, so the test calls that
        // listener itself after setting the value.
        padding.onScrollStateChange(horizontal, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
        run.waitFor { preferences().paddingHorizontal == 40 }

        // Closes the padding dialog before the expand dialog is opened again from the menu.
        padding.dismiss()
        run.row(reader.openExpand(), 2).performClick()
        val fonts = run.reach<ReaderFamilySettingsFragment>()
        fonts.binding.selectFileButton.performClick()
        val picker = shadowOf(run.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // The font is read from this path on the machine running the tests.
        val font = File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf")
        // Hands the picker's own intent back with the font's file URI, as if the user had chosen
        // it.
        shadowOf(run.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(font)))
        run.row(fonts.binding.recycler, 0).performClick()
        // The imported font is stored under its file name.
        run.waitFor { preferences().family == "DejaVuSans.ttf" }
    }

    /** The back key closes the expand dialog alone: the reader stays open. */
    @Test
    fun backClosesTheExpandDialogAlone() {
        val reader = run.openReader(run.importBook())
        // Recorded before the dialog opens, so the reader's destination can be compared after back
        // is pressed.
        val destination = run.nav.currentDestination?.id
        reader.openExpand()
        val dialog = run.reach<ReaderExpandDialog>().requireDialog()
        // Back is sent as both a press and a release, the way a real key arrives.
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { dialog.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        run.waitFor { run.fragments().none { it is ReaderExpandDialog } }
        assertEquals(destination, run.nav.currentDestination?.id)
    }

    /** The menu's quick settings step the font size up, which the preferences store and the reader's paint takes. */
    @Test
    fun quickSettingsStepTheFontSize() {
        val reader = run.openReader(run.importBook())
        val menu = reader.openMenu(run)
        menu.binding.bottomAppBar.menu.performIdentifierAction(R.id.menu_settings, 0)
        run.waitFor { (menu.childFragmentManager.findFragmentByTag("QUICK_SETTING") as? ReaderQuickSettingsFragment)?.view != null }
        val list = (menu.childFragmentManager.findFragmentByTag("QUICK_SETTING") as ReaderQuickSettingsFragment).binding.recycler
        // The size before the step, so the check below does not depend on the default value.
        val size = preferences().fontSize
        run.row(list, 1).performClick()
        ((list.findViewHolderForAdapterPosition(1) as app.ui3.BindingViewHolder<*>).binding as ReaderQuickSettingsItemBinding).addButton.performClick()
        // Both the DataStore value and the in-memory store used by the reader's paint must move up
        // by exactly one.
        run.waitFor { preferences().fontSize == size + 1 && run.graph.readerPreferencesStore().preferences.fontSize == size + 1 }
    }
}
