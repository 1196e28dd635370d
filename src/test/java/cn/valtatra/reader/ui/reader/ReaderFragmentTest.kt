package cn.valtatra.reader.ui.reader

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui3.BindingViewHolder
import cn.valtatra.reader.R
import cn.valtatra.reader.databinding.MarkdownBackCoverBinding
import cn.valtatra.reader.ui.reader.dialog.ShareBookDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /** The back cover of a finished book offers to share it: the share card names the book, and its button sends the card and closes. */
    @Test
    fun sharesAFinishedBookFromItsBackCover() {
        val book = run.importBook().apply { current = 1; progress = 10_000; finished = System.currentTimeMillis() }
        val reader = run.openReader(book)
        run.waitFor { reader.page()?.type == 2 }
        val cover = reader.recycler().findViewHolderForAdapterPosition((reader.recycler().layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()) as BindingViewHolder<*>
        (cover.binding as MarkdownBackCoverBinding).markReadButton.performClick()
        val share = run.reach<ShareBookDialog>()
        assertTrue(share.requireView().find(TextView::class.java).any { it.text.toString() == "《夜雨》" })
        share.requireView().findViewById<View>(R.id.share_timeline_button)!!.performClick()
        run.waitFor { run.fragments().none { it is ShareBookDialog } }
    }
}
