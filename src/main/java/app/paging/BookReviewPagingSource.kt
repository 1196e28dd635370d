/*
 * Pages score comments across all books forward only, keyed by the last comment's id and
 * optionally newest first, with one leading placeholder on the first page.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import cn.valtatra.reader.entity.bean.Comment

class BookReviewPagingSource(
    private val newestFirst: Boolean,
    private val apiService: ValtatraApi
) : PagingSource<Long, Comment>() {

    override fun getRefreshKey(state: PagingState<Long, Comment>): Nothing? = null

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Comment> {
        return try {
            val books = apiService.getAllScoreComments(params.key, newestFirst)
            val nextKey = if (books.isNotEmpty() && books.size % 20 == 0) books.last().id else null

            LoadResult.Page(
                data = if (params.key == null)
                    listOf(Comment.empty()) + books
                else
                    books,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
