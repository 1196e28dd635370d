/*
 * Robolectric tests of the menu that a long press on a page's text opens. `selectAndChoose` opens
 * an imported book, turns two pages, holds a press in the middle of the visible page's text and
 * taps one row of the popup menu. The row index picks the feature: 0 copy, 1 excerpt, 2 purify, 3
 * word search. Each test then follows the dialog that row opens through to the database, the page
 * text or the listed results. Everything runs through the per-test `RunningApp`, which is closed
 * after each test.
 */
package cn.valtatra.reader.ui.reader

import android.content.ClipboardManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paint.PopupMenu2
import app.ui.adapter.PurifyAdapter
import app.ui.adapter.SearchResultAdapter
import ui.base.BottomSheetAdapter
import cn.valtatra.reader.R
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.ui.FixedHosts
import cn.valtatra.reader.ui.reader.dialog.CreateExcerptDialog
import cn.valtatra.reader.ui.reader.dialog.CreatePurifyDialog
import cn.valtatra.reader.ui.reader.dialog.ExcerptActionDialog
import cn.valtatra.reader.ui.reader.dialog.PreviewPurifyDialog
import cn.valtatra.reader.ui.reader.dialog.ReaderSearchDialog
import cn.valtatra.reader.widget.BoldTextView
import cn.valtatra.reader.widget.markdown.MarkdownView
import java.time.Duration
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

/** What a long press on a page's text offers: excerpts, purify rules and the word search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderSelectionTest {
    /**
     * JUnit makes a new instance per test, so each test starts with a fresh app and database.
     */
    private val run = RunningApp()

    /**
     * Closes the app after each test, so no state leaks between tests.
     */
    @After
    fun stop() = run.close()

    /** Opens the book at its second page and long-presses the middle of the text, then chooses [item] of the menu that shows. */
    private fun selectAndChoose(book: Book, item: Int): ReaderFragment {
        val reader = run.openReader(book)
        // `n` runs 0 then 1, so the waits expect page 1 and then page 2; each wait finishes before
        // the next tap.
        repeat(2) { n ->
            reader.tapPage(0.9f, 0.5f)
            run.waitFor { reader.page()?.pageNumber == n + 1 }
        }
        val manager = reader.recycler().layoutManager as LinearLayoutManager
        // The first `MarkdownView` inside the first fully visible item, which is the page that is
        // on screen.
        val view = manager.findViewByPosition(manager.findFirstCompletelyVisibleItemPosition())!!.find(MarkdownView::class.java)[0]
        val time = SystemClock.uptimeMillis()
        // Only `ACTION_DOWN` is sent, with no up, so the press is held.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        // Advancing the looper one second lets the held press become a long press, which shows the
        // popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The popup shown last is the selection menu.
        val menu = shadowOf(run.app).latestPopupWindow as PopupMenu2
        run.row(menu.binding.recycler, item).performClick()
        return reader
    }

    /** Copy puts the selected text of the page on the clipboard. */
    @Test
    fun copiesTheSelection() {
        val reader = selectAndChoose(run.importBook(), 0)
        val copied = run.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The copied text is also the failure message; it must be non-blank and part of the page's
        // text.
        assertTrue(copied, copied.isNotBlank() && reader.page()!!.text().contains(copied))
    }

    /** An excerpt is made from the selection, is listed in the menu's excerpt panel, and is deleted from its action dialog. */
    @Test
    fun createsListsAndDeletesAnExcerpt() {
        val book = run.importBook()
        val reader = selectAndChoose(book, 1)
        val create = run.reach<CreateExcerptDialog>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        create.requireView().find(EditText::class.java)[0].setText("好句")
        // The first `BoldTextView` is the control that saves the excerpt with the comment typed
        // above.
        create.requireView().find(BoldTextView::class.java)[0].performClick()
        run.waitFor { run.database.excerptDao().getExcerpts(book.uid, book.id).size == 1 }
        assertEquals("好句", run.database.excerptDao().getExcerpts(book.uid, book.id)[0].comment)
        // The page model picks up the new excerpt as well as the database.
        run.waitFor { reader.page()?.excerpts?.isNotEmpty() == true }

        val menu = reader.openMenu(run)
        menu.binding.bottomAppBar.menu.performIdentifierAction(R.id.menu_excerpt, 0)
        // The panel is added under the tag "EXCERPT" after the menu item is chosen, so the test
        // polls until its view exists.
        run.waitFor { (menu.childFragmentManager.findFragmentByTag("EXCERPT") as? ReaderExcerpt)?.view != null }
        val list = (menu.childFragmentManager.findFragmentByTag("EXCERPT") as ReaderExcerpt).binding.recycler
        run.waitFor { list.childCount == 1 }
        // A long press on the only listed excerpt opens its action dialog.
        list.getChildAt(0).performLongClick()
        val action = run.reach<ExcerptActionDialog>()
        val items = action.requireView().find(RecyclerView::class.java)[0]
        run.row(items, 0).performClick()
        // After the first tap the sheet holds only `do_nothing_help`; tapping that single row then
        // deletes the excerpt.
        run.waitFor { (items.adapter as BottomSheetAdapter).currentList == listOf(R.string.do_nothing_help) }
        run.row(items, 0).performClick()
        run.waitFor { run.database.excerptDao().getExcerpts(book.uid, book.id).isEmpty() }
    }

    /** A purify rule made from the selection takes its text out of the page; the purify screen lists it, and deleting it there brings the text back. */
    @Test
    fun purifiesTheSelectionAndRemovesTheRule() {
        val book = run.importBook()
        val reader = selectAndChoose(book, 2)
        val create = run.reach<CreatePurifyDialog>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The dialog's "content" argument carries the selected text, which becomes the rule's key.
        val key = create.requireArguments().getString("content")!!
        assertTrue(reader.page()!!.text().contains(key))
        create.requireView().find(BoldTextView::class.java)[0].performClick()
        // Waits for a page of type 1 whose text no longer contains the key.
        run.waitFor { reader.page()?.let { it.type == 1 && !it.text().contains(key) } == true }

        run.nav.navigate(R.id.readerPurify)
        val purify = run.reach<ReaderPurifyFragment>()
        // The screen may hold several lists, so the test looks for the one with a `PurifyAdapter`
        // holding exactly one rule.
        run.waitFor { purify.requireView().find(RecyclerView::class.java).any { it.adapter is PurifyAdapter && it.adapter!!.itemCount == 1 } }
        run.row(purify.requireView().find(RecyclerView::class.java).first { it.adapter is PurifyAdapter && it.adapter!!.itemCount == 1 }, 0).performClick()
        val preview = run.reach<PreviewPurifyDialog>()
        val items = preview.requireView().find(RecyclerView::class.java)[0]
        run.row(items, 0).performClick()
        // As with excerpts, the first tap leaves only `do_nothing_help`, and the second tap
        // removes the rule.
        run.waitFor { (items.adapter as BottomSheetAdapter).currentList == listOf(R.string.do_nothing_help) }
        run.row(items, 0).performClick()
        // Pops back to the reader destination, which is kept (not inclusive).
        run.nav.popBackStack(R.id.main_activity_page_reader_layout, false)
        // The reader's view must exist again before its page is read, because it was off screen
        // while the purify screen showed.
        run.waitFor { reader.view != null && reader.page()?.text()?.contains(key) == true }
    }

    /** The word search looks the selected word up in Baidu's and Bing's dictionaries, their fixed hosts served here, and lists both. */
    @Test
    fun searchesTheSelectedWord() = FixedHosts(setOf("dict.baidu.com", "cn.bing.com")).use { hosts ->
        mapOf("/s" to """<span id="pinyin" class="pinyin">yè yǔ</span><div class="tab-content"><dl><dd>夜里下的雨</dd></dl></div>""",
            "/dict/search" to """<div class="p1-11">night rain</div>""").forEach { (path, page) ->
            hosts.tls.createContext(path) { exchange ->
                exchange.sendResponseHeaders(200, page.toByteArray().size.toLong())
                // `use` closes the body, which ends the exchange; the length was sent in the
                // headers above.
                exchange.responseBody.use { it.write(page.toByteArray()) }
            }
        }
        selectAndChoose(run.importBook(), 3)
        val search = run.reach<ReaderSearchDialog>()
        // The dialog shows its "content" argument unchanged as the key.
        assertEquals(search.requireArguments().getString("content"), search.binding.keyText.text.toString())
        val results = search.binding.recycler.adapter as SearchResultAdapter
        run.waitFor { results.currentList.size == 2 }
        // The first result has a subject and content; the second has a subject and empty content.
        assertEquals(listOf("yè yǔ" to "夜里下的雨", "night rain" to ""), results.currentList.map { it.subject to it.content })
    }
}
