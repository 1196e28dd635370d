package cn.valtatra.reader.ui.reader.theme

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BindingViewHolder
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.ThemeItemBinding
import cn.valtatra.reader.model.entity.Theme
import cn.valtatra.reader.model.entity.buildLightTheme
import cn.valtatra.reader.ui.reader.dialog.ThemeActionDialog
import colorpicker.ColorPickerDialog
import java.io.File
import datastore.serializer.readerPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import cn.valtatra.reader.ui.RunningApp
import cn.valtatra.reader.ui.find
import cn.valtatra.reader.ui.page
import cn.valtatra.reader.ui.recycler
import cn.valtatra.reader.ui.tapPage
import cn.valtatra.reader.ui.text
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import theme.ThemeAdapter

/** The theme screens: the store the server serves, its preview, choosing a theme the reader then paints with, and editing it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeTest {
    private val run = RunningApp()

    @After
    fun stop() = run.close()

    /** The list on page [position] of this screen's pager, once it is [ready]. */
    private fun Fragment.page(position: Int, ready: (RecyclerView) -> Boolean): RecyclerView {
        run.waitFor { childFragmentManager.findFragmentByTag("f$position")?.view?.find(RecyclerView::class.java)?.firstOrNull()?.let(ready) == true }
        return childFragmentManager.findFragmentByTag("f$position")!!.requireView().find(RecyclerView::class.java)[0]
    }

    /** The list of themes on the manage screen's light page, once it holds the theme [id], and that theme's position. */
    private fun ThemeManageFragment.lightTheme(id: Long): Pair<RecyclerView, Int> {
        val list = page(0) { list -> (list.adapter as ThemeAdapter).currentList.any { it.id == id } }
        return list to (list.adapter as ThemeAdapter).currentList.indexOfFirst { it.id == id }
    }

    /** The store lists the server's light and dark themes on their tabs; a tap installs one, and its preview paints the sample page with it. */
    @Test
    fun storeInstallsAndPreviewsTheServersThemes() {
        run.open(R.id.themeStore)
        val store = run.reach<ThemeStoreFragment>()
        fun names(list: RecyclerView) = (list.adapter as PagingDataAdapter<*, *>).snapshot().map { (it as Theme).name }
        assertEquals(listOf("羊皮纸", "青瓷"), names(store.page(0) { it.adapter!!.itemCount == 2 }))
        store.binding.viewPager.currentItem = 1
        assertEquals(listOf("夜航"), names(store.page(1) { it.adapter!!.itemCount == 1 }))

        store.binding.viewPager.currentItem = 0
        val light = store.page(0) { it.adapter!!.itemCount == 2 }
        light.getChildAt(0).performClick()
        run.waitFor { run.database.themeDao().getById(run.session.getUid(), 1L) != null }

        light.getChildAt(0).find(ImageView::class.java).first { it.hasOnClickListeners() }.performClick()
        val preview = run.reach<ThemePreviewFragment>()
        run.waitFor { preview.binding.markdownView.page != null }
        assertEquals("羊皮纸", preview.binding.markdownView.paint.theme.name)
    }

    /** A theme chosen on the manage screen becomes the light theme the reader paints with; its action dialog leads to the editor, which saves a new name. */
    @Test
    fun choosesAThemeThatTheReaderPaintsWithAndEditsIt() {
        val uid = run.session.getUid()
        val theme = buildLightTheme(uid).copy(id = 7L, name = "晚霞", background = 0xFFFFE0B2.toInt(), owner = true)
        run.database.themeDao().insert(theme)
        run.open(R.id.themeManage)
        val manage = run.reach<ThemeManageFragment>()
        val (light, at) = manage.lightTheme(7L)
        run.row(light, at).performClick()
        run.waitFor { runBlocking { run.app.readerPreferences.data.first().lightTheme } == 7L }

        val reader = run.openReader(run.importBook())
        assertEquals(theme.background, (reader.requireView().background as ColorDrawable).color)

        run.nav.popBackStack()
        val (list, row) = run.reach<ThemeManageFragment>().lightTheme(7L)
        list.scrollToPosition(row)
        run.waitFor { list.findViewHolderForAdapterPosition(row) != null }
        ((list.findViewHolderForAdapterPosition(row) as BindingViewHolder<*>).binding as ThemeItemBinding).moreImage.performClick()
        val action = run.reach<ThemeActionDialog>()
        val items = action.requireView().find(RecyclerView::class.java)[0]
        run.row(items, 0).performClick()
        val edit = run.reach<ThemeEditFragment>()
        edit.binding.themeNameEdit.setText("晚晴")
        // The background button picks an image file (a blank one, which leaves the colours); the background chip opens the colour picker.
        val image = File(run.app.cacheDir, "晚晴.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        edit.binding.useMipmapButton.performClick()
        val open = shadowOf(run.activity).nextStartedActivityForResult
        shadowOf(run.activity).receiveResult(open.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        edit.binding.backgroundText.performClick()
        run.waitFor { (edit.childFragmentManager.findFragmentByTag("ColorPickerDialog") as? ColorPickerDialog)?.dialog?.isShowing == true }
        val picker = (edit.childFragmentManager.findFragmentByTag("ColorPickerDialog") as ColorPickerDialog).dialog as AlertDialog
        assertEquals(run.app.getString(R.string.theme_color_title), shadowOf(picker).title?.toString())
        picker.window!!.decorView.find(EditText::class.java)[0].setText("#FF112233")
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog hands its button's click on through the main looper.
        run.idle()
        edit.binding.saveButton.performClick()
        run.waitFor { run.database.themeDao().getById(uid, 7L)?.name == "晚晴" }
        // The picked image is kept as a copy among the themes' files.
        val saved = run.database.themeDao().getById(uid, 7L)!!
        assertEquals(listOf(0xFF112233.toInt(), image.readBytes().toList()), listOf(saved.background, File(saved.mipmap!!).readBytes().toList()))
    }
}
