/*
 * Drives the launched app under Robolectric and checks its first screens: the bookshelf tab after
 * the privacy statement, the back-press path out of the profile page, and a view link that opens
 * the reader. JUnit builds a new StartTest for each test method, so each test gets its own
 * RunningApp. That RunningApp's intent is set when it is built, and `stop` closes it after the
 * test. The first test also prints the visible view tree and draws the decor view into a PNG,
 * which relies on the native graphics mode set on the class.
 */
package cn.valtatra.reader.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bookshelf.Bookshelves
import app.reader.inject.ReaderFragmentArgs
import app.ui2.MainFragment
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.core.Home
import cn.valtatra.reader.ui.core.PrivacyStatement
import cn.valtatra.reader.ui.reader.ReaderFragment
import datastore.serializer.userPreferences
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as the launcher does (App, then HomeActivity), against the server stand-in. The README's start command
 * runs [startsOnTheBookshelfTab], which prints the first screen's views and saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    /**
     * The launcher intent is set at construction, so it is in place before any test reads
     * run.activity or run.fragments().
     */
    private val run = RunningApp().apply { intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER) }

    @After
    fun stop() = run.close()

    /**
     * Renders this view and its visible descendants as one line each, indented two spaces per
     * level. A child that is INVISIBLE or GONE is skipped together with its whole subtree.
     */
    private fun View.tree(depth: Int = 0): String {
        // Ids of 0 or below (View.NO_ID is -1) give an empty name. getResourceEntryName throws for
        // a positive id that has no resource entry, and runCatching turns that case into the plain
        // number.
        val id = if (id > 0) runCatching { resources.getResourceEntryName(id) }.getOrDefault("$id") else ""
        // Only a TextView with non-blank text adds a quoted suffix; blank or empty text adds
        // nothing.
        val text = (this as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        // For example, a TextView with id title at depth 2, bounds 0..100 by 10..40 and text OK
        // prints as "    TextView title [0,10][100,40] "OK"".
        val line = "  ".repeat(depth) + "${javaClass.simpleName} $id [$left,$top][$right,$bottom]$text\n"
        val children = (this as? ViewGroup)?.let { group -> (0 until group.childCount).map { group.getChildAt(it) } } ?: emptyList()
        // Each child line already ends with a newline, so joining with an empty separator keeps
        // one line per view.
        return line + children.filter { it.visibility == View.VISIBLE }.joinToString("") { it.tree(depth + 1) }
    }

    @Test
    fun startsOnTheBookshelfTab() {
        // runBlocking makes the preference update finish before any fragment is read.
        runBlocking { run.app.userPreferences.updateData { it.toBuilder().setUseForTheFirstTime(false).build() } }

        // A first run shows the privacy statement: the user ticks the box and agrees.
        val statement = run.fragments().filterIsInstance<PrivacyStatement>().single()
        statement.requireBinding().checkBox.performClick()
        statement.requireBinding().agreeButton.performClick()
        // The call moves the test on to the shelf page; its returned fragment is not used.
        run.page<Bookshelves>()

        val home = run.fragments().filterIsInstance<Home>().single()
        val main = run.fragments().filterIsInstance<MainFragment>().single()
        // Both pagers must sit on index 1 after agreeing; the back test below moves the Home pager
        // to index 0.
        assertEquals(1, home.requireBinding().viewPager.currentItem)
        assertEquals(1, main.requireBinding().viewPager.currentItem)
        assertTrue(run.fragments().any { it is Bookshelves })

        // Nothing stands over the pages: the overlay's backing layer shows only with the overlay that holds it.
        val backing = run.activity.findViewById<View>(R.id.overlay_background_view)!!
        // The wait requires the backing view's own alpha to be positive first. This way, the next
        // assertion fails only if an ancestor hides the view, not because the view itself was
        // never made visible.
        run.waitFor("the blur setting") { backing.alpha > 0f }
        // The fold multiplies the alpha of the backing view and of every View ancestor, so one
        // fully transparent ancestor makes the product 0. For example, 1 × 0.6 × 0 = 0.
        assertEquals(0f, generateSequence(backing) { it.parent as? View }.fold(1f) { alpha, view -> alpha * view.alpha })

        val root = run.activity.window.decorView
        print(root.tree())
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out here.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // For PNG the quality value 100 has no effect. The path is relative to the working
        // directory, and opening the stream fails if the target folder does not exist.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun backLeavesTheProfilePageThenGoesToTheLauncher() {
        val activity = run.activity
        val pager = run.fragments().filterIsInstance<Home>().single().requireBinding().viewPager
        // Passing false for smoothScroll makes currentItem change at once.
        pager.setCurrentItem(0, false)

        // The first back press is expected only to return the pager to page 1, without starting
        // any activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, pager.currentItem)
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        activity.onBackPressedDispatcher.onBackPressed()
        // The second back press, now on page 1, is expected to start an activity that has the home
        // category.
        assertTrue(shadowOf(activity).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    @Test
    fun aReadLinkOpensTheReaderOnAShelfBook() {
        // The book with id b1 is inserted before the link is sent, because the link asks for that
        // id.
        runBlocking { run.graph.bookRepository().insertBook(Book("b1", 0L, "Book", "Author", "")) }

        // Assigning a new VIEW intent whose query carries bookId=b1 delivers the link to the
        // running app.
        run.intent = Intent(Intent.ACTION_VIEW, Uri.parse("valtatra://reader/read?bookId=b1"))

        assertEquals(R.id.main_activity_page_reader_layout, run.nav.currentDestination?.id)
        val reader = run.fragments().filterIsInstance<ReaderFragment>().single()
        // The reader's navigation arguments must carry the book whose id matches the link's
        // bookId.
        assertEquals("b1", ReaderFragmentArgs.fromBundle(reader.requireArguments()).book.id)
    }
}
