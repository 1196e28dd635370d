/*
 * Tracks which Markdown.Page a RecyclerView is showing and reports it through two callbacks. Every
 * onScrolled call and every switch to the idle state runs dispatchSnappedPage. In horizontal
 * layouts it picks the child that PagerSnapHelper would snap to; in vertical layouts it picks the
 * first visible item. onPageScrolled fires on every dispatch, while onPageChanged fires only when
 * the adapter position differs from lastPosition.
 */
package reader.pagesnap

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.paint.Markdown
import cn.valtatra.reader.R
import cn.valtatra.reader.widget.markdown.MarkdownView
import cn.valtatra.transcode.entity.Chapter

class PageSnapListener(
    private val onPageChanged: (page: Markdown.Page) -> Unit,
    private val onPageScrolled: (reference: Pair<Int, Chapter>, index: Int) -> Unit,
) : RecyclerView.OnScrollListener() {
    /**
     * Used only to find the child nearest the snap point in horizontal mode.
     */
    private val snapHelper = PagerSnapHelper()

    /**
     * Adapter position last passed to onPageChanged; starting at -1 makes the first valid position
     * count as a change.
     */
    private var lastPosition = -1

    /**
     * Does nothing unless the view has a LinearLayoutManager and a PagingDataAdapter; peek reads
     * an item that is already loaded without triggering a page load.
     */
    private fun dispatchSnappedPage(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        val adapter = recyclerView.adapter
        if (layoutManager !is LinearLayoutManager || adapter !is PagingDataAdapter<*, *>) return
        if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            val snapView = snapHelper.findSnapView(layoutManager)
            val snapPosition = if (snapView == null) RecyclerView.NO_POSITION else layoutManager.getPosition(snapView)
            // A missing snap view becomes NO_POSITION (-1) and stops here, as does a position at
            // or past itemCount.
            if (snapPosition < 0 || snapPosition >= adapter.itemCount) return
            val page = adapter.peek(snapPosition) as Markdown.Page

            // In horizontal mode the reported index is the start of the page's own range.
            onPageScrolled(page.chapterNumber to page.chapter, page.range.first)
            if (lastPosition != snapPosition && snapPosition != RecyclerView.NO_POSITION) {
                onPageChanged(page)
                lastPosition = snapPosition
            }
        } else {
            // Vertical scrolling: report the character index shown at the top of the first visible item
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (firstVisibleItemPosition < 0 || firstVisibleItemPosition >= adapter.itemCount) return
            val page = adapter.peek(firstVisibleItemPosition) as Markdown.Page

            val itemView = layoutManager.findViewByPosition(firstVisibleItemPosition) ?: return
            // If the MarkdownView is absent, !! throws and the dispatch ends without reporting
            // anything.
            val startIndex = try {
                itemView.findViewById<MarkdownView>(R.id.markdown_view)!!.topCharIndex
            } catch (e: Exception) {
                // just skip exception
                return
            }

            onPageScrolled(page.chapterNumber to page.chapter, startIndex)
            if (lastPosition != firstVisibleItemPosition && firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                // Wraps the scroll offset in an empty range, e.g. startIndex 120 gives 120 until
                // 120, whose first is 120.
                val p = Markdown.Page(
                    chapter = page.chapter,
                    spans = emptyList(),
                    range = startIndex until startIndex,
                    chapterNumber = page.chapterNumber,
                    pageNumber = page.pageNumber,
                    pageTotal = page.pageTotal,
                )
                onPageChanged(p)
                lastPosition = firstVisibleItemPosition
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Runs one more dispatch once a drag or fling settles.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) dispatchSnappedPage(recyclerView)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        dispatchSnappedPage(recyclerView)
    }
}
