package app.reader.inject

import android.widget.ImageButton
import app.ui3.BindingViewHolder
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ReaderQuickSettingsItemBinding
import cn.valtatra.reader.ui.reader.ReaderFragment
import datastore.serializer.readerPreferences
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

/** The reader's menu overlay, as a tap in the middle of a page opens it, with its panels. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderMenuTest {
    private val run = RunningApp()

    @After
    fun stop() = run.close()

    private fun openMenu(): Pair<ReaderFragment, ReaderMenuFragment> {
        val reader = run.openReader(run.importBook())
        reader.tapPage(0.9f, 0.5f)
        run.waitFor { reader.page()?.pageNumber == 1 }
        return reader to reader.openMenu(run)
    }

    private fun ReaderMenuFragment.panel(tag: String) = childFragmentManager.findFragmentByTag(tag)

    /** The menu names the book and shows the progress panel; its forward button opens the next chapter. */
    @Test
    fun menuShowsTheProgressPanelAndTurnsToTheNextChapter() {
        val (reader, menu) = openMenu()
        assertEquals("夜雨", menu.binding.topBar.title)
        run.waitFor { menu.panel("PROGRESS")?.view != null }
        val progress = menu.panel("PROGRESS") as ReaderProgressFragment
        progress.binding.forwardButton.performClick()
        run.waitFor { reader.page()?.chapterNumber == 1 }
        assertTrue(reader.page()!!.text().contains("早上放晴了"))
    }

    /** The catalog panel lists the chapters; choosing one closes the menu and opens that chapter. */
    @Test
    fun catalogJumpsToAChapter() {
        val (reader, menu) = openMenu()
        val bottomBar = menu.binding.bottomAppBar
        bottomBar.find(ImageButton::class.java).first().performClick()
        run.waitFor { menu.panel("CATALOG")?.view != null }
        val list = (menu.panel("CATALOG") as ReaderCatalogFragment).binding.recycler
        run.row(list, 1).performClick()
        run.waitFor { reader.childFragmentManager.findFragmentByTag("REFRESH") == null && reader.page()?.chapterNumber == 1 }
    }

    /** Quick settings step the font size up: the preference changes and the chapter is laid out again, its first page holding fewer characters. */
    @Test
    fun quickSettingsEnlargeTheFont() {
        val (reader, menu) = openMenu()
        val before = reader.page()!!.range
        menu.binding.bottomAppBar.menu.performIdentifierAction(R.id.menu_settings, 0)
        run.waitFor { menu.panel("QUICK_SETTING")?.view != null }
        val rows = (menu.panel("QUICK_SETTING") as ReaderQuickSettingsFragment).binding.recycler
        run.waitFor { rows.findViewHolderForAdapterPosition(1) != null }
        ((rows.findViewHolderForAdapterPosition(1) as BindingViewHolder<*>).binding as ReaderQuickSettingsItemBinding).addButton.performClick()
        run.waitFor { runBlocking { run.app.readerPreferences.data.first().fontSize } == 19 }
        menu.binding.root.performClick()
        run.waitFor { reader.page()?.type == 0 }
        reader.tapPage(0.9f, 0.5f)
        run.waitFor { reader.page()?.pageNumber == 1 }
        assertTrue(reader.page()!!.range.last < before.last)
    }
}
