package cn.valtatra.reader.ui.reader

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.reader.inject.ReaderMenuFragment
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The reader's settings screens, and the pages laid out as they say. */
class ReaderSettingsTest : ReaderAppTest() {

    private fun preferences(): ReaderPreferences = runBlocking { app.readerPreferences.data.first() }

    /** Opens the reader's menu with a tap in the middle of the page, and from its top bar the expand dialog. */
    private fun ReaderFragment.openExpand(): RecyclerView {
        tapPage(0.5f, 0.5f)
        await { (childFragmentManager.findFragmentByTag("REFRESH") as? ReaderMenuFragment)?.view != null }
        (childFragmentManager.findFragmentByTag("REFRESH") as ReaderMenuFragment).binding.topBar.menu.performIdentifierAction(R.id.more, 0)
        return shown<ReaderExpandDialog>().requireView().find(RecyclerView::class.java)[0]
    }

    /** The settings' switches store their preference; the flip screen switches to scrolled pages, which the reader then lays out one under another. */
    @Test
    fun settingsStoreTheSwitchesAndTheFlipMode() {
        activity = Robolectric.buildActivity(cn.valtatra.reader.ui.HomeActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as androidx.navigation.fragment.NavHostFragment
        host.navController.navigate(R.id.readerSettings)
        val settings = shown<ReaderSettingsFragment>()
        await { settings.binding.containerLayout.children.any { it.tag == ReaderProperty.volumeTurnPage } }
        settings.binding.containerLayout.children.first { it.tag == ReaderProperty.volumeTurnPage }.performClick()
        await { preferences().volumeTurnPage }

        settings.binding.flipView.performClick()
        shown<ReaderFlipFragment>().binding.recycler.clickRow(1)
        await { preferences().flip == 1 }

        val reader = openReader(importBook())
        reader.tapPage(0.9f, 0.5f)
        await { reader.page()?.pageNumber == 1 }
        val row = reader.recycler().findViewHolderForAdapterPosition(1) as app.ui3.BindingViewHolder<*>
        assertTrue(row.binding is MarkdownVerticalItemBinding)
    }

    /** The expand dialog leads to the margins, whose pickers store a padding, and to the fonts, where an imported font becomes the reader's family. */
    @Test
    fun expandDialogLeadsToMarginsAndFonts() {
        val reader = openReader(importBook())
        reader.openExpand().clickRow(0)
        val padding = shown<ReaderPaddingSettingsDialog>()
        val horizontal = padding.requireView().find(NumberPicker::class.java).first { it.tag == ReaderProperty.paddingHorizontal }
        horizontal.value = 40
        padding.onScrollStateChange(horizontal, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
        await { preferences().paddingHorizontal == 40 }

        padding.dismiss()
        reader.openExpand().clickRow(2)
        val fonts = shown<ReaderFamilySettingsFragment>()
        fonts.binding.selectFileButton.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val font = File("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(font)))
        fonts.binding.recycler.clickRow(0)
        await { preferences().family == "DejaVuSans.ttf" }
    }

    /** The menu's quick settings step the font size up, which the preferences store and the reader's paint takes. */
    @Test
    fun quickSettingsStepTheFontSize() {
        val reader = openReader(importBook())
        reader.tapPage(0.5f, 0.5f)
        await { (reader.childFragmentManager.findFragmentByTag("REFRESH") as? ReaderMenuFragment)?.view != null }
        val menu = reader.childFragmentManager.findFragmentByTag("REFRESH") as ReaderMenuFragment
        menu.binding.bottomAppBar.menu.performIdentifierAction(R.id.menu_settings, 0)
        await { (menu.childFragmentManager.findFragmentByTag("QUICK_SETTING") as? ReaderQuickSettingsFragment)?.view != null }
        val list = (menu.childFragmentManager.findFragmentByTag("QUICK_SETTING") as ReaderQuickSettingsFragment).binding.recycler
        val size = preferences().fontSize
        list.clickRow(1)
        ((list.findViewHolderForAdapterPosition(1) as app.ui3.BindingViewHolder<*>).binding as ReaderQuickSettingsItemBinding).addButton.performClick()
        await { preferences().fontSize == size + 1 && graph.readerPreferencesStore().preferences.fontSize == size + 1 }
    }
}
