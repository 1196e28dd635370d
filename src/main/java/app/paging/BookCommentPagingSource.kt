/*
 * Pages one book's comments forward only, keyed by the last comment's id, and turns any exception
 * into an error result.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import cn.valtatra.reader.entity.bean.Comment

class BookCommentPagingSource(
    private val apiService: ValtatraApi,
    private val bookId: String,
    private val newestFirst: Boolean
) : PagingSource<Long, Comment>() {

    override fun getRefreshKey(state: PagingState<Long, Comment>): Nothing? = null

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Comment> {
        return try {
            val books = apiService.getBookScoreComments(bookId, params.key, newestFirst)
            // A page whose size is a positive multiple of 20 may have more after it, so its last
            // id becomes the next key; 20 items continue, while 13 or 0 stop paging.
            val nextKey = if (books.isNotEmpty() && books.size % 20 == 0) books.last().id else null

            LoadResult.Page(
                data = books,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
