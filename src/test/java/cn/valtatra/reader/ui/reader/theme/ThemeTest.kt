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
import cn.valtatra.reader.ui.HomeActivity
import cn.valtatra.reader.ui.reader.ReaderAppTest
import cn.valtatra.reader.ui.reader.dialog.ThemeActionDialog
import colorpicker.ColorPickerDialog
import java.io.File
import datastore.serializer.readerPreferences
import datastore.serializer.userPreferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import theme.ThemeAdapter

/** The theme screens: the store the server serves, its preview, choosing a theme the reader then paints with, and editing it. */
class ThemeTest : ReaderAppTest() {

    private fun startHome() {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as androidx.navigation.fragment.NavHostFragment
    }

    /** The list on page [position] of this screen's pager, once it is [ready]. */
    private fun Fragment.page(position: Int, ready: (RecyclerView) -> Boolean): RecyclerView {
        await { childFragmentManager.findFragmentByTag("f$position")?.view?.find(RecyclerView::class.java)?.firstOrNull()?.let(ready) == true }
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
        val server = server.Server.start(0)
        runBlocking { app.userPreferences.updateData { it.toBuilder().setHost("http://127.0.0.1:${server.address.port}/").build() } }
        startHome()
        host.navController.navigate(R.id.themeStore)
        val store = shown<ThemeStoreFragment>()
        fun names(list: RecyclerView) = (list.adapter as PagingDataAdapter<*, *>).snapshot().map { (it as Theme).name }
        assertEquals(listOf("羊皮纸", "青瓷"), names(store.page(0) { it.adapter!!.itemCount == 2 }))
        store.binding.viewPager.currentItem = 1
        assertEquals(listOf("夜航"), names(store.page(1) { it.adapter!!.itemCount == 1 }))

        store.binding.viewPager.currentItem = 0
        val light = store.page(0) { it.adapter!!.itemCount == 2 }
        light.getChildAt(0).performClick()
        await { graph.appDatabase().themeDao().getById(graph.session().getUid(), 1L) != null }

        light.getChildAt(0).find(ImageView::class.java).first { it.hasOnClickListeners() }.performClick()
        val preview = shown<ThemePreviewFragment>()
        await { preview.binding.markdownView.page != null }
        assertEquals("羊皮纸", preview.binding.markdownView.paint.theme.name)
        server.stop(0)
    }

    /** A theme chosen on the manage screen becomes the light theme the reader paints with; its action dialog leads to the editor, which saves a new name. */
    @Test
    fun choosesAThemeThatTheReaderPaintsWithAndEditsIt() {
        val uid = graph.session().getUid()
        val theme = buildLightTheme(uid).copy(id = 7L, name = "晚霞", background = 0xFFFFE0B2.toInt(), owner = true)
        startHome()
        graph.appDatabase().themeDao().insert(theme)
        host.navController.navigate(R.id.themeManage)
        val manage = shown<ThemeManageFragment>()
        val (light, at) = manage.lightTheme(7L)
        light.clickRow(at)
        await { runBlocking { app.readerPreferences.data.first().lightTheme } == 7L }

        val reader = openReader(importBook())
        assertEquals(theme.background, (reader.requireView().background as ColorDrawable).color)

        host.navController.popBackStack()
        val (list, row) = shown<ThemeManageFragment>().lightTheme(7L)
        list.scrollToPosition(row)
        await { list.findViewHolderForAdapterPosition(row) != null }
        ((list.findViewHolderForAdapterPosition(row) as BindingViewHolder<*>).binding as ThemeItemBinding).moreImage.performClick()
        val action = shown<ThemeActionDialog>()
        val items = action.requireView().find(RecyclerView::class.java)[0]
        items.clickRow(0)
        val edit = shown<ThemeEditFragment>()
        edit.binding.themeNameEdit.setText("晚晴")
        // The background button picks an image file (a blank one, which leaves the colours); the background chip opens the colour picker.
        val image = File(app.cacheDir, "晚晴.png").apply { outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        edit.binding.useMipmapButton.performClick()
        val open = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        edit.binding.backgroundText.performClick()
        await { (edit.childFragmentManager.findFragmentByTag("ColorPickerDialog") as? ColorPickerDialog)?.dialog?.isShowing == true }
        val picker = (edit.childFragmentManager.findFragmentByTag("ColorPickerDialog") as ColorPickerDialog).dialog as AlertDialog
        picker.window!!.decorView.find(EditText::class.java)[0].setText("#FF112233")
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog hands its button's click on through the main looper.
        await { !picker.isShowing }
        edit.binding.saveButton.performClick()
        await { graph.appDatabase().themeDao().getById(uid, 7L)?.name == "晚晴" }
        // The picked image is kept as a copy among the themes' files.
        val saved = graph.appDatabase().themeDao().getById(uid, 7L)!!
        assertEquals(listOf(0xFF112233.toInt(), image.readBytes().toList()), listOf(saved.background, File(saved.mipmap!!).readBytes().toList()))
    }
}
