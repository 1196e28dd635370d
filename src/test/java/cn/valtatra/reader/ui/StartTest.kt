package cn.valtatra.reader.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.bookshelf.Bookshelves
import app.core.SingletonComponent
import app.reader.inject.ReaderFragmentArgs
import app.ui2.MainFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.core.Home
import cn.valtatra.reader.ui.core.PrivacyStatement
import cn.valtatra.reader.ui.reader.ReaderFragment
import dagger.hilt.internal.GeneratedComponentManager
import datastore.serializer.userPreferences
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.Server

/**
 * Starts the app as the launcher does (App, then HomeActivity), against the server stand-in. The README's start command
 * runs [startsOnTheBookshelfTab], which prints the first screen's views and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = Server.start(0)

    @After
    fun stop() = backend.stop(0)

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun HomeActivity.fragments() = supportFragmentManager.all()

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun start(intent: Intent, agreed: Boolean = false): HomeActivity {
        runBlocking {
            app.userPreferences.updateData { it.toBuilder().setHost("http://127.0.0.1:${backend.address.port}/").setUseForTheFirstTime(agreed).build() }
        }
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun View.tree(depth: Int = 0): String {
        val id = if (id > 0) runCatching { resources.getResourceEntryName(id) }.getOrDefault("$id") else ""
        val text = (this as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        val line = "  ".repeat(depth) + "${javaClass.simpleName} $id [$left,$top][$right,$bottom]$text\n"
        val children = (this as? ViewGroup)?.let { group -> (0 until group.childCount).map { group.getChildAt(it) } } ?: emptyList()
        return line + children.filter { it.visibility == View.VISIBLE }.joinToString("") { it.tree(depth + 1) }
    }

    @Test
    fun startsOnTheBookshelfTab() {
        val activity = start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))

        // A first run shows the privacy statement: the user ticks the box and agrees.
        val statement = activity.fragments().filterIsInstance<PrivacyStatement>().single()
        statement.requireBinding().checkBox.performClick()
        statement.requireBinding().agreeButton.performClick()
        until { activity.fragments().any { it is Bookshelves && it.view != null } }

        val home = activity.fragments().filterIsInstance<Home>().single()
        val main = activity.fragments().filterIsInstance<MainFragment>().single()
        assertEquals(1, home.requireBinding().viewPager.currentItem)
        assertEquals(1, main.requireBinding().viewPager.currentItem)
        assertTrue(activity.fragments().any { it is Bookshelves })

        val root = activity.window.decorView
        print(root.tree())
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun backLeavesTheProfilePageThenGoesToTheLauncher() {
        val activity = start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), agreed = true)
        val pager = activity.fragments().filterIsInstance<Home>().single().requireBinding().viewPager
        pager.setCurrentItem(0, false)

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, pager.currentItem)
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun aReadLinkOpensTheReaderOnAShelfBook() {
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as SingletonComponent
        runBlocking { component.bookRepository().insertBook(Book("b1", 0L, "Book", "Author", "")) }

        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("valtatra://reader/read?bookId=b1")), agreed = true)

        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController
        assertEquals(R.id.main_activity_page_reader_layout, navController.currentDestination?.id)
        val reader = activity.fragments().filterIsInstance<ReaderFragment>().single()
        assertEquals("b1", ReaderFragmentArgs.fromBundle(reader.requireArguments()).book.id)
    }
}
