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

class ReaderFragmentTest : ReaderAppTest() {

    /** A book opens at its cover; taps right of the middle turn forward to the first chapter's pages, taps left turn back. */
    @Test
    fun opensABookAndTurnsItsPagesByTaps() {
        val reader = openReader(importBook())
        await { reader.page()?.type == 0 }
        reader.tapPage(0.9f, 0.5f)
        await { reader.page()?.pageNumber == 1 }
        assertTrue(reader.page()!!.text().trim().startsWith("夜雨敲窗"))
        reader.tapPage(0.9f, 0.5f)
        await { reader.page()?.pageNumber == 2 }
        reader.tapPage(0.1f, 0.5f)
        await { reader.page()?.pageNumber == 1 }
    }

    /** The page read last is stored with the shelf book, and the reader opens the stored book there again. */
    @Test
    fun savesAndRestoresTheProgress() {
        val book = importBook()
        val reader = openReader(book)
        repeat(3) { n ->
            reader.tapPage(0.9f, 0.5f)
            await { reader.page()?.pageNumber == n + 1 }
        }
        val stored = graph.appDatabase().bookDao().getByIdNullable(book.uid, book.id)!!
        assertEquals(reader.page()!!.range.first, stored.progress)
        host.navController.popBackStack()
        val again = openReader(stored)
        await { again.page()?.pageNumber == 3 }
    }

    /** The back cover of a finished book offers to share it: the share card names the book, and its button sends the card and closes. */
    @Test
    fun sharesAFinishedBookFromItsBackCover() {
        val book = importBook().apply { current = 1; progress = 10_000; finished = System.currentTimeMillis() }
        val reader = openReader(book)
        await { reader.page()?.type == 2 }
        val cover = reader.recycler().findViewHolderForAdapterPosition((reader.recycler().layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()) as BindingViewHolder<*>
        (cover.binding as MarkdownBackCoverBinding).markReadButton.performClick()
        val share = shown<ShareBookDialog>()
        assertTrue(share.requireView().find(TextView::class.java).any { it.text.toString() == "《夜雨》" })
        share.requireView().findViewById<View>(R.id.share_timeline_button)!!.performClick()
        await { host.childFragmentManager.fragments.none { it is ShareBookDialog } }
    }
}
