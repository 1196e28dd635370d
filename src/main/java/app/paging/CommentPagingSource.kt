/*
 * Pages score comments from getMyScoreComments forward only, keyed by the last comment's id, with
 * a short wait before the first page.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import cn.valtatra.reader.entity.bean.Comment
import kotlinx.coroutines.delay

class CommentPagingSource(
    private val apiService: ValtatraApi
) : PagingSource<Long, Comment>() {

    override fun getRefreshKey(state: PagingState<Long, Comment>): Nothing? = null

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Comment> {
        return try {
            // The key is null only on the initial load, so the 200 ms delay never slows later
            // pages, which always carry the previous page's last id.
            if (params.key == null) {
                delay(200) // Short pause before loading the first page.
            }
            val books = apiService.getMyScoreComments(params.key)
            // A page size that is a multiple of 20 continues; a short or empty page ends the list.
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
